/*
 * Maps one row of the love list response, with title, source, time, content and attached files. It
 * is Serializable so a whole post can be passed in an Intent extra. Source has only a getter.
 */
package com.cloud.mediation.bean.model;

import java.io.Serializable;
import java.util.List;

/**
 * A "爱心牵手" post from URL_GET_LOVE (rows of LzyResponse<Page<LoveInHand>>). Passed between
 * screens as the Serializable extra "loveInHand".
 */
public class LoveInHand implements Serializable {
    /**
     * Kept fixed so a post serialized for one screen reads back in another.
     */
    private static final long serialVersionUID = 1L;

    private String title;
    private String source;
    private String time;
    private String content;
    /**
     * Image is Serializable, but the list implementation must be too, or serializing the post
     * fails.
     */
    private List<Image> path;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSource() {
        return source;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<Image> getPath() {
        return path;
    }

    public void setPath(List<Image> path) {
        this.path = path;
    }
}
