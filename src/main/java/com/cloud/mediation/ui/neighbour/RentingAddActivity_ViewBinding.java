/*
 * Connects RentingAddActivity to its layout: it finds the title, operation and tab views under a
 * root view and stores them in the activity. Clicks on the operation view and the back view go to
 * onViewClicked. unbind clears all of this and throws if called a second time.
 */
package com.cloud.mediation.ui.neighbour;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cloud.mediation.R;
import com.google.android.material.tabs.TabLayout;

public class RentingAddActivity_ViewBinding implements Unbinder {
  private RentingAddActivity target;

  private View view7f0804ac;

  private View view7f0801fd;

  /**
   * Defaults the root to the window's decor view, so the whole activity layout is searched.
   */
  public RentingAddActivity_ViewBinding(RentingAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RentingAddActivity_ViewBinding(final RentingAddActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The operation view is both stored and given a click listener, so it is looked up once and
    // then cast to TextView.
    view = Utils.findRequiredView(source, R.id.tv_operation, "field 'tvOperation' and method 'onViewClicked'");
    target.tvOperation = Utils.castView(view, R.id.tv_operation, "field 'tvOperation'", TextView.class);
    view7f0804ac = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'");
    view7f0801fd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RentingAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvOperation = null;
    target.tablayout = null;

    // Clearing the listeners and the stored views releases the activity.
    view7f0804ac.setOnClickListener(null);
    view7f0804ac = null;
    view7f0801fd.setOnClickListener(null);
    view7f0801fd = null;
  }
}
