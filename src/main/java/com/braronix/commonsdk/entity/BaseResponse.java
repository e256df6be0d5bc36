package com.braronix.commonsdk.entity;

/** The server's envelope: a code ({@link #SUCCESS_CODE} on success), its message and the data. */
public class BaseResponse<T> {
    public static final String SUCCESS_CODE = "200";

    private String code;
    private String message;
    private T data;

    public boolean isSuccess() {
        return SUCCESS_CODE.equals(code);
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
