/*
 * Gson model for a response that carries only a code.
 */
package com.cloud.mediation.utils.callback.model;

import java.io.Serializable;

/**
 * 只含返回码的返回：{"code":200}。
 */
public class SimpleResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    public int code;
}
