/*
 * Holds one page of items with the current and last page numbers, both kept as given; whether page
 * 2 of 3 has a next page is for the caller to compare.
 */
package com.miletro.miletro.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 分页数据 (current_page/last_page 形式).
 */
public class PageBean<T> implements Serializable {
    private List<T> data;
    private int current_page;
    private int last_page;

    public List<T> getData() {
        return data;
    }

    public int getCurrent_page() {
        return current_page;
    }

    public int getLast_page() {
        return last_page;
    }
}
