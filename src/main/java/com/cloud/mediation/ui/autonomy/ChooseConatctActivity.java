/*
 * Loads the parties and respondents of one case from the server and lists their names. Its action
 * button then does one of four things, chosen by the type passed in the intent: start a talkback,
 * start a multi-party video meeting, invite the listed users into an existing talkback, or invite
 * them into an existing meeting. userInfoList is the shared state: getData fills it, addView
 * renders it, and the get...User methods turn it into the SDK's user types, each stamped with the
 * domain code stored in preferences. initView has to run before initData, because the list and the
 * views are created in findViewById. A newly created meeting is reported to the server against the
 * case id before VideoActivity opens.
 */
package com.cloud.mediation.ui.autonomy;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cloud.mediation.R;
import com.cloud.mediation.base.ui.BaseActivity;
import com.cloud.mediation.bean.UserInfo;
import com.cloud.mediation.config.Api;
import com.cloud.mediation.utils.SPUtils;
import com.cloud.mediation.utils.ToastUtils;
import com.cloud.mediation.utils.callback.VerifyTokenStringCallBack;
import com.syrino.cmf.sdp.SdpMessageBase;
import com.syrino.sdk.HYClient;
import com.syrino.sdk.core.SdkCallback;
import com.syrino.sdk.sdkabi._api.ApiMeet;
import com.syrino.sdk.sdkabi._api.ApiTalk;
import com.syrino.sdk.sdkabi._model.UserModel;
import com.syrino.sdk.sdkabi._params.SdkBaseParams;
import com.syrino.sdk.sdkabi._params.SdkParamsCenter;
import com.syrino.sdk.sdkabi.abilities.talk.callback.CallbackStartTalk;
import com.syrino.sdk.sdpmsgs.meet.CInviteUserMeetingRsp;
import com.syrino.sdk.sdpmsgs.meet.CStartMeetingReq;
import com.syrino.sdk.sdpmsgs.meet.CStartMeetingRsp;
import com.syrino.sdk.sdpmsgs.talk.CInviteUserTalkbackReq;
import com.syrino.sdk.sdpmsgs.talk.CInviteUserTalkbackRsp;
import com.syrino.sdk.sdpmsgs.talk.CNotifyTalkbackPeerUserOption;
import com.syrino.sdk.sdpmsgs.talk.CNotifyTalkbackStatusInfo;
import com.syrino.sdk.sdpmsgs.talk.CNotifyUserSpeakSet;
import com.syrino.sdk.sdpmsgs.talk.CStartTalkbackReq;
import com.syrino.sdk.sdpmsgs.talk.CStartTalkbackRsp;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChooseConatctActivity extends BaseActivity implements View.OnClickListener{
    private ImageView layout_header_back;
    private Button layoutHeaderSubmit;
    private TextView layoutHeaderTitle, creat;

    private LinearLayout linear;
    /**
     * Case id from the intent. It is sent as "id" when querying the case and as "conId" when
     * reporting a meeting, and it is forwarded to VideoActivity.
     */
    private String id;

    /**
     * Read once in initData. It picks both the labels and the action that the create button runs
     * in onClick; any value outside 0 to 3 keeps the layout's labels and makes the button do
     * nothing.
     */
    private int type = 0;//0:创建对讲 1:多方视频 2:对讲邀请 3:视频邀请

    /**
     * The people every SDK call acts on. getData clears and refills it, and setSelectList toggles
     * entries in it; it is null until findViewById runs.
     */
    private List<UserInfo> userInfoList;

    /**
     * Builds the layout first and then asks for camera and microphone access. The permission
     * result gates nothing: a grant runs an empty handler and a denial only shows a toast.
     */
    @Override
    public void initView() {
        findViewById();
        requestPermission();


    }

    /**
     * Sets the content view, routes clicks on back and create to this activity's onClick, and
     * creates the empty list that getData and the builders rely on being non-null.
     */
    public void findViewById() {
        setContentView(R.layout.activity_startvideo);
        layoutHeaderTitle = findViewById(R.id.tv_title);
        layout_header_back = findViewById(R.id.ib_back);
        layout_header_back.setOnClickListener(this);
        creat = findViewById(R.id.creat);
        creat.setOnClickListener(this);
        linear = findViewById(R.id.linear);

        userInfoList = new ArrayList<>();
    }

    @Override
    public void initData() {
        // A missing "type" extra falls back to 0, the create-talkback mode.
        type = getIntent().getIntExtra("type", 0);
        id = getIntent().getStringExtra("id");

        // Starts the asynchronous case query. The switch below runs without waiting for it, so
        // labels and ids are set before the rows arrive.
        getData();
        switch (type) {
            case 0:
                creat.setText("创建对讲");
                break;
            case 1:
                layoutHeaderTitle.setText("多方视频");
                creat.setText("创建视频");
                break;
            case 2:
                // talkId is read only in invite-talkback mode; in every other mode it stays 0.
                talkId = getIntent().getIntExtra("talkId", 0);
                layoutHeaderTitle.setText("对讲邀请");
                creat.setText("立即邀请");
                break;
            case 3:
                // meetingId is read only in invite-meeting mode; in every other mode it stays 0.
                meetingId = getIntent().getIntExtra("meetingId", 0);
                layoutHeaderTitle.setText("视频邀请");
                creat.setText("立即邀请");
                break;
        }
    }

    /**
     * Without a non-empty case id it shows a toast and returns, leaving the list empty and no rows
     * on screen. Otherwise it posts the case id and the "id" value from preferences (trimmed, as
     * pid). Parties and respondents are appended only when result.resultCode is 200, parties
     * first. For example, two parties and one respondent give three rows in that order.
     */
    public void getData() {
        userInfoList.clear();
        HttpParams httpParams = new HttpParams();
        if (id != null && !id.equals("")){
            httpParams.put("id", id);
        }else {
            ToastUtils.showShortToast("未查到该事件");
            return;
        }

        httpParams.put("pid", SPUtils.get("id", "").toString().trim());

        // The request is tagged with this activity, so OkGo can cancel it by that tag.
        OkGo.<String>post(Api.getInstance().getServerUrl() + "/huiming/html/queryContradictionById.action").tag(this)
                .params(httpParams).execute(new VerifyTokenStringCallBack() {
            @Override
            public void onSuccess(JSONObject response) throws JSONException {
                super.onSuccess(response);
                JSONObject js = response.getJSONObject("result");
                JSONArray ja;
                JSONObject jo = js.getJSONObject("data");
                if (js.getInt("resultCode") == 200) {

                    // getString throws JSONException if an entry lacks name, phoneNumber or id,
                    // which ends parsing in onSuccess at that entry.
                    if (!jo.isNull("partyList")){
                        ja = jo.getJSONArray("partyList");
                        for (int j = 0; j < ja.length(); j++) {
                            ja.getJSONObject(j).getString("name");
                            ja.getJSONObject(j).getString("phoneNumber");
                            UserInfo userInfo = new UserInfo();
                            userInfo.setStrUserID(ja.getJSONObject(j).getString("id"));
                            userInfo.setStrUserName(ja.getJSONObject(j).getString("name"));
                            userInfoList.add(userInfo);

                        }
                    }
                    if (!jo.isNull("respondentList") && jo.getJSONArray("respondentList") != null){
                        ja = jo.getJSONArray("respondentList");
                        for (int j = 0; j < ja.length(); j++) {
                            ja.getJSONObject(j).getString("name");
                            ja.getJSONObject(j).getString("phoneNumber");
                            UserInfo userInfo = new UserInfo();
                            userInfo.setStrUserID(ja.getJSONObject(j).getString("id"));
                            userInfo.setStrUserName(ja.getJSONObject(j).getString("name"));
                            userInfoList.add(userInfo);

                        }
                    }
                    // Rendering happens only after both arrays are parsed, so the rows are built
                    // once per successful response.
                    loadData();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // The error toast shows the exception message that OkGo attached to the failed
                // response.
                ToastUtils.showShortToast(response.getException().getMessage());
            }
        });
    }

    /**
     * Renders the current userInfoList into the container, using the activity as context.
     */
    public void loadData() {


        addView(getContext(), linear, userInfoList);
    }

    public void getChildData(Context context, LinearLayout linear, String id) {

    }

    /**
     * Clears the container first, so calling it again replaces the rows instead of adding
     * duplicates. It inflates one item per user and shows its name. The row checkbox is hidden;
     * its listener would add the row's user to userInfoList when checked and remove it when
     * unchecked.
     */
    public void addView(Context context, LinearLayout linear, List<UserInfo> departList) {
        linear.removeAllViews();
        for (int i = 0; i < departList.size(); i++) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_depart, null);
            LinearLayout linear1 = view.findViewById(R.id.linear);
            TextView name = view.findViewById(R.id.name);
            CheckBox check = view.findViewById(R.id.open);
            check.setVisibility(View.GONE);
            name.setText(departList.get(i).getStrUserName());
            // The listener needs an effectively final copy of the loop index to look up this row's
            // user later.
            int finalI = i;
            check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked){
                        userInfoList.add(departList.get(finalI));
                    }else {
                        userInfoList.remove(departList.get(finalI));
                    }
                }
            });

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            linear.addView(view);
        }
    }




    /**
     * Back closes the screen. Create dispatches on type, and each branch converts the whole
     * current userInfoList into the SDK user type that branch needs.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.creat:
                switch (type) {
                    case 0:
                        creatSpeak(getSpeakUser());
                        break;
                    case 1:
                        creatMeeting(getMeetingUser());
                        break;
                    case 2:
                        inviteUser(getInviteSpeakUser());
                        break;
                    case 3:
                        inviteMeeting(getInviteMeetUser());
                        break;
                }
        }
    }



    /**
     * 会议
     */
    private int talkId;
    /**
     * Meeting to invite into in mode 3, taken from the intent. talkId plays the same role for
     * talkback invites in mode 2.
     */
    private int meetingId;
    /**
     * Creates a normal-mode audio-and-video meeting with recording on, using the preference domain
     * code under key "dominCode". On success it first reports the new meeting id to the server
     * against the case. It then opens VideoActivity as host with the meeting id, the meeting
     * domain code and the case id. On failure it shows a toast containing the error info.
     */
    private void creatMeeting(ArrayList<CStartMeetingReq.UserInfo> userInfo) {
        HYClient.getModule(ApiMeet.class).createMeeting(SdkParamsCenter.Meet.CreateMeet()
                .setMeetTrunkMessage("会议")
                .setUsers(userInfo)
                .setMeetDomainCode(SPUtils.get(getContext(), "dominCode", "").toString())
                .setOpenRecord(true)
                .setMeetMode(SdkBaseParams.MeetMode.Normal)
                .setMemberMediaMode(SdkBaseParams.MediaMode.AudioAndVideo)
                .setInviteMode(SdkBaseParams.InviteMode.Normal), new SdkCallback<CStartMeetingRsp>() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                ToastUtils.showShortToast("创建失败"+errorInfo);
            }
            @Override
            public void onSuccess(CStartMeetingRsp cStartMeetingRsp) {
                ToastUtils.showShortToast("创建成功");
                reportVideoId(cStartMeetingRsp.nMeetingID);
                Intent intent = new Intent(ChooseConatctActivity.this, VideoActivity.class);
                intent.putExtra("meetingId", cStartMeetingRsp.nMeetingID);
                intent.putExtra("domainCode", cStartMeetingRsp.strMeetingDomainCode);
                intent.putExtra("isHost",true);
                intent.putExtra("id", id);
                startActivity(intent);
            }
        });
    }

       /**
        * Uses AndPermission to request CAMERA and RECORD_AUDIO in one prompt. Only a denial has a
        * visible effect, a toast; nothing is retried.
        */
       public void requestPermission() {
            AndPermission.with(this)
                    .permission(Manifest.permission.CAMERA,
                            Manifest.permission.RECORD_AUDIO)
                    .onGranted(new Action() {
                        @Override
                        public void onAction(List<String> permissions) {

                        }
                    })
                    .onDenied(new Action() {
                        @Override
                        public void onAction(List<String> permissions) {

                            ToastUtils.showShortToast("权限未申请！");
                        }
                    })
                    .start();
    }

    /**
     * Maps each listed user to a meeting UserInfo with that user's id and name and the shared
     * domain code. It returns an empty list, never null, when no users are loaded.
     */
    public ArrayList<CStartMeetingReq.UserInfo> getMeetingUser() {
        ArrayList<CStartMeetingReq.UserInfo> list = new ArrayList<>();
        if (userInfoList != null && userInfoList.size() > 0){

            for (int i = 0; i < userInfoList.size(); i++){
                CStartMeetingReq.UserInfo userInfo = new CStartMeetingReq.UserInfo();
                userInfo.strUserID = userInfoList.get(i).getStrUserID();
                userInfo.strUserName = userInfoList.get(i).getStrUserName();
                userInfo.strUserDomainCode = SPUtils.get(getContext(), "dominCode", "").toString();
                list.add(userInfo);
            }
        }

        return list;
    }

    /**
     * 对讲
     */
    private void creatSpeak(ArrayList<CStartTalkbackReq.ToUser> userInfo) {
        // Starts a room-mode talkback with recording on, inviting the given users. On success it
        // opens VideoActivity with the talkback id, its domain code, isSelf set and the case id.
        // onPlayerPreviewNotEnough returns null; the remaining status callbacks have empty bodies.
        HYClient.getModule(ApiTalk.class).startTalking(SdkParamsCenter.Talk.StartTalk() //对讲
                .setTalkMode(SdkBaseParams.TalkMode.Room)
                .setInviteMode(SdkBaseParams.InviteMode.Normal)
                .setOpenRecord(true)
                .setInviteUserInfo(userInfo),
                new CallbackStartTalk() {
                    @Override
                    public void onCaptureStatusChanged(SdpMessageBase msg) {

                    }

                    @Override
                    public void onError(ErrorInfo errorInfo) {

                    }

                    @Override
                    public TextureView onPlayerPreviewNotEnough() {
                        return null;
                    }

                    @Override
                    public void onUserSpeakerStatusChanged(CNotifyUserSpeakSet set) {

                    }

                    @Override
                    public void onUserVideoStatusChanged(UserModel user, SdpMessageBase model) {

                    }

                    @Override
                    public void onTalkStatusChanged(CNotifyTalkbackStatusInfo model) {
                    }


                    @Override
                    public void onUserQuitTalk(CNotifyTalkbackPeerUserOption straceUser) {

                    }

                    @Override
                    public void onUserOffline(CNotifyTalkbackPeerUserOption msgInfo) {

                    }

                    @Override
                    public void onTalkFinished() {

                    }

                    @Override
                    public void onUserRealPlayError(UserModel userID, ErrorInfo err) {

                    }

                    @Override
                    public void onSuccess(CStartTalkbackRsp cStartTalkbackRsp) {
                        ToastUtils.showShortToast("创建成功");
                        Intent intent = new Intent(ChooseConatctActivity.this, VideoActivity.class);
                        // Adds FLAG_ACTIVITY_CLEAR_TASK to the intent that opens the talkback
                        // screen.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.putExtra("talkId", cStartTalkbackRsp.nTalkbackID);
                        intent.putExtra("domainCode", cStartTalkbackRsp.strTalkbackDomainCode);
                        intent.putExtra("isSelf",true);
                        intent.putExtra("id", id);
                       startActivity(intent);
                    }

                    @Override
                    public void onRefuseTalk(CNotifyTalkbackPeerUserOption msg) {

                    }

                    @Override
                    public void onAgreeTalk(CNotifyTalkbackPeerUserOption msg) {

                    }

                    @Override
                    public void onNoResponse(CNotifyTalkbackPeerUserOption msg) {

                    }

                });
    }

    /**
     * Same mapping as getMeetingUser, but into the talkback ToUser type, whose fields carry the
     * "To" prefix.
     */
    public ArrayList<CStartTalkbackReq.ToUser> getSpeakUser() {
        ArrayList<CStartTalkbackReq.ToUser> list = new ArrayList<>();
        if (userInfoList != null && userInfoList.size() > 0) {

            for (int i = 0; i < userInfoList.size(); i++) {
                CStartTalkbackReq.ToUser userInfo = new CStartTalkbackReq.ToUser();
                userInfo.strToUserID = userInfoList.get(i).getStrUserID();
                userInfo.strToUserName = userInfoList.get(i).getStrUserName();
                userInfo.strToUserDomainCode = SPUtils.get(getContext(), "dominCode", "").toString();
                list.add(userInfo);
            }
        }

        return list;
    }

    /**
     * Invites the users into the talkback identified by talkId under the preference domain code.
     * The screen finishes on both success and failure, so the user returns to the caller either
     * way and only the toast differs.
     */
    private void inviteUser(ArrayList<CInviteUserTalkbackReq.User> user) {
        HYClient.getModule(ApiTalk.class).inviteUser(SdkParamsCenter.Talk.InviteTalk() //对讲
                        .setTalkID(talkId)
                        .setTalkDomainCode(SPUtils.get(getContext(), "dominCode", "").toString())
                        .setUsers(user),
                new SdkCallback<CInviteUserTalkbackRsp>() {
                    @Override
                    public void onSuccess(CInviteUserTalkbackRsp cInviteUserTalkbackRsp) {
                        ToastUtils.showShortToast("邀请成功");
                        finish();
                    }

                    @Override
                    public void onError(ErrorInfo error) {
                        ToastUtils.showShortToast("邀请失败");


                        finish();
                    }
                });
    }

    /**
     * Maps the list into the talkback invite User type, with the same id, name and shared domain
     * code as the other builders.
     */
    public ArrayList<CInviteUserTalkbackReq.User> getInviteSpeakUser() {
        ArrayList<CInviteUserTalkbackReq.User> list = new ArrayList<>();
        if (userInfoList != null && userInfoList.size() > 0) {

            for (int i = 0; i < userInfoList.size(); i++) {
                CInviteUserTalkbackReq.User userInfo = new CInviteUserTalkbackReq.User();
                userInfo.strToUserID = userInfoList.get(i).getStrUserID();
                userInfo.strToUserName = userInfoList.get(i).getStrUserName();
                userInfo.strToUserDomainCode = SPUtils.get(getContext(), "dominCode", "").toString();
                list.add(userInfo);
            }
        }

        return list;
    }

    /**
     * An empty user list sends nothing and leaves the screen open. Otherwise the users are invited
     * into meetingId and the screen finishes whatever the result.
     */
    private void inviteMeeting(ArrayList<CStartMeetingReq.UserInfo> user) {


        if (user.size() > 0) {
            HYClient.getModule(ApiMeet.class).inviteUser(SdkParamsCenter.Meet.InviteMeet() //多人视频
                    .setMeetDomainCode(SPUtils.get(getContext(), "dominCode", "").toString())
                    .setMeetID(meetingId)
                    .setUsers(user), new SdkCallback<CInviteUserMeetingRsp>() {
                @Override
                public void onSuccess(CInviteUserMeetingRsp cInviteUserMeetingRsp) {
                    ToastUtils.showShortToast("邀请成功");
                    finish();
                }

                @Override
                public void onError(ErrorInfo error) {
                    ToastUtils.showShortToast("邀请失败");

                    finish();
                }
            });
        }


    }

    /**
     * Differs from getMeetingUser only in calling setDevTypeUser on each entry before adding it,
     * so invite requests carry that marking and create requests do not.
     */
    public ArrayList<CStartMeetingReq.UserInfo> getInviteMeetUser() {
        ArrayList<CStartMeetingReq.UserInfo> list = new ArrayList<>();
        if (userInfoList != null && userInfoList.size() > 0){

            for (int i = 0; i < userInfoList.size(); i++){
                CStartMeetingReq.UserInfo userInfo = new CStartMeetingReq.UserInfo();
                userInfo.strUserID = userInfoList.get(i).getStrUserID();
                userInfo.strUserName = userInfoList.get(i).getStrUserName();
                userInfo.strUserDomainCode = SPUtils.get(getContext(), "dominCode", "").toString();
                userInfo.setDevTypeUser();
                list.add(userInfo);
            }
        }

        return list;
    }

    /**
     * Links a meeting id to the current case on the server, posting videoId and conId. Without a
     * case id it shows a toast and sends nothing. A successful response is passed to the base
     * callback only.
     */
    public void reportVideoId(int videoId) {
        HttpParams httpParams = new HttpParams();
        if (id != null && !id.equals("")){
            httpParams.put("videoId", videoId);
            httpParams.put("conId", id);
        }else {
            ToastUtils.showShortToast("未查到该事件,视频录制失败");
            return;
        }


        OkGo.<String>post(Api.getInstance().getServerUrl() + "/insertVideo.action").tag(this)
                .params(httpParams).execute(new VerifyTokenStringCallBack() {
            @Override
            public void onSuccess(JSONObject response) throws JSONException {
                super.onSuccess(response);

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToastUtils.showShortToast(response.getException().getMessage());
            }
        });
    }


    /**
     * Toggles one user by id: it removes the first entry with a matching id and stops, or appends
     * a new entry if none matched. For example, with [A, B], a call for B leaves [A], and a second
     * call for B gives [A, B] again. id must be non-null, because equals is called on it.
     */
    public void setSelectList(String id, String name) {
        boolean state = false;
        for (int j = 0; j < userInfoList.size(); j++) {
            if (id.equals(userInfoList.get(j).getStrUserID())) {
                userInfoList.remove(j);
                state = true;
                break;
            }
        }

        if (!state) {
            UserInfo userInfo = new UserInfo();
            userInfo.strUserID = id;
            userInfo.strUserName = name;
            userInfoList.add(userInfo);

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
