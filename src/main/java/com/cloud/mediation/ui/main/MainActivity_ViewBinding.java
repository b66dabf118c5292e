/*
 * Binds MainActivity's views and click handling to views found under a source view. The
 * constructor looks up each required view by id, stores it in the activity's fields, and routes
 * clicks on the marquee, notice and ib_me views to onViewClicked. The clicked views are kept in
 * fields so that unbind can detach their listeners later. Call unbind at most once after
 * construction, because a second call throws.
 */
package com.cloud.mediation.ui.main;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cloud.mediation.R;
import com.cloud.mediation.weight.MarqueeTextView;
import com.cloud.mediation.weight.RoundImageView;

import ezy.ui.view.NoticeView;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View view7f0901b5;

  private View view7f0901ed;

  private View view7f090127;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // The window's decor view is the search root, so the activity's content view must already be
    // set or the required-view lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // The marquee is both a field and a click target, so it is found untyped first, then cast, and
    // the raw view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.marquee, "field 'marquee' and method 'onViewClicked'");
    target.marquee = Utils.castView(view, R.id.marquee, "field 'marquee'", MarqueeTextView.class);
    view7f0901b5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", GridView.class);
    target.ivUnread = Utils.findRequiredViewAsType(source, R.id.iv_unread, "field 'ivUnread'", ImageView.class);
    target.roundImageView = Utils.findRequiredViewAsType(source, R.id.iv_grid_img, "field 'roundImageView'", RoundImageView.class);
    view = Utils.findRequiredView(source, R.id.notice, "field 'noticeView' and method 'onViewClicked'");
    target.noticeView = Utils.castView(view, R.id.notice, "field 'noticeView'", NoticeView.class);
    view7f0901ed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // ib_me only gets a click listener, and no activity field holds it.
    view = Utils.findRequiredView(source, R.id.ib_me, "method 'onViewClicked'");
    view7f090127 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the rest makes a repeated unbind fail at the check above.
    this.target = null;

    target.marquee = null;
    target.gridview = null;
    target.ivUnread = null;
    target.roundImageView = null;
    target.noticeView = null;

    // Removing listeners drops the views' references to the anonymous listeners, which hold the
    // activity.
    view7f0901b5.setOnClickListener(null);
    view7f0901b5 = null;
    view7f0901ed.setOnClickListener(null);
    view7f0901ed = null;
    view7f090127.setOnClickListener(null);
    view7f090127 = null;
  }
}
