/*
 * Binds the tab strip and the pager of a ContradictionFragment layout to its fields and clears
 * them again. The constructor finds each view by id under the root and fails if one is missing or
 * has the wrong type. unbind nulls both fields and throws if it is called a second time.
 */
package com.cloud.mediation.ui.autonomy;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cloud.mediation.R;
import com.google.android.material.tabs.TabLayout;

public class ContradictionFragment_ViewBinding implements Unbinder {
  private ContradictionFragment target;

  public ContradictionFragment_ViewBinding(ContradictionFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ContradictionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
