/*
 * Models the expert list of one skill: rows holds ContentBean entries, each one expert with ids,
 * avatar path, name, phone and description. ContentBean is Serializable, so one expert can be put
 * in an extra or argument under the key "person" and read back whole on the next screen.
 */
package com.cloud.mediation.bean.response;

import java.io.Serializable;
import java.util.List;

/**
 * Experts of one skill (URL_GETALLONEPERSONINFOR, parsed from its content object).
 */
public class ExpertListBean {
    /**
     * Read from a rows key, even though the list sits inside the reply's content object.
     */
    private List<ContentBean> rows;

    public List<ContentBean> getRows() {
        return rows;
    }

    public void setRows(List<ContentBean> rows) {
        this.rows = rows;
    }

    /**
     * Serializable: passed as the extra/argument "person". touxiang is the avatar path.
     */
    public static class ContentBean implements Serializable {
        /**
         * A fixed version id, so a passed instance still deserializes after compatible field
         * changes; changing it makes older serialized forms unreadable.
         */
        private static final long serialVersionUID = 1L;

        /**
         * id and personId are separate ints, and the code gives no rule that links them.
         */
        private int id;
        private int personId;
        private String touxiang;
        private String name;
        private String bmmc;
        private String phoneNumber;
        private String describe;
        private String sqName;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getPersonId() {
            return personId;
        }

        public void setPersonId(int personId) {
            this.personId = personId;
        }

        public String getTouxiang() {
            return touxiang;
        }

        public void setTouxiang(String touxiang) {
            this.touxiang = touxiang;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getBmmc() {
            return bmmc;
        }

        public void setBmmc(String bmmc) {
            this.bmmc = bmmc;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public void setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        public String getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public String getSqName() {
            return sqName;
        }

        public void setSqName(String sqName) {
            this.sqName = sqName;
        }
    }
}
