/*
 * Holds one track point with every field stored as a String, coordinates included, and turns wd
 * and jd into a Baidu LatLng on request.
 */
package com.cloud.mediation.bean.model;

import com.baidu.mapapi.model.LatLng;

public class Track {

    private String descTime;
    private String jd;
    private String scheduleTaskId;
    private String time;
    private String userId;
    private String userName;
    private String wd;

    /**
     * Same conversion as Track_Bean.PlineBean: wd becomes latitude and jd longitude, so wd "30.5"
     * and jd "114.3" yield LatLng(30.5, 114.3). A null or unparseable value is caught, its trace
     * printed, and null returned instead of an exception.
     */
    public LatLng convertToLatLng() {
        try {
            return new LatLng(Double.valueOf(wd), Double.valueOf(jd));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getDescTime() {
        return descTime;
    }

    public void setDescTime(String descTime) {
        this.descTime = descTime;
    }

    public String getJd() {
        return jd;
    }

    public void setJd(String jd) {
        this.jd = jd;
    }

    public String getScheduleTaskId() {
        return scheduleTaskId;
    }

    public void setScheduleTaskId(String scheduleTaskId) {
        this.scheduleTaskId = scheduleTaskId;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getWd() {
        return wd;
    }

    public void setWd(String wd) {
        this.wd = wd;
    }
}
