package com.miletro.miletro.model.bean;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.io.Serializable;
import java.util.List;

/**
 * 省份及其城市, parsed with Gson from the local "area" json for the city picker.
 */
public class JsonBean implements IPickerViewData, Serializable {
    /**
     * 省份名称.
     */
    private String name;

    private List<CityBean> city;

    public List<CityBean> getCity() {
        return city;
    }

    /**
     * The province name, shown in the picker's first column.
     */
    @Override
    public String getPickerViewText() {
        return name;
    }

    /**
     * 城市.
     */
    public static class CityBean implements Serializable {
        private String name;

        public String getName() {
            return name;
        }
    }
}
