/*
 * Holds a paged list of report records: a total count, a public return code and message, the rlist
 * of ReportBean items and a PageBean of paging numbers. The types only store values. Nothing here
 * computes pages or checks that total matches the size of rlist, so any paging decision rests
 * entirely on the numbers placed in pb.
 */
package com.cloud.mediation.bean.response;

import java.util.List;

public class ContradictionReportBean {

    /**
     * Private with accessors, while returnCode and returnMsg below are public fields without them,
     * so code touching each group has to use that group's style.
     */
    private int total;
    public int returnCode;
    public String returnMsg;
    private List<ReportBean> rlist;
    private PageBean pb;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<ReportBean> getRlist() {
        return rlist;
    }

    public void setRlist(List<ReportBean> rlist) {
        this.rlist = rlist;
    }

    public PageBean getPb() {
        return pb;
    }

    public void setPb(PageBean pb) {
        this.pb = pb;
    }

    /**
     * One report entry; id and adopt are primitive ints, so an absent value reads as 0 rather than
     * null, while the String fields read as null.
     */
    public static class ReportBean {

        private int id;
        private String adoptType;
        /**
         * adopt is an int and adoptType a String; they are separate fields, and nothing here keeps
         * them consistent with each other or with adoptContent.
         */
        private int adopt;
        private String adoptContent;
        private String reportDate;
        private String reportDesp;
        private String reportAdds;

        public int getAdopt() {
            return adopt;
        }

        public void setAdopt(int adopt) {
            this.adopt = adopt;
        }

        public String getAdoptContent() {
            return adoptContent;
        }

        public void setAdoptContent(String adoptContent) {
            this.adoptContent = adoptContent;
        }

        public String getAdoptType() {
            return adoptType;
        }

        public void setAdoptType(String adoptType) {
            this.adoptType = adoptType;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getReportAdds() {
            return reportAdds;
        }

        public void setReportAdds(String reportAdds) {
            this.reportAdds = reportAdds;
        }

        public String getReportDate() {
            return reportDate;
        }

        public void setReportDate(String reportDate) {
            this.reportDate = reportDate;
        }

        public String getReportDesp() {
            return reportDesp;
        }

        public void setReportDesp(String reportDesp) {
            this.reportDesp = reportDesp;
        }
    }

    /**
     * Paging numbers stored as given: nothing derives nextPageNo from the others or bounds it by
     * lastPageNo or pageCount, and all five read 0 when unset.
     */
    public static class PageBean {

        private int firstPageNo;
        private int lastPageNo;
        private int pageSize;
        private int pageCount;
        private int nextPageNo;

        public int getFirstPageNo() {
            return firstPageNo;
        }

        public void setFirstPageNo(int firstPageNo) {
            this.firstPageNo = firstPageNo;
        }

        public int getLastPageNo() {
            return lastPageNo;
        }

        public void setLastPageNo(int lastPageNo) {
            this.lastPageNo = lastPageNo;
        }

        public int getPageCount() {
            return pageCount;
        }

        public void setPageCount(int pageCount) {
            this.pageCount = pageCount;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getNextPageNo() {
            return nextPageNo;
        }

        public void setNextPageNo(int nextPageNo) {
            this.nextPageNo = nextPageNo;
        }
    }
}
