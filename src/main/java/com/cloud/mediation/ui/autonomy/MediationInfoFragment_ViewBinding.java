/*
 * Binds MediationInfoFragment's view fields from a root view, wires three buttons to the
 * fragment's onViewClicked, and reverses all of it in unbind. The constructor looks every id up as
 * a required view, so a layout that lacks one fails at bind time with a message naming the field.
 * The three clickable views are also kept here so unbind can detach their listeners. unbind may be
 * called only once: a second call finds target null and throws IllegalStateException.
 */
package com.cloud.mediation.ui.autonomy;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cloud.mediation.R;

public class MediationInfoFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a repeated unbind is detected.
   */
  private MediationInfoFragment target;

  /**
   * Held so unbind can still reach the view and remove its listener after the fragment's own field
   * has been nulled.
   */
  private View btnApplyCloseCaseView;
  private View btnApplyCloseView;
  private View btnOkView;

  public MediationInfoFragment_ViewBinding(final MediationInfoFragment target, View source) {
    this.target = target;

    View view;
    target.tvMedId = Utils.findRequiredViewAsType(source, R.id.mediation_id, "field 'tvMedId'", TextView.class);
    target.tvMedType = Utils.findRequiredViewAsType(source, R.id.mediation_type, "field 'tvMedType'", TextView.class);
    target.tvMedMethod = Utils.findRequiredViewAsType(source, R.id.mediation_method, "field 'tvMedMethod'", TextView.class);
    target.tvEventDetails = Utils.findRequiredViewAsType(source, R.id.event_details, "field 'tvEventDetails'", TextView.class);
    target.tvModifyContent = Utils.findRequiredViewAsType(source, R.id.modify_content, "field 'tvModifyContent'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.address_content, "field 'tvAddress'", TextView.class);
    view = Utils.findRequiredView(source,R.id.btn_apply_close_case, "field 'btnApplyCloseCase' and method 'onViewClicked'");
    target.btnApplyCloseCase = Utils.castView(view,R.id.btn_apply_close_case, "field 'btnApplyCloseCase'", Button.class);
    btnApplyCloseCaseView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // dispatched, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source,R.id.btn_apply_close, "field 'btnApplyClose' and method 'onViewClicked'");
    target.btnApplyClose = Utils.castView(view,R.id.btn_apply_close, "field 'btnApplyClose'", Button.class);
    btnApplyCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlOk = Utils.findRequiredViewAsType(source,R.id.rl_ok, "field 'rlOk'", RelativeLayout.class);
    view = Utils.findRequiredView(source,R.id.btn_ok, "field 'btn_ok' and method 'onViewClicked'");
    target.btn_ok = Utils.castView(view,R.id.btn_ok, "field 'btn_ok'", Button.class);
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rl_remediation and btn_remediation are bound as plain fields with no click listener.
    target.relativeLayout = Utils.findRequiredViewAsType(source,R.id.rl_remediation, "field 'relativeLayout'", RelativeLayout.class);
    target.button = Utils.findRequiredViewAsType(source,R.id.btn_remediation, "field 'button'", Button.class);
  }

  @Override
  public void unbind() {
    // Copied to a local before the field is cleared so the fragment's fields can still be nulled
    // below.
    MediationInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMedId = null;
    target.tvMedType = null;
    target.tvMedMethod = null;
    target.tvEventDetails = null;
    target.tvModifyContent = null;
    target.tvAddress = null;
    target.btnApplyCloseCase = null;
    target.btnApplyClose = null;
    target.rlOk = null;
    target.btn_ok = null;
    target.relativeLayout = null;
    target.button = null;

    // Removing the listeners releases the anonymous classes that hold the fragment captured by the
    // constructor.
    btnApplyCloseCaseView.setOnClickListener(null);
    btnApplyCloseCaseView = null;
    btnApplyCloseView.setOnClickListener(null);
    btnApplyCloseView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
