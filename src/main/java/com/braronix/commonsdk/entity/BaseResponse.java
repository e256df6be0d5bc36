package com.braronix.commonsdk.entity;

/** The server's envelope: a code ({@link #SUCCESS_CODE} on success), its messages and the data. */
public class BaseResponse<T> {
    public static final String SUCCESS_CODE = "200";

    private String code;
    private String message;
    private String subCode;
    private String subMessage;
    private T data;

    public boolean isSuccess() {
        return SUCCESS_CODE.equals(code);
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getSubCode() {
        return subCode;
    }

    public String getSubMessage() {
        return subMessage;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
