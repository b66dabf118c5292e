/*
 * Holds one letter/report row built field by field through setters, following the mapping from
 * server keys given above.
 */
package com.cloud.mediation.bean.response;

/**
 * A letter/report row of getXfxsList.action, filled by hand: context = sbxq, address = dz,
 * date = sbsj. status "0" awaits approval, "1"/"2" are being handled.
 */
public class LetterListBean {
    private int id;
    private String context;
    private String address;
    private String date;
    /**
     * A String, so compare with "0", "1" or "2" by equals; "1" and "2" share one meaning, so a
     * test for being handled must accept both.
     */
    private String status;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
