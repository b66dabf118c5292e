/*
 * Holds a list-style result: a message string, an integer total, an integer code, and a list of
 * RowsBean records, each read and written through plain getters and setters. No method validates,
 * converts or copies anything. Every getter returns exactly what the matching setter last stored.
 * Unset int fields read as 0 and unset reference fields read as null. Nothing ties total to the
 * size of rows, and nothing checks code or msg, so any consistency between them is up to whoever
 * fills the object.
 */
package com.cloud.mediation.ui.NewMedModel;

import java.util.List;

public class CaseListBean {

    private String msg;
    /**
     * Independent of rows: setting rows does not update total, and setting total does not resize
     * rows, so the two can disagree.
     */
    private int total;
    /**
     * Stored as given with no range check; it reads as 0 until setCode is called.
     */
    private int code;
    /**
     * Null until setRows is called, so callers must null-check before iterating.
     */
    private List<RowsBean> rows;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Returns the stored list reference itself, so adding to or clearing the returned list changes
     * this bean's contents.
     */
    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * Keeps the caller's list instance rather than a copy, and accepts null, which makes getRows
     * return null again.
     */
    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * Static, so a RowsBean can be created on its own without an enclosing CaseListBean, one
     * instance per record in rows.
     */
    public static class RowsBean {

        private String applicationItems;
        private String relationshipFlag;
        /**
         * An int, while relationshipFlag and optFlag are strings, so the flags differ in type and
         * cannot be compared directly.
         */
        private int orderFlag;
        private String partyId;
        private int mediatorNumber;
        /**
         * A primitive int, so a record whose id was never set cannot be told apart from one whose
         * id is 0.
         */
        private int id;
        private String optFlag;
        private int number;
        /**
         * Fields typed Object accept a value of any type, so a reader must check the runtime type
         * before casting, and a wrong cast fails only at that point.
         */
        private Object uploaderId;
        private Object orderId;
        private String contradictionType;
        private Object fireAppendInfo;
        private Object summaryText;
        private Object processingContent;
        private Object mediatorName;
        private Object respondentId;
        /**
         * Longitude and latitude are plain Object, so nothing here enforces a numeric type or a
         * coordinate range.
         */
        private Object longitude;
        private Object mediatorId;
        private Object address;
        private Object mediatorDetail;
        private Object latitude;
        /**
         * voiceFile and voiceFileList, like picFile and picFileList and vieoFile and vieoFileList,
         * are separate Object fields; setting one never touches its partner.
         */
        private Object voiceFile;
        private Object voiceFileList;
        /**
         * Carries no element type, unlike rows in the outer class, so its contents are unchecked
         * until a reader casts them.
         */
        private Object partyList;
        private Object name;
        private Object xfxs;
        private Object mediatorType;
        private Object appointedTime;
        private Object phoneNumber;
        private String content;
        private Object headPortrait;
        private Object picFile;
        /**
         * Held as a raw string with no date parsing, so its format is whatever the setter
         * received.
         */
        private String ceateDate;
        private Object respondentList;
        private Object recordsList;
        private Object picFileList;
        private String happeningPlace;
        private Object vieoFile;
        private Object vieoFileList;

        public String getApplicationItems() {
            return applicationItems;
        }

        public void setApplicationItems(String applicationItems) {
            this.applicationItems = applicationItems;
        }

        public String getRelationshipFlag() {
            return relationshipFlag;
        }

        public void setRelationshipFlag(String relationshipFlag) {
            this.relationshipFlag = relationshipFlag;
        }

        public int getOrderFlag() {
            return orderFlag;
        }

        public void setOrderFlag(int orderFlag) {
            this.orderFlag = orderFlag;
        }

        public String getPartyId() {
            return partyId;
        }

        public void setPartyId(String partyId) {
            this.partyId = partyId;
        }

        public int getMediatorNumber() {
            return mediatorNumber;
        }

        public void setMediatorNumber(int mediatorNumber) {
            this.mediatorNumber = mediatorNumber;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getOptFlag() {
            return optFlag;
        }

        public void setOptFlag(String optFlag) {
            this.optFlag = optFlag;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        /**
         * Returns the stored Object unchanged, or null if setUploaderId was never called; the same
         * holds for every Object-typed getter below.
         */
        public Object getUploaderId() {
            return uploaderId;
        }

        public void setUploaderId(Object uploaderId) {
            this.uploaderId = uploaderId;
        }

        public Object getOrderId() {
            return orderId;
        }

        public void setOrderId(Object orderId) {
            this.orderId = orderId;
        }

        public String getContradictionType() {
            return contradictionType;
        }

        public void setContradictionType(String contradictionType) {
            this.contradictionType = contradictionType;
        }

        public Object getFireAppendInfo() {
            return fireAppendInfo;
        }

        public void setFireAppendInfo(Object fireAppendInfo) {
            this.fireAppendInfo = fireAppendInfo;
        }

        public Object getSummaryText() {
            return summaryText;
        }

        public void setSummaryText(Object summaryText) {
            this.summaryText = summaryText;
        }

        public Object getProcessingContent() {
            return processingContent;
        }

        public void setProcessingContent(Object processingContent) {
            this.processingContent = processingContent;
        }

        public Object getMediatorName() {
            return mediatorName;
        }

        public void setMediatorName(Object mediatorName) {
            this.mediatorName = mediatorName;
        }

        public Object getRespondentId() {
            return respondentId;
        }

        public void setRespondentId(Object respondentId) {
            this.respondentId = respondentId;
        }

        public Object getLongitude() {
            return longitude;
        }

        public void setLongitude(Object longitude) {
            this.longitude = longitude;
        }

        public Object getMediatorId() {
            return mediatorId;
        }

        public void setMediatorId(Object mediatorId) {
            this.mediatorId = mediatorId;
        }

        public Object getAddress() {
            return address;
        }

        public void setAddress(Object address) {
            this.address = address;
        }

        public Object getMediatorDetail() {
            return mediatorDetail;
        }

        public void setMediatorDetail(Object mediatorDetail) {
            this.mediatorDetail = mediatorDetail;
        }

        public Object getLatitude() {
            return latitude;
        }

        public void setLatitude(Object latitude) {
            this.latitude = latitude;
        }

        public Object getVoiceFile() {
            return voiceFile;
        }

        public void setVoiceFile(Object voiceFile) {
            this.voiceFile = voiceFile;
        }

        public Object getVoiceFileList() {
            return voiceFileList;
        }

        public void setVoiceFileList(Object voiceFileList) {
            this.voiceFileList = voiceFileList;
        }

        public Object getPartyList() {
            return partyList;
        }

        public void setPartyList(Object partyList) {
            this.partyList = partyList;
        }

        public Object getName() {
            return name;
        }

        public void setName(Object name) {
            this.name = name;
        }

        /**
         * Returns the raw stored value; this class gives it no type or meaning beyond Object.
         */
        public Object getXfxs() {
            return xfxs;
        }

        public void setXfxs(Object xfxs) {
            this.xfxs = xfxs;
        }

        public Object getMediatorType() {
            return mediatorType;
        }

        public void setMediatorType(Object mediatorType) {
            this.mediatorType = mediatorType;
        }

        public Object getAppointedTime() {
            return appointedTime;
        }

        public void setAppointedTime(Object appointedTime) {
            this.appointedTime = appointedTime;
        }

        public Object getPhoneNumber() {
            return phoneNumber;
        }

        public void setPhoneNumber(Object phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public Object getHeadPortrait() {
            return headPortrait;
        }

        public void setHeadPortrait(Object headPortrait) {
            this.headPortrait = headPortrait;
        }

        public Object getPicFile() {
            return picFile;
        }

        public void setPicFile(Object picFile) {
            this.picFile = picFile;
        }

        /**
         * Returns ceateDate exactly as stored, with no formatting or fallback when it is null.
         */
        public String getCeateDate() {
            return ceateDate;
        }

        /**
         * Stores the string as given; an empty or malformed value is kept without complaint.
         */
        public void setCeateDate(String ceateDate) {
            this.ceateDate = ceateDate;
        }

        public Object getRespondentList() {
            return respondentList;
        }

        public void setRespondentList(Object respondentList) {
            this.respondentList = respondentList;
        }

        public Object getRecordsList() {
            return recordsList;
        }

        public void setRecordsList(Object recordsList) {
            this.recordsList = recordsList;
        }

        public Object getPicFileList() {
            return picFileList;
        }

        public void setPicFileList(Object picFileList) {
            this.picFileList = picFileList;
        }

        public String getHappeningPlace() {
            return happeningPlace;
        }

        public void setHappeningPlace(String happeningPlace) {
            this.happeningPlace = happeningPlace;
        }

        /**
         * Same plain pass-through as the other Object getters: no conversion, null when unset.
         */
        public Object getVieoFile() {
            return vieoFile;
        }

        public void setVieoFile(Object vieoFile) {
            this.vieoFile = vieoFile;
        }

        public Object getVieoFileList() {
            return vieoFileList;
        }

        public void setVieoFileList(Object vieoFileList) {
            this.vieoFileList = vieoFileList;
        }


    }
}
