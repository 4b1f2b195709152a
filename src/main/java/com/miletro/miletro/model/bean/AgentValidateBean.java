package com.miletro.miletro.model.bean;

import java.io.Serializable;

/**
 * 注册/申请时账号的校验结果. It also travels as a Serializable extra to ApplyForUserThreeActivity.
 */
public class AgentValidateBean implements Serializable {
    /**
     * 1: may register (go on to the SMS code); 2: already an agent (data holds the login);
     * other: the application is waiting, share it.
     */
    private int status;

    /**
     * 初始密码, shown on the completion screen.
     */
    private String password;

    /**
     * 登录信息, given with status 2.
     */
    private LoginBean data;

    /**
     * 分享标题.
     */
    private String title;

    /**
     * 分享简介.
     */
    private String intro;

    /**
     * 分享缩略图地址.
     */
    private String thumbs;

    private String share_url;

    /**
     * Filled on the device from the share fields above, or from the share call.
     */
    private OpenAgentWechatShareBean openAgentWechatShareBean;

    /**
     * 申请人信息, filled on the device.
     */
    private RegisterResultBean user;

    public int getStatus() {
        return status;
    }

    public String getPassword() {
        return password;
    }

    public LoginBean getData() {
        return data;
    }

    public String getTitle() {
        return title;
    }

    public String getIntro() {
        return intro;
    }

    public String getThumbs() {
        return thumbs;
    }

    public String getShare_url() {
        return share_url;
    }

    public OpenAgentWechatShareBean getOpenAgentWechatShareBean() {
        return openAgentWechatShareBean;
    }

    public void setOpenAgentWechatShareBean(OpenAgentWechatShareBean openAgentWechatShareBean) {
        this.openAgentWechatShareBean = openAgentWechatShareBean;
    }

    public RegisterResultBean getUser() {
        return user;
    }

    public void setUser(RegisterResultBean user) {
        this.user = user;
    }
}
