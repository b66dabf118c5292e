/*
 * Plain holder for one notice row: a title, a display-ready creation time and a text body, each
 * with its own getter and setter.
 */
package com.cloud.mediation.bean.response;

import java.io.Serializable;

/**
 * A notice (rows of NoticePage, NOTICE_PAGE_LIST).
 */
public class Notice implements Serializable {
    /**
     * Fixed so serialized notices passed between screens stay readable when fields change.
     */
    private static final long serialVersionUID = 1L;

    private String title;
    private String createTimeShow;
    private String disc;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCreateTimeShow() {
        return createTimeShow;
    }

    public void setCreateTimeShow(String createTimeShow) {
        this.createTimeShow = createTimeShow;
    }

    public String getDisc() {
        return disc;
    }

    public void setDisc(String disc) {
        this.disc = disc;
    }
}
