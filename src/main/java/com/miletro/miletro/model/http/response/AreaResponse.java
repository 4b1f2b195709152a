package com.miletro.miletro.model.http.response;

import com.miletro.miletro.model.bean.AreaBean;

import java.util.List;

/**
 * The answer of getDistricts: the envelope with the district list as its data.
 */
public class AreaResponse {

    private int code;
    private String msg;
    private List<AreaBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<AreaBean> getData() {
        return data;
    }
}
