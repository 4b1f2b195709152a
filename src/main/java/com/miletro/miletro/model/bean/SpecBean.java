/*
 * Describes one product specification: its name in attr_name and its possible values as a list.
 * There are no setters, so both fields are filled only by whatever deserializes the object.
 */
package com.miletro.miletro.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 商品的一个规格, e.g. 颜色.
 */
public class SpecBean implements Serializable {
    private String attr_name;
    /**
     * 规格值
     */
    private List<SpecItemBean> element;

    public String getAttr_name() {
        return attr_name;
    }

    public List<SpecItemBean> getElement() {
        return element;
    }
}
