/*
 * Holds one applicant's registration form (account, encrypted password, real name, sex, province,
 * city and the superior's mobile), which is read and written through setters and the DAO.
 */
package com.miletro.miletro.model.bean;

/**
 * 常用申请单 (the registration form saved between the apply steps, one per username).
 * The password is stored as the caller encrypted it.
 */
public class ApplyDataBean {
    /**
     * 用户名 (手机号)
     */
    private String username;
    /**
     * 密码 (已加密)
     */
    private String password;
    /**
     * 真实姓名
     */
    private String realName;
    /**
     * 性别
     */
    private int sex;
    /**
     * 省份
     */
    private String province;
    /**
     * 城市
     */
    private String city;
    /**
     * 上级手机号
     */
    private String superiorMobile;

    /**
     * Parameter order matches the table's column order, which the DAO's readEntity relies on when
     * it builds an entity from a cursor row.
     */
    public ApplyDataBean(String username, String password, String realName, int sex, String province, String city, String superiorMobile) {
        this.username = username;
        this.password = password;
        this.realName = realName;
        this.sex = sex;
        this.province = province;
        this.city = city;
        this.superiorMobile = superiorMobile;
    }

    /**
     * An empty instance leaves sex at 0 and the strings null; the DAO's in-place readEntity fills
     * such an object through its setters.
     */
    public ApplyDataBean() {
    }

    public String getUsername() {
        return this.username;
    }

    /**
     * Username is the table's primary key, so changing it makes the next save address a different
     * row rather than the stored one.
     */
    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return this.password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getRealName() {
        return this.realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public int getSex() {
        return this.sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getProvince() {
        return this.province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return this.city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getSuperiorMobile() {
        return this.superiorMobile;
    }

    public void setSuperiorMobile(String superiorMobile) {
        this.superiorMobile = superiorMobile;
    }
}
