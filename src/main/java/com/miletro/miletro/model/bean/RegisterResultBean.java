/*
 * Holds an applicant's phone number, nickname, sex, province and city, each with a getter and
 * setter, so a card can be filled from a response or field by field.
 */
package com.miletro.miletro.model.bean;

import java.io.Serializable;

/**
 * 申请人信息, shown on the applicant card.
 */
public class RegisterResultBean implements Serializable {
    /**
     * 手机号
     */
    private String username;
    private String nickname;
    /**
     * 1: 男, 2: 女.
     */
    private long sex;
    private String province;
    private String city;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public long getSex() {
        return sex;
    }

    /**
     * Sex is a long though only 1 and 2 are named; any other value, including the default 0,
     * matches neither.
     */
    public void setSex(long sex) {
        this.sex = sex;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
