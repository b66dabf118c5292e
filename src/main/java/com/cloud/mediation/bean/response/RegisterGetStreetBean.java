/*
 * Holds the sub-department reply as a code, a message and a list of DataBean rows; each row names
 * one community by bmmc, with its areaid and bmid.
 */
package com.cloud.mediation.bean.response;

import java.util.List;

/**
 * Sub-departments of QUERY_LOW_DEPARTMENT (communities of a street).
 */
public class RegisterGetStreetBean {
    /**
     * An int here, unlike the String code in UpDataBean, so check it as a number.
     */
    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String bmmc;
        private String areaid;
        /**
         * Has only a getter, so a chosen community's bmid is read through getBmid but cannot be
         * set from code, unlike bmmc and areaid.
         */
        private String bmid;

        public String getBmmc() {
            return bmmc;
        }

        public void setBmmc(String bmmc) {
            this.bmmc = bmmc;
        }

        public String getAreaid() {
            return areaid;
        }

        public void setAreaid(String areaid) {
            this.areaid = areaid;
        }

        public String getBmid() {
            return bmid;
        }
    }
}
