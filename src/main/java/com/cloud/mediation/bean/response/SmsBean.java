package com.cloud.mediation.bean.response;

/**
 * Reply of SMS_CODE.
 */
public class SmsBean extends ReturnBean {
}
