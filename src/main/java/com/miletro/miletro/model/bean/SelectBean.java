/*
 * Holds one selectable option: a numeric type to send with the request, a title to show and a 0/1
 * selected flag. Through IPickerViewData the same object is both the picker's row and the value
 * sent, so no mapping between the two is needed.
 */
package com.miletro.miletro.model.bean;

import com.bigkoo.pickerview.model.IPickerViewData;
import java.io.Serializable;

/**
 * 可选项 (筛选类型, 时间段): shown by the options picker and the select popup.
 */
public class SelectBean implements Serializable, IPickerViewData {
    /**
     * 类型值 sent with the request
     */
    private int type;
    private String title;
    /**
     * 1: selected, 0: not
     */
    private int selected;

    public SelectBean() {
    }

    /**
     * Leaves selected at its default 0, so an option built this way starts unselected.
     */
    public SelectBean(int type, String title) {
        this.type = type;
        this.title = title;
    }

    public SelectBean(int type, String title, int selected) {
        this.type = type;
        this.title = title;
        this.selected = selected;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    /**
     * Returns the title unchanged, so calling setTitle also changes the text the picker shows for
     * this row.
     */
    @Override
    public String getPickerViewText() {
        return title;
    }
}
