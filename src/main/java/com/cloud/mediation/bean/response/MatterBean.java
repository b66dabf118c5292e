/*
 * Holds one mediation case row. It is created either empty and filled through setters, or with the
 * five-argument constructor. That constructor does not set details or address, so they stay null
 * until their setters run.
 */
package com.cloud.mediation.bean.response;

/**
 * A mediation case row of queryContradictionPage, filled by hand. context holds the case state
 * (relationshipFlag) and orderId the case id.
 */
public class MatterBean {
    private String title;
    private String date;
    private int type;
    private String context;
    private String orderId;
    private String details;
    private String address;

    /**
     * Leaves every field at its default: null strings and 0 for type.
     */
    public MatterBean() {
    }

    /**
     * Sets title, date, type, context and orderId in that order; four of them are Strings, so
     * swapping two still compiles but mixes the values.
     */
    public MatterBean(String title, String date, int type, String context, String orderId) {
        this.title = title;
        this.date = date;
        this.type = type;
        this.context = context;
        this.orderId = orderId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
