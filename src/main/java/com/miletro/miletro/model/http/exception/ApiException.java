package com.miletro.miletro.model.http.exception;

/**
 * A server answer whose code is not success; the message is the server's own.
 */
public class ApiException extends Exception {

    private final int code;

    public ApiException(int code, String msg) {
        super(msg);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
