package com.miletro.miletro.model.bean;

import java.io.Serializable;

/**
 * 代理商申请的审核记录.
 */
public class AgentAuditBean implements Serializable {
    private long id;

    /**
     * 审核状态. The callers treat 1 as already under audit; the register flow also reads -2, -1
     * and 0.
     */
    private int status;

    /**
     * "Y" when the application is a repeat.
     */
    private String is_repeat;

    /**
     * 申请人姓名.
     */
    private String name;

    /**
     * 申请人手机号.
     */
    private String mobile;

    /**
     * 申请人的国际区号, empty for the default.
     */
    private String telcode;

    /**
     * 上级手机号.
     */
    private String parent_mobile;

    /**
     * 上级的国际区号, empty for the default.
     */
    private String parent_telcode;

    public long getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public String getIs_repeat() {
        return is_repeat;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getTelcode() {
        return telcode;
    }

    public String getParent_mobile() {
        return parent_mobile;
    }

    public String getParent_telcode() {
        return parent_telcode;
    }
}
