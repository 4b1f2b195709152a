package com.miletro.miletro.model.bean;

import java.io.Serializable;

/**
 * 国家/地区及其电话区号. AreaNumActivity posts the picked one through EventBus, and the phone
 * screens show "+" + number and send number as telcode.
 */
public class AreaNumBean implements Serializable {
    /**
     * 国家或地区名称.
     */
    private String country;

    /**
     * 电话区号, without the "+", for example "86".
     */
    private String number;

    public String getCountry() {
        return country;
    }

    public String getNumber() {
        return number;
    }
}
