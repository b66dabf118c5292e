// Stand-in for the video-talk SDK's com.syrino.sdk.sdkabi._params.SdkParamsCenter (SDK not
// available): the chained parameter builders of login, meeting and talkback calls.
package com.syrino.sdk.sdkabi._params;

import com.syrino.sdk.sdpmsgs.meet.CStartMeetingReq;
import com.syrino.sdk.sdpmsgs.talk.CInviteUserTalkbackReq;
import com.syrino.sdk.sdpmsgs.talk.CStartTalkbackReq;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public final class SdkParamsCenter {

    private SdkParamsCenter() {
    }

    /** The user ids of an invitee list (none for null). */
    private static <U> List<String> idsOf(List<U> users, Function<U, String> id) {
        List<String> ids = new ArrayList<>();
        if (users != null) {
            for (U user : users) {
                ids.add(id.apply(user));
            }
        }
        return ids;
    }

    public static final class Auth {
        private Auth() {
        }

        public static ParamsLogin Login() {
            return new ParamsLogin();
        }

        public static final class ParamsLogin {
            private String userId;
            private String userName;
            private boolean autoKickout;
            private String address;
            private int port;

            public ParamsLogin setUserId(String userId) {
                this.userId = userId;
                return this;
            }

            public ParamsLogin setUserName(String userName) {
                this.userName = userName;
                return this;
            }

            public ParamsLogin setAutoKickout(boolean autoKickout) {
                this.autoKickout = autoKickout;
                return this;
            }

            public ParamsLogin setAddress(String address, int port) {
                this.address = address;
                this.port = port;
                return this;
            }

            public String getUserId() {
                return userId;
            }

            @Override
            public String toString() {
                return "Login{userId=" + userId + ", userName=" + userName + ", autoKickout=" + autoKickout
                        + ", address=" + address + ":" + port + "}";
            }
        }
    }

    public static final class Meet {
        private Meet() {
        }

        public static ParamsCreateMeet CreateMeet() {
            return new ParamsCreateMeet();
        }

        public static ParamsInviteMeet InviteMeet() {
            return new ParamsInviteMeet();
        }

        public static final class ParamsCreateMeet {
            private String trunkMessage;
            private ArrayList<CStartMeetingReq.UserInfo> users;
            private String meetDomainCode;
            private boolean openRecord;
            private SdkBaseParams.MeetMode meetMode;
            private SdkBaseParams.MediaMode memberMediaMode;
            private SdkBaseParams.InviteMode inviteMode;

            public ParamsCreateMeet setMeetTrunkMessage(String trunkMessage) {
                this.trunkMessage = trunkMessage;
                return this;
            }

            public ParamsCreateMeet setUsers(ArrayList<CStartMeetingReq.UserInfo> users) {
                this.users = users;
                return this;
            }

            public ParamsCreateMeet setMeetDomainCode(String meetDomainCode) {
                this.meetDomainCode = meetDomainCode;
                return this;
            }

            public ParamsCreateMeet setOpenRecord(boolean openRecord) {
                this.openRecord = openRecord;
                return this;
            }

            public ParamsCreateMeet setMeetMode(SdkBaseParams.MeetMode meetMode) {
                this.meetMode = meetMode;
                return this;
            }

            public ParamsCreateMeet setMemberMediaMode(SdkBaseParams.MediaMode memberMediaMode) {
                this.memberMediaMode = memberMediaMode;
                return this;
            }

            public ParamsCreateMeet setInviteMode(SdkBaseParams.InviteMode inviteMode) {
                this.inviteMode = inviteMode;
                return this;
            }

            public String getMeetDomainCode() {
                return meetDomainCode;
            }

            public boolean isOpenRecord() {
                return openRecord;
            }

            public List<String> getUserIds() {
                return idsOf(users, user -> user.strUserID);
            }

            @Override
            public String toString() {
                return "CreateMeet{trunkMessage=" + trunkMessage + ", users=" + (users == null ? 0 : users.size())
                        + ", meetDomainCode=" + meetDomainCode + ", openRecord=" + openRecord + ", meetMode="
                        + meetMode + ", memberMediaMode=" + memberMediaMode + ", inviteMode=" + inviteMode + "}";
            }
        }

        public static final class ParamsInviteMeet {
            private String meetDomainCode;
            private int meetId;
            private ArrayList<CStartMeetingReq.UserInfo> users;

            public ParamsInviteMeet setMeetDomainCode(String meetDomainCode) {
                this.meetDomainCode = meetDomainCode;
                return this;
            }

            public ParamsInviteMeet setMeetID(int meetId) {
                this.meetId = meetId;
                return this;
            }

            public ParamsInviteMeet setUsers(ArrayList<CStartMeetingReq.UserInfo> users) {
                this.users = users;
                return this;
            }

            public int getMeetId() {
                return meetId;
            }

            public List<String> getUserIds() {
                return idsOf(users, user -> user.strUserID);
            }

            @Override
            public String toString() {
                return "InviteMeet{meetDomainCode=" + meetDomainCode + ", meetId=" + meetId + ", users="
                        + (users == null ? 0 : users.size()) + "}";
            }
        }
    }

    public static final class Talk {
        private Talk() {
        }

        public static ParamsStartTalk StartTalk() {
            return new ParamsStartTalk();
        }

        public static ParamsInviteTalk InviteTalk() {
            return new ParamsInviteTalk();
        }

        public static final class ParamsStartTalk {
            private SdkBaseParams.TalkMode talkMode;
            private SdkBaseParams.InviteMode inviteMode;
            private boolean openRecord;
            private ArrayList<CStartTalkbackReq.ToUser> users;

            public ParamsStartTalk setTalkMode(SdkBaseParams.TalkMode talkMode) {
                this.talkMode = talkMode;
                return this;
            }

            public ParamsStartTalk setInviteMode(SdkBaseParams.InviteMode inviteMode) {
                this.inviteMode = inviteMode;
                return this;
            }

            public ParamsStartTalk setOpenRecord(boolean openRecord) {
                this.openRecord = openRecord;
                return this;
            }

            public ParamsStartTalk setInviteUserInfo(ArrayList<CStartTalkbackReq.ToUser> users) {
                this.users = users;
                return this;
            }

            public boolean isOpenRecord() {
                return openRecord;
            }

            public List<String> getUserIds() {
                return idsOf(users, user -> user.strToUserID);
            }

            @Override
            public String toString() {
                return "StartTalk{talkMode=" + talkMode + ", inviteMode=" + inviteMode + ", openRecord=" + openRecord
                        + ", users=" + (users == null ? 0 : users.size()) + "}";
            }
        }

        public static final class ParamsInviteTalk {
            private int talkId;
            private String talkDomainCode;
            private ArrayList<CInviteUserTalkbackReq.User> users;

            public ParamsInviteTalk setTalkID(int talkId) {
                this.talkId = talkId;
                return this;
            }

            public ParamsInviteTalk setTalkDomainCode(String talkDomainCode) {
                this.talkDomainCode = talkDomainCode;
                return this;
            }

            public ParamsInviteTalk setUsers(ArrayList<CInviteUserTalkbackReq.User> users) {
                this.users = users;
                return this;
            }

            public int getTalkId() {
                return talkId;
            }

            public List<String> getUserIds() {
                return idsOf(users, user -> user.strToUserID);
            }

            @Override
            public String toString() {
                return "InviteTalk{talkId=" + talkId + ", talkDomainCode=" + talkDomainCode + ", users="
                        + (users == null ? 0 : users.size()) + "}";
            }
        }
    }
}
