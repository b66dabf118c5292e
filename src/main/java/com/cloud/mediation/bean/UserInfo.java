/*
 * Holds a contact picked for a call or meeting as a user id and name; its fields are public and
 * also have getters and setters.
 */
package com.cloud.mediation.bean;

/**
 * 通话/会议选择的联系人：用户 id 和姓名。
 */
public class UserInfo {
    public String strUserID;
    public String strUserName;

    public String getStrUserID() {
        return strUserID;
    }

    public void setStrUserID(String strUserID) {
        this.strUserID = strUserID;
    }

    public String getStrUserName() {
        return strUserName;
    }

    public void setStrUserName(String strUserName) {
        this.strUserName = strUserName;
    }
}
