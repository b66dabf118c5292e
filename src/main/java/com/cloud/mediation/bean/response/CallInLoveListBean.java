/*
 * Models one page of the post list: content wraps the page's rows (DataBean) and the nextPage
 * number that tells whether another page can be asked for. It has no returnCode fields of its own.
 */
package com.cloud.mediation.bean.response;

import java.util.List;

/**
 * One page of posts from GET_RENTING (call-for-love and interest lists).
 */
public class CallInLoveListBean {
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public static class ContentBean {
        /**
         * Stays null rather than empty when the reply has no datas key.
         */
        private List<DataBean> datas;
        /** Number of the next page; not above the current one when this was the last. */
        private int nextPage;

        public List<DataBean> getDatas() {
            return datas;
        }

        public void setDatas(List<DataBean> datas) {
            this.datas = datas;
        }

        /**
         * For example, after asking for page 3, nextPage 4 means more rows exist, while 3 or less
         * means page 3 was the last.
         */
        public int getNextPage() {
            return nextPage;
        }

        public void setNextPage(int nextPage) {
            this.nextPage = nextPage;
        }
    }

    /**
     * endTime is "yyyy-MM-dd HH:mm:ss".
     */
    public static class DataBean {
        /**
         * A numeric id here, unlike the String ids of CallInLoveBean's LoverBean, so convert it
         * when passing it on.
         */
        private int id;
        private String title;
        private String content;
        private String endTime;
        private String time;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
