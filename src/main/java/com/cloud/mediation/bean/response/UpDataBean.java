/*
 * Holds the update check reply: a String code and the list of published versions, each with an
 * integer versionCode, the package file path and a description.
 */
package com.cloud.mediation.bean.response;

import java.util.List;

/**
 * Reply of CHEK_UPDATE: the published app versions, newest first.
 */
public class UpDataBean {
    private String code;
    /**
     * Because the list runs newest first, element 0 is the candidate to compare with the installed
     * version; check for null or empty before reading it.
     */
    private List<AppApplicationDataBean> appApplicationData;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<AppApplicationDataBean> getAppApplicationData() {
        return appApplicationData;
    }

    public static class AppApplicationDataBean {
        private int versionCode;
        private String filePath;
        private String updateDescription;

        public int getVersionCode() {
            return versionCode;
        }

        public void setVersionCode(int versionCode) {
            this.versionCode = versionCode;
        }

        public String getFilePath() {
            return filePath;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        public String getUpdateDescription() {
            return updateDescription;
        }
    }
}
