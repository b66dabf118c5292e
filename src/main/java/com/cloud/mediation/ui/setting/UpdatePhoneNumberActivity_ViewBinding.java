/*
 * Connects UpdatePhoneNumberActivity to its layout. It looks up the title, the two inputs and the
 * code button by id and assigns them to the activity's fields. It attaches debouncing click
 * listeners to the code, back and confirm views, and each listener forwards to onViewClicked. It
 * keeps its own references to those three views so unbind can detach the listeners and null every
 * field.
 */
package com.cloud.mediation.ui.setting;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cloud.mediation.R;

public class UpdatePhoneNumberActivity_ViewBinding implements Unbinder {
    private UpdatePhoneNumberActivity target;

    /**
     * These are held only so unbind can remove the listeners; the back and confirm views have no
     * activity field.
     */
    private View viewBtnGetAuthCode;
    private View viewIbBack;
    private View viewBtnConfirm;

    public UpdatePhoneNumberActivity_ViewBinding(UpdatePhoneNumberActivity target) {
        // Uses the window's decor view as the root for every id lookup.
        this(target, target.getWindow().getDecorView());
    }

    public UpdatePhoneNumberActivity_ViewBinding(final UpdatePhoneNumberActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'etPhoneNumber'", EditText.class);
        target.etAuthCode = Utils.findRequiredViewAsType(source, R.id.et_auth_code, "field 'etAuthCode'", EditText.class);
        // findRequiredView throws if the id is absent, and the quoted text names the field and
        // method in that error.
        view = Utils.findRequiredView(source, R.id.btn_get_auth_code, "field 'btnGetAuthCode' and method 'onViewClicked'");
        target.btnGetAuthCode = Utils.castView(view, R.id.btn_get_auth_code, "field 'btnGetAuthCode'", Button.class);
        // Saved before the listener is set so unbind can clear the same view.
        viewBtnGetAuthCode = view;
        // Ignores a second click that arrives in quick succession, so a double tap does not send
        // two requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The back button gets a listener but no field, since the activity declares no field for
        // it.
        view = Utils.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'");
        viewIbBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
        viewBtnConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        UpdatePhoneNumberActivity target = this.target;
        // A second unbind call throws instead of silently nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.etPhoneNumber = null;
        target.etAuthCode = null;
        target.btnGetAuthCode = null;

        // Clearing the listeners drops their references to the activity held through target.
        viewBtnGetAuthCode.setOnClickListener(null);
        viewBtnGetAuthCode = null;
        viewIbBack.setOnClickListener(null);
        viewIbBack = null;
        viewBtnConfirm.setOnClickListener(null);
        viewBtnConfirm = null;
    }
}
