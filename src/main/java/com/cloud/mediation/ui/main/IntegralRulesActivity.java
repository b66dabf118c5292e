/*
 * Shows a fixed rules text under a fixed title by answering the two hooks that TextPageActivity
 * asks for.
 */
package com.cloud.mediation.ui.main;

import com.cloud.mediation.ui.TextPageActivity;

/**
 * 积分规则（积分绩效页“积分规则”进入）：说明积分的来源与兑换方式。
 */
public class IntegralRulesActivity extends TextPageActivity {

    /**
     * One constant string in which a pair of newlines marks a blank line between sections; text()
     * returns this same string on every call.
     */
    private static final String RULES = "一、积分获取\n"
            + "参与平台上的活动（志愿服务、爱心帮扶、矛盾调解、信息上报等）并经审核通过后，按照活动设定的分值获得积分，"
            + "获得记录可在“积分绩效”的积分记录中查看。\n\n"
            + "二、积分排名\n"
            + "积分排名按累计获得的积分从高到低排列。\n\n"
            + "三、积分兑换\n"
            + "已认证的账号可在“积分兑换”中使用积分兑换物品，兑换后扣除相应积分，兑换记录可在兑换记录中查看。\n\n"
            + "四、其他\n"
            + "以不正当方式获得的积分将被取消。具体分值以平台公布为准。";

    @Override
    protected String title() {
        return "积分规则";
    }

    @Override
    protected String text() {
        return RULES;
    }
}
