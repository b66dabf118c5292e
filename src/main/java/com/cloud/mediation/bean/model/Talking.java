/*
 * Carries one chat message: the writer's id and name, the creation time, the text and the writer's
 * txurl value, all as strings.
 */
package com.cloud.mediation.bean.model;

/**
 * One chat message of QUERY_CHAT_RECORD / ADD_CHAT_QUERY_NEW.
 */
public class Talking {
    private String id;
    /**
     * This field has no setter, so code that builds a message by hand cannot set it; outside this
     * class only reflection-based parsing can fill it.
     */
    private String create_id;
    private String create_name;
    private String create_time;
    private String content;
    private String txurl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCreate_id() {
        return create_id;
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTxurl() {
        return txurl;
    }

    public void setTxurl(String txurl) {
        this.txurl = txurl;
    }
}
