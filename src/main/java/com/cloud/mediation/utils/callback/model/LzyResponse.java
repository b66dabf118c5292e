/*
 * Gson model for the common {code, msg, data} envelope. data takes whatever type the callback
 * declares.
 */
package com.cloud.mediation.utils.callback.model;

import java.io.Serializable;

/**
 * 通用返回：{"code":200,"msg":"...","data":...}。code 为 3 表示登录失效。
 */
public class LzyResponse<T> implements Serializable {

    private static final long serialVersionUID = 1L;

    public int code;
    public String msg;
    public T data;
}
