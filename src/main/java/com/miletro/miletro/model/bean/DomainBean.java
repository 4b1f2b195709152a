package com.miletro.miletro.model.bean;

import java.io.Serializable;

/**
 * 接口域名. WelcomePresenter prefixes the domain with "http://" and makes it the global base URL.
 */
public class DomainBean implements Serializable {
    /**
     * Host with an optional port, without the scheme, for example "127.0.0.1:8080".
     */
    private String domain;

    public String getDomain() {
        return domain;
    }
}
