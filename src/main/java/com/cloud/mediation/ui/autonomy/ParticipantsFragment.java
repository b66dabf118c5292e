/*
 * Shows the two sides' participants of one mediation case and lets that case's mediator add
 * participants, book a time and move the case on. getData posts the case id and the stored user
 * id, rebuilds llpartA from partyList and llpartB from respondentList, decides whether the user is
 * the case mediator, keeps relationshipFlag in state and sets both buttons from it. The add
 * dialogs lead to addPeople, the time picker to addTime, and the confirm button to medOK, with
 * state choosing whether a contact screen opens first. After addPeople or medOK succeeds, initView
 * runs again and refetches through getData, so the lists and button labels follow the server. The
 * two layouts, state and isThisMed are shared by all of these callbacks.
 */
package com.cloud.mediation.ui.autonomy;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cloud.mediation.R;
import com.cloud.mediation.base.ui.BaseFragment;
import com.cloud.mediation.bean.UserInfo;
import com.cloud.mediation.config.Api;
import com.cloud.mediation.utils.PopupList;
import com.cloud.mediation.utils.SPUtils;
import com.cloud.mediation.utils.TimePicker.DateTimepickerDialog;
import com.cloud.mediation.utils.ToastUtils;
import com.cloud.mediation.utils.callback.VerifyTokenStringCallBack;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * initView and initData override BaseFragment hooks; the views bound below are usable only between
 * ButterKnife.bind in onCreateView and unbind in onDestroyView.
 */
public class ParticipantsFragment extends BaseFragment {
    @BindView(R.id.add_A_part)
    TextView addApart;
    @BindView(R.id.add_B_part)
    TextView addBpart;
    @BindView(R.id.ll_people_A)
    LinearLayout llpartA;
    @BindView(R.id.ll_people_B)
    LinearLayout llpartB;
    @BindView(R.id.btn_med_ok)
    Button btnMedOk;
    @BindView(R.id.btn_med_time)
    Button btnMedTime;

    /**
     * Handle returned by ButterKnife.bind; onDestroyView releases it.
     */
    private Unbinder unbiner;
    /**
     * Only getData changes this, and only to true when the case's mediator id matches the stored
     * user id; nothing here sets it back to false.
     */
    private Boolean isThisMed = false;
    private String id;//事件id
    /**
     * A new instance is made on each tap of the time button with pattern "yyyy-MM-dd HH:mm"; the
     * picker callback parses its string with it, and a string that does not match throws
     * ParseException, which is only printed.
     */
    private SimpleDateFormat simpleDateFormat;

    /**
     * Popup entries shared by every participant row built in addView; the click handler ignores
     * which entry was picked.
     */
    private List<String> popupMenuItemList = new ArrayList<>();
    /**
     * Trimmed relationshipFlag from the last successful getData reply; it stays null until one
     * arrives, and it drives both button labels and the confirm tap.
     */
    private String state;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_add_participant, null);
        unbiner = ButterKnife.bind(this, root);
        // The fragment needs an arguments bundle, or getArguments() is null here; a missing "id"
        // becomes "", which medOK and getData treat as no case and answer with a toast only.
        id = getArguments().getString("id", "");//事件ID
        // The default " " means an absent key never equals "0"; when the stored value is "0", both
        // add entries are hidden and both buttons stop taking clicks, before any server data
        // arrives.
        if (SPUtils.get("appaly", " ").equals("0")) {
            addApart.setVisibility(View.GONE);
            addBpart.setVisibility(View.GONE);
            btnMedOk.setClickable(false);
            btnMedTime.setClickable(false);
        }

        return root;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        popupMenuItemList.add("删除");
        // These sample rows last only briefly, because getData begins by clearing both layouts;
        // the server reply supplies the real rows.
        addView(llpartA, "num1", "10000000001");
        addView(llpartA, "num2", "10000000002");
        addView(llpartB, "num3", "10000000001");
        getData();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding here is why network callbacks that arrive later must not rely on the bound
        // views staying valid.
        unbiner.unbind();
    }

    @OnClick({R.id.add_A_part, R.id.add_B_part,  R.id.btn_med_ok, R.id.btn_med_time})
    public void onViewClicked(View view) {
        // fastClick comes from BaseFragment; when it returns false, the tap is dropped entirely.
        if (!fastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.add_A_part://甲方添加参与人
                // The 0 here and the 1 below pass through createChooseDialog into addPeople as
                // peopleType, so 0 adds to the A side and 1 to the B side.
                createChooseDialog(getContext(), "请输入对方的手机",0).show();
                break;
            case R.id.add_B_part://乙方添加参与人
                createChooseDialog(getContext(), "请输入对方的手机",1).show();
                break;
            case R.id.btn_med_time://预约调解时间
                createTimeChooseDialog(getContext());
                simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                // The picker opens at the current time and reports its choice as a string in the
                // pattern set just above.
                DateTimepickerDialog dateTimepickerDialog = new DateTimepickerDialog(getContext(), System.currentTimeMillis());
                //设置监听回调
                dateTimepickerDialog.setOnDateTimeSetListener(new DateTimepickerDialog.OnDateTimeSetListener() {
                    @Override
                    public void OnDateTimeSet(DialogInterface dialog, String date) {
                        Log.e("当前选择时间",date);
                        Log.e("当前时间",System.currentTimeMillis()+"");
                        try {
                            Date date1 = simpleDateFormat.parse(date);
                            long timeselet = date1.getTime();
                            long timeNews = System.currentTimeMillis();
                            // Only strictly future times are accepted: a choice 60000 ms after now
                            // gives a positive difference and is shown and booked, while a choice
                            // equal to now or earlier gives zero or less and only the toast
                            // appears.
                            if (timeselet-timeNews>0){
                                btnMedTime.setText(date);
                                // addTime sends the same string the button now shows.
                                addTime(date);
                            }else{

                                ToastUtils.showShortToast("选择时间不得小于当前时间！");
                            }

                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                    }
                });
                dateTimepickerDialog.show();

                break;
            case R.id.btn_med_ok:
                // state holds relationshipFlag from the last getData reply. Before it, the tap
                // does nothing.
                if (state == null) {
                    break;
                }
                // Only "7" has a case here, and it opens ChooseConatctActivity with type 1 and the
                // case id. Its break leaves just the inner switch, so medOK below runs for every
                // non-null state, "7" included.
                switch (state) {
                    case "7"://调解人同意后发起视频会议
                        Intent intent = new Intent(getContext(), ChooseConatctActivity.class);
                        intent.putExtra("type", 1);
                        intent.putExtra("id", id);
                        startActivity(intent);
                        break;
                }
                medOK();
                break;
        }
    }

    /**
     * Posts the case id, the trimmed stored user id and relationshipFlag 7 to updateContradiction.
     * On resultCode 200 it shows a toast and reruns initView, which refetches, so the buttons
     * follow the new flag. Other codes are ignored, and with no case id no request is sent.
     */
    private void medOK() {
        HttpParams params = new HttpParams();
        if (id != null && !id.equals("")) {
            params.put("id", id);//事件id
            params.put("pid", SPUtils.get("id", "").toString().trim());
            params.put("relationshipFlag", 7);
            ((PostRequest) OkGo.<String>post(Api.getInstance().getServerUrl() + "/huiming/html/updateContradiction.action")
                    .tag(this)
                    .params(params))
                    .execute(new VerifyTokenStringCallBack() {
                        @Override
                        public void onSuccess(JSONObject jsonObject) throws JSONException {
                            super.onSuccess(jsonObject);
                            JSONObject result = jsonObject.getJSONObject("result");
                            if (result.getInt("resultCode") == 200) {
                                ToastUtils.showShortToast("开始调解");
                                initView();
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            // The failure toast shows the message of the exception attached to the
                            // failed response.
                            ToastUtils.showShortToast(response.getException().getMessage());
                        }
                    });
        } else {
            ToastUtils.showShortToast("未查到该事件");
        }
    }

    //获取参与人数据
    public void getData() {
        // Rebuilds the whole screen from queryContradictionById. The request carries the case id
        // and the trimmed stored user id as pid, and the reply sets the rows, the mediator check,
        // state and the button texts.
        HttpParams params = new HttpParams();
        // Clearing before the request means the rows vanish at once and come back only with a
        // successful reply; an error reply or a missing case id leaves both sides empty.
        llpartA.removeAllViews();
        llpartB.removeAllViews();
        if (id != null && !id.equals("")) {//通过调解id查询调解详情
            params.put("id", id);//事件id
            params.put("pid", SPUtils.get("id", "").toString().trim());
            ((PostRequest) OkGo.<String>post(Api.getInstance().getServerUrl() + "/huiming/html/queryContradictionById.action").tag(this).params(params))
                    .execute(new VerifyTokenStringCallBack() {
                        @Override
                        public void onSuccess(JSONObject jsonObject) throws JSONException {
                            super.onSuccess(jsonObject);
                            JSONObject result = jsonObject.getJSONObject("result");
                            JSONObject data = result.getJSONObject("data");
                            if (result.getInt("resultCode") == 200) {
                                new UserInfo();
                                // A missing or null mediatorDetail leaves isThisMed unchanged;
                                // when its id equals the stored user id, which is trimmed the same
                                // way as pid, the user counts as this case's mediator.
                                if (!data.isNull("mediatorDetail")){
                                    if (data.getJSONObject("mediatorDetail").getString("id").equals(SPUtils.get("id", "").toString().trim())) {
                                        isThisMed = true;//此事件为调解者所调解事件
                                    }}
                                //如果是调解者之外的任意人登录 则不能添加删除修改
                                if (!isThisMed) {
                                    addApart.setVisibility(View.GONE);
                                    addBpart.setVisibility(View.GONE);
                                    btnMedOk.setEnabled(false);
                                    btnMedTime.setEnabled(false);
                                    btnMedOk.setVisibility(View.GONE);
                                }
                                if (!data.isNull("partyList")){

                                // Each party becomes a row in llpartA, in array order; isNull is
                                // true for an absent key too, so a missing array leaves that side
                                // empty.
                                JSONArray partyList = data.getJSONArray("partyList");

                                    for (int i = 0; i < partyList.length(); i++) {
                                        String nameA = partyList.getJSONObject(i).getString("name");
                                        String phoneA = partyList.getJSONObject(i).getString("phoneNumber");
                                        addView(llpartA, nameA, phoneA);
                                    }
                                }
                                if (!data.isNull("respondentList")){
                                JSONArray respondentList = data.getJSONArray("respondentList");

                                    // Respondents go to llpartB the same way, one row per entry.
                                    for (int i = 0; i < respondentList.length(); i++) {
                                        String nameB = respondentList.getJSONObject(i).getString("name");
                                        String phoneB = respondentList.getJSONObject(i).getString("phoneNumber");
                                        addView(llpartB, nameB, phoneB);
                                    }
                                }

                                // Android's getString turns a numeric flag into its string form,
                                // so 7 and "7" both reach case "7"; if the key is absent, it
                                // throws and state keeps its old value.
                                state = data.getString("relationshipFlag").trim();
                                // A flag with no case here, "5" for example, leaves the buttons as
                                // earlier steps set them.
                                switch (state) {
                                    // With flag "4", no time is booked yet: the time button shows
                                    // the waiting label and confirm is hidden.
                                    case "4":
                                        btnMedTime.setText("待约时间");
                                        btnMedOk.setVisibility(View.GONE);

                                        break;
                                    // With flag "6", the booked appointedTime is shown and locked,
                                    // and confirm gets the start label; tapping it reaches medOK.
                                    case "6":

                                        btnMedTime.setText(data.getString("appointedTime"));
                                        btnMedTime.setEnabled(false);
                                        btnMedOk.setText("开始调解");
                                        break;
                                    case "7":

                                        // Both the literal string "NULL" and an empty string count
                                        // as no booked time, so only a real value replaces the
                                        // label and locks the time button.
                                        if (!"NULL".equals(data.getString("appointedTime")) &&
                                                !"".equals(data.getString("appointedTime"))) {

                                            btnMedTime.setText(data.getString("appointedTime"));
                                            btnMedTime.setEnabled(false);
                                        }
                                        // mediatorType "0" keeps confirm enabled, which in
                                        // onViewClicked opens the contact screen and then calls
                                        // medOK; any other value disables confirm and shows an
                                        // offline label.
                                        if (data.getString("mediatorType").trim().equals("0")) {
                                            btnMedOk.setText("发起视频会议");
                                        } else {
                                            btnMedOk.setEnabled(false);
                                            btnMedOk.setText("线下调解中");
                                        }
                                        break;
                                    case "8":
                                    // Flags 8, 9 and 10 share one branch: a booked time is shown
                                    // if there is one, both add entries are hidden, and confirm is
                                    // disabled with an ended label.
                                    case "9":
                                    case "10":
                                        if (!"NULL".equals(data.getString("appointedTime")) &&
                                                !"".equals(data.getString("appointedTime"))) {
                                            btnMedTime.setText(data.getString("appointedTime"));
                                            btnMedTime.setEnabled(false);
                                        }

                                        //根据对应的状态显示按钮文字内容

                                        addApart.setVisibility(View.GONE);
                                        addBpart.setVisibility(View.GONE);

                                        btnMedOk.setText("调解结束");
                                        btnMedOk.setEnabled(false);
                                        break;

                                }
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                        // Same failure handling as medOK: the toast shows only the exception
                        // message.
                        ToastUtils.showShortToast(response.getException().getMessage());
                        }
                    });
        } else {
            ToastUtils.showShortToast("未查到该事件");
        }
    }

    private void addPeople(int i, String phone) {
        ((PostRequest) ((PostRequest) OkGo.<String>post(Api.getInstance().getServerUrl() + "/huiming/html/addPeople.action")
                .tag(this)
                .params("id", id))
                .params("phoneNumber", phone)
                .params("peopleType", i))
                .execute(new VerifyTokenStringCallBack() {
                    // addPeople posts the case id, the typed phone number and peopleType i, with
                    // no pid. On resultCode 200 it reruns initView to reload both lists; other
                    // codes only go unlogged.
                    @Override
                    public void onSuccess(JSONObject jsonObject) throws JSONException {
                        super.onSuccess(jsonObject);
                        JSONObject result = jsonObject.getJSONObject("result");
                        if (result.getInt("resultCode") == 200) {
                        Log.e("addPeople","SUCCESS");
                            initView();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ToastUtils.showShortToast(response.getException().getMessage());
                    }
                });
    }

    //预约时间
    private void addTime(String time) {
        ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) OkGo.<String>post(Api.getInstance().getServerUrl() + "/huiming/html/updateContradiction.action")
                .tag(this)
                .params("relationshipFlag", 6))
                .params("appointedTime", time))
                .params("id", id))
                .params("pid", SPUtils.get("id", "").toString()))
                .execute(new VerifyTokenStringCallBack() {
                    // addTime posts relationshipFlag 6, the chosen time string, the case id and
                    // the stored user id as pid, which is not trimmed here, unlike in medOK and
                    // getData.
                    @Override
                    public void onSuccess(JSONObject jsonObject) throws JSONException {
                        super.onSuccess(jsonObject);
                        JSONObject result = jsonObject.getJSONObject("result");
                        if (result.getInt("resultCode") == 200) {
                            Log.e("addPeople","SUCCESS");
                            com.hjq.toast.ToastUtils.show("预约时间成功");
                            // A successful booking closes the hosting activity instead of
                            // refreshing this screen.
                            getActivity().finish();
                        }else{
                            // On any other result code, the server's msg text is shown.
                            com.hjq.toast.ToastUtils.show( jsonObject.getJSONObject("result").getString("msg"));

                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ToastUtils.showShortToast(response.getException().getMessage());
                    }
                });
    }

    /**
     * Generic two-button confirm dialog: a null title, message, cancel or ok text keeps the
     * layout's own text. Each button calls its listener, if there is one, with the dialog and the
     * button's view id as "which", then dismisses. A tap outside or back also closes it, and no
     * listener runs then.
     */
    public static Dialog createChooseDialog(Context context, String title, String message, String cancel, String ok, final DialogInterface.OnClickListener onCancelListener, final DialogInterface.OnClickListener onOkListener) {
        final Dialog dialog = new Dialog(context, R.style.MyDialog);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_confirm, null);
        if (title != null) ((TextView) dialogView.findViewById(R.id.dialog_confirm_title)).setText(title);
        if (message != null)
            ((TextView) dialogView.findViewById(R.id.dialog_confirm_message)).setText(message);
        if (ok != null) ((Button) dialogView.findViewById(R.id.dialog_confirm_ok)).setText(ok);
        if (cancel != null)
            ((Button) dialogView.findViewById(R.id.dialog_confirm_cancel)).setText(cancel);
        dialogView.findViewById(R.id.dialog_confirm_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onCancelListener != null) {
                    onCancelListener.onClick(dialog, view.getId());
                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                }
            }
        });
        dialogView.findViewById(R.id.dialog_confirm_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onOkListener != null) {
                    onOkListener.onClick(dialog, view.getId());
                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                }
            }
        });
        dialog.setContentView(dialogView);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        return dialog;
    }

    /**
     * Builds a date-and-time dialog whose OK only writes the chosen date and time into btnMedTime
     * and books nothing. It returns the dialog, which the caller must show itself.
     */
    public Dialog createTimeChooseDialog(Context context) {
        final Dialog dialog = new Dialog(context, R.style.MyDialog);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_date_choose, null);
        // One-element arrays act as mutable cells, because the anonymous listeners may only
        // capture effectively final locals.
        final boolean[] isshoseD = {false};
        final boolean[] isshoseT = {false};
        final String[] time = {""};
        final String[] date = new String[1];//日期
        TimePicker time_choose = dialogView.findViewById(R.id.time_choose);
        DatePicker date_choose = dialogView.findViewById(R.id.date_choose);
        //子控件不获取焦点
        time_choose.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);
        date_choose.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);
        //时间
        time_choose.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker timePicker, int h, int m) {
                // Values are not zero-padded: hour 9 and minute 5 give "9:5".
                time[0] = h + ":" + m;
                isshoseT[0] = true;
            }
        });
        // The date listener is attached only on API 26 and above; below that isshoseD never turns
        // true, so OK always shows the prompt toast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            date_choose.setOnDateChangedListener(new DatePicker.OnDateChangedListener() {
                @Override
                public void onDateChanged(DatePicker view, int year, int month, int dayOfMonth) {
                    date[0] = year + "-" + month + "-" + dayOfMonth;
                    isshoseD[0] = true;
                }
            });
        }
        dialogView.findViewById(R.id.dialog_confirm_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialogView.findViewById(R.id.dialog_confirm_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each flag is set only by a change event, so leaving a picker at its starting
                // value counts as not chosen.
                if (isshoseD[0] && isshoseT[0]) {//时间和日期都选中了
                    btnMedTime.setText(date[0]+" "+time[0]);
                    Log.e("当前选择时间",date[0]+" "+time[0]);
                    dialog.dismiss();
                } else {
                    ToastUtils.showShortToast("请选择时间");
                }
            }
        });

        dialog.setContentView(dialogView);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        return dialog;
    }
    /**
     * Phone-entry dialog for side i, with input limited to the number class. OK with non-empty
     * text calls addPeople with i and the text as typed, then dismisses. OK with empty text does
     * nothing and leaves the dialog open.
     */
    public Dialog createChooseDialog(Context context, String title, int i) {
        final Dialog dialog = new Dialog(context, R.style.MyDialog);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_edit_text, null);
        final EditText editText = dialogView.findViewById(R.id.dialog_confirm_message);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        if (title != null) ((TextView) dialogView.findViewById(R.id.dialog_confirm_title)).setText(title);
        dialogView.findViewById(R.id.dialog_confirm_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialogView.findViewById(R.id.dialog_confirm_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (editText.getText() != null && !editText.getText().toString().equals("")) {
                    addPeople(i, editText.getText().toString());
                    dialog.dismiss();
                }
            }
        });

        dialog.setContentView(dialogView);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        return dialog;
    }


    //填充数据
    private void addView(LinearLayout partNum, String userid, String phoneNum) {
        // Builds one participant row showing userid as the name and phoneNum as the phone, with
        // SMS and dial shortcuts and a popup whose action removes the row.
        PopupList popupList = new PopupList(getContext());
        View view = getLayoutInflater().inflate(R.layout.item_participant_add, null);
        ImageView call_note = view.findViewById(R.id.iv_call_note);
        ImageView call_phone = view.findViewById(R.id.iv_call_phone);
        TextView name = view.findViewById(R.id.tv_name);
        TextView phone = view.findViewById(R.id.tv_phone);
        name.setText(userid);
        phone.setText(phoneNum);

        call_note.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //使用短信联系
                Intent intent = new Intent();
                // ACTION_SENDTO with an smsto: URI opens a messaging app addressed to phoneNum.
                intent.setAction(Intent.ACTION_SENDTO);

                intent.setData(Uri.parse("smsto:" + phoneNum));
                startActivity(intent);
            }
        });

        call_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //使用电话
                Intent intent = new Intent();
                // ACTION_DIAL only opens the dialer with the number filled in; the user still
                // places the call.
                intent.setAction(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + phoneNum));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        popupList.bind(view, popupMenuItemList, new PopupList.PopupListListener() {
            @Override
            public boolean showPopupList(View adapterView, View contextView, int contextPosition) {
                return false;
            }

            @Override
            public void onPopupListClick(View contextView, int contextPosition, int position) {
                // Only this row leaves its layout, for whichever entry is picked; no request is
                // sent, so the next getData brings the participant back.
                partNum.removeView(view);
            }
        });
        // Rows are appended, so on-screen order follows the order of addView calls.
        partNum.addView(view);
    }
}
