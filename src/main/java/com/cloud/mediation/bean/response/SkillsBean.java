package com.cloud.mediation.bean.response;

import java.util.List;

/**
 * Skill types from GET_SKILLS; value is the skill's code sent as firstValue/value.
 */
public class SkillsBean {
    private int returnCode;
    private String returnMsg;
    private List<ContentBean> rows;

    public int getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(int returnCode) {
        this.returnCode = returnCode;
    }

    public String getReturnMsg() {
        return returnMsg;
    }

    public void setReturnMsg(String returnMsg) {
        this.returnMsg = returnMsg;
    }

    public List<ContentBean> getRows() {
        return rows;
    }

    public void setRows(List<ContentBean> rows) {
        this.rows = rows;
    }

    public static class ContentBean {
        private String name;
        private int value;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }
    }
}
