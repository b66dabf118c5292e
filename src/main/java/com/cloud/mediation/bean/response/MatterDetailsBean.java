/*
 * Binds one event's vote list: through AbsRowsBean, rows holds RowsBean entries with the voter's
 * name, display time and vote value, all strings.
 */
package com.cloud.mediation.bean.response;

/**
 * Votes cast on one event (VOTE_INFO_LIST).
 */
public class MatterDetailsBean extends AbsRowsBean<MatterDetailsBean.RowsBean> {
    public static class RowsBean {
        private String personName;
        private String createTimeShow;
        private String statusValue;

        public String getPersonName() {
            return personName;
        }

        public void setPersonName(String personName) {
            this.personName = personName;
        }

        public String getCreateTimeShow() {
            return createTimeShow;
        }

        public void setCreateTimeShow(String createTimeShow) {
            this.createTimeShow = createTimeShow;
        }

        /**
         * statusValue has no setter, so rows built by hand cannot carry a vote value.
         */
        public String getStatusValue() {
            return statusValue;
        }
    }
}
