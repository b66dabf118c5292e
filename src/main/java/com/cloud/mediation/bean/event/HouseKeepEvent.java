/*
 * Carries one public int, what, read and written directly with no accessors.
 */
package com.cloud.mediation.bean.event;

public class HouseKeepEvent {
    public int what;
}
