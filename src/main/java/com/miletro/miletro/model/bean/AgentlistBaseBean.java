package com.miletro.miletro.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 一组代理商, grouped under an index key: a letter A-Z, "#" for the rest, or "new" for the
 * recent contacts.
 */
public class AgentlistBaseBean implements Serializable {
    private String key;

    private List<AgentlistBean> list;

    public String getKey() {
        return key;
    }

    public List<AgentlistBean> getList() {
        return list;
    }
}
