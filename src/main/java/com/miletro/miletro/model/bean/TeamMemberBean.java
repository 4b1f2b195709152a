package com.miletro.miletro.model.bean;

import java.io.Serializable;

/**
 * 团队成员 (首页亲密关系, 团队搜索). Cached in an ArrayList through ACache.putObject.
 */
public class TeamMemberBean implements Serializable {
    private long uid;
    /**
     * 与我的关系, read by AgencyRelationEnum.valueOfRelation: self, up, down, equal, other.
     */
    private String u_relation;
    private String avatar;
    private String showName;
    private String title;
    /**
     * 代理等级名称
     */
    private String group_title;
    /**
     * 代理等级图标
     */
    private String group_icon;
    /**
     * 0: 已冻结 (compared with CacheConfig.counter).
     */
    private int status;

    public long getUid() {
        return uid;
    }

    public String getU_relation() {
        return u_relation;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getShowName() {
        return showName;
    }

    public String getTitle() {
        return title;
    }

    public String getGroup_title() {
        return group_title;
    }

    public String getGroup_icon() {
        return group_icon;
    }

    public int getStatus() {
        return status;
    }
}
