/*
 * Unpacks the volunteer list reply in three levels. content holds the current user's volunteer
 * flag and id together with a paginator, and the paginator holds this page's rows and the next
 * page number. Screens walk content, then paginator, then datas, and a key missing at any level
 * leaves a null there, so check each level before going deeper.
 */
package com.cloud.mediation.bean.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Volunteer list page from GET_VOLUNTEER; content also tells whether the current user is a
 * volunteer (vol) and his volunteer id (volId).
 */
public class VolunteerBean {
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public static class ContentBean {
        /**
         * Gson fills this field from either the key vol or the key isVol, so the server may send
         * either name without a code change.
         */
        @SerializedName(value = "vol", alternate = {"isVol"})
        private boolean vol;
        /**
         * As an int it stays 0 when the key is missing, so an id of 0 cannot be told apart from no
         * id.
         */
        private int volId;
        private PaginatorBean paginator;

        public boolean isVol() {
            return vol;
        }

        public void setVol(boolean vol) {
            this.vol = vol;
        }

        public int getVolId() {
            return volId;
        }

        public PaginatorBean getPaginator() {
            return paginator;
        }
    }

    public static class PaginatorBean {
        private List<DataBean> datas;
        /**
         * Number of the page to request next; as an int it stays 0 when the key is missing.
         */
        private int nextPage;

        public List<DataBean> getDatas() {
            return datas;
        }

        public void setDatas(List<DataBean> datas) {
            this.datas = datas;
        }

        public int getNextPage() {
            return nextPage;
        }

        public void setNextPage(int nextPage) {
            this.nextPage = nextPage;
        }
    }

    /**
     * gender "0" 男, "1" 女.
     */
    public static class DataBean {
        private int id;
        private String nickName;
        private String age;
        /**
         * Kept as a String code rather than display text, so map "0" and "1" with equals; any
         * other value gets no label from this class.
         */
        private String gender;
        private String motto;
        private String time;
        private String txurl;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getMotto() {
            return motto;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getTxurl() {
            return txurl;
        }

        public void setTxurl(String txurl) {
            this.txurl = txurl;
        }
    }
}
