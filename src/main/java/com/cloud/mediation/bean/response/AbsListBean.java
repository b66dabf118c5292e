package com.cloud.mediation.bean.response;

import java.util.List;

/**
 * content 为列表的通用返回：{"returnCode":1,"returnMsg":"...","content":[...]}。
 */
public class AbsListBean<T> extends AbsBean<List<T>> {
}
