/*
 * Models the detail reply for one post and the people around it. The reply nests a ContentBean
 * that holds the post (LoverBean), the volunteer flag, two lists of JoinBean, attached file paths
 * and comments. JoinBean is Parcelable so a list of sign-ups can travel inside an Intent to
 * another screen, and its parcel constructor and writeToParcel must stay in step. Unlike the
 * ReturnBean subclasses, this class declares its own public returnCode and returnMsg.
 */
package com.cloud.mediation.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Detail of one post (GET_ONE_LOVE_OUTREACH, GET_ONE_INTEREST): the post itself (lover), its
 * sign-ups, images and comments. returnCode 1 is success, 3 means the login has expired.
 */
public class CallInLoveBean {
    /**
     * An int, so it reads 0 when the reply omits it, which means neither success nor expiry.
     */
    public int returnCode;
    public String returnMsg;
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    /**
     * Every list here stays null when its key is missing from the reply, so check for null before
     * iterating.
     */
    public static class ContentBean {
        /**
         * The post itself; it stays null if the reply has no lover object, so check before reading
         * its fields.
         */
        private LoverBean lover;
        /** Whether the current user is a volunteer. */
        @SerializedName(value = "vol", alternate = {"isVol"})
        private boolean vol;
        /** Volunteers matched to the post. */
        private List<JoinBean> vmList;
        /** Volunteers who signed up. */
        private List<JoinBean> joinVol;
        private List<FileBean> fileList;
        /**
         * Comments are typed as ReViewBean, which adds no members to the type it extends.
         */
        private List<ReViewBean> reviews;

        public LoverBean getLover() {
            return lover;
        }

        /**
         * Returns the flag Gson filled from either the "vol" or the "isVol" key, as the annotation
         * allows; it stays false when neither key is present.
         */
        public boolean isVol() {
            return vol;
        }

        public void setVol(boolean vol) {
            this.vol = vol;
        }

        public List<JoinBean> getVmList() {
            return vmList;
        }

        public List<JoinBean> getJoinVol() {
            return joinVol;
        }

        public List<FileBean> getFileList() {
            return fileList;
        }

        public void setFileList(List<FileBean> fileList) {
            this.fileList = fileList;
        }

        public List<ReViewBean> getReviews() {
            return reviews;
        }
    }

    /**
     * The post. code: "0" 未匹配, "1" 匹配中, "2" 已匹配; endTime is "yyyy-MM-dd HH:mm:ss".
     */
    public static class LoverBean {
        private String id;
        private String pId;
        private String title;
        private String endTime;
        /**
         * A String, so compare it with "0", "1" or "2" using equals, not as numbers.
         */
        private String code;
        private String content;
        private String pName;
        private String pPhone;
        private String time2;
        private String txurl;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getpId() {
            return pId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getpName() {
            return pName;
        }

        public void setpName(String pName) {
            this.pName = pName;
        }

        public String getpPhone() {
            return pPhone;
        }

        public String getTime2() {
            return time2;
        }

        public String getTxurl() {
            return txurl;
        }

        public void setTxurl(String txurl) {
            this.txurl = txurl;
        }
    }

    /**
     * A person who signed up (Parcelable: handed to JoinListActivity as the list extra "list").
     * gender "0" is male.
     */
    public static class JoinBean implements Parcelable {
        private String id;
        private String pId;
        private String name;
        private String nickName;
        private String age;
        /**
         * Kept as text, so "0" must be compared as a string.
         */
        private String gender;
        private String phone;
        private String txurl;

        /**
         * No-argument constructor, so instances can be made outside a parcel and filled through
         * the setters.
         */
        public JoinBean() {
        }

        /**
         * Rebuilds a JoinBean from a parcel by reading the eight strings in exactly the order
         * writeToParcel wrote them; a field added to one method must be added at the same position
         * in the other, or every later field is read shifted by one.
         */
        protected JoinBean(Parcel in) {
            id = in.readString();
            pId = in.readString();
            name = in.readString();
            nickName = in.readString();
            age = in.readString();
            gender = in.readString();
            phone = in.readString();
            txurl = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(pId);
            dest.writeString(name);
            dest.writeString(nickName);
            dest.writeString(age);
            dest.writeString(gender);
            dest.writeString(phone);
            dest.writeString(txurl);
        }

        @Override
        public int describeContents() {
            // 0 declares that the parcel holds no file descriptors.
            return 0;
        }

        /**
         * Android looks up this public static CREATOR field to recreate JoinBean objects and
         * arrays from a parcel; unparcelling fails without it.
         */
        public static final Creator<JoinBean> CREATOR = new Creator<JoinBean>() {
            @Override
            public JoinBean createFromParcel(Parcel in) {
                return new JoinBean(in);
            }

            @Override
            public JoinBean[] newArray(int size) {
                // Returns an array of nulls of the given size, for the framework to fill.
                return new JoinBean[size];
            }
        };

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getpId() {
            return pId;
        }

        public void setpId(String pId) {
            this.pId = pId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getTxurl() {
            return txurl;
        }

        public void setTxurl(String txurl) {
            this.txurl = txurl;
        }
    }

    /**
     * Holds only the path of one attached file.
     */
    public static class FileBean {
        private String filePath;

        public String getFilePath() {
            return filePath;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }
    }

    /**
     * A comment on the post. rptId is the commented item, rId the comment id, type the kind of
     * item (sent back to CommentAddActivity).
     */
    public static class ReViewBean extends ExpertCommentListBean.ContentBean {
    }
}
