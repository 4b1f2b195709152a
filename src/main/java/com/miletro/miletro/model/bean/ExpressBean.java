/*
 * Holds a parcel's tracking history as a list of entries, each with a description and a time
 * string. No field has a setter, so only deserialization fills them.
 */
package com.miletro.miletro.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 物流轨迹, newest entry first.
 */
public class ExpressBean implements Serializable {
    private List<DataBean> data;

    /**
     * Returns the held list itself rather than a copy, so changing it changes this bean.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * 一条物流记录.
     */
    public static class DataBean implements Serializable {
        /**
         * 物流描述.
         */
        private String context;

        /**
         * 时间, shown as given.
         */
        private String time;

        public String getContext() {
            return context;
        }

        public String getTime() {
            return time;
        }
    }
}
