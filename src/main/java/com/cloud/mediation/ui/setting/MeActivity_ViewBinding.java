package com.cloud.mediation.ui.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cloud.mediation.R;
import com.cloud.mediation.weight.CircleImageView;

/**
 * Binds MeActivity's views and routes their clicks to onViewClicked. Each clickable view is kept
 * in its own field so unbind can remove its listener.
 */
public class MeActivity_ViewBinding implements Unbinder {
  private MeActivity target;

  private View view7f090092;

  private View view7f090124;

  private View view7f090178;

  private View view7f090179;

  private View view7f09017b;

  private View view7f09017c;

  private View view7f09017d;

  private View view7f09017e;

  private View view7f090180;

  private View view7f090181;

  private View view7f090183;

  @UiThread
  public MeActivity_ViewBinding(MeActivity target) {
    // Uses the activity's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeActivity_ViewBinding(final MeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or has another type, so
    // the layout must keep every bound id.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivPatrol = Utils.findRequiredViewAsType(source, R.id.iv_patrol, "field 'ivPatrol'", ImageView.class);
    // civ_head_portrait is both a field and a click source. It is found once, cast, stored in
    // view7f090092, and then given its listener.
    view = Utils.findRequiredView(source, R.id.civ_head_portrait, "field 'civHeadPortrait' and method 'onViewClicked'");
    target.civHeadPortrait = Utils.castView(view, R.id.civ_head_portrait, "field 'civHeadPortrait'", CircleImageView.class);
    view7f090092 = view;
    // The debouncing listener drops taps that arrive before the previous one has been handled, so
    // a double tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.tvRoleName = Utils.findRequiredViewAsType(source, R.id.tv_role_name, "field 'tvRoleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.line_zl, "field 'lineZl' and method 'onViewClicked'");
    target.lineZl = Utils.castView(view, R.id.line_zl, "field 'lineZl'", LinearLayout.class);
    view7f090183 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_dy, "field 'lineDy' and method 'onViewClicked'");
    target.lineDy = Utils.castView(view, R.id.line_dy, "field 'lineDy'", LinearLayout.class);
    view7f090178 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_jl, "field 'lineJl' and method 'onViewClicked'");
    target.lineJl = Utils.castView(view, R.id.line_jl, "field 'lineJl'", LinearLayout.class);
    view7f09017b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_tz, "field 'lineTz' and method 'onViewClicked'");
    target.lineTz = Utils.castView(view, R.id.line_tz, "field 'lineTz'", LinearLayout.class);
    view7f090181 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_rysh, "field 'lineRysh' and method 'onViewClicked'");
    target.lineRysh = Utils.castView(view, R.id.line_rysh, "field 'lineRysh'", LinearLayout.class);
    view7f09017e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_tcdl, "field 'lineTcdl' and method 'onViewClicked'");
    target.lineTcdl = Utils.castView(view, R.id.line_tcdl, "field 'lineTcdl'", LinearLayout.class);
    view7f090180 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_dysh, "field 'lineDysh' and method 'onViewClicked'");
    target.lineDysh = Utils.castView(view, R.id.line_dysh, "field 'lineDysh'", LinearLayout.class);
    view7f090179 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_jzsh, "field 'lineJzsh' and method 'onViewClicked'");
    target.lineJzsh = Utils.castView(view, R.id.line_jzsh, "field 'lineJzsh'", LinearLayout.class);
    view7f09017c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivAuthenticationStatus = Utils.findRequiredViewAsType(source, R.id.iv_authentication_status, "field 'ivAuthenticationStatus'", ImageView.class);
    target.ivUnread = Utils.findRequiredViewAsType(source, R.id.iv_unread, "field 'ivUnread'", ImageView.class);
    // line_zc gets no listener here. MeActivity sets its click handler itself in initData.
    target.layout_zc = Utils.findRequiredViewAsType(source, R.id.line_zc, "field 'layout_zc'", LinearLayout.class);
    // line_message and ib_back are bound for clicks only, so MeActivity holds no field for either.
    view = Utils.findRequiredView(source, R.id.line_message, "method 'onViewClicked'");
    view7f09017d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'");
    view7f090124 = view;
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
    MeActivity target = this.target;
    // A second unbind throws. target is cleared before anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every view field in the activity is set back to null.
    target.tvTitle = null;
    target.ivPatrol = null;
    target.civHeadPortrait = null;
    target.tvName = null;
    target.tvScore = null;
    target.tvRoleName = null;
    target.lineZl = null;
    target.lineDy = null;
    target.lineJl = null;
    target.lineTz = null;
    target.lineRysh = null;
    target.lineTcdl = null;
    target.lineDysh = null;
    target.lineJzsh = null;
    target.ivAuthenticationStatus = null;
    target.ivUnread = null;
    target.layout_zc = null;

    // The anonymous listeners capture target, so removing them keeps the views from holding the
    // activity.
    view7f090092.setOnClickListener(null);
    view7f090092 = null;
    view7f090183.setOnClickListener(null);
    view7f090183 = null;
    view7f090178.setOnClickListener(null);
    view7f090178 = null;
    view7f09017b.setOnClickListener(null);
    view7f09017b = null;
    view7f090181.setOnClickListener(null);
    view7f090181 = null;
    view7f09017e.setOnClickListener(null);
    view7f09017e = null;
    view7f090180.setOnClickListener(null);
    view7f090180 = null;
    view7f090179.setOnClickListener(null);
    view7f090179 = null;
    view7f09017c.setOnClickListener(null);
    view7f09017c = null;
    view7f09017d.setOnClickListener(null);
    view7f09017d = null;
    view7f090124.setOnClickListener(null);
    view7f090124 = null;
  }
}
