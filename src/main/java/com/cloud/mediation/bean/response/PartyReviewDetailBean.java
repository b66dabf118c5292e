/*
 * Carries one party-member application as a single ContentBean of strings behind AbsBean. Screens
 * read only the fields they need, and they choose which phone field to show depending on whether
 * the record is pending or decided.
 */
package com.cloud.mediation.bean.response;

/**
 * One party-member application (GET_PERSON_NEW, GET_RECORD_NEW).
 */
public class PartyReviewDetailBean extends AbsBean<PartyReviewDetailBean.ContentBean> {
    /**
     * phoneNumber (pending record) and phonenumber (decided record) are separate keys; remark is
     * "service-promise"; check_status "0" refused, "1" passed.
     */
    public static class ContentBean {
        private String name;
        private String bmmc;
        /**
         * bmmc and bmmcc are two distinct fields with their own accessors; keep both when
         * renaming, since each is matched to its own reply key.
         */
        private String bmmcc;
        /**
         * For a given record, read the phone field that matches its state and fall back to the
         * other when that one is null, because the two are never merged here.
         */
        private String phoneNumber;
        private String phonenumber;
        private String wdcn;
        private String wdfw;
        private String remark;
        /**
         * Kept as a String, so compare with "1" or "0" using equals rather than as a number; any
         * other value, including null, is neither passed nor refused.
         */
        private String check_status;
        private String xxdz;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getBmmc() {
            return bmmc;
        }

        public void setBmmc(String bmmc) {
            this.bmmc = bmmc;
        }

        public String getBmmcc() {
            return bmmcc;
        }

        public void setBmmcc(String bmmcc) {
            this.bmmcc = bmmcc;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public void setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        public String getPhonenumber() {
            return phonenumber;
        }

        public void setPhonenumber(String phonenumber) {
            this.phonenumber = phonenumber;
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

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getCheck_status() {
            return check_status;
        }

        public void setCheck_status(String check_status) {
            this.check_status = check_status;
        }

        public String getXxdz() {
            return xxdz;
        }

        public void setXxdz(String xxdz) {
            this.xxdz = xxdz;
        }
    }
}
