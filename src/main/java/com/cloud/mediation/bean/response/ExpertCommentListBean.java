/*
 * Lists expert comments with nested replies and lets both levels be read through one CommentBean
 * interface. ContentBean is a top-level comment holding its own reply list of ReplyBean items.
 * Each class maps its own fields onto the CommentBean getters, ContentBean reporting type 0 and
 * ReplyBean type 1. Code that puts comments and replies in one list can tell the levels apart by
 * getCommentType and read each item's parent id through getCommentPID.
 */
package com.cloud.mediation.bean.response;

import java.util.List;

public class ExpertCommentListBean extends AbsBean<List<ExpertCommentListBean.ContentBean>> {

    /**
     * Maps onto CommentBean with the name from rpName, time from rTime, content from rComments, ID
     * from rpId and parent ID from rId, so a record with rpId 7 and rId 3 reports getCommentID 7
     * and getCommentPID 3. rptId, type, status and reply are not reached through the interface.
     */
    public static class ContentBean implements CommentBean {

        private String rpName;
        private int rId;
        private int rptId;
        private int rpId;
        private String rComments;
        private String rTime;
        private int type;
        private int status;
        /**
         * Replies to this comment; the list is null until set, so callers must handle null as well
         * as an empty list.
         */
        private List<ReplyBean> reply;

        @Override
        public String getCommentName() {
            return rpName;
        }

        @Override
        public String getCommentBName() {
            // A top-level comment has no second name: this is always the empty string, never null.
            return "";
        }
        @Override
        public String getCommentTime() {
            return rTime;
        }

        @Override
        public String getCommentContent() {
            return rComments;
        }

        @Override
        public int getCommentID() {
            return rpId;
        }

        @Override
        public int getCommentPID() {
            return rId;
        }

        @Override
        public String getCommentIcon() {
            return "";
        }

        @Override
        public int getCommentType() {
            // A fixed 0 marks a top-level comment, against 1 in ReplyBean; the type field declared
            // above is not consulted.
            return 0;
        }


        /**
         * Accessors keep the lower-case r after get or set, as in getrId and setrComments,
         * matching the field names letter for letter.
         */
        public int getrId() {
            return rId;
        }

        public void setrId(int rId) {
            this.rId = rId;
        }

        public int getRptId() {
            return rptId;
        }

        public void setRptId(int rptId) {
            this.rptId = rptId;
        }

        public int getRpId() {
            return rpId;
        }

        public void setRpId(int rpId) {
            this.rpId = rpId;
        }

        public String getRpName() {
            return rpName;
        }

        public void setRpName(String rpName) {
            this.rpName = rpName;
        }

        public String getrComments() {
            return rComments;
        }

        public void setrComments(String rComments) {
            this.rComments = rComments;
        }

        public String getrTime() {
            return rTime;
        }

        public void setrTime(String rTime) {
            this.rTime = rTime;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public List<ReplyBean> getReply() {
            return reply;
        }

        public void setReply(List<ReplyBean> reply) {
            this.reply = reply;
        }

        /**
         * One reply under a comment, with the name from rname, the replied-to name from
         * breplyname, time from replytime, content from rcomment, ID from replyid and parent ID
         * from parentid. The id and breplyid fields feed no CommentBean getter, so a reply with id
         * 12 and replyid 40 reports getCommentID 40.
         */
        public static class ReplyBean implements CommentBean {

            private String breplyname;
            private String rname;
            private int parentid;
            private String replytime;
            private String rcomment;
            private int id;
            private int breplyid;
            private int replyid;
            private int type;

            @Override
            public String getCommentName() {
                return rname;
            }

            @Override
            public String getCommentBName() {
                return breplyname;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getParentid() {
                return parentid;
            }

            public void setParentid(int parentid) {
                this.parentid = parentid;
            }

            public String getRcomment() {
                return rcomment;
            }

            public void setRcomment(String rcomment) {
                this.rcomment = rcomment;
            }

            public String getReplytime() {
                return replytime;
            }

            public void setReplytime(String replytime) {
                this.replytime = replytime;
            }

            public String getRname() {
                return rname;
            }

            public void setRname(String rname) {
                this.rname = rname;
            }

            public int getReplyid() {
                return replyid;
            }

            public void setReplyid(int replyid) {
                this.replyid = replyid;
            }

            public int getBreplyid() {
                return breplyid;
            }

            public void setBreplyid(int breplyid) {
                this.breplyid = breplyid;
            }

            public String getBreplyname() {
                return breplyname;
            }

            public void setBreplyname(String breplyname) {
                this.breplyname = breplyname;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            @Override
            public String getCommentTime() {
                return replytime;
            }

            @Override
            public String getCommentContent() {
                return rcomment;
            }

            @Override
            public int getCommentID() {
                return replyid;
            }

            @Override
            public int getCommentPID() {
                return parentid;
            }

            @Override
            public String getCommentIcon() {
                return "";
            }

            @Override
            public int getCommentType() {
                // A fixed 1 marks a reply; the type field is not consulted.
                return 1;
            }
        }

    }

    /**
     * Common read-only view over top-level comments and replies; the two implementations here both
     * return an empty string for getCommentIcon and differ in getCommentType, 0 or 1.
     */
    public interface CommentBean {
        String getCommentName();

        String getCommentBName();

        String getCommentTime();

        String getCommentContent();

        int getCommentID();

        int getCommentPID();

        String getCommentIcon();

        int getCommentType();
    }
}
