/*
 * Loads the tenants already reported for one renting post and, unless opened read-only, lets the
 * poster edit the list and send all of it again. initView reads the extras and sets up the mode,
 * and initData calls getData, which fills RentingPersonAdapter. The add and submit actions work on
 * the adapter's list, so the adapter holds all edited tenant data. submit checks every entry
 * before sending them together as one JSON array. Requests are tagged with the activity and
 * cancelled in onDestroy.
 */
package com.cloud.mediation.ui.neighbour;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cloud.mediation.R;
import com.cloud.mediation.base.ui.BaseActivity;
import com.cloud.mediation.bean.model.RentingPerson;
import com.cloud.mediation.config.Api;
import com.cloud.mediation.ui.neighbour.adapter.RentingPersonAdapter;
import com.cloud.mediation.utils.ToastUtils;
import com.cloud.mediation.utils.callback.SubmitCallBack;
import com.cloud.mediation.utils.callback.VerifyTokenStringCallBack;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 租客信息（租房信息详情进入）。extra "id" 为租房信息 id；int extra "flag" 为 1 时只查看已上报的租客
 * （“租客信息”、消息列表），否则是发布人上报租客：可添加、删除、填写每位租客的姓名、性别、身份证号、电话后提交。
 */
public class RentingReportActivity extends BaseActivity implements View.OnClickListener {
    /** 查询该租房信息已上报的租客，参数 id */
    public static final String QUERY_PATH = "huiming/html/queryRentingPerson.action";
    /** 上报租客，参数 id 和 persons（租客列表的 JSON） */
    public static final String REPORT_PATH = "huiming/html/addRentingPerson.action";

    private RentingPersonAdapter adapter;
    private String id;
    /**
     * Only flag 1 gives read-only mode; any other value, including a missing extra that reads as
     * 0, gives the editable reporting mode.
     */
    private boolean readOnly;

    @Override
    public void initView() {
        setContentView(R.layout.activity_renting_report);
        id = getIntent().getStringExtra("id");
        readOnly = getIntent().getIntExtra("flag", 0) == 1;
        TextView tvTitle = findViewById(R.id.tv_title);
        TextView tvOperation = findViewById(R.id.tv_operation);
        Button btnSubmit = findViewById(R.id.btn_submit);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        findViewById(R.id.ib_back).setOnClickListener(this);
        tvOperation.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        if (readOnly) {
            tvTitle.setText("租客信息");
            tvOperation.setVisibility(View.GONE);
            btnSubmit.setVisibility(View.GONE);
        } else {
            tvTitle.setText("租客上报");
            tvOperation.setText("添加");
        }
        // The adapter gets the mode as 1 for read-only and 0 for editable.
        adapter = new RentingPersonAdapter(readOnly ? 1 : 0);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        getData();
    }

    private void getData() {
        showProgressDialog("请稍后...");
        // The query path is appended to the server base URL rather than taken from an Api field.
        OkGo.<String>post(Api.getInstance().getServerUrl() + QUERY_PATH)
                .tag(this)
                .params("id", id)
                .execute(new VerifyTokenStringCallBack() {
                    @Override
                    public void onSuccess(JSONObject object) throws JSONException {
                        super.onSuccess(object);
                        // The dialog is hidden before the returnCode check, so a rejected query
                        // does not leave it showing; onError hides it for failed requests.
                        hideProgressDialog();
                        if (object.getInt("returnCode") != 1) {
                            ToastUtils.showShortToast(object.getString("returnMsg"));
                            return;
                        }
                        JSONArray content = object.optJSONArray("content");
                        List<RentingPerson> list = new ArrayList<>();
                        // With no content array the list stays empty instead of being parsed from
                        // null.
                        if (content != null) {
                            list = new Gson().fromJson(content.toString(), new TypeToken<List<RentingPerson>>() {
                            }.getType());
                        }
                        adapter.refreshData(list);
                        if (list.isEmpty()) {
                            if (readOnly) {
                                ToastUtils.showShortToast("暂无租客信息");
                            } else {
                                // In edit mode an empty result starts the form with one blank
                                // tenant, so the poster has a row to fill in.
                                addPerson();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        hideProgressDialog();
                    }
                });
    }

    /** 新增一位空白租客，性别默认男 */
    private void addPerson() {
        RentingPerson person = new RentingPerson();
        person.setSex(1);
        adapter.addData(person);
        adapter.notifyDataSetChanged();
    }

    private void submit() {
        // Both the checks and the JSON below read this same list from the adapter, so what is
        // checked is what is sent.
        List<RentingPerson> persons = adapter.getmData();
        if (persons.isEmpty()) {
            ToastUtils.showShortToast("请添加租客！");
            return;
        }
        for (RentingPerson person : persons) {
            // Sex is not checked; new rows get it from addPerson. A name, ID number or phone that
            // is null or blank stops the whole submit at the first incomplete tenant.
            if (isEmpty(person.getName()) || isEmpty(person.getIdCard()) || isEmpty(person.getPhone())) {
                ToastUtils.showShortToast("请填写完整的租客信息！");
                return;
            }
        }
        showProgressDialog("请稍后...");
        OkGo.<String>post(Api.getInstance().getServerUrl() + REPORT_PATH)
                .tag(this)
                .params("id", id)
                .params("persons", new Gson().toJson(persons))
                .execute(new SubmitCallBack(this));
    }

    private static boolean isEmpty(String s) {
        // Whitespace-only counts as empty: "  " fails, while " a " passes.
        return s == null || s.trim().isEmpty();
    }

    @Override
    public void onClick(View v) {
        // When fastClick returns false the tap is dropped before any action, including back.
        if (!fastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.tv_operation:
                addPerson();
                break;
            case R.id.btn_submit:
                submit();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkGo.getInstance().cancelTag(this);
    }
}
