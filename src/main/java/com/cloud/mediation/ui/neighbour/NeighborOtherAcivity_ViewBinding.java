/*
 * Connects NeighborOtherAcivity to its layout: it looks up the tab layout, pager, title and
 * operation views under a root view, and stores them in the activity's fields. Clicks on the
 * operation view and the back view are routed to onViewClicked. unbind reverses every step and may
 * be called only once.
 */
package com.cloud.mediation.ui.neighbour;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cloud.mediation.R;
import com.google.android.material.tabs.TabLayout;

public class NeighborOtherAcivity_ViewBinding implements Unbinder {
  private NeighborOtherAcivity target;

  private View view7f0801fd;

  private View view7f0804ac;

  /**
   * Uses the window's decor view as the root, so lookups search the whole activity layout.
   */
  public NeighborOtherAcivity_ViewBinding(NeighborOtherAcivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NeighborOtherAcivity_ViewBinding(final NeighborOtherAcivity target, View source) {
    this.target = target;

    View view;
    // The required-view lookups throw if an id is absent or has another type, so a layout change
    // fails at binding time rather than later.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_operation, "field 'tvOperation' and method 'onViewClicked'");
    target.tvOperation = Utils.castView(view, R.id.tv_operation, "field 'tvOperation'", TextView.class);
    view7f0804ac = view;
    // The debouncing listener ignores a click that arrives before the preceding one has been
    // handled, in addition to the activity's own fastClick check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    NeighborOtherAcivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.tvTitle = null;
    target.tvOperation = null;

    // Removing the listeners drops their references to the activity.
    view7f0804ac.setOnClickListener(null);
    view7f0804ac = null;
    view7f0801fd.setOnClickListener(null);
    view7f0801fd = null;
  }
}
