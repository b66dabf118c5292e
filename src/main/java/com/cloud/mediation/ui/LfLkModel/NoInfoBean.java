/*
 * Holds one paged reply of case records as plain data: a message text, a status number, a total
 * count and a list of RowsBean rows. Each setter stores the given value or reference and each
 * getter returns it, with no checks, conversion or copying. Fields typed String, int and Object
 * are mixed, so a caller must know each field's type before reading it as text or as a number.
 */
package com.cloud.mediation.ui.LfLkModel;

import java.util.List;

/**
 * A new instance has null msg and rows and 0 for total and code until the setters run.
 */
public class NoInfoBean {

    /**
     * msg and code differ in case from Msg and Code in ImportantPersonBean, though the getter
     * names getMsg and getCode are the same in both classes.
     */
    private String msg;
    /**
     * total and rows are set independently; nothing keeps total equal to rows.size().
     */
    private int total;
    private int code;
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
     * Returns the stored list itself, so changes made through it change this bean; it is null
     * until setRows runs.
     */
    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * One case record. id, mediatorId, mediatorNumber, number and orderFlag are int and read 0
     * when never set; the rest are String or Object and read null when never set.
     */
    public static class RowsBean {

        private String address;
        private String applicationItems;
        private Object appointedTime;
        /**
         * ceateDate keeps this spelling in its accessors getCeateDate and setCeateDate, so callers
         * must use it as written.
         */
        private String ceateDate;
        private String content;
        private String contradictionType;
        private Object fireAppendInfo;
        private String happeningPlace;
        private Object headPortrait;
        /**
         * id is an int while orderId, partyId and uploaderId are String, so identifiers in this
         * row compare differently: == for id, equals for the strings.
         */
        private int id;
        /**
         * latitude and longitude are stored as String, so any numeric use must parse them; for
         * example Double.parseDouble("30.5") gives 30.5, while a null or non-numeric text throws
         * at that call.
         */
        private String latitude;
        private String longitude;
        private Object mediatorDetail;
        private int mediatorId;
        private Object mediatorName;
        private int mediatorNumber;
        private String mediatorType;
        /**
         * name is Object here, unlike the String name of ImportantPersonBean.RowsBean, so it must
         * be converted before use as text; String.valueOf turns a null name into "null".
         */
        private Object name;
        private int number;
        private Object optFlag;
        private int orderFlag;
        private String orderId;
        private String partyId;
        private Object partyList;
        /**
         * phoneNumber is Object here, whereas ImportantPersonBean.RowsBean keeps it as String.
         */
        private Object phoneNumber;
        private Object picFile;
        private Object picFileList;
        private Object processingContent;
        private Object recordsList;
        private String relationshipFlag;
        private Object respondentId;
        private Object respondentList;
        private Object stopReason;
        private Object summaryText;
        private Object terminateFlag;
        private String uploaderId;
        /**
         * vieoFile and vieoFileList keep this spelling in their accessors getVieoFile,
         * setVieoFile, getVieoFileList and setVieoFileList.
         */
        private Object vieoFile;
        private Object vieoFileList;
        private Object voiceFile;
        private Object voiceFileList;
        private Object xfxs;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getApplicationItems() {
            return applicationItems;
        }

        public void setApplicationItems(String applicationItems) {
            this.applicationItems = applicationItems;
        }

        public Object getAppointedTime() {
            return appointedTime;
        }

        public void setAppointedTime(Object appointedTime) {
            this.appointedTime = appointedTime;
        }

        public String getCeateDate() {
            return ceateDate;
        }

        public void setCeateDate(String ceateDate) {
            this.ceateDate = ceateDate;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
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

        public String getHappeningPlace() {
            return happeningPlace;
        }

        public void setHappeningPlace(String happeningPlace) {
            this.happeningPlace = happeningPlace;
        }

        public Object getHeadPortrait() {
            return headPortrait;
        }

        public void setHeadPortrait(Object headPortrait) {
            this.headPortrait = headPortrait;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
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

        public Object getMediatorDetail() {
            return mediatorDetail;
        }

        public void setMediatorDetail(Object mediatorDetail) {
            this.mediatorDetail = mediatorDetail;
        }

        public int getMediatorId() {
            return mediatorId;
        }

        public void setMediatorId(int mediatorId) {
            this.mediatorId = mediatorId;
        }

        public Object getMediatorName() {
            return mediatorName;
        }

        public void setMediatorName(Object mediatorName) {
            this.mediatorName = mediatorName;
        }

        public int getMediatorNumber() {
            return mediatorNumber;
        }

        public void setMediatorNumber(int mediatorNumber) {
            this.mediatorNumber = mediatorNumber;
        }

        public String getMediatorType() {
            return mediatorType;
        }

        public void setMediatorType(String mediatorType) {
            this.mediatorType = mediatorType;
        }

        public Object getName() {
            return name;
        }

        public void setName(Object name) {
            this.name = name;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public Object getOptFlag() {
            return optFlag;
        }

        public void setOptFlag(Object optFlag) {
            this.optFlag = optFlag;
        }

        /**
         * Returns 0 when orderFlag was never set, so an unset flag reads the same as a flag set to
         * 0.
         */
        public int getOrderFlag() {
            return orderFlag;
        }

        public void setOrderFlag(int orderFlag) {
            this.orderFlag = orderFlag;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getPartyId() {
            return partyId;
        }

        public void setPartyId(String partyId) {
            this.partyId = partyId;
        }

        public Object getPartyList() {
            return partyList;
        }

        public void setPartyList(Object partyList) {
            this.partyList = partyList;
        }

        /**
         * Returns the raw Object; a caller wanting text needs String.valueOf or toString, and
         * calling toString on a null value throws.
         */
        public Object getPhoneNumber() {
            return phoneNumber;
        }

        public void setPhoneNumber(Object phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        public Object getPicFile() {
            return picFile;
        }

        public void setPicFile(Object picFile) {
            this.picFile = picFile;
        }

        public Object getPicFileList() {
            return picFileList;
        }

        public void setPicFileList(Object picFileList) {
            this.picFileList = picFileList;
        }

        public Object getProcessingContent() {
            return processingContent;
        }

        public void setProcessingContent(Object processingContent) {
            this.processingContent = processingContent;
        }

        public Object getRecordsList() {
            return recordsList;
        }

        public void setRecordsList(Object recordsList) {
            this.recordsList = recordsList;
        }

        public String getRelationshipFlag() {
            return relationshipFlag;
        }

        public void setRelationshipFlag(String relationshipFlag) {
            this.relationshipFlag = relationshipFlag;
        }

        public Object getRespondentId() {
            return respondentId;
        }

        public void setRespondentId(Object respondentId) {
            this.respondentId = respondentId;
        }

        public Object getRespondentList() {
            return respondentList;
        }

        public void setRespondentList(Object respondentList) {
            this.respondentList = respondentList;
        }

        public Object getStopReason() {
            return stopReason;
        }

        public void setStopReason(Object stopReason) {
            this.stopReason = stopReason;
        }

        public Object getSummaryText() {
            return summaryText;
        }

        public void setSummaryText(Object summaryText) {
            this.summaryText = summaryText;
        }

        public Object getTerminateFlag() {
            return terminateFlag;
        }

        public void setTerminateFlag(Object terminateFlag) {
            this.terminateFlag = terminateFlag;
        }

        public String getUploaderId() {
            return uploaderId;
        }

        public void setUploaderId(String uploaderId) {
            this.uploaderId = uploaderId;
        }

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

        public Object getXfxs() {
            return xfxs;
        }

        /**
         * Like every setter in this class it stores the argument with no check, so null is
         * accepted for Object and String fields.
         */
        public void setXfxs(Object xfxs) {
            this.xfxs = xfxs;
        }
    }
}
