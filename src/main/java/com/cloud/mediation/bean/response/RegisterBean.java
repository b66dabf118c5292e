/*
 * Holds the register reply as a numeric returnCode plus the message text in content, both with a
 * getter and a setter.
 */
package com.cloud.mediation.bean.response;

/**
 * Reply of REGISTER; content is the message to show.
 */
public class RegisterBean {
    private int returnCode;
    private String content;

    public int getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(int returnCode) {
        this.returnCode = returnCode;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
