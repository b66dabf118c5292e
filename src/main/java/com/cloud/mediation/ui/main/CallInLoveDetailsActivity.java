/*
 * Shows one love-outreach entry fetched by the "detail_id" extra and lets the current user either
 * sign up for it or, as its publisher, pick matched volunteers. initView sets up two lists: a
 * horizontal avatar row backed by iconList and a three-column photo grid backed by imageList.
 * initData then calls getData, whose response fills the text views and both lists and sets the
 * button label and operatorType. A button tap goes through loverSign, which reads operatorType to
 * post a sign-up and refetch, or to open a multi-choice dialog whose picks collect in selectedIds
 * and are sent by updateLoveOutreach. isLover, also set in getData, decides whether taps on the
 * avatar area open JoinListActivity.
 */
package com.cloud.mediation.ui.main;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aliyuncs.utils.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.cloud.mediation.R;
import com.cloud.mediation.adapter.main.IconAdapter;
import com.cloud.mediation.adapter.main.ImageAdapter;
import com.cloud.mediation.base.ui.BaseActivity;
import com.cloud.mediation.bean.response.CallInLoveBean;
import com.cloud.mediation.config.Api;
import com.cloud.mediation.utils.SPUtils;
import com.cloud.mediation.utils.StringUtil;
import com.cloud.mediation.utils.ToastUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.yanzhenjie.album.impl.OnItemClickListener;
import com.yanzhenjie.album.widget.divider.Api21ItemDivider;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

//爱情呼唤
public class CallInLoveDetailsActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_details_title)
    TextView detailTitle;
    @BindView(R.id.tv_end_time)
    TextView endTime;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_pname)
    TextView tvPname;
    @BindView(R.id.tv_contact)
    TextView tvContact;
    @BindView(R.id.tv_time2)
    TextView tvTime2;
    @BindView(R.id.img_photo)
    ImageView imgPhoto;
    @BindView(R.id.lover_sign)
    Button loverSign;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerImage;
    @BindView(R.id.recycler_image_view)
    RecyclerView recyclerImageView;
    /**
     * Adapter over iconList; refreshPersonList rewrites iconList in place and then notifies this
     * adapter, so the same list object must stay in use.
     */
    private IconAdapter iconAdapter;
    /**
     * One avatar URL per entry of joinList, in the same order, with null URLs stored as "".
     */
    private List<String> iconList = new ArrayList<>();
    /**
     * Set to true in getData when the stored "id" equals the entry's pId; it is never set back to
     * false in this class.
     */
    private boolean isLover;
    /**
     * Last joinVol list from the server; the match dialog's row indexes point straight into it,
     * and it is passed whole to JoinListActivity.
     */
    ArrayList<CallInLoveBean.JoinBean> joinList = new ArrayList<>();

    /**
     * Starts at 0 and only getData changes it; branches that disable the button leave it as it
     * was.
     */
    private int operatorType = 0;//1:报名;2:匹配;0:无权限；3：不可操作
    /**
     * pIds ticked in the match dialog; kept across openings, so earlier picks show as checked
     * again, and joined with commas by updateLoveOutreach.
     */
    private ArrayList<String> selectedIds = new ArrayList<>();

    /**
     * File paths for the photo grid, rebuilt on each fetch; the whole list goes to PhotoAcivity
     * along with the tapped index.
     */
    ArrayList<String> imageList = new ArrayList<>();
    private ImageAdapter mImageAdapter;

    @Override
    public void initView() {
        // The layout must be set before ButterKnife.bind, because binding looks the views up in
        // it.
        setContentView(R.layout.activity_callinlove_details);
        ButterKnife.bind(this);
        tvTitle.setText("爱情呼唤详情");

        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerImage.setLayoutManager(manager);
        // Setting the orientation after setLayoutManager still takes effect, since the
        // RecyclerView holds this same manager object.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Avatar taps follow the same rule as the join area click: open the full join list only
        // for the publisher, and only when the list is non-empty.
        iconAdapter = new IconAdapter(getContext(), iconList, new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (isLover && joinList != null && joinList.size() > 0) {
                    Intent intent = new Intent(CallInLoveDetailsActivity.this, JoinListActivity.class);
                    intent.putParcelableArrayListExtra("list", joinList);
                    startActivity(intent);
                }
            }
        });
        recyclerImage.setAdapter(iconAdapter);

        recyclerImageView.setLayoutManager(new GridLayoutManager(this, 3));
        // A transparent 10 by 10 divider that only adds spacing between grid cells.
        Api21ItemDivider divider = new Api21ItemDivider(Color.TRANSPARENT, 10, 10);
        recyclerImageView.addItemDecoration(divider);
        // The adapter gets its data later, through notifyDataSetChanged(imageList) in getData, not
        // through this constructor.
        mImageAdapter = new ImageAdapter(this, new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(CallInLoveDetailsActivity.this, PhotoAcivity.class);
                intent.putStringArrayListExtra("infoList", imageList);
                intent.putExtra("index", position);
                startActivity(intent);
            }
        });
        recyclerImageView.setAdapter(mImageAdapter);
    }

    @Override
    public void initData() {
        // A missing extra gives id 0, which is still posted to the server.
        int id = getIntent().getIntExtra("detail_id", 0);
        getData(id);
    }

    private void getData(final int id) {
        // The request is tagged with the activity so OkGo can cancel it by that tag; the result is
        // handled in the callback below.
        OkGo.<String>post(Api.getInstance().GET_ONE_LOVE_OUTREACH)
                .tag(this)
                .params("id", id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            // The body passes through StringUtil.StringProcessing first, and both
                            // the JSONObject check and the Gson mapping read the processed text.
                            String result = StringUtil.StringProcessing(response.body());
                            JSONObject jsonObject = new JSONObject(result);
                            // returnCode "1" means success, and any other code shows returnMsg as
                            // a toast; getString throws JSONException when a key is missing, and
                            // the catch below takes it.
                            if (jsonObject.getString("returnCode").equals("1")) {
                                CallInLoveBean data = new Gson().fromJson(result, CallInLoveBean.class);
                                if (data.getContent().getLover() != null) {
                                    CallInLoveBean.LoverBean loverBean = data.getContent().getLover();
                                    // Comparing the stored "id" with the entry's pId marks the
                                    // current user as the publisher.
                                    if (SPUtils.get("id", "").toString().equals(loverBean.getpId())) {
                                        isLover = true;
                                    }
                                    detailTitle.setText(loverBean.getTitle());
                                    endTime.setText("截止时间" + loverBean.getEndTime());
                                    //0:未匹配;1:匹配中;2:已匹配
                                    if (loverBean.getCode().equals("0")) {
                                        tvStatus.setText("未匹配");
                                    } else if (loverBean.getCode().equals("1")) {
                                        tvStatus.setText("匹配中");
                                    } else if (loverBean.getCode().equals("2")) {
                                        tvStatus.setText("已匹配");
                                    }
                                    // A code other than "0", "1" or "2" leaves tvStatus with
                                    // whatever text it already had.
                                    tvContent.setText(loverBean.getContent());
                                    tvPname.setText(loverBean.getpName());
                                    tvContact.setText(loverBean.getpPhone());
                                    tvTime2.setText(loverBean.getTime2());
                                    // txurl is a path on the server, so the server URL is prefixed
                                    // to it; an empty path skips Glide, and a failed load also
                                    // falls back to avatar_default.
                                    if (!StringUtils.isEmpty(loverBean.getTxurl())) {
                                        RequestOptions options = new RequestOptions()
                                                .priority(Priority.NORMAL)                                          //优先级
                                                .placeholder(R.mipmap.avatar_default)                               //占位
                                                .error(R.mipmap.avatar_default)                                     //错误
                                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)   // 缓存处理后的图片
                                                .centerCrop();    // 等比例缩放并裁剪以填满目标框
                                        Glide.with(getContext())
                                                .load(Api.getInstance().getServerUrl() + loverBean.getTxurl())
                                                .apply(options)
                                                .into(imgPhoto);
                                    } else {
                                        imgPhoto.setImageResource(R.mipmap.avatar_default);
                                    }
                                    // Button state: a matched entry ("2") seen by a volunteer is
                                    // disabled, showing "匹配成功" if that volunteer is in vmList; a
                                    // matched entry seen by a non-volunteer gets type 3. For an
                                    // open entry, the publisher gets type 2, a volunteer not yet
                                    // in joinVol gets type 1, one already in it gets a disabled
                                    // button, and anyone else gets type 3. Example: code "1", pId
                                    // "7", stored id "7" gives "匹配" and type 2.
                                    String personId = SPUtils.get("id", "").toString();
                                    if (loverBean.getCode().equals("2")) {
                                        // When isVol is false the type is 3, and tapping the
                                        // button then only shows the add-volunteer-info toast.
                                        if (data.getContent().isVol()) {
                                            if (isInLoveList(data.getContent().getVmList(), personId)) {
                                                loverSign.setText("匹配成功");
                                            } else {
                                                loverSign.setText("已匹配");
                                            }
                                            loverSign.setEnabled(false);
                                        } else {
                                            loverSign.setText("匹配");
                                            operatorType = 3;
                                            loverSign.setEnabled(true);
                                        }
                                    } else {
                                        // The publisher check comes before isVol, so a publisher
                                        // who is also a volunteer gets the match action, not
                                        // sign-up.
                                        if (loverBean.getpId().equals(personId)) {
                                            loverSign.setText("匹配");
                                            loverSign.setEnabled(true);
                                            operatorType = 2;
                                        } else if (data.getContent().isVol()) {
                                            if (isInLoveList(data.getContent().getJoinVol(), personId)) {
                                                loverSign.setText("已报名");
                                                loverSign.setEnabled(false);
                                            } else {
                                                loverSign.setText("报名");
                                                loverSign.setEnabled(true);
                                                operatorType = 1;
                                            }
                                        } else {
                                            loverSign.setText("报名");
                                            operatorType = 3;
                                        }
                                    }
                                    // The avatar row is refreshed only when a lover object is
                                    // present; a null joinVol keeps the previous row.
                                    refreshPersonList(data.getContent().getJoinVol());
                                }
                                // The grid is cleared and refilled, so a refetch replaces the
                                // images instead of adding to them; a null fileList keeps the old
                                // grid.
                                if (data.getContent().getFileList() != null) {
                                    imageList.clear();
                                    for (int i = 0; i < data.getContent().getFileList().size(); i++) {
                                        CallInLoveBean.FileBean fileBean = data.getContent().getFileList().get(i);
                                        if (StringUtils.isEmpty(fileBean.getFilePath())) {
                                            // Empty paths are kept as "", so grid positions still
                                            // line up with fileList.
                                            imageList.add("");
                                        } else {
                                            imageList.add(fileBean.getFilePath());
                                        }
                                    }
                                    mImageAdapter.notifyDataSetChanged(imageList);
                                }
                            } else {
                                // The result is parsed again here only to read the error message.
                                ToastUtils.showShortToast(new JSONObject(result).getString("returnMsg"));
                            }
                        } catch (JSONException e) {
                            // A parse error only prints the stack trace, and the screen keeps its
                            // earlier content.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Network errors go to the default StringCallback handling, and nothing on
                        // screen changes.
                        super.onError(response);
                    }
                });
    }

    /**
     * Copies joinVol into joinList and builds iconList from it index by index, so avatar i and
     * joinList entry i, which the dialog and JoinListActivity use, are the same person. Example:
     * txurls "a", null, "c" give iconList ["a", "", "c"].
     */
    private void refreshPersonList(List<CallInLoveBean.JoinBean> joinVol) {
        if (joinVol == null)
            return;
        joinList.clear();
        joinList.addAll(joinVol);
        iconList.clear();
        for (int i = 0; i < joinList.size(); i++) {
            CallInLoveBean.JoinBean bean = joinList.get(i);
            String txurl = bean.getTxurl();
            iconList.add(txurl == null ? "" : txurl);
        }
        iconAdapter.notifyDataSetChanged();
    }

    /**
     * Linear scan for an entry whose pId equals myId, skipping entries whose pId is null. A null
     * list makes size() throw, and the catch logs it and returns false, so a null list counts as
     * not containing the user.
     */
    private boolean isInLoveList(List<CallInLoveBean.JoinBean> joinVol, String myId) {
        try {
            for (int i = 0; i < joinVol.size(); i++) {
                CallInLoveBean.JoinBean joinBean = joinVol.get(i);
                if (joinBean.getpId() != null && joinBean.getpId().equals(myId)) {
                    return true;
                }
            }
        } catch (Throwable ex) {
            Log.e("CallInLoveDetails", "", ex);
        }
        return false;
    }

    /**
     * The RecyclerView is bound as a click target as well as having its per-item listener from
     * initView, and both apply the same publisher and non-empty check.
     */
    @OnClick({R.id.ib_back, R.id.lover_sign, R.id.join_lay, R.id.recycler_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.join_lay:
            case R.id.recycler_view:
                if (isLover && joinList != null && joinList.size() > 0) {
                    Intent intent = new Intent(this, JoinListActivity.class);
                    intent.putParcelableArrayListExtra("list", joinList);
                    startActivity(intent);
                }
                break;
            case R.id.lover_sign:
                loverSign();
                break;
        }
    }

    public void loverSign() {
        // operatorType comes from the most recent getData.
        if (operatorType == 0) {
            ToastUtils.showShortToast("无操作权限");
            return;
        }
        if (operatorType == 3) {
            ToastUtils.showShortToast("请先添加志愿者信息！");
            return;
        }
        if (operatorType == 1) {
            // detail_id is read again here, giving the same value that getData used.
            int id = getIntent().getIntExtra("detail_id", 0);
            // Posts lId with code 0 to sign up; on success the details are fetched again, and the
            // button becomes a disabled "已报名" once the server lists the user in joinVol.
            OkGo.<String>post(Api.getInstance().ADD_LOVE_MATCHER)
                    .tag(this)
                    .params("lId", id)
                    .params("code", 0)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                String result = StringUtil.StringProcessing(response.body());
                                JSONObject jsonObject = new JSONObject(result);
                                if (jsonObject.getString("returnCode").equals("1")) {
                                    ToastUtils.showShortToast(jsonObject.getString("returnMsg"));
                                    getData(id);
                                } else {
                                    ToastUtils.showShortToast(jsonObject.getString("returnMsg"));
                                }
                            } catch (Throwable ex) {
                                Log.e("CallInLoveDetail", "", ex);
                            }
                        }
                    });
        } else if (operatorType == 2) {
            //显示勾选框
            String[] items = new String[joinList.size()];
            // Dialog rows come from joinList, with null names shown as "" and check states taken
            // from selectedIds, so the index "which" in the listener is also the joinList index.
            boolean[] checkedItems = new boolean[joinList.size()];
            for (int i = 0; i < joinList.size(); i++) {
                CallInLoveBean.JoinBean bean = joinList.get(i);
                items[i] = bean.getName() == null ? "" : bean.getName();
                checkedItems[i] = selectedIds.contains(bean.getpId());
            }

            new AlertDialog.Builder(this)
                    .setTitle("选择匹配人员")
                    .setIcon(R.mipmap.ic_launcher_hz)
                    .setMultiChoiceItems(items, checkedItems,  new DialogInterface.OnMultiChoiceClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                            // Ticking adds the pId and unticking removes its first occurrence;
                            // nothing is sent until the positive button is pressed.
                            if (isChecked) {
                                selectedIds.add(joinList.get(which).getpId());
                            } else {
                                selectedIds.remove(joinList.get(which).getpId());
                            }
                        }
                    })
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Sends the current selectedIds.
                            updateLoveOutreach();
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        // Cancel leaves selectedIds as they were ticked, so those picks show again
                        // the next time the dialog opens.
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .create()
                    .show();
        }
    }

    private void updateLoveOutreach() {
        // An empty selection is stopped here with a toast, and no request is made.
        if (selectedIds.size() == 0) {
            ToastUtils.showShortToast("未选择任何志愿者！");
            return;
        }
        // Joins the ids with commas, with no separator before the first: ["4", "9"] becomes "4,9".
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < selectedIds.size(); i++) {
            if (builder.length() > 0)
                builder.append(",");
            builder.append(selectedIds.get(i));
        }
        int id = getIntent().getIntExtra("detail_id", 0);
        // Posts the entry id with code 2, vcode 1 and the joined vols to updateLoveOutreach.action
        // on the server URL.
        OkGo.<String>post(Api.getInstance().getServerUrl()+"updateLoveOutreach.action")
                .tag(this)
                .params("code", 2)
                .params("id", id)
                .params("vcode", 1)
                .params("vols", builder.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            String result = StringUtil.StringProcessing(response.body());
                            JSONObject jsonObject = new JSONObject(result);
                            ToastUtils.showShortToast(jsonObject.getString("returnMsg"));
                            // returnCode "1" closes the screen after the message toast; the
                            // details are not refetched.
                            if (jsonObject.getString("returnCode").equals("1")) {
                                finish();
                            } else {
                                ToastUtils.showShortToast(jsonObject.getString("returnMsg"));
                            }
                        } catch (Throwable ex) {
                            Log.e("CallInLoveDetail", "", ex);
                        }
                    }
                });
    }
}
