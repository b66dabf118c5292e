/*
 * Serializable page of rows of any type, with a total, a return code and a message.
 */
package com.cloud.mediation.bean.bo;

import java.io.Serializable;
import java.util.List;

public class NoticePage<T> implements Serializable {
    public List<T> rows;
    public int total;
    public int returnCode;
    public String returnMsg;
}
