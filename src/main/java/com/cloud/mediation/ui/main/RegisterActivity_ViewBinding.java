/*
 * Connects a RegisterActivity to its layout. It looks up the title, the selector texts, the input
 * fields, the address row and the buttons, writes them into the activity's fields, and sends
 * clicks on six of the views to the activity's single onViewClicked. unbind nulls the fields and
 * removes the listeners; it must be called once, because a second call throws. All six clicks
 * share one method, so the activity tells them apart by view id.
 */
package com.cloud.mediation.ui.main;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cloud.mediation.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * Each clickable view is held in one of these fields so unbind can remove its listener. The back
   * button is referenced only here, because the activity has no field for it.
   */
  private View viewTvRegisterChoiceStreet;

  private View viewTvRegisterChoiceCommunication;

  private View viewBtnSendSms;

  private View viewTvRegisterChoice;

  private View viewBtnRegister;

  private View viewIbBack;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_register_choice_street, "field 'tvRegisterChoiceStreet' and method 'onViewClicked'");
    target.tvRegisterChoiceStreet = Utils.castView(view, R.id.tv_register_choice_street, "field 'tvRegisterChoiceStreet'", TextView.class);
    viewTvRegisterChoiceStreet = view;
    // The listener is debounced: a second tap that arrives before the main thread has handled the
    // first is dropped, so one double tap enters the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register_choice_communication, "field 'tvRegisterChoiceCommunication' and method 'onViewClicked'");
    target.tvRegisterChoiceCommunication = Utils.castView(view, R.id.tv_register_choice_communication, "field 'tvRegisterChoiceCommunication'", TextView.class);
    viewTvRegisterChoiceCommunication = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The plain input fields get no listener; they are only stored on the activity.
    target.etRegisterPhone = Utils.findRequiredViewAsType(source, R.id.et_register_phone, "field 'etRegisterPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_sendSms, "field 'btnSendSms' and method 'onViewClicked'");
    target.btnSendSms = Utils.castView(view, R.id.btn_sendSms, "field 'btnSendSms'", Button.class);
    viewBtnSendSms = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etRegisterSmsCode = Utils.findRequiredViewAsType(source, R.id.et_register_sms_code, "field 'etRegisterSmsCode'", EditText.class);
    target.etRegisterPassword = Utils.findRequiredViewAsType(source, R.id.et_register_password, "field 'etRegisterPassword'", EditText.class);
    target.etRegisterRepeatPassword = Utils.findRequiredViewAsType(source, R.id.et_register_repeat_password, "field 'etRegisterRepeatPassword'", EditText.class);
    target.etRegisterRealName = Utils.findRequiredViewAsType(source, R.id.et_register_real_name, "field 'etRegisterRealName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_register_choice, "field 'tvRegisterChoice' and method 'onViewClicked'");
    target.tvRegisterChoice = Utils.castView(view, R.id.tv_register_choice, "field 'tvRegisterChoice'", TextView.class);
    viewTvRegisterChoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etRegisterDetailsAddress = Utils.findRequiredViewAsType(source, R.id.et_register_details_address, "field 'etRegisterDetailsAddress'", EditText.class);
    // This one is bound as a plain View, so any view type with that id fits. The next lookup is
    // cast to LinearLayout and fails if the layout uses another type.
    target.viewDetailsAddress = Utils.findRequiredViewAsType(source, R.id.view_details_address, "field 'viewDetailsAddress'", View.class);
    target.lineDetailsAddress = Utils.findRequiredViewAsType(source, R.id.line_details_address, "field 'lineDetailsAddress'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onViewClicked'");
    target.btnRegister = Utils.castView(view, R.id.btn_register, "field 'btnRegister'", Button.class);
    viewBtnRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back button gets only the click route, with no target field.
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'");
    viewIbBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else so that a repeated unbind stops at the check above.
    this.target = null;

    target.tvTitle = null;
    target.tvRegisterChoiceStreet = null;
    target.tvRegisterChoiceCommunication = null;
    target.etRegisterPhone = null;
    target.btnSendSms = null;
    target.etRegisterSmsCode = null;
    target.etRegisterPassword = null;
    target.etRegisterRepeatPassword = null;
    target.etRegisterRealName = null;
    target.tvRegisterChoice = null;
    target.etRegisterDetailsAddress = null;
    target.viewDetailsAddress = null;
    target.lineDetailsAddress = null;
    target.btnRegister = null;

    // Detaching the listeners stops the kept views from referring, through them, to the activity
    // after unbind.
    viewTvRegisterChoiceStreet.setOnClickListener(null);
    viewTvRegisterChoiceStreet = null;
    viewTvRegisterChoiceCommunication.setOnClickListener(null);
    viewTvRegisterChoiceCommunication = null;
    viewBtnSendSms.setOnClickListener(null);
    viewBtnSendSms = null;
    viewTvRegisterChoice.setOnClickListener(null);
    viewTvRegisterChoice = null;
    viewBtnRegister.setOnClickListener(null);
    viewBtnRegister = null;
    viewIbBack.setOnClickListener(null);
    viewIbBack = null;
  }
}
