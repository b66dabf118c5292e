/*
 * Lists skill types as name and integer value pairs through AbsRowsBean; value has only a getter,
 * so it is read exactly as delivered.
 */
package com.cloud.mediation.bean.response;

/**
 * Skill types from GET_SKILLS; value is the skill's code sent as firstValue/value.
 */
public class SkillsBean extends AbsRowsBean<SkillsBean.ContentBean> {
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
    }
}
