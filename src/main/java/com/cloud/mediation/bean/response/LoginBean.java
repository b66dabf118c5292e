/*
 * Models the login reply: a text result code and message, a TokenBean with the pid and token
 * values, and a LoginUserBean that describes the signed-in user. code is a String, so success is
 * tested by comparing it with "200" as text. token and loginUser have no setters, so outside this
 * class only reflection-based parsing can fill them.
 */
package com.cloud.mediation.bean.response;

/**
 * Reply of LOGIN. code "200" is success; token holds the pid/token headers for later requests.
 */
public class LoginBean {
    private String code;
    private String msg;
    /**
     * Null whenever the reply omits a token object.
     */
    private TokenBean token;
    private LoginUserBean loginUser;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public TokenBean getToken() {
        return token;
    }

    public LoginUserBean getLoginUser() {
        return loginUser;
    }

    /**
     * Both fields have setters, so a pair can also be built by hand instead of only being parsed.
     */
    public static class TokenBean {
        private String pid;
        private String token;

        public String getPid() {
            return pid;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }

    /**
     * The logged-in user. ismediator 1 = mediator; rzzt = verification state; role is a
     * comma-separated role code list; perm a "$$,$$code$$,$$" permission list; isdy = party-member state.
     */
    public static class LoginUserBean {
        /**
         * A String id, while several other beans use int ids, so convert explicitly when
         * comparing.
         */
        private String id;
        /**
         * 1 means mediator; since this is an int, a missing value reads 0, which is not a
         * mediator.
         */
        private int ismediator;
        /**
         * An int state code whose values are not listed here; unset reads as 0.
         */
        private int rzzt;
        private String nc;
        private String name;
        private String jf;
        private String phoneNumber;
        /**
         * roleId and roleName are single strings, unlike the list held in role.
         */
        private String roleId;
        /**
         * Split on "," and test each piece rather than calling contains on the whole string, since
         * contains would also match a code inside a longer one, e.g. "1" inside "12".
         */
        private String role;
        private String roleName;
        private String isshr;
        private String ssjg;
        private String xxdz;
        private int isWork;
        /**
         * Search for a code together with its surrounding markers, so that one code cannot match
         * inside a longer one.
         */
        private String perm;
        /**
         * An int state; unset reads as 0.
         */
        private int isdy;
        private String bmmcc;
        private String txurl;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getIsmediator() {
            return ismediator;
        }

        public void setIsmediator(int ismediator) {
            this.ismediator = ismediator;
        }

        public int getRzzt() {
            return rzzt;
        }

        public void setRzzt(int rzzt) {
            this.rzzt = rzzt;
        }

        public String getNc() {
            return nc;
        }

        public void setNc(String nc) {
            this.nc = nc;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getJf() {
            return jf;
        }

        public void setJf(String jf) {
            this.jf = jf;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public void setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        public String getRoleId() {
            return roleId;
        }

        public void setRoleId(String roleId) {
            this.roleId = roleId;
        }

        public String getRole() {
            return role;
        }

        public void setRole(String role) {
            this.role = role;
        }

        public String getRoleName() {
            return roleName;
        }

        public void setRoleName(String roleName) {
            this.roleName = roleName;
        }

        public String getIsshr() {
            return isshr;
        }

        public void setIsshr(String isshr) {
            this.isshr = isshr;
        }

        public String getSsjg() {
            return ssjg;
        }

        public void setSsjg(String ssjg) {
            this.ssjg = ssjg;
        }

        public String getXxdz() {
            return xxdz;
        }

        public void setXxdz(String xxdz) {
            this.xxdz = xxdz;
        }

        public int getIsWork() {
            return isWork;
        }

        public void setIsWork(int isWork) {
            this.isWork = isWork;
        }

        public String getPerm() {
            return perm;
        }

        public void setPerm(String perm) {
            this.perm = perm;
        }

        public int getIsdy() {
            return isdy;
        }

        public void setIsdy(int isdy) {
            this.isdy = isdy;
        }

        public String getBmmcc() {
            return bmmcc;
        }

        public void setBmmcc(String bmmcc) {
            this.bmmcc = bmmcc;
        }

        public String getTxurl() {
            return txurl;
        }

        public void setTxurl(String txurl) {
            this.txurl = txurl;
        }
    }
}
