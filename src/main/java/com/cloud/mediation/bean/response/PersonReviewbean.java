/*
 * Holds a page of person records: a total count, a return code and message, and a rows list of
 * RowsBean entries. RowsBean is a flat holder with one private field and one getter and setter
 * pair per value; no method reads another field, converts a value or checks input. Most fields are
 * typed Object, so any value set is stored as given and a caller must cast it or call toString to
 * use it, while the few String and int fields are typed. Unset Object and String fields read as
 * null, unset int fields as 0.
 */
package com.cloud.mediation.bean.response;

import java.util.List;

public class PersonReviewbean  {

    /**
     * Declared count of matching rows; it is stored apart from rows and is never checked against
     * rows.size().
     */
    private int total;
    /**
     * returnCode and returnMsg are private here behind accessors, unlike the public fields of the
     * same names in NoticePage and RentingTipOffBo.
     */
    private int returnCode;
    private String returnMsg;
    /**
     * Null until set; callers iterating it need a null check as well as handling for an empty
     * list.
     */
    private List<RowsBean> rows;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(int returnCode) {
        this.returnCode = returnCode;
    }

    public String getReturnMsg() {
        return returnMsg;
    }

    public void setReturnMsg(String returnMsg) {
        this.returnMsg = returnMsg;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * One person record. Only id and isWork are primitives, so only those two can never be null;
     * every other field can.
     */
    public static class RowsBean {

        /**
         * check_status, create_time and regist_time keep their underscores, and their accessors
         * carry them too, as in getCheck_status.
         */
        private String check_status;
        /**
         * phonenumber here and phoneNumber further down are two distinct fields that differ only
         * in letter case, each with its own getter and setter; setting one leaves the other
         * unchanged.
         */
        private String phonenumber;
        /**
         * bmmc and bmmcc are likewise separate String fields with separate accessors.
         */
        private String bmmc;
        private String create_time;
        /**
         * Typed Object: the setter accepts any value, a number or a nested object included, and
         * the getter returns that same reference, so its runtime type depends entirely on what was
         * set.
         */
        private Object address;
        private Object areaid;
        private String bmmcc;
        private Object cj;
        private Object code;
        private Object deviceCode;
        private Object dj;
        private Object dlmm;
        private Object dutyNumber;
        private Object groupCreateId;
        private Object groupId;
        private Object groupName;
        /**
         * Primitive int, so a record with no id reads as 0, and that 0 cannot be told apart from a
         * real id of 0.
         */
        private int id;
        /**
         * isDuty, isLogin, isWgy, isdy, ispbr, isshr and iszrr are Object and read as null when
         * unset, whereas isWork is an int and reads as 0.
         */
        private Object isDuty;
        private Object isLogin;
        private Object isWgy;
        /**
         * The only is-prefixed field stored as an int; getIsWork returns int, so callers compare
         * it as a number rather than casting it.
         */
        private int isWork;
        private Object isdy;
        private Object ispbr;
        private Object isshr;
        private Object iszrr;
        /**
         * jd and wd are Object here, unlike Track where they are Strings turned into a LatLng;
         * nothing in this class converts them, and latitude and longitude form a separate pair.
         */
        private Object jd;
        private Object jf;
        private Object jiedao;
        private Object keyInfo;
        /**
         * latitude and longitude are stored as Object with no parsing, so a caller that needs map
         * coordinates must convert them itself.
         */
        private Object latitude;
        private Object longitude;
        private Object lst;
        private Object lstSign;
        /**
         * One of ten String fields in this class; apart from id and isWork, every other field is
         * Object.
         */
        private String name;
        private Object nc;
        private Object netId;
        private Object oIds;
        private Object parentId;
        private Object perm;
        private String phoneNumber;
        private Object post;
        private Object postName;
        private Object post_id;
        /**
         * create_time and regist_time are both plain Strings; nothing here parses them as dates or
         * orders them.
         */
        private String regist_time;
        private Object remark;
        private Object role;
        private Object roleId;
        private Object roleName;
        private Object rylx;
        private Object rypx;
        private Object ryzt;
        private Object selectParm;
        private Object sex;
        private Object sfzfmurl;
        private Object sfzhm;
        private Object sfzzmurl;
        private Object sq;
        /**
         * ssjg is a String while ssjgmc beside it is an Object; the two are set independently.
         */
        private String ssjg;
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
        private String xxdz;
        private Object zjf;

        /**
         * Accessor names follow the field names exactly, underscores and case included, so
         * renaming a field means renaming its getter and setter to keep the pair matched.
         */
        public String getCheck_status() {
            return check_status;
        }

        public void setCheck_status(String check_status) {
            this.check_status = check_status;
        }

        public String getPhonenumber() {
            return phonenumber;
        }

        public void setPhonenumber(String phonenumber) {
            this.phonenumber = phonenumber;
        }

        public String getBmmc() {
            return bmmc;
        }

        public void setBmmc(String bmmc) {
            this.bmmc = bmmc;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public Object getAddress() {
            return address;
        }

        public void setAddress(Object address) {
            this.address = address;
        }

        public Object getAreaid() {
            return areaid;
        }

        public void setAreaid(Object areaid) {
            this.areaid = areaid;
        }

        public String getBmmcc() {
            return bmmcc;
        }

        public void setBmmcc(String bmmcc) {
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

        /**
         * Returns the primitive value, which is 0 when never set.
         */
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
         * Returns the raw Object, so a value set as the String "30.5" comes back as that String,
         * not as a Double.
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

        /**
         * The field oIds is exposed as getOIds and setOIds, with the o capitalised in the method
         * names.
         */
        public Object getOIds() {
            return oIds;
        }

        public void setOIds(Object oIds) {
            this.oIds = oIds;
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
         * Reads only phoneNumber; a value stored through setPhonenumber does not come back here.
         */
        public String getPhoneNumber() {
            return phoneNumber;
        }

        public void setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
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

        /**
         * post_id is a third post-related field beside post and postName, each set and read on its
         * own.
         */
        public Object getPost_id() {
            return post_id;
        }

        public void setPost_id(Object post_id) {
            this.post_id = post_id;
        }

        public String getRegist_time() {
            return regist_time;
        }

        public void setRegist_time(String regist_time) {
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

        public Object getSfzhm() {
            return sfzhm;
        }

        public void setSfzhm(Object sfzhm) {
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

        public String getSsjg() {
            return ssjg;
        }

        public void setSsjg(String ssjg) {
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

        /**
         * Returns whatever setWd stored, as Object; callers expecting a number or text must check
         * its type first.
         */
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

        public String getXxdz() {
            return xxdz;
        }

        public void setXxdz(String xxdz) {
            this.xxdz = xxdz;
        }

        /**
         * Last accessor pair; like the others it stores and returns the reference without copying
         * or checking it.
         */
        public Object getZjf() {
            return zjf;
        }

        public void setZjf(Object zjf) {
            this.zjf = zjf;
        }
    }
}
