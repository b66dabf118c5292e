/*
 * Models the score response as a return code plus content holding two lists, score records and a
 * ranking. There are no setters, so the fields are filled by name when the JSON is parsed, and
 * their spelling must match the response keys.
 */
package com.cloud.mediation.bean;

import java.util.List;

/**
 * 积分接口的返回：content 中 SCORELIST 为积分记录，SCORERANK 为积分排行。
 */
public class ScoreBean {
    private int returnCode;
    private ContentBean content;

    public int getReturnCode() {
        return returnCode;
    }

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean {
        /**
         * Either list is null when the response leaves it out, so callers must check before
         * iterating.
         */
        private List<SCORELISTBean> SCORELIST;
        private List<SCORERANKBean> SCORERANK;

        public List<SCORELISTBean> getSCORELIST() {
            return SCORELIST;
        }

        public List<SCORERANKBean> getSCORERANK() {
            return SCORERANK;
        }

        /** 一条积分记录：说明、时间、分值（扣分为负） */
        public static class SCORELISTBean {
            private String content;
            private String fcreatetime;
            /**
             * Records are held as int; a deduction is negative.
             */
            private int score;

            public String getContent() {
                return content;
            }

            public String getFcreatetime() {
                return fcreatetime;
            }

            public int getScore() {
                return score;
            }
        }

        /** 排行中的一人：头像路径、姓名、总积分 */
        public static class SCORERANKBean {
            private String txurl;
            private String name;
            /**
             * Total score is kept as text, so sorting or sums need parsing first.
             */
            private String zjf;

            public String getTxurl() {
                return txurl;
            }

            public String getName() {
                return name;
            }

            public String getZjf() {
                return zjf;
            }
        }
    }
}
