/*
 * Holds one delivery address as private fields with getters only; nothing in the class sets them,
 * so the values arrive from outside, such as by deserialization.
 */
package com.miletro.miletro.model.bean;

import java.io.Serializable;

/**
 * 收货地址 (the last one used), filled into DeliverDataActivity's fields.
 */
public class AddressBean implements Serializable {
    private String name;
    private String mobile;
    private String province;
    private String city;
    private String area;
    /**
     * Detail below the province, city and area levels.
     */
    private String address;

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getArea() {
        return area;
    }

    public String getAddress() {
        return address;
    }
}
