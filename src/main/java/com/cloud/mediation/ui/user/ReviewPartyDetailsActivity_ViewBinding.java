/*
 * Connects ReviewPartyDetailsActivity's annotated fields to the views inside a root view and
 * routes clicks on btn_go, btn_back and ib_back to the activity's onViewClicked. The constructor
 * looks up each view, stores it on the target, and keeps the three clickable views in this
 * object's fields. unbind() later uses those fields to remove the listeners and clear the target's
 * references. Once unbind() has run, this object cannot be bound again.
 */
package com.cloud.mediation.ui.user;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cloud.mediation.R;

public class ReviewPartyDetailsActivity_ViewBinding implements Unbinder {
  private ReviewPartyDetailsActivity target;

  private View btnGoView;

  private View btnBackView;

  private View ibBackView;

  public ReviewPartyDetailsActivity_ViewBinding(ReviewPartyDetailsActivity target) {
    // The activity-only constructor uses the window's decor view as the root, so every id below is
    // looked up in the whole content the activity has set.
    this(target, target.getWindow().getDecorView());
  }

  public ReviewPartyDetailsActivity_ViewBinding(final ReviewPartyDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequiredViewAsType throws when the id is missing or the view is not of the
    // given class. The quoted description names the field in that error message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvOperation = Utils.findRequiredViewAsType(source, R.id.tv_operation, "field 'tvOperation'", TextView.class);
    target.tvReviewName = Utils.findRequiredViewAsType(source, R.id.tv_review_name, "field 'tvReviewName'", TextView.class);
    target.edtReviewPhone = Utils.findRequiredViewAsType(source, R.id.edt_review_phone, "field 'edtReviewPhone'", TextView.class);
    target.tvReviewAddress = Utils.findRequiredViewAsType(source, R.id.tv_review_address, "field 'tvReviewAddress'", TextView.class);
    target.tvReviewDetailsAddress = Utils.findRequiredViewAsType(source, R.id.tv_review_details_address, "field 'tvReviewDetailsAddress'", TextView.class);
    // btn_go needs both a field and a click handler, so the view is found once, then cast for the
    // field and kept for unbinding.
    view = Utils.findRequiredView(source, R.id.btn_go, "field 'btnGo' and method 'onViewClicked'");
    target.btnGo = Utils.castView(view, R.id.btn_go, "field 'btnGo'", Button.class);
    btnGoView = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that arrives before the previous
    // click's handling has finished. This applies across all such listeners, so a quick tap on a
    // second button is also dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", Button.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lineSh = Utils.findRequiredViewAsType(source, R.id.line_sh, "field 'lineSh'", LinearLayout.class);
    target.btnHasGo = Utils.findRequiredViewAsType(source, R.id.btn_has_go, "field 'btnHasGo'", Button.class);
    target.lineHasGo = Utils.findRequiredViewAsType(source, R.id.line_has_go, "field 'lineHasGo'", LinearLayout.class);
    target.tvReviewDetailsService = Utils.findRequiredViewAsType(source, R.id.tv_review_details_service, "field 'tvReviewDetailsService'", TextView.class);
    target.tvReviewDetailsPromiss = Utils.findRequiredViewAsType(source, R.id.tv_review_details_promiss, "field 'tvReviewDetailsPromiss'", TextView.class);
    // ib_back gets no field on the activity, only a listener, so ibBackView is the only reference
    // through which unbind() can detach it.
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'");
    ibBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReviewPartyDetailsActivity target = this.target;
    // Clearing target before anything else makes a second unbind() call fail here instead of
    // writing to an activity that has already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvOperation = null;
    target.tvReviewName = null;
    target.edtReviewPhone = null;
    target.tvReviewAddress = null;
    target.tvReviewDetailsAddress = null;
    target.btnGo = null;
    target.btnBack = null;
    target.lineSh = null;
    target.btnHasGo = null;
    target.lineHasGo = null;
    target.tvReviewDetailsService = null;
    target.tvReviewDetailsPromiss = null;

    // The listeners hold the activity through their captured target, so removing them stops the
    // views from keeping it reachable.
    btnGoView.setOnClickListener(null);
    btnGoView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    ibBackView.setOnClickListener(null);
    ibBackView = null;
  }
}
