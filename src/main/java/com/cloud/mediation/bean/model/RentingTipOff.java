/*
 * Holds one group-rental report as it comes back from the server: its text, review state, reply,
 * creation time, coordinates and attached images. The coordinates are kept as strings, and
 * convertToLatLng turns them into a Baidu map point each time it is called rather than at parse
 * time. Any caller of convertToLatLng must handle a null result.
 */
package com.cloud.mediation.bean.model;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

/**
 * A group-rental report (URL_QUERY_ACCOMMODATION_DETAIL content, RentingTipOffBo rows). status: 1
 * 待审核, 2 已通过, 3 未通过. latitude/longitude are the values URL_ADD_ACCOMMODATION was given.
 */
public class RentingTipOff {
    private String id;
    private String address;
    private String describe;
    private String reply;
    /**
     * An int, so a missing value reads as 0, which is none of the three listed states.
     */
    private int status;
    private String create_time;
    private String latitude;
    private String longitude;
    private List<Image> fileList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getReply() {
        return reply;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public List<Image> getFileList() {
        return fileList;
    }

    public void setFileList(List<Image> fileList) {
        this.fileList = fileList;
    }

    /**
     * Map point of this report: latitude is the latitude and longitude the longitude, both as text. Returns null
     * when either is missing or not a number.
     */
    public LatLng convertToLatLng() {
        try {
            // Double.parseDouble throws NullPointerException for a null field and
            // NumberFormatException for text such as "abc", so the one catch covers both missing
            // and malformed values; e.g. "30.5" and "114.3" give LatLng(30.5, 114.3).
            return new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
        } catch (Exception e) {
            return null;
        }
    }
}
