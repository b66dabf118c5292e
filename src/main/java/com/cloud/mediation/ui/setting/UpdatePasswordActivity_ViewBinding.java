/*
 * Wires UpdatePasswordActivity to its layout. It looks up six views by ID and assigns them to the
 * activity's fields. It also attaches debounced click listeners to the code button, the back
 * button and the confirm button, all of which call onViewClicked. The three clickable views are
 * kept in fields so that unbind can detach their listeners after nulling the activity's fields.
 * Calling unbind a second time throws.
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

public class UpdatePasswordActivity_ViewBinding implements Unbinder {
  private UpdatePasswordActivity target;

  /**
   * The auth-code button, kept only so that unbind can remove its listener.
   */
  private View view7f090053;

  /**
   * The back button, kept so that unbind can remove its listener.
   */
  private View view7f090124;

  /**
   * The confirm button, kept so that unbind can remove its listener.
   */
  private View view7f090051;

  /**
   * Searches the activity's whole window decor view, so every ID below has to exist somewhere in
   * the content set by setContentView.
   */
  public UpdatePasswordActivity_ViewBinding(UpdatePasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UpdatePasswordActivity_ViewBinding(final UpdatePasswordActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etNewPasswrod = Utils.findRequiredViewAsType(source, R.id.et_new_passwrod, "field 'etNewPasswrod'", EditText.class);
    target.etConfirmPassword = Utils.findRequiredViewAsType(source, R.id.et_confirm_password, "field 'etConfirmPassword'", EditText.class);
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'etPhoneNumber'", EditText.class);
    target.etAuthCode = Utils.findRequiredViewAsType(source, R.id.et_auth_code, "field 'etAuthCode'", EditText.class);
    // A single lookup serves both the field and the click listener. castView then requires that
    // view to be a Button.
    view = Utils.findRequiredView(source, R.id.btn_get_auth_code, "field 'btnGetAuthCode' and method 'onViewClicked'");
    target.btnGetAuthCode = Utils.castView(view, R.id.btn_get_auth_code, "field 'btnGetAuthCode'", Button.class);
    view7f090053 = view;
    // ButterKnife's debouncing listener ignores a click that arrives while an earlier click is
    // still being handled, which keeps a double tap from running onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back and confirm buttons have no fields in the activity, so they are only looked up so
    // that a listener can be attached.
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'");
    view7f090124 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
    view7f090051 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UpdatePasswordActivity target = this.target;
    // target is cleared just below, so a second unbind reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etNewPasswrod = null;
    target.etConfirmPassword = null;
    target.etPhoneNumber = null;
    target.etAuthCode = null;
    target.btnGetAuthCode = null;

    // Removing the listeners stops the views from keeping the activity alive through the anonymous
    // listeners, which hold a reference to target.
    view7f090053.setOnClickListener(null);
    view7f090053 = null;
    view7f090124.setOnClickListener(null);
    view7f090124 = null;
    view7f090051.setOnClickListener(null);
    view7f090051 = null;
  }
}
