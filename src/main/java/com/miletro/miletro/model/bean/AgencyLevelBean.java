package com.miletro.miletro.model.bean;

import java.io.Serializable;

/**
 * 开通代理时可选的代理级别.
 */
public class AgencyLevelBean implements Serializable {
    /**
     * 级别id, compared with LoginBean.group_id and sent as group_id / groupid.
     */
    private String id;

    /**
     * 级别名称.
     */
    private String title;

    /**
     * Set on the device, not by the server: true for the level equal to the user's own, where
     * opening may go through agent auditing instead of a fee.
     */
    private boolean flatLevelAgent;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public boolean getFlatLevelAgent() {
        return flatLevelAgent;
    }

    public void setFlatLevelAgent(boolean flatLevelAgent) {
        this.flatLevelAgent = flatLevelAgent;
    }
}
