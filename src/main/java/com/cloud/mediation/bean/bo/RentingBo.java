/*
 * Generic holder exposing one public list, datas, of any element type.
 */
package com.cloud.mediation.bean.bo;

import java.util.List;

/**
 * 出租
 */
public class RentingBo<T> {
    public List<T> datas;
}
