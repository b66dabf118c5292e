/*
 * Like AbsBean, but for replies whose list sits under rows instead of content.
 */
package com.cloud.mediation.bean.response;

import java.util.List;

/**
 * 列表放在 rows 里的返回：{"returnCode":1,"returnMsg":"...","rows":[...]}。
 */
public class AbsRowsBean<T> extends ReturnBean {
    private List<T> rows;

    public List<T> getRows() {
        return rows;
    }
}
