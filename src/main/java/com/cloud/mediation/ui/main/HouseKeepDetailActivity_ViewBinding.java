/*
 * Fills HouseKeepDetailActivity's review fields and buttons from its layout and connects btn_back,
 * btn_go and ib_back clicks to onViewClicked. Each clickable view is saved in its own field so
 * unbind can detach it; btnHasGo is bound only as a field, with no listener. The activity
 * constructor reads the window's decor view, so the content view must already be set. unbind may
 * run only once.
 */
package com.cloud.mediation.ui.main;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cloud.mediation.R;

public class HouseKeepDetailActivity_ViewBinding implements Unbinder {
  private HouseKeepDetailActivity target;

  /**
   * viewBtnBack, viewBtnGo and viewIbBack hold the clicked views apart from the target's fields,
   * which unbind nulls first.
   */
  private View viewBtnBack;

  private View viewBtnGo;

  private View viewIbBack;

  @UiThread
  public HouseKeepDetailActivity_ViewBinding(HouseKeepDetailActivity target) {
    // Delegates with the decor view as the search root, so every id is looked up across the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HouseKeepDetailActivity_ViewBinding(final HouseKeepDetailActivity target, View source) {
    this.target = target;

    // view is reused for each view that has both a field and a listener.
    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvOperation = Utils.findRequiredViewAsType(source, R.id.tv_operation, "field 'tvOperation'", TextView.class);
    // The message names the field and the method, and appears only in the error thrown when
    // btn_back is missing.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", Button.class);
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_go, "field 'btnGo' and method 'onViewClicked'");
    target.btnGo = Utils.castView(view, R.id.btn_go, "field 'btnGo'", Button.class);
    viewBtnGo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lineSh = Utils.findRequiredViewAsType(source, R.id.line_sh, "field 'lineSh'", LinearLayout.class);
    target.tvReviewName = Utils.findRequiredViewAsType(source, R.id.tv_review_name, "field 'tvReviewName'", TextView.class);
    target.tvReviewAddress = Utils.findRequiredViewAsType(source, R.id.tv_review_address, "field 'tvReviewAddress'", TextView.class);
    // edtReviewPhone is bound as a TextView, so the layout view may be any TextView subclass, such
    // as an EditText.
    target.edtReviewPhone = Utils.findRequiredViewAsType(source, R.id.edt_review_phone, "field 'edtReviewPhone'", TextView.class);
    target.tvReviewDetailsSkill = Utils.findRequiredViewAsType(source, R.id.tv_review_details_skill, "field 'tvReviewDetailsSkill'", TextView.class);
    target.tvReviewDetailsDesc = Utils.findRequiredViewAsType(source, R.id.tv_review_details_desc, "field 'tvReviewDetailsDesc'", TextView.class);
    target.tvReviewDetailsAddress = Utils.findRequiredViewAsType(source, R.id.tv_review_details_address, "field 'tvReviewDetailsAddress'", TextView.class);
    // The field zjImge is bound to id card_img; the names differ, so searching by one will not
    // find the other.
    target.zjImge = Utils.findRequiredViewAsType(source, R.id.card_img, "field 'zjImge'", ImageView.class);
    target.lineHasGo = Utils.findRequiredViewAsType(source, R.id.line_has_go, "field 'lineHasGo'", LinearLayout.class);
    // btn_has_go gets no listener here, so any click handling for it has to be set elsewhere.
    target.btnHasGo = Utils.findRequiredViewAsType(source, R.id.btn_has_go, "field 'btnHasGo'", Button.class);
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
    HouseKeepDetailActivity target = this.target;
    // A second unbind finds target null and throws, because the next line clears it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvOperation = null;
    target.btnBack = null;
    target.btnGo = null;
    target.lineSh = null;
    target.tvReviewName = null;
    target.tvReviewAddress = null;
    target.edtReviewPhone = null;
    target.tvReviewDetailsSkill = null;
    target.tvReviewDetailsDesc = null;
    target.tvReviewDetailsAddress = null;
    target.zjImge = null;
    target.lineHasGo = null;
    target.btnHasGo = null;

    // Listeners are removed through the saved views, since the target's fields are already null by
    // this point.
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewBtnGo.setOnClickListener(null);
    viewBtnGo = null;
    viewIbBack.setOnClickListener(null);
    viewIbBack = null;
  }
}
