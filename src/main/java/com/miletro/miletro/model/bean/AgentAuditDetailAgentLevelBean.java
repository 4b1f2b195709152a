package com.miletro.miletro.model.bean;

import java.io.Serializable;

/**
 * 代理级别. In the agent price table, levels 1 to 7 map to the goods' price1 to price7.
 */
public class AgentAuditDetailAgentLevelBean implements Serializable {
    private long level;

    /**
     * 级别名称.
     */
    private String title;

    public long getLevel() {
        return level;
    }

    public String getTitle() {
        return title;
    }
}
