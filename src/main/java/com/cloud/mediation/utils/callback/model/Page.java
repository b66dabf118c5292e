/*
 * Gson model for a page of results held in rows.
 */
package com.cloud.mediation.utils.callback.model;

import java.io.Serializable;
import java.util.List;

/**
 * 分页数据：{"rows":[...]}。
 */
public class Page<T> implements Serializable {

    private static final long serialVersionUID = 1L;

    public List<T> rows;
}
