/*
 * Holds one page of gift records. Each ContentBean is a plain value object with a getter and
 * setter per field, and a whole item can travel between screens as a Serializable extra. The outer
 * class adds nothing of its own; it only fixes the item type that AbsListBean carries.
 */
package com.cloud.mediation.bean.response;

import java.io.Serializable;

/**
 * Gift ("赠送") list from URL_GET_MATTER_LIST.
 */
public class MatterListV2Bean extends AbsListBean<MatterListV2Bean.ContentBean> {
    /**
     * One gift. Serializable: passed as the argument "matter". type 0 = not given yet, 1 = given.
     */
    public static class ContentBean implements Serializable {
        /**
         * Pinned so that a serialized item still reads back after fields are added or reordered;
         * change it only when old serialized forms must be rejected.
         */
        private static final long serialVersionUID = 1L;

        private int id;
        private String title;
        /**
         * Read through getType; only the values 0 and 1 have a meaning given here, so callers need
         * their own branch for anything else.
         */
        private int type;
        private String createTime;
        /**
         * Has a getter but no setter, so it can be read but not changed through this class's
         * methods.
         */
        private String cont;
        private String touxiang;
        private String filePath;
        private String personName;
        private String phoneNumber;
        private int personId;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getCont() {
            return cont;
        }

        public String getTouxiang() {
            return touxiang;
        }

        public void setTouxiang(String touxiang) {
            this.touxiang = touxiang;
        }

        public String getFilePath() {
            return filePath;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        public String getPersonName() {
            return personName;
        }

        public void setPersonName(String personName) {
            this.personName = personName;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public void setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        public int getPersonId() {
            return personId;
        }

        public void setPersonId(int personId) {
            this.personId = personId;
        }
    }
}
