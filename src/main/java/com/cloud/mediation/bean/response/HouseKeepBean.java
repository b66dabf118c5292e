/*
 * Models the housekeeping registration list as rows of ContentBean records. Like CallInLoveBean,
 * it declares public returnCode and returnMsg itself instead of extending ReturnBean.
 */
package com.cloud.mediation.bean.response;

import java.util.List;

/**
 * Housekeeping registrations from GET_HOUSE_KEEP_LIST.
 */
public class HouseKeepBean {
    /**
     * A public int, so a missing code reads as 0.
     */
    public int returnCode;
    public String returnMsg;
    private List<ContentBean> rows;

    public List<ContentBean> getRows() {
        return rows;
    }

    public void setRows(List<ContentBean> rows) {
        this.rows = rows;
    }

    /**
     * flagName: "0" pending, "1" passed, "3" refused. sqName is a comma-separated list.
     */
    public static class ContentBean {
        private int id;
        private String name;
        private String phoneNumber;
        /**
         * Split on "," to get the single entries; e.g. "a,b" yields two.
         */
        private String sqName;
        private String createTime;
        private String updateTime;
        private String xxdz;
        /**
         * Text codes, so compare with "0", "1" or "3" as strings.
         */
        private String flagName;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public void setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        public String getSqName() {
            return sqName;
        }

        public void setSqName(String sqName) {
            this.sqName = sqName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        /**
         * updateTime and flagName have getters only, so code that builds a row by hand cannot set
         * them.
         */
        public String getUpdateTime() {
            return updateTime;
        }

        public String getXxdz() {
            return xxdz;
        }

        public void setXxdz(String xxdz) {
            this.xxdz = xxdz;
        }

        public String getFlagName() {
            return flagName;
        }
    }
}
