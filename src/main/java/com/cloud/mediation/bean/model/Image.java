/*
 * Holds one attached file path of a post, relative to the server URL; it is Serializable so it
 * travels with LoveInHand.
 */
package com.cloud.mediation.bean.model;

import java.io.Serializable;

/**
 * One attached file of a post; filePath is relative to the server URL.
 */
public class Image implements Serializable {
    /**
     * A fixed ID keeps serialized instances readable after compatible changes to the class.
     */
    private static final long serialVersionUID = 1L;

    private String filePath;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
