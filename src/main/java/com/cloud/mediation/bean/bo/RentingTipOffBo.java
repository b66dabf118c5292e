/*
 * Page of RentingTipOff rows with a total count, return code and return message.
 */
package com.cloud.mediation.bean.bo;

import com.cloud.mediation.bean.model.RentingTipOff;

import java.util.List;

/**
 * 出租举报
 */
public class RentingTipOffBo {
    public int returnCode;
    public String returnMsg;
    public int total;
    public List<RentingTipOff> rows;
}
