package com.miletro.miletro.model.bean;

/**
 * 城市选择的地区 (one area row; AreaDao looks areas up by the id of their parent area).
 */
public class AreaBean {
    /**
     * 地区id
     */
    private Long id;
    /**
     * 地区名称
     */
    private String name;
    /**
     * 上级地区id
     */
    private String upid;

    public AreaBean(Long id, String name, String upid) {
        this.id = id;
        this.name = name;
        this.upid = upid;
    }

    public AreaBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUpid() {
        return this.upid;
    }

    public void setUpid(String upid) {
        this.upid = upid;
    }
}
