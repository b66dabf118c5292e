/*
 * Attaches BasicInfoActivity's six text views to its fields and routes clicks on four views to
 * onViewClicked; unbind releases all of them. tvOperation and tvPhoneNumber are both fields and
 * click targets, so each is looked up once and then cast. The back button and tv_passwrod are
 * click-only and kept just in this class's view fields. As in the records screen, the one-argument
 * constructor searches the activity window's decor view.
 */
package com.cloud.mediation.ui.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cloud.mediation.R;

public class BasicInfoActivity_ViewBinding implements Unbinder {
  private BasicInfoActivity target;

  /**
   * These four view references exist so unbind can remove each listener later.
   */
  private View view7f09032d;

  private View view7f090336;

  private View view7f090124;

  private View view7f09032e;

  public BasicInfoActivity_ViewBinding(BasicInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BasicInfoActivity_ViewBinding(final BasicInfoActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // One lookup serves both the field and the listener; castView throws if the view is not a
    // TextView, naming the field.
    view = Utils.findRequiredView(source, R.id.tv_operation, "field 'tvOperation' and method 'onViewClicked'");
    target.tvOperation = Utils.castView(view, R.id.tv_operation, "field 'tvOperation'", TextView.class);
    view7f09032d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain display fields use a single typed lookup, since they take no clicks.
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_phone_number, "field 'tvPhoneNumber' and method 'onViewClicked'");
    target.tvPhoneNumber = Utils.castView(view, R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
    view7f090336 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvAddress2 = Utils.findRequiredViewAsType(source, R.id.tv_address_2, "field 'tvAddress2'", TextView.class);
    // The back button has no field in the activity, so only its listener is attached.
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'");
    view7f090124 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_passwrod likewise has no activity field; a click on it reaches onViewClicked, which opens
    // the password screen.
    view = Utils.findRequiredView(source, R.id.tv_passwrod, "method 'onViewClicked'");
    view7f09032e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BasicInfoActivity target = this.target;
    // target is cleared just below, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvOperation = null;
    target.tvUserName = null;
    target.tvPhoneNumber = null;
    target.tvAddress = null;
    target.tvAddress2 = null;

    // Removing each listener stops the views from calling back into the cleared target.
    view7f09032d.setOnClickListener(null);
    view7f09032d = null;
    view7f090336.setOnClickListener(null);
    view7f090336 = null;
    view7f090124.setOnClickListener(null);
    view7f090124 = null;
    view7f09032e.setOnClickListener(null);
    view7f09032e = null;
  }
}
