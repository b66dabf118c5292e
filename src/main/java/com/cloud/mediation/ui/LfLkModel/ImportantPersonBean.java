/*
 * Holds one paged reply of person records as plain data: a message text, a status number, a total
 * count and a list of rows, each row a RowsBean with many fields and one getter and setter per
 * field. No method here checks, converts or copies anything; each setter stores the given value or
 * reference and each getter hands it back. ImprotPersonListAdapter reads name, sfzhm, phoneNumber
 * and address from each row to fill one list item, so changing the type of any of those four
 * fields affects that adapter.
 */
package com.cloud.mediation.ui.LfLkModel;

import java.util.List;

/**
 * A new instance has null Msg and rows and 0 for total and Code until the setters run.
 */
public class ImportantPersonBean {

    /**
     * Msg and Code begin with a capital letter, unlike total and rows; the getters are still
     * getMsg and getCode, so only code that reaches the fields by name sees the capital spelling.
     */
    private String Msg;
    /**
     * total is set on its own and nothing keeps it equal to rows.size(); for example total can
     * read 25 while rows holds 10 entries, and neither setter updates the other.
     */
    private int total;
    /**
     * Code is a primitive int, so an unset value reads 0 rather than null and can't be told apart
     * from a real 0.
     */
    private int Code;
    private List<RowsBean> rows;

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String Msg) {
        this.Msg = Msg;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getCode() {
        return Code;
    }

    public void setCode(int Code) {
        this.Code = Code;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing rows through the result
     * changes this bean; it is null until setRows is called.
     */
    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * Stores the caller's list reference as given; null and empty lists are both accepted without
     * a check.
     */
    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * One person record. Most fields are Object, so each keeps whatever value it is given with no
     * conversion, and a caller reading one as text must convert it; only id and isWork are int,
     * and only name, phoneNumber and sfzhm are String.
     */
    public static class RowsBean {

        /**
         * address is Object, and the list adapter turns it into text with String.valueOf, so a
         * null address becomes the text "null", which the adapter then shows as a single space.
         */
        private Object address;
        private Object areaid;
        private Object bmmcc;
        private Object cj;
        private Object code;
        private Object deviceCode;
        private Object deviceInfo;
        private Object deviceType;
        private Object dj;
        private Object dlmm;
        private Object dutyNumber;
        private Object groupCreateId;
        private Object groupId;
        private Object groupName;
        /**
         * id is a primitive int, so a row whose id was never set reads 0, and callers can't tell a
         * missing id from an id of 0.
         */
        private int id;
        private Object isDuty;
        private Object isImportant;
        private Object isLogin;
        private Object isWgy;
        /**
         * isWork is an int, unlike the other is-prefixed fields, which are all Object; an unset
         * isWork reads 0.
         */
        private int isWork;
        private Object isdy;
        private Object ismediator;
        private Object ispbr;
        private Object isshr;
        private Object iszrr;
        private Object jd;
        private Object jf;
        private Object jiedao;
        private Object keyInfo;
        private Object latitude;
        private Object longitude;
        private Object lst;
        private Object lstSign;
        /**
         * name is a String that the adapter passes to the item's name view with no null or "null"
         * check, so whatever is stored here is shown unchanged.
         */
        private String name;
        private Object nc;
        private Object netId;
        private Object oIds;
        private Object openid;
        private Object parentId;
        private Object perm;
        /**
         * phoneNumber is passed to the adapter's status view as is, without the "null" text check
         * that the adapter applies to sfzhm and address.
         */
        private String phoneNumber;
        private Object pmjf;
        private Object post;
        private Object postName;
        /**
         * The underscore in post_id and regist_time carries into the accessor names getPost_id,
         * setPost_id, getRegist_time and setRegist_time, so callers must use these exact names.
         */
        private Object post_id;
        private Object regist_time;
        private Object remark;
        private Object role;
        private Object roleId;
        private Object roleName;
        private Object rylx;
        private Object rypx;
        private Object ryzt;
        private Object rzzt;
        private Object selectParm;
        private Object sex;
        private Object sfzfmurl;
        /**
         * sfzhm is a String; the adapter compares String.valueOf(sfzhm).trim() with "null", so a
         * null value and the literal text "null", even with spaces around it, both show as a
         * single space.
         */
        private String sfzhm;
        private Object sfzzmurl;
        private Object sq;
        private Object ssjg;
        private Object ssjgmc;
        private Object teamCreateId;
        private Object teamId;
        private Object teamName;
        private Object thirdId;
        private Object txurl;
        private Object wd;
        private Object wdcn;
        private Object wdfw;
        private Object xb;
        private Object xxdz;
        private Object zjf;

        /**
         * Returns the raw Object with no conversion; for example a stored Integer 5 comes back as
         * an Integer, and the adapter's String.valueOf then shows it as "5".
         */
        public Object getAddress() {
            return address;
        }

        /**
         * Accepts any Object, including null; a non-String value still reaches the screen as
         * readable text, because the adapter's String.valueOf calls its toString.
         */
        public void setAddress(Object address) {
            this.address = address;
        }

        public Object getAreaid() {
            return areaid;
        }

        public void setAreaid(Object areaid) {
            this.areaid = areaid;
        }

        public Object getBmmcc() {
            return bmmcc;
        }

        public void setBmmcc(Object bmmcc) {
            this.bmmcc = bmmcc;
        }

        public Object getCj() {
            return cj;
        }

        public void setCj(Object cj) {
            this.cj = cj;
        }

        public Object getCode() {
            return code;
        }

        public void setCode(Object code) {
            this.code = code;
        }

        public Object getDeviceCode() {
            return deviceCode;
        }

        public void setDeviceCode(Object deviceCode) {
            this.deviceCode = deviceCode;
        }

        public Object getDeviceInfo() {
            return deviceInfo;
        }

        public void setDeviceInfo(Object deviceInfo) {
            this.deviceInfo = deviceInfo;
        }

        public Object getDeviceType() {
            return deviceType;
        }

        public void setDeviceType(Object deviceType) {
            this.deviceType = deviceType;
        }

        public Object getDj() {
            return dj;
        }

        public void setDj(Object dj) {
            this.dj = dj;
        }

        public Object getDlmm() {
            return dlmm;
        }

        public void setDlmm(Object dlmm) {
            this.dlmm = dlmm;
        }

        public Object getDutyNumber() {
            return dutyNumber;
        }

        public void setDutyNumber(Object dutyNumber) {
            this.dutyNumber = dutyNumber;
        }

        public Object getGroupCreateId() {
            return groupCreateId;
        }

        public void setGroupCreateId(Object groupCreateId) {
            this.groupCreateId = groupCreateId;
        }

        public Object getGroupId() {
            return groupId;
        }

        public void setGroupId(Object groupId) {
            this.groupId = groupId;
        }

        public Object getGroupName() {
            return groupName;
        }

        public void setGroupName(Object groupName) {
            this.groupName = groupName;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public Object getIsDuty() {
            return isDuty;
        }

        public void setIsDuty(Object isDuty) {
            this.isDuty = isDuty;
        }

        public Object getIsImportant() {
            return isImportant;
        }

        public void setIsImportant(Object isImportant) {
            this.isImportant = isImportant;
        }

        public Object getIsLogin() {
            return isLogin;
        }

        public void setIsLogin(Object isLogin) {
            this.isLogin = isLogin;
        }

        public Object getIsWgy() {
            return isWgy;
        }

        public void setIsWgy(Object isWgy) {
            this.isWgy = isWgy;
        }

        public int getIsWork() {
            return isWork;
        }

        public void setIsWork(int isWork) {
            this.isWork = isWork;
        }

        public Object getIsdy() {
            return isdy;
        }

        public void setIsdy(Object isdy) {
            this.isdy = isdy;
        }

        public Object getIsmediator() {
            return ismediator;
        }

        public void setIsmediator(Object ismediator) {
            this.ismediator = ismediator;
        }

        public Object getIspbr() {
            return ispbr;
        }

        public void setIspbr(Object ispbr) {
            this.ispbr = ispbr;
        }

        public Object getIsshr() {
            return isshr;
        }

        public void setIsshr(Object isshr) {
            this.isshr = isshr;
        }

        public Object getIszrr() {
            return iszrr;
        }

        public void setIszrr(Object iszrr) {
            this.iszrr = iszrr;
        }

        public Object getJd() {
            return jd;
        }

        public void setJd(Object jd) {
            this.jd = jd;
        }

        public Object getJf() {
            return jf;
        }

        public void setJf(Object jf) {
            this.jf = jf;
        }

        public Object getJiedao() {
            return jiedao;
        }

        public void setJiedao(Object jiedao) {
            this.jiedao = jiedao;
        }

        public Object getKeyInfo() {
            return keyInfo;
        }

        public void setKeyInfo(Object keyInfo) {
            this.keyInfo = keyInfo;
        }

        /**
         * latitude and longitude are Object here, whereas NoInfoBean.RowsBean keeps them as
         * String, so code moving coordinates between the two classes must convert them.
         */
        public Object getLatitude() {
            return latitude;
        }

        public void setLatitude(Object latitude) {
            this.latitude = latitude;
        }

        public Object getLongitude() {
            return longitude;
        }

        public void setLongitude(Object longitude) {
            this.longitude = longitude;
        }

        public Object getLst() {
            return lst;
        }

        public void setLst(Object lst) {
            this.lst = lst;
        }

        public Object getLstSign() {
            return lstSign;
        }

        public void setLstSign(Object lstSign) {
            this.lstSign = lstSign;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Object getNc() {
            return nc;
        }

        public void setNc(Object nc) {
            this.nc = nc;
        }

        public Object getNetId() {
            return netId;
        }

        public void setNetId(Object netId) {
            this.netId = netId;
        }

        public Object getOIds() {
            return oIds;
        }

        public void setOIds(Object oIds) {
            this.oIds = oIds;
        }

        public Object getOpenid() {
            return openid;
        }

        public void setOpenid(Object openid) {
            this.openid = openid;
        }

        public Object getParentId() {
            return parentId;
        }

        public void setParentId(Object parentId) {
            this.parentId = parentId;
        }

        public Object getPerm() {
            return perm;
        }

        public void setPerm(Object perm) {
            this.perm = perm;
        }

        /**
         * Returns the stored value, possibly null; no formatting or validation is applied before
         * the adapter shows it.
         */
        public String getPhoneNumber() {
            return phoneNumber;
        }

        public void setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        public Object getPmjf() {
            return pmjf;
        }

        public void setPmjf(Object pmjf) {
            this.pmjf = pmjf;
        }

        public Object getPost() {
            return post;
        }

        public void setPost(Object post) {
            this.post = post;
        }

        public Object getPostName() {
            return postName;
        }

        public void setPostName(Object postName) {
            this.postName = postName;
        }

        public Object getPost_id() {
            return post_id;
        }

        public void setPost_id(Object post_id) {
            this.post_id = post_id;
        }

        public Object getRegist_time() {
            return regist_time;
        }

        public void setRegist_time(Object regist_time) {
            this.regist_time = regist_time;
        }

        public Object getRemark() {
            return remark;
        }

        public void setRemark(Object remark) {
            this.remark = remark;
        }

        public Object getRole() {
            return role;
        }

        public void setRole(Object role) {
            this.role = role;
        }

        public Object getRoleId() {
            return roleId;
        }

        public void setRoleId(Object roleId) {
            this.roleId = roleId;
        }

        public Object getRoleName() {
            return roleName;
        }

        public void setRoleName(Object roleName) {
            this.roleName = roleName;
        }

        public Object getRylx() {
            return rylx;
        }

        public void setRylx(Object rylx) {
            this.rylx = rylx;
        }

        public Object getRypx() {
            return rypx;
        }

        public void setRypx(Object rypx) {
            this.rypx = rypx;
        }

        public Object getRyzt() {
            return ryzt;
        }

        public void setRyzt(Object ryzt) {
            this.ryzt = ryzt;
        }

        public Object getRzzt() {
            return rzzt;
        }

        public void setRzzt(Object rzzt) {
            this.rzzt = rzzt;
        }

        public Object getSelectParm() {
            return selectParm;
        }

        public void setSelectParm(Object selectParm) {
            this.selectParm = selectParm;
        }

        public Object getSex() {
            return sex;
        }

        public void setSex(Object sex) {
            this.sex = sex;
        }

        public Object getSfzfmurl() {
            return sfzfmurl;
        }

        public void setSfzfmurl(Object sfzfmurl) {
            this.sfzfmurl = sfzfmurl;
        }

        /**
         * Returns the stored String, which may be null; the adapter shows this untrimmed value
         * unless its trimmed text is "null", so a value such as " 123 " keeps its spaces on
         * screen.
         */
        public String getSfzhm() {
            return sfzhm;
        }

        public void setSfzhm(String sfzhm) {
            this.sfzhm = sfzhm;
        }

        public Object getSfzzmurl() {
            return sfzzmurl;
        }

        public void setSfzzmurl(Object sfzzmurl) {
            this.sfzzmurl = sfzzmurl;
        }

        public Object getSq() {
            return sq;
        }

        public void setSq(Object sq) {
            this.sq = sq;
        }

        public Object getSsjg() {
            return ssjg;
        }

        public void setSsjg(Object ssjg) {
            this.ssjg = ssjg;
        }

        public Object getSsjgmc() {
            return ssjgmc;
        }

        public void setSsjgmc(Object ssjgmc) {
            this.ssjgmc = ssjgmc;
        }

        public Object getTeamCreateId() {
            return teamCreateId;
        }

        public void setTeamCreateId(Object teamCreateId) {
            this.teamCreateId = teamCreateId;
        }

        public Object getTeamId() {
            return teamId;
        }

        public void setTeamId(Object teamId) {
            this.teamId = teamId;
        }

        public Object getTeamName() {
            return teamName;
        }

        public void setTeamName(Object teamName) {
            this.teamName = teamName;
        }

        public Object getThirdId() {
            return thirdId;
        }

        public void setThirdId(Object thirdId) {
            this.thirdId = thirdId;
        }

        public Object getTxurl() {
            return txurl;
        }

        public void setTxurl(Object txurl) {
            this.txurl = txurl;
        }

        public Object getWd() {
            return wd;
        }

        public void setWd(Object wd) {
            this.wd = wd;
        }

        public Object getWdcn() {
            return wdcn;
        }

        public void setWdcn(Object wdcn) {
            this.wdcn = wdcn;
        }

        public Object getWdfw() {
            return wdfw;
        }

        public void setWdfw(Object wdfw) {
            this.wdfw = wdfw;
        }

        public Object getXb() {
            return xb;
        }

        public void setXb(Object xb) {
            this.xb = xb;
        }

        public Object getXxdz() {
            return xxdz;
        }

        public void setXxdz(Object xxdz) {
            this.xxdz = xxdz;
        }

        public Object getZjf() {
            return zjf;
        }

        /**
         * Like every setter in this class it stores the argument with no check, so null is
         * accepted.
         */
        public void setZjf(Object zjf) {
            this.zjf = zjf;
        }
    }
}
