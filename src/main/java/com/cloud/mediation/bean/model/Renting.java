/*
 * Holds one renting post: id, title, content, poster name, time and post type. Every field except
 * zflx has both a getter and a setter.
 */
package com.cloud.mediation.bean.model;

/**
 * A renting post. zflx "1" is 出租 (to let), anything else 求租 (wanted).
 */
public class Renting {
    private String id;
    private String title;
    private String content;
    /**
     * The accessor names follow the field as getpName and setpName, the names a by-property mapper
     * would look for.
     */
    private String pName;
    private String time;
    /**
     * Read-only through this class. "1" marks a post to let, and anything else, including null, a
     * post seeking a place to rent.
     */
    private String zflx;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getpName() {
        return pName;
    }

    public void setpName(String pName) {
        this.pName = pName;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getZflx() {
        return zflx;
    }
}
