/*
 * Holds one paged response of law entries: a message, a total, a code and a list of RowsBean rows,
 * each row carrying the text fields of one entry. FafvlistAdapter shows only the title, pub_time
 * and pub_dep fields of each row; the other fields are only stored and returned.
 */
package com.cloud.mediation.ui.filelook;

import java.util.List;

public class Fafv_Bean {

    /**
     * Stays null until set; nothing here supplies a default.
     */
    private String msg;
    /**
     * total and code are primitive ints, so they read as 0 when never set, which cannot be told
     * apart from a real zero.
     */
    private int total;
    private int code;
    /**
     * Returned and stored as the same list reference, with no copy, so changes through either side
     * are shared.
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

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * One entry of the list; every field is a String except beiyong, and all of them stay null
     * until set.
     */
    public static class RowsBean {

        /**
         * content_html and content are kept as separate strings; nothing here derives one from the
         * other.
         */
        private String content_html;
        private String pub_time;
        private String reg_cat;
        private String pub_dep;
        private String post_name;
        private String eff_lev;
        private String content;
        private String title;
        private String href;
        /**
         * The leading underscore carries through to the accessors, get_id and set_id.
         */
        private String _id;
        private String time_line;
        /**
         * Typed Object, so a value of any kind is held as it is given, without conversion.
         */
        private Object beiyong;
        private String rel_time;

        public String getContent_html() {
            return content_html;
        }

        public void setContent_html(String content_html) {
            this.content_html = content_html;
        }

        public String getPub_time() {
            return pub_time;
        }

        public void setPub_time(String pub_time) {
            this.pub_time = pub_time;
        }

        public String getReg_cat() {
            return reg_cat;
        }

        public void setReg_cat(String reg_cat) {
            this.reg_cat = reg_cat;
        }

        public String getPub_dep() {
            return pub_dep;
        }

        public void setPub_dep(String pub_dep) {
            this.pub_dep = pub_dep;
        }

        public String getPost_name() {
            return post_name;
        }

        public void setPost_name(String post_name) {
            this.post_name = post_name;
        }

        public String getEff_lev() {
            return eff_lev;
        }

        public void setEff_lev(String eff_lev) {
            this.eff_lev = eff_lev;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getHref() {
            return href;
        }

        public void setHref(String href) {
            this.href = href;
        }

        /**
         * Returns the raw _id string, which may be null.
         */
        public String get_id() {
            return _id;
        }

        public void set_id(String _id) {
            this._id = _id;
        }

        public String getTime_line() {
            return time_line;
        }

        public void setTime_line(String time_line) {
            this.time_line = time_line;
        }

        /**
         * Callers must cast the result themselves, since its type is only Object.
         */
        public Object getBeiyong() {
            return beiyong;
        }

        public void setBeiyong(Object beiyong) {
            this.beiyong = beiyong;
        }

        public String getRel_time() {
            return rel_time;
        }

        public void setRel_time(String rel_time) {
            this.rel_time = rel_time;
        }
    }
}
