/*
 * Holds one public int code, which reads 0 until a caller sets it.
 */
package com.cloud.mediation.bean.event;

/**
 * 积分兑换码
 */
public class RedeemPointsEvent {
    public int code;
}
