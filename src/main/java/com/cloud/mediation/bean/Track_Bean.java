/*
 * Models a track response made of a message string, a code string, an untyped bline list and a
 * pline list of PlineBean points. Each PlineBean keeps its coordinates as the strings wd and jd
 * and builds a Baidu map LatLng from them only when convertToLatLng is called. Setters do not
 * check the strings, so a value that will not parse stays stored until that call returns null for
 * it.
 */
package com.cloud.mediation.bean;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class Track_Bean {


    private String msg;
    private String code;
    /**
     * Declared as a wildcard list, so its elements come back as Object, and nothing except null
     * can be added to it through this type.
     */
    private List<?> bline;
    private List<PlineBean> pline;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<?> getBline() {
        return bline;
    }

    public void setBline(List<?> bline) {
        this.bline = bline;
    }

    public List<PlineBean> getPline() {
        return pline;
    }

    public void setPline(List<PlineBean> pline) {
        this.pline = pline;
    }

    /**
     * One track point; the id, name and descTime fields are typed Object, so any value set is
     * stored as given and callers must cast it to use it.
     */
    public static class PlineBean {

        private Object descTime;
        private String jd;
        private Object scheduleTaskId;
        private String time;
        private Object userId;
        private Object userName;
        private String wd;

        public Object getDescTime() {
            return descTime;
        }

        public void setDescTime(Object descTime) {
            this.descTime = descTime;
        }

        public String getJd() {
            return jd;
        }

        public void setJd(String jd) {
            this.jd = jd;
        }

        public Object getScheduleTaskId() {
            return scheduleTaskId;
        }

        public void setScheduleTaskId(Object scheduleTaskId) {
            this.scheduleTaskId = scheduleTaskId;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public Object getUserId() {
            return userId;
        }

        public void setUserId(Object userId) {
            this.userId = userId;
        }

        public Object getUserName() {
            return userName;
        }

        public void setUserName(Object userName) {
            this.userName = userName;
        }

        public String getWd() {
            return wd;
        }

        public void setWd(String wd) {
            this.wd = wd;
        }


        /**
         * Parses wd into the latitude argument and jd into the longitude argument of LatLng, so wd
         * "31.2" and jd "121.5" give LatLng(31.2, 121.5). A null field or non-numeric text throws
         * inside Double.valueOf; the catch prints the trace and the method returns null, so
         * callers must check for null before using the point.
         */
        public LatLng convertToLatLng() {
            try {
                return new LatLng(Double.valueOf(wd), Double.valueOf(jd));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }


}
