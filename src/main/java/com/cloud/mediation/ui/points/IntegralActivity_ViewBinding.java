/*
 * Connects IntegralActivity's annotated view fields to views found under a source view, which
 * defaults to the window's decor view. Clicks on the rules text, the redeem text and the back
 * button are routed to onViewClicked through debouncing listeners. Each required lookup throws if
 * the id is missing or the view has the wrong type. unbind clears the activity's fields and the
 * listeners set here, and it may run only once.
 */
package com.cloud.mediation.ui.points;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cloud.mediation.R;
import com.google.android.material.tabs.TabLayout;

public class IntegralActivity_ViewBinding implements Unbinder {
  private IntegralActivity target;

  /**
   * Kept so that unbind can remove the click listeners from exactly the views they were attached
   * to.
   */
  private View tvIntegralRulesView;
  private View tvRedeemPointsView;
  private View ibBackView;

  public IntegralActivity_ViewBinding(IntegralActivity target) {
    // The whole decor view is the lookup root, so setContentView must already have run when this
    // constructor is called.
    this(target, target.getWindow().getDecorView());
  }

  public IntegralActivity_ViewBinding(final IntegralActivity target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_integral_rules, "field 'tvIntegralRules' and method 'onViewClicked'");
    target.tvIntegralRules = Utils.castView(view, R.id.tv_integral_rules, "field 'tvIntegralRules'", TextView.class);
    tvIntegralRulesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTotalIntegral = Utils.findRequiredViewAsType(source, R.id.tv_total_integral, "field 'tvTotalIntegral'", TextView.class);
    target.tvSurplusIntegral = Utils.findRequiredViewAsType(source, R.id.tv_surplus_integral, "field 'tvSurplusIntegral'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_redeem_points, "field 'tvRedeemPoints' and method 'onViewClicked'");
    target.tvRedeemPoints = Utils.castView(view, R.id.tv_redeem_points, "field 'tvRedeemPoints'", TextView.class);
    tvRedeemPointsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back button has no bound field, only a click handler, so it is tracked only through
    // ibBackView.
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'");
    ibBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    IntegralActivity target = this.target;
    // A second unbind throws rather than passing silently, because the first call already cleared
    // the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.tvTitle = null;
    target.tvIntegralRules = null;
    target.tvTotalIntegral = null;
    target.tvSurplusIntegral = null;
    target.tvRedeemPoints = null;

    tvIntegralRulesView.setOnClickListener(null);
    tvIntegralRulesView = null;
    tvRedeemPointsView.setOnClickListener(null);
    tvRedeemPointsView = null;
    ibBackView.setOnClickListener(null);
    ibBackView = null;
  }
}
