/*
 * Finds the tab layout and the view pager in the inflated view and stores them in the fragment's
 * fields. unbind nulls them again and may run only once, because a second call throws
 * IllegalStateException.
 */
package com.cloud.mediation.ui.neighbour;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cloud.mediation.R;
import com.google.android.material.tabs.TabLayout;

public class LoveInHandFragment_ViewBinding implements Unbinder {
  private LoveInHandFragment target;

  public LoveInHandFragment_ViewBinding(LoveInHandFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    LoveInHandFragment target = this.target;
    // Clearing target first marks the binding as used, so any later unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
