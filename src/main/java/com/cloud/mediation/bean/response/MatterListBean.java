/*
 * Binds the vote event list: through AbsRowsBean, rows holds RowsBean entries with id, title,
 * status, creation time and description.
 */
package com.cloud.mediation.bean.response;

/**
 * Vote events from GET_EVENT_LIST.
 */
public class MatterListBean extends AbsRowsBean<MatterListBean.RowsBean> {
    public static class RowsBean {
        private String id;
        /**
         * Has only the getter getTitlle and no setter, so outside this class only reflection-based
         * parsing can fill it.
         */
        private String titlle;
        /**
         * A text status; compare it with equals.
         */
        private String status;
        private String createTime;
        private String disc;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitlle() {
            return titlle;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getDisc() {
            return disc;
        }

        public void setDisc(String disc) {
            this.disc = disc;
        }
    }
}
