package com.miletro.miletro.model.bean;

import java.io.Serializable;

/**
 * 版本更新信息. The last one loaded is kept in a process-wide holder.
 */
public class VersionBean implements Serializable {
    /**
     * "2": forced update, asked again on every resume of the home screen.
     */
    private String type;

    private static VersionBean sVersionBean;

    public String getType() {
        return type;
    }

    /**
     * Null until setVersionBean has been called.
     */
    public static VersionBean getInstance() {
        return sVersionBean;
    }

    public static void setVersionBean(VersionBean versionBean) {
        sVersionBean = versionBean;
    }
}
