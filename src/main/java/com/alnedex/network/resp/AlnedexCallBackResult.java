package com.alnedex.network.resp;

/**
 * The envelope the server wraps every answer in: a code, a message and the data of the request.
 */
public class AlnedexCallBackResult<T> {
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
