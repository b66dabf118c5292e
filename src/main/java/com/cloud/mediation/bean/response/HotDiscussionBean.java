/*
 * Binds the question list of QUESTION_LIST: each ContentBean is a question with its number, text
 * and answers, and each AnswerListBean is one answer's number and text. The fields have getters
 * only, so reflection-based parsing fills them, not code written by hand.
 */
package com.cloud.mediation.bean.response;

import java.util.List;

/**
 * Questions of QUESTION_LIST, each with its answers.
 */
public class HotDiscussionBean extends AbsListBean<HotDiscussionBean.ContentBean> {
    public static class ContentBean {
        private String questionNo;
        private String questionDisc;
        private List<AnswerListBean> answerList;

        public String getQuestionNo() {
            return questionNo;
        }

        public String getQuestionDisc() {
            return questionDisc;
        }

        public List<AnswerListBean> getAnswerList() {
            return answerList;
        }
    }

    public static class AnswerListBean {
        private String answerNo;
        private String answerDisc;

        public String getAnswerNo() {
            return answerNo;
        }

        public String getAnswerDisc() {
            return answerDisc;
        }
    }
}
