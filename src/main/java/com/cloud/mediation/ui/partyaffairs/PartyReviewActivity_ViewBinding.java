package com.cloud.mediation.ui.partyaffairs;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cloud.mediation.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Binds the title, tabs, pager and back button from the layout to the activity, and undoes all of
 * it in unbind.
 */
public class PartyReviewActivity_ViewBinding implements Unbinder {
  private PartyReviewActivity target;

  private View view2131296548;

  /**
   * Looks the views up under the window's decor view, so the content view must already be set when
   * this runs.
   */
  public PartyReviewActivity_ViewBinding(PartyReviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PartyReviewActivity_ViewBinding(final PartyReviewActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // The back button is kept in a field so unbind can detach its click listener later.
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'");
    view2131296548 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    PartyReviewActivity target = this.target;
    // Calling unbind a second time throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tabLayout = null;
    target.viewPager = null;

    view2131296548.setOnClickListener(null);
    view2131296548 = null;
  }
}
