/*
 * Wraps a single private option string, with no methods to reach it.
 */
package com.cloud.mediation.bean.bo;

public class Option {
    private String option;
}
