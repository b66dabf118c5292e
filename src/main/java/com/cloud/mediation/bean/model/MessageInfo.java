/*
 * Maps one row of the message page response. The type and oid fields select the detail screen and
 * record, status marks it read or unread, and there are plain accessors for the rest. The oid
 * field has only a getter.
 */
package com.cloud.mediation.bean.model;

/**
 * A message row from URL_QUERY_MESSAGE_PAGE. type tells which detail screen oid belongs to;
 * status "1" is unread.
 */
public class MessageInfo {
    private String id;
    private String oid;
    /**
     * An int, so a missing key in the response reads as 0.
     */
    private int type;
    private String title;
    private String content;
    private String create_name;
    private String create_time;
    /**
     * Status is text; test unread with "1".equals(status), not ==.
     */
    private String status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOid() {
        return oid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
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

    public String getCreate_name() {
        return create_name;
    }

    public void setCreate_name(String create_name) {
        this.create_name = create_name;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
