/*
 * Finds the detail screen's five text views and carousel in a root view and stores them in the
 * activity's fields. Clicks on the back button reach onClickView through a debouncing listener.
 * unbind nulls those fields and detaches the listener, and it can run only once.
 */
package com.cloud.mediation.ui.neighbour;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cloud.mediation.R;
import com.youth.banner.Banner;

public class LoveInHandDetailActivity_ViewBinding implements Unbinder {
  private LoveInHandDetailActivity target;

  private View view7f090124;

  public LoveInHandDetailActivity_ViewBinding(LoveInHandDetailActivity target) {
    // Uses the window's decor view as the root, so setContentView must already have run for the
    // lookups to succeed.
    this(target, target.getWindow().getDecorView());
  }

  public LoveInHandDetailActivity_ViewBinding(final LoveInHandDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvLoveTitle = Utils.findRequiredViewAsType(source, R.id.tv_love_title, "field 'tvLoveTitle'", TextView.class);
    target.tvCommunity = Utils.findRequiredViewAsType(source, R.id.tv_community, "field 'tvCommunity'", TextView.class);
    target.tvCreatedTime = Utils.findRequiredViewAsType(source, R.id.tv_created_time, "field 'tvCreatedTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    // The back button has no field of its own; it is only looked up to attach the click handler,
    // and it is kept here so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onClickView'");
    view7f090124 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    LoveInHandDetailActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvLoveTitle = null;
    target.tvCommunity = null;
    target.tvCreatedTime = null;
    target.tvContent = null;
    target.banner = null;

    view7f090124.setOnClickListener(null);
    view7f090124 = null;
  }
}
