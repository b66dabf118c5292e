/*
 * Builds a department picker out of nested rows. Each loaded level is added to a container, and
 * each row carries its own child container that fills when the row's name is tapped. loadChildren
 * fetches one level and addRow builds its rows, so the two call each other as the user drills
 * down. checkedList is the state they share with the confirm handler, which turns it into
 * comma-joined names and ids for the caller. Requests are tagged with the activity so that
 * onDestroy can cancel them.
 */
package com.cloud.mediation.ui.main;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cloud.mediation.R;
import com.cloud.mediation.base.ui.BaseActivity;
import com.cloud.mediation.bean.response.RegisterGetStreetBean;
import com.cloud.mediation.config.Api;
import com.cloud.mediation.utils.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * 部门选择树（新增公告、发布投票以请求码 100 进入，无 extra）。从街道（与注册页相同的 106331）开始，
 * 点一行展开 / 收起它的下级部门（QUERY_LOW_DEPARTMENT，parentId），勾选任意部门后“确定”，
 * 返回 String extra "department"（名称，逗号分隔）和 "departid"（部门 id，逗号分隔）。
 */
public class TreeCheckboxActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The parent id for the first request; the top level of the tree is whatever the server
     * returns under this id.
     */
    private static final String ROOT_ID = "106331";

    private LinearLayout linearRoot;
    /** 已勾选的部门，按勾选顺序 */
    private final List<RegisterGetStreetBean.DataBean> checkedList = new ArrayList<>();

    @Override
    public void initView() {
        setContentView(R.layout.activity_tree_checkbox);
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("选择部门");
        TextView tvOperation = findViewById(R.id.tv_operation);
        tvOperation.setText("确定");
        tvOperation.setOnClickListener(this);
        findViewById(R.id.ib_back).setOnClickListener(this);
        linearRoot = findViewById(R.id.linear_root);
    }

    @Override
    public void initData() {
        loadChildren(ROOT_ID, linearRoot, 0);
    }

    /**
     * 取 parentId 的下级部门，每个一行加进 container；depth 决定缩进。
     */
    private void loadChildren(String parentId, LinearLayout container, int depth) {
        // A progress dialog is shown for every load, and both onSuccess and onError hide it again.
        showProgressDialog("请稍后...");
        OkGo.<String>get(Api.getInstance().QUERY_LOW_DEPARTMENT)
                .tag(this)
                .params("parentId", parentId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        hideProgressDialog();
                        RegisterGetStreetBean bean;
                        try {
                            bean = new Gson().fromJson(response.body(), RegisterGetStreetBean.class);
                        } catch (JsonSyntaxException e) {
                            ToastUtils.showShortToast("部门信息加载失败");
                            return;
                        }
                        // A body that parses but carries a code other than 200 shows the server's
                        // message and leaves the container as it was.
                        if (bean == null || bean.getCode() != 200) {
                            ToastUtils.showShortToast(bean == null ? "部门信息加载失败" : bean.getMsg());
                            return;
                        }
                        // Rows are cleared only after a good response, so a failed load keeps the
                        // earlier rows. If a row is tapped twice before its first load returns,
                        // two requests run, and the later response replaces the earlier rows
                        // instead of doubling them.
                        container.removeAllViews();
                        if (bean.getData() == null || bean.getData().isEmpty()) {
                            // Only the top level reports an empty result. An empty sub-level stays
                            // blank, and because it has no rows, the next tap loads it again.
                            if (depth == 0) {
                                ToastUtils.showShortToast("暂无部门");
                            }
                            return;
                        }
                        for (RegisterGetStreetBean.DataBean depart : bean.getData()) {
                            addRow(container, depart, depth);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        hideProgressDialog();
                        ToastUtils.showShortToast("部门信息加载失败,请检查网络");
                    }
                });
    }

    private void addRow(LinearLayout container, RegisterGetStreetBean.DataBean depart, int depth) {
        View view = LayoutInflater.from(this).inflate(R.layout.item_depart, null);
        LinearLayout childLayout = view.findViewById(R.id.linear);
        TextView name = view.findViewById(R.id.name);
        CheckBox check = view.findViewById(R.id.open);
        name.setText(depart.getBmmc());
        // Indents by 40 pixels per level: depth 0 has no left padding, and a row at depth 2 gets
        // 80.
        name.setPadding(depth * 40, name.getPaddingTop(), name.getPaddingRight(), name.getPaddingBottom());
        // Restores the check state from checkedList, matched through DataBean.equals. This matters
        // when a branch is expanded again, because collapsing removes the rows but keeps their
        // entries in the list.
        check.setChecked(checkedList.contains(depart));
        check.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                // Keeps each department in the list only once. Unchecking it and checking it again
                // moves it to the end.
                if (!checkedList.contains(depart)) {
                    checkedList.add(depart);
                }
            } else {
                checkedList.remove(depart);
            }
        });
        // 点名称展开下级，再点收起
        name.setOnClickListener(v -> {
            // Expanding and collapsing are told apart only by whether the child container already
            // has rows.
            if (childLayout.getChildCount() > 0) {
                childLayout.removeAllViews();
            } else {
                // Children load into this row's own container one level deeper, so each branch
                // owns its subtree.
                loadChildren(depart.getBmid(), childLayout, depth + 1);
            }
        });
        container.addView(view);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.tv_operation:
                // With nothing checked, the screen stays open and returns no result.
                if (checkedList.isEmpty()) {
                    ToastUtils.showShortToast("请选择部门");
                    return;
                }
                StringBuilder names = new StringBuilder();
                StringBuilder ids = new StringBuilder();
                for (RegisterGetStreetBean.DataBean depart : checkedList) {
                    // A separator goes before every entry except the first. Checking A (id 1) and
                    // then B (id 2) gives department "A,B" and departid "1,2", in the order they
                    // were checked.
                    if (names.length() > 0) {
                        names.append(",");
                        ids.append(",");
                    }
                    names.append(depart.getBmmc());
                    ids.append(depart.getBmid());
                }
                Intent data = new Intent();
                data.putExtra("department", names.toString());
                data.putExtra("departid", ids.toString());
                setResult(RESULT_OK, data);
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any request still tagged with this activity, including child loads started from
        // rows.
        OkGo.getInstance().cancelTag(this);
    }
}
