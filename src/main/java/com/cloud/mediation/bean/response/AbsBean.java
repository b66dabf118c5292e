/*
 * Adds a content payload of a subclass-chosen type T to ReturnBean's return fields.
 */
package com.cloud.mediation.bean.response;

/**
 * 通用返回：{"returnCode":1,"returnMsg":"...","content":...}。
 */
public class AbsBean<T> extends ReturnBean {
    private T content;

    public T getContent() {
        return content;
    }
}
