/*
 * Base for replies that carry returnCode and returnMsg; both fields are read-only, so subclasses
 * such as SmsBean inherit them unchanged.
 */
package com.cloud.mediation.bean.response;

/**
 * 返回码和提示：{"returnCode":1,"returnMsg":"..."}，其余内容由子类读取。
 */
public class ReturnBean {
    private int returnCode;
    private String returnMsg;

    public int getReturnCode() {
        return returnCode;
    }

    public String getReturnMsg() {
        return returnMsg;
    }
}
