package com.miletro.miletro.model.bean;

import java.io.Serializable;

/**
 * 已上传的一个文件, sent as JSON ({"path": key}).
 */
public class UploadMediaBean implements Serializable {
    /**
     * 上传后的 key
     */
    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
