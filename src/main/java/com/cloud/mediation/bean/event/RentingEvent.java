/*
 * Holds one public int named waht; an instance carries only that value.
 */
package com.cloud.mediation.bean.event;

/**
 * 出租
 */
public class RentingEvent {
    public int waht;
}
