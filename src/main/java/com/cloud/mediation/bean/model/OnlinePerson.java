/*
 * Maps one online-person entry: id, name, text fields, an online flag, an avatar path and a
 * position held as text. convertToLatLng turns that text into a Baidu LatLng for map markers and
 * returns null when it cannot.
 */
package com.cloud.mediation.bean.model;

import com.baidu.mapapi.model.LatLng;

/**
 * A party member from GET_ONLINE_PERSON. online "1" means online; jd/wd is the last reported
 * position (longitude/latitude, the same keys SET_LOCATION sends).
 */
public class OnlinePerson {
    private String pid;
    private String pname;
    private String wdcn;
    private String wdfw;
    /**
     * Kept as text; "1" means online.
     */
    private String online;
    private String txurl;
    /**
     * Longitude stored as text; wd holds the latitude.
     */
    private String jd;
    private String wd;

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getPname() {
        return pname;
    }

    public String getWdcn() {
        return wdcn;
    }

    public void setWdcn(String wdcn) {
        this.wdcn = wdcn;
    }

    public String getWdfw() {
        return wdfw;
    }

    public void setWdfw(String wdfw) {
        this.wdfw = wdfw;
    }

    public String getOnline() {
        return online;
    }

    public String getTxurl() {
        return txurl;
    }

    public void setTxurl(String txurl) {
        this.txurl = txurl;
    }

    public String getJd() {
        return jd;
    }

    public void setJd(String jd) {
        this.jd = jd;
    }

    public String getWd() {
        return wd;
    }

    public void setWd(String wd) {
        this.wd = wd;
    }

    /**
     * Map point of this person: wd is the latitude and jd the longitude, both as text. Returns null
     * when either is missing or not a number.
     */
    public LatLng convertToLatLng() {
        // wd "30.5" and jd "114.3" give LatLng(30.5, 114.3). A null or non-numeric value throws
        // inside parseDouble and returns null, so callers must null-check before placing a marker.
        try {
            return new LatLng(Double.parseDouble(wd), Double.parseDouble(jd));
        } catch (Exception e) {
            return null;
        }
    }
}
