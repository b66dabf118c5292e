/*
 * Builds every server endpoint address from one base address, which a lazily created singleton
 * holds. The constructor loads the saved base through SPUtils and passes it to setServerUrl, which
 * normalizes the trailing slash and rewrites every endpoint field. Reading a field therefore gives
 * an address on the current base. Callers go through getInstance and read the public fields when
 * they make a request; a copy of a field kept elsewhere stays on the old server after the base
 * changes. getFullImageURL turns server-relative file paths into full addresses on the same base.
 */
package com.cloud.mediation.config;

import com.cloud.mediation.utils.SPUtils;

/**
 * 接口地址。每个地址都由当前服务器地址拼出，服务器地址改变后随之更新。
 * 服务器地址保存在 SP 的 "serverUrl" 中（见 UrlSettingActivity），启动时读回。
 */
public class Api {

    /**
     * Passed as the fallback to SPUtils.get in the constructor; it has no trailing slash, so
     * setServerUrl appends one.
     */
    public static final String DEFAULT_SERVER_URL = "https://203.0.113.46:8443";

    /**
     * Created on the first getInstance call and reused for the rest of the process.
     */
    private static Api instance;

    /** 以 "/" 结尾的服务器地址 */
    private String serverUrl;

    /**
     * Each endpoint field is public and non-final because setServerUrl reassigns all of them
     * whenever the base changes; treat them as read-only outside this class.
     */
    public String ADD_CHAT_QUERY_NEW;
    public String ADD_CHAT_RECORD;
    public String ADD_LOVE_MATCHER;
    public String ADD_MATCHER;
    public String ADD_PERSON_SKILLS;
    public String ADD_QUESTION_LIST;
    public String ADD_RENTING;
    public String ADD_VOLUNTEER;
    public String ADD_VOTE_EVENT;
    public String ADD_VOTE_INFO;
    public String Add_YHMD_REPORT;
    public String CASE_DETIALL;
    /**
     * Its reply is read as UpDataBean.
     */
    public String CHEK_UPDATE;
    public String FIND_ALLCOUNT;
    public String GET_ADDRESS;
    public String GET_EVENT_LIST;
    public String GET_HOUSE_KEEP_HAS;
    public String GET_HOUSE_KEEP_LIST;
    public String GET_HOUSE_KEEP_NOT;
    public String GET_ONE_INTEREST;
    public String GET_ONE_LOVE_OUTREACH;
    public String GET_ONE_VOLUNTEER;
    public String GET_ONLINE_PERSON;
    /**
     * Together with GET_RECORD_NEW, its reply is read as PartyReviewDetailBean.
     */
    public String GET_PERSON_NEW;
    public String GET_PUBLIC_KEY;
    public String GET_RECORD_NEW;
    public String GET_RENTING;
    /**
     * Its reply is read as SkillsBean, whose value codes are sent back as firstValue or value.
     */
    public String GET_SKILLS;
    public String GET_SKILL_INFO;
    public String GET_USER_INFO;
    /**
     * Its reply is read as VolunteerBean, which also carries the current user's volunteer flag and
     * id.
     */
    public String GET_VOLUNTEER;
    public String IMPORTANT_PERSON_DETIAL;
    public String IMPORTANT_PERSON_lIST;
    public String LOGIN;
    public String NOTICE_ADD_APP;
    /**
     * Its rows are read as Notice objects.
     */
    public String NOTICE_PAGE_LIST;
    public String NO_INFO_lIST;
    public String QUERY_CHAT_RECORD;
    public String QUERY_CHECK_PAGE;
    public String QUERY_CHECK_REECORD_PAGE;
    /**
     * Its reply is read as RegisterGetStreetBean, which lists the communities under a street.
     */
    public String QUERY_LOW_DEPARTMENT;
    public String QUERY_VOTE_DETAIL_BY_ID;
    public String QUESTION_LIST;
    /**
     * Its reply is read as RegisterBean.
     */
    public String REGISTER;
    public String REPORTLIST;
    public String REPORT_CLASSIC;
    public String REPORT_DETAIL;
    public String SAVE_SIGN_INFO;
    public String SET_LOCATION;
    /**
     * Its reply is read as SmsBean, which carries only returnCode and returnMsg.
     */
    public String SMS_CODE;
    public String TERMINATION_ACTION;
    public String UPDATA_PERSON_NEW;
    public String UPDATE_HOUSE_KEEP;
    public String UPDATE_PERSON_INFO;
    public String UPDATE_PERSON_SKILLS;
    public String UPDATE_VOLUNTEER;
    public String URL_ADD_ACCOMMODATION;
    public String URL_ADD_COMMENT;
    public String URL_ADD_PERSON_SKILLS;
    public String URL_ADD_REPLY_COMMENT;
    public String URL_EXCHANGE_POINTS;
    public String URL_FALV_SHOW_LIST;
    public String URL_FILE_SHOW_LIST;
    public String URL_GETALLONEPERSONINFOR;
    public String URL_GET_ALL_REVIEW;
    public String URL_GET_EX;
    public String URL_GET_LOVE;
    /**
     * Its reply is read as MatterListV2Bean.
     */
    public String URL_GET_MATTER_LIST;
    public String URL_GET_MAX_POINTS;
    public String URL_GET_UNREAD_COUNT;
    public String URL_PAN_DUAN;
    public String URL_QUERY_ACCOMMODATION_DETAIL;
    public String URL_QUERY_MESSAGE_PAGE;
    /**
     * Its content is read as RedeempointsRecordsBO.
     */
    public String URL_REDEEM_POINTS_RECORD;
    public String URL_UPDATE_HEAD_PORTRAIT;
    public String URL_UPDATE_MATTER;
    public String URL_UPDATE_MESSAGE;
    public String URL_UPDATE_PASSWROD;
    public String URL_UPDATE_PHONE_NUMBER;
    public String URL_add_reply_xf;
    public String USED_SCOEW;
    public String VOTE_INFO_LIST;
    public String WHETHER_EXIST;

    /**
     * The constructor is private, so only getInstance creates the object. The result of
     * SPUtils.get is turned into text with toString before it becomes the base.
     */
    private Api() {
        setServerUrl(SPUtils.get("serverUrl", DEFAULT_SERVER_URL).toString());
    }

    /**
     * Synchronized so that two threads calling it at once cannot create two instances with
     * separate sets of fields.
     */
    public static synchronized Api getInstance() {
        if (instance == null) {
            instance = new Api();
        }
        return instance;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    /**
     * Sets the base and recomputes all endpoint fields in one pass, so once it returns no endpoint
     * is left on the old base. A null url throws NullPointerException at endsWith before any field
     * changes. This method only changes memory, so a new address survives a restart only if the
     * caller also saves it under serverUrl.
     */
    public void setServerUrl(String url) {
        // Adds a trailing slash only when the input lacks one: a base of "x" becomes "x/" and "x/"
        // stays as it is, so each relative path below can be appended directly.
        serverUrl = url.endsWith("/") ? url : url + "/";
        // Every endpoint is the base plus a fixed relative path ending in .action; to add an
        // endpoint, declare a field above and assign it here.
        ADD_CHAT_QUERY_NEW = serverUrl + "huiming/html/addChatQueryNew.action";
        ADD_CHAT_RECORD = serverUrl + "huiming/html/addChatRecord.action";
        ADD_LOVE_MATCHER = serverUrl + "huiming/html/addLoveMatcher.action";
        ADD_MATCHER = serverUrl + "huiming/html/addMatcher.action";
        ADD_PERSON_SKILLS = serverUrl + "huiming/html/addPersonSkills.action";
        ADD_QUESTION_LIST = serverUrl + "huiming/html/addQuestionList.action";
        ADD_RENTING = serverUrl + "huiming/html/addRenting.action";
        ADD_VOLUNTEER = serverUrl + "huiming/html/addVolunteer.action";
        ADD_VOTE_EVENT = serverUrl + "huiming/html/addVoteEvent.action";
        ADD_VOTE_INFO = serverUrl + "huiming/html/addVoteInfo.action";
        Add_YHMD_REPORT = serverUrl + "huiming/html/addYhmdReport.action";
        CASE_DETIALL = serverUrl + "huiming/html/caseDetiall.action";
        CHEK_UPDATE = serverUrl + "huiming/html/chekUpdate.action";
        FIND_ALLCOUNT = serverUrl + "huiming/html/findAllcount.action";
        GET_ADDRESS = serverUrl + "huiming/html/getAddress.action";
        GET_EVENT_LIST = serverUrl + "huiming/html/getEventList.action";
        GET_HOUSE_KEEP_HAS = serverUrl + "huiming/html/getHouseKeepHas.action";
        GET_HOUSE_KEEP_LIST = serverUrl + "huiming/html/getHouseKeepList.action";
        GET_HOUSE_KEEP_NOT = serverUrl + "huiming/html/getHouseKeepNot.action";
        GET_ONE_INTEREST = serverUrl + "huiming/html/getOneInterest.action";
        GET_ONE_LOVE_OUTREACH = serverUrl + "huiming/html/getOneLoveOutreach.action";
        GET_ONE_VOLUNTEER = serverUrl + "huiming/html/getOneVolunteer.action";
        GET_ONLINE_PERSON = serverUrl + "huiming/html/getOnlinePerson.action";
        GET_PERSON_NEW = serverUrl + "huiming/html/getPersonNew.action";
        GET_PUBLIC_KEY = serverUrl + "huiming/html/getPublicKey.action";
        GET_RECORD_NEW = serverUrl + "huiming/html/getRecordNew.action";
        GET_RENTING = serverUrl + "huiming/html/getRenting.action";
        GET_SKILLS = serverUrl + "huiming/html/getSkills.action";
        GET_SKILL_INFO = serverUrl + "huiming/html/getSkillInfo.action";
        GET_USER_INFO = serverUrl + "huiming/html/getUserInfo.action";
        GET_VOLUNTEER = serverUrl + "huiming/html/getVolunteer.action";
        IMPORTANT_PERSON_DETIAL = serverUrl + "huiming/html/importantPersonDetial.action";
        IMPORTANT_PERSON_lIST = serverUrl + "huiming/html/importantPersonList.action";
        LOGIN = serverUrl + "huiming/html/login.action";
        NOTICE_ADD_APP = serverUrl + "huiming/html/noticeAddApp.action";
        NOTICE_PAGE_LIST = serverUrl + "huiming/html/noticePageList.action";
        NO_INFO_lIST = serverUrl + "huiming/html/noInfoList.action";
        QUERY_CHAT_RECORD = serverUrl + "huiming/html/queryChatRecord.action";
        QUERY_CHECK_PAGE = serverUrl + "huiming/html/queryCheckPage.action";
        QUERY_CHECK_REECORD_PAGE = serverUrl + "huiming/html/queryCheckReecordPage.action";
        QUERY_LOW_DEPARTMENT = serverUrl + "huiming/html/queryLowDepartment.action";
        QUERY_VOTE_DETAIL_BY_ID = serverUrl + "huiming/html/queryVoteDetailById.action";
        QUESTION_LIST = serverUrl + "huiming/html/questionList.action";
        REGISTER = serverUrl + "huiming/html/register.action";
        REPORTLIST = serverUrl + "huiming/html/reportlist.action";
        REPORT_CLASSIC = serverUrl + "huiming/html/reportClassic.action";
        REPORT_DETAIL = serverUrl + "huiming/html/reportDetail.action";
        SAVE_SIGN_INFO = serverUrl + "huiming/html/saveSignInfo.action";
        SET_LOCATION = serverUrl + "huiming/html/setLocation.action";
        SMS_CODE = serverUrl + "huiming/html/smsCode.action";
        TERMINATION_ACTION = serverUrl + "huiming/html/terminationAction.action";
        UPDATA_PERSON_NEW = serverUrl + "huiming/html/updataPersonNew.action";
        UPDATE_HOUSE_KEEP = serverUrl + "huiming/html/updateHouseKeep.action";
        UPDATE_PERSON_INFO = serverUrl + "huiming/html/updatePersonInfo.action";
        UPDATE_PERSON_SKILLS = serverUrl + "huiming/html/updatePersonSkills.action";
        UPDATE_VOLUNTEER = serverUrl + "huiming/html/updateVolunteer.action";
        URL_ADD_ACCOMMODATION = serverUrl + "huiming/html/addAccommodation.action";
        URL_ADD_COMMENT = serverUrl + "huiming/html/addComment.action";
        // Builds the same string as ADD_PERSON_SKILLS, so the two fields hold equal addresses.
        URL_ADD_PERSON_SKILLS = serverUrl + "huiming/html/addPersonSkills.action";
        URL_ADD_REPLY_COMMENT = serverUrl + "huiming/html/addReplyComment.action";
        URL_EXCHANGE_POINTS = serverUrl + "huiming/html/exchangePoints.action";
        URL_FALV_SHOW_LIST = serverUrl + "huiming/html/falvShowList.action";
        URL_FILE_SHOW_LIST = serverUrl + "huiming/html/fileShowList.action";
        URL_GETALLONEPERSONINFOR = serverUrl + "huiming/html/getallonepersoninfor.action";
        URL_GET_ALL_REVIEW = serverUrl + "huiming/html/getAllReview.action";
        URL_GET_EX = serverUrl + "huiming/html/getEx.action";
        URL_GET_LOVE = serverUrl + "huiming/html/getLove.action";
        URL_GET_MATTER_LIST = serverUrl + "huiming/html/getMatterList.action";
        URL_GET_MAX_POINTS = serverUrl + "huiming/html/getMaxPoints.action";
        URL_GET_UNREAD_COUNT = serverUrl + "huiming/html/getUnreadCount.action";
        URL_PAN_DUAN = serverUrl + "huiming/html/panDuan.action";
        URL_QUERY_ACCOMMODATION_DETAIL = serverUrl + "huiming/html/queryAccommodationDetail.action";
        URL_QUERY_MESSAGE_PAGE = serverUrl + "huiming/html/queryMessagePage.action";
        URL_REDEEM_POINTS_RECORD = serverUrl + "huiming/html/redeemPointsRecord.action";
        URL_UPDATE_HEAD_PORTRAIT = serverUrl + "huiming/html/updateHeadPortrait.action";
        URL_UPDATE_MATTER = serverUrl + "huiming/html/updateMatter.action";
        URL_UPDATE_MESSAGE = serverUrl + "huiming/html/updateMessage.action";
        URL_UPDATE_PASSWROD = serverUrl + "huiming/html/updatePasswrod.action";
        URL_UPDATE_PHONE_NUMBER = serverUrl + "huiming/html/updatePhoneNumber.action";
        URL_add_reply_xf = serverUrl + "huiming/html/addReplyXf.action";
        USED_SCOEW = serverUrl + "huiming/html/usedScoew.action";
        VOTE_INFO_LIST = serverUrl + "huiming/html/voteInfoList.action";
        WHETHER_EXIST = serverUrl + "huiming/html/whetherExist.action";
    }

    /** 服务器返回的相对文件路径转为完整地址 */
    public String getFullImageURL(String path) {
        // Drops one leading slash because serverUrl already ends in one: "/upload/a.jpg" becomes
        // "upload/a.jpg" and is joined to the base with no double slash. A path without a leading
        // slash is appended unchanged, and a full address is not detected, so it also gets the
        // base put in front.
        if (path != null && path.startsWith("/")) {
            path = path.substring(1);
        }
        return serverUrl + path;
    }
}
