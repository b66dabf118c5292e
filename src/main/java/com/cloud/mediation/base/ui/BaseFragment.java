/*
 * Base for fragments: once the view exists it runs initView then initData. It owns one reusable
 * ProgressDialog tied to the host activity, which is dismissed and dropped when the view is
 * destroyed. It also keeps the same 500 ms click throttle as BaseActivity and an Application
 * lookup that still works while the fragment is detached.
 */
package com.cloud.mediation.base.ui;

import android.app.Application;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.cloud.mediation.application.AppApplication;

/**
 * Fragment 基类：子类在 onCreateView 中加载布局并绑定控件，
 * 视图创建后依次调用 initView() 和 initData()。
 */
public abstract class BaseFragment extends Fragment {

    /** 两次有效点击的最小间隔 */
    private static final long CLICK_INTERVAL = 500;

    /**
     * Created against the host activity on first show and dropped in onDestroyView, so a recreated
     * view builds a new one.
     */
    private ProgressDialog progressDialog;
    /**
     * -1 marks "no click yet", so the first click always passes.
     */
    private long lastClickTime = -1;

    public abstract void initView();

    public abstract void initData();

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The hooks run after the view is created, so views bound in onCreateView are ready.
        initView();
        initData();
    }

    @Override
    public void onDestroyView() {
        hideProgressDialog();
        progressDialog = null;
        super.onDestroyView();
    }

    public Application getApplication() {
        FragmentActivity activity = getActivity();
        // If the fragment is detached, getActivity is null and the app-wide instance is returned
        // instead.
        return activity != null ? activity.getApplication() : AppApplication.getInstance();
    }

    public void showProgressDialog(String message) {
        // Nothing is shown when the fragment is detached or its host is finishing.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.setMessage(message);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            // dismiss can throw IllegalArgumentException once the host window has gone; it is
            // caught and logged.
            try {
                progressDialog.dismiss();
            } catch (IllegalArgumentException e) {
                // 对话框所属窗口已不存在
                e.printStackTrace();
            }
        }
    }

    /**
     * 防止重复点击：距上一次有效点击不足 CLICK_INTERVAL 毫秒时返回 false。
     */
    public boolean fastClick() {
        long now = SystemClock.elapsedRealtime();
        // Same rule as BaseActivity.fastClick: rejected clicks do not restart the 500 ms window.
        if (lastClickTime >= 0 && now - lastClickTime < CLICK_INTERVAL) {
            return false;
        }
        lastClickTime = now;
        return true;
    }
}
