/*
 * Connects ReviewPersonDetailsActivity's annotated views to the ids in a root view, and routes
 * clicks on btn_go, btn_back and ib_back to its onViewClicked. The constructor fills the
 * activity's fields and keeps the three clickable views here. unbind() uses them to remove the
 * listeners and clear the activity's references, and it can run only once.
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

public class ReviewPersonDetailsActivity_ViewBinding implements Unbinder {
  private ReviewPersonDetailsActivity target;

  private View btnGoView;

  private View btnBackView;

  private View ibBackView;

  public ReviewPersonDetailsActivity_ViewBinding(ReviewPersonDetailsActivity target) {
    // Uses the window's decor view as the root, so the lookups search everything set by
    // setContentView. The activity must already have a content view when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public ReviewPersonDetailsActivity_ViewBinding(final ReviewPersonDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field in its message, if the id is absent from the layout or
    // the view has another class. This makes a mismatch between layout and fields fail at bind
    // time.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvOperation = Utils.findRequiredViewAsType(source, R.id.tv_operation, "field 'tvOperation'", TextView.class);
    target.tvReviewName = Utils.findRequiredViewAsType(source, R.id.tv_review_name, "field 'tvReviewName'", TextView.class);
    target.edtReviewPhone = Utils.findRequiredViewAsType(source, R.id.edt_review_phone, "field 'edtReviewPhone'", TextView.class);
    target.tvReviewAddress = Utils.findRequiredViewAsType(source, R.id.tv_review_address, "field 'tvReviewAddress'", TextView.class);
    target.tvReviewDetailsAddress = Utils.findRequiredViewAsType(source, R.id.tv_review_details_address, "field 'tvReviewDetailsAddress'", TextView.class);
    // The view is looked up once and used twice: cast for the btnGo field, and kept in btnGoView
    // so its listener can be removed later.
    view = Utils.findRequiredView(source, R.id.btn_go, "field 'btnGo' and method 'onViewClicked'");
    target.btnGo = Utils.castView(view, R.id.btn_go, "field 'btnGo'", Button.class);
    btnGoView = view;
    // The debouncing listener drops a click that arrives while an earlier click is still being
    // handled, so a double tap sends one request.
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
    // ib_back has a handler but no field, so ibBackView holds the only reference to it.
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
    ReviewPersonDetailsActivity target = this.target;
    // target is cleared before the fields are, so a repeated unbind() throws here instead of
    // acting on a released activity.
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

    // Removing the listeners drops their hold on the activity, which each anonymous listener keeps
    // through the captured target.
    btnGoView.setOnClickListener(null);
    btnGoView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    ibBackView.setOnClickListener(null);
    ibBackView = null;
  }
}
