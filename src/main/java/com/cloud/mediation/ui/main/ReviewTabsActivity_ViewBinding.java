/*
 * Binds the title, the tab strip and the pager of ReviewTabsActivity, and sends the back button's
 * clicks to its onViewClicked; it serves the ButterKnife.bind(this) call in initView. unbind nulls
 * those fields and detaches the listener, and throws if it is called twice.
 */
package com.cloud.mediation.ui.main;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cloud.mediation.R;
import com.google.android.material.tabs.TabLayout;

public class ReviewTabsActivity_ViewBinding implements Unbinder {
  private ReviewTabsActivity target;

  private View viewIbBack;

  @UiThread
  public ReviewTabsActivity_ViewBinding(ReviewTabsActivity target) {
    // Starts from the decor view, so the content must already be set; initView calls
    // setContentView before it binds.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReviewTabsActivity_ViewBinding(final ReviewTabsActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'");
    viewIbBack = view;
    // Back taps are debounced: a repeated tap before the main thread runs again is dropped, so
    // finish is requested only once.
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
    ReviewTabsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tabLayout = null;
    target.viewPager = null;

    // The back button has no field on the target, so this kept reference is the only way to clear
    // its listener.
    viewIbBack.setOnClickListener(null);
    viewIbBack = null;
  }
}
