package com.solnenia.exercise.net.base;

/**
 * The envelope of every server answer: {code, message, data}. code 200 is success.
 */
public class BaseResponse<T> {
    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
