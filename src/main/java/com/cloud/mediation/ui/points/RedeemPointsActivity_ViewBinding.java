/*
 * Fills the activity's six view fields by id and routes three click targets to onViewClicked, each
 * through DebouncingOnClickListener. The one-argument constructor searches the window's decor
 * view, so the content view must be set before binding. unbind nulls the fields, detaches the
 * listeners and may run only once.
 */
package com.cloud.mediation.ui.points;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cloud.mediation.R;

public class RedeemPointsActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which makes a second call throw.
   */
  private RedeemPointsActivity target;

  /**
   * The three clicked views are kept so unbind can remove their listeners.
   */
  private View ibBackView;

  private View btnSubmitView;

  private View tvRedeemPointsRecordView;

  public RedeemPointsActivity_ViewBinding(RedeemPointsActivity target) {
    // Uses the decor view as the search root, so any view in the set content layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public RedeemPointsActivity_ViewBinding(final RedeemPointsActivity target, View source) {
    this.target = target;

    View view;
    target.tvRedeemPoints = Utils.findRequiredViewAsType(source, R.id.tv_redeem_points, "field 'tvRedeemPoints'", TextView.class);
    target.tvRestPoints = Utils.findRequiredViewAsType(source, R.id.tv_rest_points, "field 'tvRestPoints'", TextView.class);
    target.etRedeemPoints = Utils.findRequiredViewAsType(source, R.id.et_redeem_points, "field 'etRedeemPoints'", EditText.class);
    target.tvRedeemAmount = Utils.findRequiredViewAsType(source, R.id.tv_redeem_amount, "field 'tvRedeemAmount'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.radiogroup = Utils.findRequiredViewAsType(source, R.id.radiogroup, "field 'radiogroup'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'");
    ibBackView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so double taps, including on submit,
    // reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_redeem_points_record, "method 'onViewClicked'");
    tvRedeemPointsRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RedeemPointsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so that the guard above trips on any later call.
    this.target = null;

    target.tvRedeemPoints = null;
    target.tvRestPoints = null;
    target.etRedeemPoints = null;
    target.tvRedeemAmount = null;
    target.webView = null;
    target.radiogroup = null;

    // Removing the listeners drops the references from the views back to the activity.
    ibBackView.setOnClickListener(null);
    ibBackView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    tvRedeemPointsRecordView.setOnClickListener(null);
    tvRedeemPointsRecordView = null;
  }
}
