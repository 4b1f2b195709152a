/*
 * Carries the logged-in user's profile, agent level, real-name review state, balances and feature
 * switches. It also keeps one process-wide current user: getInstance loads it from LoginDao the
 * first time it is asked for, and setLoginBean replaces it. The all-fields constructor, the
 * no-argument constructor and the setters are the ways to fill a bean.
 */
package com.miletro.miletro.model.bean;

/**
 * 登录用户信息 (the logged-in user as the server returns it; also the one row LoginDao stores).
 */
public class LoginBean {
    /**
     * The logged-in user shared across the process; on first use it is the login LoginDao keeps
     * (null when none is stored).
     */
    private static LoginBean sLoginBean;

    /**
     * Synchronized, so two threads asking at once while sLoginBean is empty run the database query
     * only once.
     */
    public static synchronized LoginBean getInstance() {
        // The check repeats on every call while the field is null. So when LoginDao holds no
        // login, every call queries again and returns null.
        if (sLoginBean == null) {
            // Fully qualified because LoginDao is not imported here.
            sLoginBean = com.miletro.miletro.model.dao.LoginDao.queryFirstBean();
        }
        // Callers share this one instance, so a setter called on it changes what every later
        // getInstance returns.
        return sLoginBean;
    }

    /**
     * Replaces the shared user without touching LoginDao. After setLoginBean(null), the next
     * getInstance reloads from LoginDao.
     */
    public static void setLoginBean(LoginBean loginBean) {
        sLoginBean = loginBean;
    }

    /**
     * 本地行id
     */
    private Long id;
    /**
     * 用户id
     */
    private Long uid;
    /**
     * 用户名
     */
    private String username;
    /**
     * 手机号
     */
    private String mobile;
    /**
     * 国际区号
     */
    private String telcode;
    /**
     * 昵称
     */
    private String nickname;
    /**
     * 上级昵称
     */
    private String pnickname;
    /**
     * 真实姓名
     */
    private String name;
    /**
     * 性别 1男
     */
    private int sex;
    /**
     * 头像
     */
    private String avatar;
    /**
     * 省份
     */
    private String province;
    /**
     * 城市
     */
    private String city;
    /**
     * 支付宝账号
     */
    private String alipay;
    /**
     * 微信号
     */
    private String wechat;
    /**
     * 绑定的第三方账号, null为未绑定
     */
    private String oauth;
    /**
     * 代理级别名称
     */
    private String group;
    /**
     * 代理级别id
     */
    private String group_id;
    /**
     * 是否代理 1是
     */
    private Long is_agent;
    /**
     * 证件类型 1身份证 2港澳台 3护照
     */
    private Long id_type;
    /**
     * 证件号码
     */
    private String id_number;
    /**
     * 实名审核 -1失败 0审核中 1通过
     */
    private Long id_review;
    /**
     * 审核状态 1通过
     */
    private Long review_status;
    /**
     * 实名驳回原因
     */
    private String id_reject_reason;
    /**
     * 授权书图片
     */
    private String author_img;
    /**
     * 账户余额
     */
    private String money;
    /**
     * 冻结金额
     */
    private String freezing_amount;
    /**
     * 可提现金额
     */
    private Double usable_money;
    /**
     * 保证金
     */
    private Double cash_deposit;
    /**
     * 需缴纳的保证金
     */
    private Double need_cash_deposit;
    /**
     * 是否已缴纳保证金 1是
     */
    private Long is_cash_deposit;
    /**
     * 安全支付开关 1开启
     */
    private Long payment_switch;
    /**
     * 转账开关 1开启
     */
    private Long is_transfer;
    /**
     * 充值开关 1开启
     */
    private Long is_recharge;
    /**
     * 兑换开关 1开启
     */
    private Long is_exchange;
    /**
     * 是否使用余额
     */
    private String is_usebalance;

    /**
     * Takes all 35 fields in declaration order, id first and is_usebalance last. Many neighbouring
     * parameters share a type (mobile and telcode are both String, for example), so a swapped
     * argument still compiles and silently stores the wrong value.
     */
    public LoginBean(Long id, Long uid, String username, String mobile, String telcode, String nickname, String pnickname, String name, int sex, String avatar, String province, String city, String alipay, String wechat, String oauth, String group, String group_id, Long is_agent, Long id_type, String id_number, Long id_review, Long review_status, String id_reject_reason, String author_img, String money, String freezing_amount, Double usable_money, Double cash_deposit, Double need_cash_deposit, Long is_cash_deposit, Long payment_switch, Long is_transfer, Long is_recharge, Long is_exchange, String is_usebalance) {
        this.id = id;
        this.uid = uid;
        this.username = username;
        this.mobile = mobile;
        this.telcode = telcode;
        this.nickname = nickname;
        this.pnickname = pnickname;
        this.name = name;
        this.sex = sex;
        this.avatar = avatar;
        this.province = province;
        this.city = city;
        this.alipay = alipay;
        this.wechat = wechat;
        this.oauth = oauth;
        this.group = group;
        this.group_id = group_id;
        this.is_agent = is_agent;
        this.id_type = id_type;
        this.id_number = id_number;
        this.id_review = id_review;
        this.review_status = review_status;
        this.id_reject_reason = id_reject_reason;
        this.author_img = author_img;
        this.money = money;
        this.freezing_amount = freezing_amount;
        this.usable_money = usable_money;
        this.cash_deposit = cash_deposit;
        this.need_cash_deposit = need_cash_deposit;
        this.is_cash_deposit = is_cash_deposit;
        this.payment_switch = payment_switch;
        this.is_transfer = is_transfer;
        this.is_recharge = is_recharge;
        this.is_exchange = is_exchange;
        this.is_usebalance = is_usebalance;
    }

    /**
     * A bean built this way has every reference field null and sex at 0.
     */
    public LoginBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getUid() {
        return this.uid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public String getUsername() {
        return this.username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getMobile() {
        return this.mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getTelcode() {
        return this.telcode;
    }

    public void setTelcode(String telcode) {
        this.telcode = telcode;
    }

    public String getNickname() {
        return this.nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPnickname() {
        return this.pnickname;
    }

    public void setPnickname(String pnickname) {
        this.pnickname = pnickname;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * sex is the only primitive field, so an unset sex reads as 0 rather than null.
     */
    public int getSex() {
        return this.sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getAvatar() {
        return this.avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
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

    public String getAlipay() {
        return this.alipay;
    }

    public void setAlipay(String alipay) {
        this.alipay = alipay;
    }

    public String getWechat() {
        return this.wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    /**
     * Returns null for an unbound account. The class performs no check of its own, so an empty
     * string passes through unchanged.
     */
    public String getOauth() {
        return this.oauth;
    }

    public void setOauth(String oauth) {
        this.oauth = oauth;
    }

    public String getGroup() {
        return this.group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    /**
     * group_id is text even though it names a level id, so comparing it with a number needs
     * parsing first, for example "3" to 3.
     */
    public String getGroup_id() {
        return this.group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    /**
     * This getter and the other Long flags and switches (is_cash_deposit, payment_switch,
     * is_transfer and so on) return null when unset. Auto-unboxing such a null into long throws
     * NullPointerException; a null-safe test is Long.valueOf(1).equals(getIs_agent()).
     */
    public Long getIs_agent() {
        return this.is_agent;
    }

    public void setIs_agent(Long is_agent) {
        this.is_agent = is_agent;
    }

    public Long getId_type() {
        return this.id_type;
    }

    public void setId_type(Long id_type) {
        this.id_type = id_type;
    }

    public String getId_number() {
        return this.id_number;
    }

    public void setId_number(String id_number) {
        this.id_number = id_number;
    }

    /**
     * A null here means the review value was never set, which is not the same as 0.
     */
    public Long getId_review() {
        return this.id_review;
    }

    public void setId_review(Long id_review) {
        this.id_review = id_review;
    }

    public Long getReview_status() {
        return this.review_status;
    }

    public void setReview_status(Long review_status) {
        this.review_status = review_status;
    }

    public String getId_reject_reason() {
        return this.id_reject_reason;
    }

    public void setId_reject_reason(String id_reject_reason) {
        this.id_reject_reason = id_reject_reason;
    }

    public String getAuthor_img() {
        return this.author_img;
    }

    public void setAuthor_img(String author_img) {
        this.author_img = author_img;
    }

    /**
     * money and freezing_amount are kept as text, while usable_money, cash_deposit and
     * need_cash_deposit are Double. Mixing them in arithmetic needs parsing, for example "100.00"
     * to 100.0.
     */
    public String getMoney() {
        return this.money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getFreezing_amount() {
        return this.freezing_amount;
    }

    public void setFreezing_amount(String freezing_amount) {
        this.freezing_amount = freezing_amount;
    }

    /**
     * Returns a boxed Double that is null when unset; unboxing it at that point throws
     * NullPointerException.
     */
    public Double getUsable_money() {
        return this.usable_money;
    }

    public void setUsable_money(Double usable_money) {
        this.usable_money = usable_money;
    }

    public Double getCash_deposit() {
        return this.cash_deposit;
    }

    public void setCash_deposit(Double cash_deposit) {
        this.cash_deposit = cash_deposit;
    }

    /**
     * These amounts are binary doubles, so sums such as 0.1 + 0.2 are not exact, and an equality
     * check between two amounts can fail by a rounding step.
     */
    public Double getNeed_cash_deposit() {
        return this.need_cash_deposit;
    }

    public void setNeed_cash_deposit(Double need_cash_deposit) {
        this.need_cash_deposit = need_cash_deposit;
    }

    public Long getIs_cash_deposit() {
        return this.is_cash_deposit;
    }

    public void setIs_cash_deposit(Long is_cash_deposit) {
        this.is_cash_deposit = is_cash_deposit;
    }

    public Long getPayment_switch() {
        return this.payment_switch;
    }

    public void setPayment_switch(Long payment_switch) {
        this.payment_switch = payment_switch;
    }

    public Long getIs_transfer() {
        return this.is_transfer;
    }

    public void setIs_transfer(Long is_transfer) {
        this.is_transfer = is_transfer;
    }

    public Long getIs_recharge() {
        return this.is_recharge;
    }

    public void setIs_recharge(Long is_recharge) {
        this.is_recharge = is_recharge;
    }

    public Long getIs_exchange() {
        return this.is_exchange;
    }

    public void setIs_exchange(Long is_exchange) {
        this.is_exchange = is_exchange;
    }

    /**
     * Unlike the Long switches, this flag is a String, so its values are compared as text, for
     * example with "1".equals(getIs_usebalance()).
     */
    public String getIs_usebalance() {
        return this.is_usebalance;
    }

    public void setIs_usebalance(String is_usebalance) {
        this.is_usebalance = is_usebalance;
    }
}
