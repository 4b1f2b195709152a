/*
 * Holds one merchant's settings as a serializable bean, and also keeps one shared instance in a
 * static field. Code anywhere in the process stores that instance with setBusinessBean and reads
 * it back with getInstance. Until the first store, getInstance returns null. The full constructor
 * copies each argument into the field of the same name. The no-arg constructor leaves fields at
 * their defaults so they can be filled through setters. DaoSession registers this class with
 * BusinessBeanDao, so the same type is also used as a greenDAO entity.
 */
package com.miletro.miletro.model.bean;

import java.io.Serializable;

/**
 * 商家信息
 */

public class BusinessBean implements Serializable {
    /**
     * Java serialization compares this value when reading a stored instance back, and a mismatch
     * fails with InvalidClassException. It has no private modifier, so it is visible across the
     * package.
     */
    static final long serialVersionUID = 1L;

    /**
     * Static fields are not written by Java serialization, so this reference is not part of any
     * serialized copy or of the entity's own columns. It stays null until setBusinessBean runs.
     */
    private static BusinessBean sBusinessBean;

    /**
     * Never creates an instance, unlike a lazy singleton: callers must handle null when nothing
     * has been stored yet. It is synchronized on the class, the same lock as setBusinessBean, so a
     * reader sees the latest stored reference. The fields of the returned object are not guarded
     * by that lock.
     */
    public static synchronized BusinessBean getInstance() {
        return sBusinessBean;
    }

    /**
     * Replaces the shared instance outright, and passing null clears it. The object is stored by
     * reference, so later setter calls on the passed bean are visible through getInstance.
     */
    public static synchronized void setBusinessBean(BusinessBean businessBean) {
        sBusinessBean = businessBean;
    }

    /**
     * Arguments are assigned strictly by position, and many neighbouring parameters are Strings,
     * so swapping two of them still compiles but fills the wrong fields. The boxed Double, Boolean
     * and Long parameters accept null. seller_id is a primitive int and cannot be null.
     */
    public BusinessBean(Double apply_money_min, Double recharge_money_min, int seller_id, String title, String agent_account, String address, String alipay_partner, String alipay_key, String alipay_rsa_key, String alipay_email, String alipay_accountname, String alipay_notify, String weixin_appid, String weixin_appsecret, String weixin_mchid, String weixin_key, String weixin_token, String weixin_notify, String weixin_open_appid, String weixin_open_appsecret, String winxin_open_mch_id, String weixin_open_partner_id, String logo, String matter_bg, String seller_info, String copyright, String wechat_switch, String alipay_switch, Boolean common_switch, Boolean matter_switch, String group_icon_size, String home_logo, String order_notice, String bond_info, String company_name, Long is_review_id, Long txsms_enable, Long agent_mode, Long agent_auditing, Long bonus_enable) {
        this.apply_money_min = apply_money_min;
        this.recharge_money_min = recharge_money_min;
        this.seller_id = seller_id;
        this.title = title;
        this.agent_account = agent_account;
        this.address = address;
        this.alipay_partner = alipay_partner;
        this.alipay_key = alipay_key;
        this.alipay_rsa_key = alipay_rsa_key;
        this.alipay_email = alipay_email;
        this.alipay_accountname = alipay_accountname;
        this.alipay_notify = alipay_notify;
        this.weixin_appid = weixin_appid;
        this.weixin_appsecret = weixin_appsecret;
        this.weixin_mchid = weixin_mchid;
        this.weixin_key = weixin_key;
        this.weixin_token = weixin_token;
        this.weixin_notify = weixin_notify;
        this.weixin_open_appid = weixin_open_appid;
        this.weixin_open_appsecret = weixin_open_appsecret;
        this.winxin_open_mch_id = winxin_open_mch_id;
        this.weixin_open_partner_id = weixin_open_partner_id;
        this.logo = logo;
        this.matter_bg = matter_bg;
        this.seller_info = seller_info;
        this.copyright = copyright;
        this.wechat_switch = wechat_switch;
        this.alipay_switch = alipay_switch;
        this.common_switch = common_switch;
        this.matter_switch = matter_switch;
        this.group_icon_size = group_icon_size;
        this.home_logo = home_logo;
        this.order_notice = order_notice;
        this.bond_info = bond_info;
        this.company_name = company_name;
        this.is_review_id = is_review_id;
        this.txsms_enable = txsms_enable;
        this.agent_mode = agent_mode;
        this.agent_auditing = agent_auditing;
        this.bonus_enable = bonus_enable;
    }

    /**
     * Leaves every object field null and seller_id at 0. Code that fills the bean through setters
     * starts from here.
     */
    public BusinessBean() {
    }

    /**
     * 提现最低金额
     */
    private Double apply_money_min;
    /**
     * 充值最低金额
     */
    private Double recharge_money_min;
    /**
     * 商家id
     */
    private int seller_id;
    /**
     * 商家名称
     */
    private String title;
    /**
     * 申请提现账号
     */
    private String agent_account;
    /**
     * 商家地址
     */
    private String address;
    /**
     * 合作者身份id
     */
    private String alipay_partner;
    /**
     * 交易安全校验码
     */
    private String alipay_key;
    /**
     * 商家的支付宝rsa公钥
     */
    private String alipay_rsa_key;
    /**
     * 支付宝的签约邮箱
     */
    private String alipay_email;
    /**
     * 支付宝的账号名称
     */
    private String alipay_accountname;
    /**
     * 支付宝回调地址
     */
    private String alipay_notify;
    /**
     * 微信的appid
     */
    private String weixin_appid;
    /**
     * 服务应用的AppSecret
     */
    private String weixin_appsecret;
    /**
     * 商户号
     */
    private String weixin_mchid;
    /**
     * 秘钥密钥
     */
    private String weixin_key;
    /**
     * 微信秘钥
     */
    private String weixin_token;
    /**
     * 微信支付的回调地址
     */
    private String weixin_notify;
    /**
     * 微信开放平台appid
     */
    private String weixin_open_appid;
    /**
     * 微信开放平台AppSecret
     */
    private String weixin_open_appsecret;
    /**
     * 开放平台的商家合作方id
     */
    private String winxin_open_mch_id;
    /**
     * 开放平台的商家合作伙伴id
     */
    private String weixin_open_partner_id;
    /**
     * 商家logo
     */
    private String logo;
    /**
     * 动态背景
     */
    private String matter_bg;
    /**
     * 商家简介
     */
    private String seller_info;
    /**
     * 版权信息
     */
    private String copyright;
    /**
     * 微信支付开关
     */
    private String wechat_switch;
    /**
     * 支付宝支付开关
     */
    private String alipay_switch;
    /**
     * 普通会员开关
     */
    private Boolean common_switch;
    /**
     * 动态会员开关
     */
    private Boolean matter_switch;
    /**
     * 群icon请求尺寸
     */
    private String group_icon_size;
    /**
     * 导航页logo
     */
    private String home_logo;
    /**
     * 订单弹窗提示用
     */
    private String order_notice;
    /**
     * 保证金说明
     */
    private String bond_info;
    /**
     * 公司名称
     */
    private String company_name;
    /**
     * yes/not=审核   0开启1未开启
     */
    private Long is_review_id;
    /**
     * 腾讯云短信应用开关
     */
    private Long txsms_enable;
    /**
     * 0开关    1关闭
     */
    private Long agent_mode;
    /**
     * 提现自动审核开关
     */
    private Long agent_auditing;

    /**
     * 红包功能开关
     */
    private Long bonus_enable;

    /**
     * Returns a boxed Double that may be null. Unboxing it into a double, for example in a
     * comparison against an entered amount, then throws NullPointerException.
     */
    public Double getApply_money_min() {
        return apply_money_min;
    }

    public void setApply_money_min(Double apply_money_min) {
        this.apply_money_min = apply_money_min;
    }

    public Double getRecharge_money_min() {
        return recharge_money_min;
    }

    public void setRecharge_money_min(Double recharge_money_min) {
        this.recharge_money_min = recharge_money_min;
    }

    /**
     * A primitive int: a bean built with the no-arg constructor and never set reports 0 rather
     * than an absent value.
     */
    public int getSeller_id() {
        return seller_id;
    }

    public void setSeller_id(int seller_id) {
        this.seller_id = seller_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAgent_account() {
        return agent_account;
    }

    public void setAgent_account(String agent_account) {
        this.agent_account = agent_account;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAlipay_partner() {
        return alipay_partner;
    }

    public void setAlipay_partner(String alipay_partner) {
        this.alipay_partner = alipay_partner;
    }

    public String getAlipay_key() {
        return alipay_key;
    }

    public void setAlipay_key(String alipay_key) {
        this.alipay_key = alipay_key;
    }

    public String getAlipay_rsa_key() {
        return alipay_rsa_key;
    }

    public void setAlipay_rsa_key(String alipay_rsa_key) {
        this.alipay_rsa_key = alipay_rsa_key;
    }

    public String getAlipay_email() {
        return alipay_email;
    }

    public void setAlipay_email(String alipay_email) {
        this.alipay_email = alipay_email;
    }

    public String getAlipay_accountname() {
        return alipay_accountname;
    }

    public void setAlipay_accountname(String alipay_accountname) {
        this.alipay_accountname = alipay_accountname;
    }

    public String getAlipay_notify() {
        return alipay_notify;
    }

    public void setAlipay_notify(String alipay_notify) {
        this.alipay_notify = alipay_notify;
    }

    public String getWeixin_appid() {
        return weixin_appid;
    }

    public void setWeixin_appid(String weixin_appid) {
        this.weixin_appid = weixin_appid;
    }

    public String getWeixin_appsecret() {
        return weixin_appsecret;
    }

    public void setWeixin_appsecret(String weixin_appsecret) {
        this.weixin_appsecret = weixin_appsecret;
    }

    public String getWeixin_mchid() {
        return weixin_mchid;
    }

    public void setWeixin_mchid(String weixin_mchid) {
        this.weixin_mchid = weixin_mchid;
    }

    public String getWeixin_key() {
        return weixin_key;
    }

    public void setWeixin_key(String weixin_key) {
        this.weixin_key = weixin_key;
    }

    public String getWeixin_token() {
        return weixin_token;
    }

    public void setWeixin_token(String weixin_token) {
        this.weixin_token = weixin_token;
    }

    public String getWeixin_notify() {
        return weixin_notify;
    }

    public void setWeixin_notify(String weixin_notify) {
        this.weixin_notify = weixin_notify;
    }

    public String getWeixin_open_appid() {
        return weixin_open_appid;
    }

    public void setWeixin_open_appid(String weixin_open_appid) {
        this.weixin_open_appid = weixin_open_appid;
    }

    public String getWeixin_open_appsecret() {
        return weixin_open_appsecret;
    }

    public void setWeixin_open_appsecret(String weixin_open_appsecret) {
        this.weixin_open_appsecret = weixin_open_appsecret;
    }

    public String getWinxin_open_mch_id() {
        return winxin_open_mch_id;
    }

    public void setWinxin_open_mch_id(String winxin_open_mch_id) {
        this.winxin_open_mch_id = winxin_open_mch_id;
    }

    public String getWeixin_open_partner_id() {
        return weixin_open_partner_id;
    }

    public void setWeixin_open_partner_id(String weixin_open_partner_id) {
        this.weixin_open_partner_id = weixin_open_partner_id;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getMatter_bg() {
        return matter_bg;
    }

    public void setMatter_bg(String matter_bg) {
        this.matter_bg = matter_bg;
    }

    public String getSeller_info() {
        return seller_info;
    }

    public void setSeller_info(String seller_info) {
        this.seller_info = seller_info;
    }

    public String getCopyright() {
        return copyright;
    }

    public void setCopyright(String copyright) {
        this.copyright = copyright;
    }

    /**
     * Unlike common_switch and matter_switch, this switch is text. Callers compare it with equals,
     * and a null value must be checked before calling methods on it.
     */
    public String getWechat_switch() {
        return wechat_switch;
    }

    public void setWechat_switch(String wechat_switch) {
        this.wechat_switch = wechat_switch;
    }

    public String getAlipay_switch() {
        return alipay_switch;
    }

    public void setAlipay_switch(String alipay_switch) {
        this.alipay_switch = alipay_switch;
    }

    /**
     * Boxed Boolean: using it directly in an if statement unboxes it and throws
     * NullPointerException when the value was never set.
     */
    public Boolean getCommon_switch() {
        return common_switch;
    }

    public void setCommon_switch(Boolean common_switch) {
        this.common_switch = common_switch;
    }

    public Boolean getMatter_switch() {
        return matter_switch;
    }

    public void setMatter_switch(Boolean matter_switch) {
        this.matter_switch = matter_switch;
    }

    public String getGroup_icon_size() {
        return group_icon_size;
    }

    public void setGroup_icon_size(String group_icon_size) {
        this.group_icon_size = group_icon_size;
    }

    public String getHome_logo() {
        return home_logo;
    }

    public void setHome_logo(String home_logo) {
        this.home_logo = home_logo;
    }

    public String getOrder_notice() {
        return order_notice;
    }

    public void setOrder_notice(String order_notice) {
        this.order_notice = order_notice;
    }

    public String getBond_info() {
        return bond_info;
    }

    public void setBond_info(String bond_info) {
        this.bond_info = bond_info;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    /**
     * Boxed Long: comparing two of these with == compares references, which only happens to work
     * inside the Long cache range of -128 to 127. Use equals or longValue instead.
     */
    public Long getIs_review_id() {
        return is_review_id;
    }

    public void setIs_review_id(Long is_review_id) {
        this.is_review_id = is_review_id;
    }

    /**
     * Stored as Long here, while BusinessConfigBean holds a field of the same name as a String, so
     * moving a value between the two beans needs an explicit conversion.
     */
    public Long getTxsms_enable() {
        return txsms_enable;
    }

    public void setTxsms_enable(Long txsms_enable) {
        this.txsms_enable = txsms_enable;
    }

    /**
     * Same boxed Long caveats as getIs_review_id: check for null before unboxing and compare by
     * value.
     */
    public Long getAgent_mode() {
        return agent_mode;
    }

    public void setAgent_mode(Long agent_mode) {
        this.agent_mode = agent_mode;
    }

    public Long getAgent_auditing() {
        return agent_auditing;
    }

    public void setAgent_auditing(Long agent_auditing) {
        this.agent_auditing = agent_auditing;
    }

    public Long getBonus_enable() {
        return bonus_enable;
    }

    /**
     * Stores the value without validation, like every setter here. Any range or meaning of the
     * number is enforced by callers, not by this bean.
     */
    public void setBonus_enable(Long bonus_enable) {
        this.bonus_enable = bonus_enable;
    }
}
