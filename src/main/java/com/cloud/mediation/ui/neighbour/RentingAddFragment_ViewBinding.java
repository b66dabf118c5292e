/*
 * Connects a RentingAddFragment to the views under a given root. Each required view is looked up
 * by id, cast to its field's type and stored on the fragment. Clicks on the date text, the add
 * image and the choose-image text all go to the fragment's single onViewClicked handler. The three
 * clickable views are kept here so unbind can detach their listeners after clearing the fragment's
 * fields, and unbind may run only once for each binding.
 */
package com.cloud.mediation.ui.neighbour;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cloud.mediation.R;

public class RentingAddFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and a null value is how a second unbind call is detected.
   */
  private RentingAddFragment target;

  private View view2131297017;

  private View view2131296578;

  private View view2131296999;

  @UiThread
  public RentingAddFragment_ViewBinding(final RentingAddFragment target, View source) {
    this.target = target;

    View view;
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    // Looked up once and used both as the tvDateDetail field and as a click source, so if the view
    // is missing, the error message names both uses.
    view = Utils.findRequiredView(source, R.id.tv_date_detail, "field 'tvDateDetail' and method 'onViewClicked'");
    target.tvDateDetail = Utils.castView(view, R.id.tv_date_detail, "field 'tvDateDetail'", TextView.class);
    view2131297017 = view;
    // Debouncing drops a rapid second tap, so onViewClicked is not called twice by one quick
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onViewClicked'");
    target.ivAdd = Utils.castView(view, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    view2131296578 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerImage = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerImage'", RecyclerView.class);
    target.group = Utils.findRequiredViewAsType(source, R.id.group, "field 'group'", Group.class);
    // This view is only a click target and no field receives it, so it is kept only in
    // view2131296999 so its listener can be removed later.
    view = Utils.findRequiredView(source, R.id.tv_choose_imge, "method 'onViewClicked'");
    view2131296999 = view;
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
    RentingAddFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a repeated unbind throws at the check above instead
    // of running these steps again.
    this.target = null;

    target.etTitle = null;
    target.etPhone = null;
    target.tvDateDetail = null;
    target.etContent = null;
    target.ivAdd = null;
    target.recyclerImage = null;
    target.group = null;

    view2131297017.setOnClickListener(null);
    view2131297017 = null;
    view2131296578.setOnClickListener(null);
    view2131296578 = null;
    view2131296999.setOnClickListener(null);
    view2131296999 = null;
  }
}
