/*
 * Single public int what; it defaults to 0 until a caller assigns it.
 */
package com.cloud.mediation.bean.event;

public class InterestEvent {
    public int what;
}
