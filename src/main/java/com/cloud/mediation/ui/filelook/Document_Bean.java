/*
 * Plain holder for a list of document rows, each row carrying the text fields that one list entry
 * and its viewer need. No field is checked or defaulted, so rows and every string stay null until
 * a setter fills them, and readers must allow for that.
 */
package com.cloud.mediation.ui.filelook;

import java.util.List;

/**
 * Document list of URL_FILE_SHOW_LIST; rows are filled by hand.
 */
public class Document_Bean {
    /**
     * Keeps the very list reference passed to setRows, so later changes the caller makes to that
     * list show up here.
     */
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * details is what the document viewer shows.
     */
    public static class RowsBean {
        private String title;
        private String time;
        private String url;
        private String issueUnit;
        private String details;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getIssueUnit() {
            return issueUnit;
        }

        public void setIssueUnit(String issueUnit) {
            this.issueUnit = issueUnit;
        }

        public String getDetails() {
            return details;
        }

        public void setDetails(String details) {
            this.details = details;
        }
    }
}
