/*
 * Read-only upload credential: the token to send with an upload, and rootPath, the prefix for the
 * stored object's key.
 */
package com.miletro.miletro.model.bean;

import java.io.Serializable;

/**
 * 七牛上传凭证.
 */
public class UploadTokenBean implements Serializable {
    private String token;
    /**
     * key 的前缀
     */
    private String rootPath;

    public String getToken() {
        return token;
    }

    public String getRootPath() {
        return rootPath;
    }
}
