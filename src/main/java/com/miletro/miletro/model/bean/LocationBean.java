/*
 * Wraps the address found for a latitude and longitude. obj carries the province and city names,
 * which have no setters.
 */
package com.miletro.miletro.model.bean;

import java.io.Serializable;

/**
 * 经纬度解析出的地址. HomeActivity fills the user's empty province/city from obj.
 */
public class LocationBean implements Serializable {
    private ObjBean obj;

    /**
     * obj has no setter, so only deserialization fills it; it stays null otherwise, and reading
     * province through it would then throw.
     */
    public ObjBean getObj() {
        return obj;
    }

    public static class ObjBean implements Serializable {
        /**
         * 省份.
         */
        private String province;

        /**
         * 城市.
         */
        private String city;

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }
    }
}
