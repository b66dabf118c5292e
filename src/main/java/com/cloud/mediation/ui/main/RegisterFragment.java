/*
 * Shows the registration-type buttons and opens RegisterActivity with a number that matches the
 * button tapped. onCreateView binds the buttons through ButterKnife and keeps the Unbinder, and
 * onDestroyView releases that Unbinder.
 */
package com.cloud.mediation.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cloud.mediation.R;
import com.cloud.mediation.base.ui.BaseFragment;

/**
 * 登录页的“注册”页签：选择注册类型后进入 RegisterActivity，int extra "id"：
 * 1 群众注册，2 工作人员注册，3 警务人员注册。
 */
public class RegisterFragment extends BaseFragment {
    private Unbinder unbinder;

    public RegisterFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_register, null);
        // Each onCreateView creates a new binding. It is stored here so that onDestroyView can
        // release exactly this binding.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.btn_register_masses, R.id.btn_register_staff, R.id.btn_register_police})
    public void onViewClicked(View view) {
        // The check goes through the shared fastClick gate in BaseFragment. A false result drops
        // the tap before any screen is opened.
        if (!fastClick()) {
            return;
        }
        int type;
        switch (view.getId()) {
            case R.id.btn_register_masses:
                type = 1;
                break;
            case R.id.btn_register_staff:
                type = 2;
                break;
            case R.id.btn_register_police:
                type = 3;
                break;
            // An id outside the three buttons opens nothing.
            default:
                return;
        }
        Intent intent = new Intent(getActivity(), RegisterActivity.class);
        intent.putExtra("id", type);
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the bind in onCreateView; calling unbind a second time on the same binding
        // would throw.
        unbinder.unbind();
    }
}
