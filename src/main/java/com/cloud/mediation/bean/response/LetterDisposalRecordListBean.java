/*
 * Holds one disposal step of a letter case: its bz, clsj and clrxm strings, a status code and
 * attached files. RecordFile, unlike the other beans here, cannot be changed after it is made: its
 * constructor sets both fields once and is the only way to create one.
 */
package com.cloud.mediation.bean.response;

import java.util.List;

/**
 * One disposal record of getXfxsProcList.action, filled by hand. status: 1 审查通过, 2 核实记录,
 * 3 核实完成.
 */
public class LetterDisposalRecordListBean {
    private String bz;
    private String clsj;
    private String clrxm;
    /**
     * An int, and 0, the default when unset, is none of the three listed steps.
     */
    private int status;
    private List<RecordFile> fileList;

    public String getBz() {
        return bz;
    }

    public void setBz(String bz) {
        this.bz = bz;
    }

    public String getClsj() {
        return clsj;
    }

    public void setClsj(String clsj) {
        this.clsj = clsj;
    }

    public String getClrxm() {
        return clrxm;
    }

    public void setClrxm(String clrxm) {
        this.clrxm = clrxm;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<RecordFile> getFileList() {
        return fileList;
    }

    public void setFileList(List<RecordFile> fileList) {
        this.fileList = fileList;
    }

    /**
     * An attached file; fileType 0 photo, 1 sound, 2 video.
     */
    public static class RecordFile {
        private String filePath;
        /**
         * An int code; a value outside 0 to 2 matches no listed file kind.
         */
        private int fileType;

        public RecordFile(String filePath, int fileType) {
            this.filePath = filePath;
            this.fileType = fileType;
        }

        public String getFilePath() {
            return filePath;
        }

        public int getFileType() {
            return fileType;
        }
    }
}
