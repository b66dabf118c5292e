/*
 * Mutable holder for a single public int named waht, with no behaviour.
 */
package com.cloud.mediation.bean.event;

public class AuditEvent {
    public int waht;
}
