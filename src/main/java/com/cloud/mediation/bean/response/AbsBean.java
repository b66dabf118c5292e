package com.cloud.mediation.bean.response;

/**
 * 通用返回：{"returnCode":1,"returnMsg":"...","content":...}。
 */
public class AbsBean<T> {
    private int returnCode;
    private String returnMsg;
    private T content;

    public int getReturnCode() {
        return returnCode;
    }

    public String getReturnMsg() {
        return returnMsg;
    }

    public T getContent() {
        return content;
    }
}
