/*
 * Carries a set of configuration values for push services, SMS and package identity, every one of
 * them held as a String. This includes values whose names or comments describe flags or timeouts,
 * such as ios_push_debug (true or false), txsms_enable and huawei_token_expire. Callers must
 * therefore parse or compare text. No constructor is declared, so instances start with all fields
 * null and are filled through setters.
 */
package com.miletro.miletro.model.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape. Adding, removing or
 * retyping a field changes it and makes previously serialized copies unreadable.
 */
public class BusinessConfigBean implements Serializable {
    /**
     * android包名
     */
    private String android_package_name;

    /**
     * Kept next to huawei_token_expire, but nothing in this bean relates the two. Any expiry check
     * on this token happens elsewhere.
     */
    private String huawei_access_token;

    /**
     * 华为appId
     */
    private String huawei_app_id;
    /**
     * 华为appSecret
     */
    private String huawei_app_secret;
    /**
     * token超时时间
     */
    private String huawei_token_expire;

    /**
     * APNs 通知设置为开发环境，可设置true 和false
     */
    private String ios_push_debug;

    /**
     * 是否动账流水
     */
    private String is_balance;

    private String txsms_appid;

    private String txsms_appkey;

    /**
     * Text here, while BusinessBean holds a Long of the same name. Converting between them needs
     * parsing, and null must be handled first.
     */
    private String txsms_enable;

    private String txsms_smsSign;

    private String txsms_templateId;

    private String xiaomi_app_id;

    private String xiaomi_app_key;

    private String xiaomi_secret;

    public String getAndroid_package_name() {
        return android_package_name;
    }

    public void setAndroid_package_name(String android_package_name) {
        this.android_package_name = android_package_name;
    }

    public String getHuawei_access_token() {
        return huawei_access_token;
    }

    public void setHuawei_access_token(String huawei_access_token) {
        this.huawei_access_token = huawei_access_token;
    }

    public String getHuawei_app_id() {
        return huawei_app_id;
    }

    public void setHuawei_app_id(String huawei_app_id) {
        this.huawei_app_id = huawei_app_id;
    }

    public String getHuawei_app_secret() {
        return huawei_app_secret;
    }

    public void setHuawei_app_secret(String huawei_app_secret) {
        this.huawei_app_secret = huawei_app_secret;
    }

    public String getHuawei_token_expire() {
        return huawei_token_expire;
    }

    public void setHuawei_token_expire(String huawei_token_expire) {
        this.huawei_token_expire = huawei_token_expire;
    }

    /**
     * Returns text rather than a boolean. Boolean.parseBoolean treats null and anything other than
     * "true" (case-insensitive) as false.
     */
    public String getIos_push_debug() {
        return ios_push_debug;
    }

    public void setIos_push_debug(String ios_push_debug) {
        this.ios_push_debug = ios_push_debug;
    }

    public String getIs_balance() {
        return is_balance;
    }

    public void setIs_balance(String is_balance) {
        this.is_balance = is_balance;
    }

    public String getTxsms_appid() {
        return txsms_appid;
    }

    public void setTxsms_appid(String txsms_appid) {
        this.txsms_appid = txsms_appid;
    }

    public String getTxsms_appkey() {
        return txsms_appkey;
    }

    public void setTxsms_appkey(String txsms_appkey) {
        this.txsms_appkey = txsms_appkey;
    }

    public String getTxsms_enable() {
        return txsms_enable;
    }

    public void setTxsms_enable(String txsms_enable) {
        this.txsms_enable = txsms_enable;
    }

    public String getTxsms_smsSign() {
        return txsms_smsSign;
    }

    public void setTxsms_smsSign(String txsms_smsSign) {
        this.txsms_smsSign = txsms_smsSign;
    }

    public String getTxsms_templateId() {
        return txsms_templateId;
    }

    public void setTxsms_templateId(String txsms_templateId) {
        this.txsms_templateId = txsms_templateId;
    }

    public String getXiaomi_app_id() {
        return xiaomi_app_id;
    }

    public void setXiaomi_app_id(String xiaomi_app_id) {
        this.xiaomi_app_id = xiaomi_app_id;
    }

    public String getXiaomi_app_key() {
        return xiaomi_app_key;
    }

    public void setXiaomi_app_key(String xiaomi_app_key) {
        this.xiaomi_app_key = xiaomi_app_key;
    }

    public String getXiaomi_secret() {
        return xiaomi_secret;
    }

    public void setXiaomi_secret(String xiaomi_secret) {
        this.xiaomi_secret = xiaomi_secret;
    }
}
