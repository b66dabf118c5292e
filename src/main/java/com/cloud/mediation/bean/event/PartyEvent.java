/*
 * Plain holder of one public int what, with no methods or validation.
 */
package com.cloud.mediation.bean.event;

public class PartyEvent {
    public int what;
}
