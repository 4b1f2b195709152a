package com.miletro.miletro.model.http.response;

/**
 * The envelope of every server answer: code 1 is success, 1000 and 1001 mean the login is gone.
 */
public class CommonResponse<T> {

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
