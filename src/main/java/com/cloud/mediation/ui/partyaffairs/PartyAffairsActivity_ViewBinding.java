/*
 * Fills PartyAffairsActivity's map, refresh layout, list, online-count text, operation button and
 * title fields from the activity's views. Taps on six views (operation, back, location, punch,
 * community and description) go to its one onViewClicked method through debouncing listeners. The
 * one-argument constructor searches the window's decor view. unbind nulls the fields, detaches
 * every stored listener and throws if called twice.
 */
package com.cloud.mediation.ui.partyaffairs;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.TextureMapView;
import com.cloud.mediation.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PartyAffairsActivity_ViewBinding implements Unbinder {
  private PartyAffairsActivity target;

  /**
   * Stored click sources: ib_back, ib_location, ll_punch, ll_community and iv_desc have no
   * activity field, so only these references let unbind remove their listeners.
   */
  private View viewIbOperation;

  private View viewIbBack;

  private View viewIbLocation;

  private View viewLlPunch;

  private View viewLlCommunity;

  private View viewIvDesc;

  @UiThread
  public PartyAffairsActivity_ViewBinding(PartyAffairsActivity target) {
    // Searching from the decor view finds any id in the activity's content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PartyAffairsActivity_ViewBinding(final PartyAffairsActivity target, View source) {
    this.target = target;

    View view;
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", TextureMapView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvOnlineNum = Utils.findRequiredViewAsType(source, R.id.tv_online_num, "field 'tvOnlineNum'", TextView.class);
    // This description names both the field and the method, so the error for a missing
    // ib_operation names both.
    view = Utils.findRequiredView(source, R.id.ib_operation, "field 'ibOperation' and method 'onViewClicked'");
    target.ibOperation = Utils.castView(view, R.id.ib_operation, "field 'ibOperation'", ImageButton.class);
    viewIbOperation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // ib_back is looked up only for its click; onViewClicked receives the tapped view, and its id
    // is what tells the six apart.
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'");
    viewIbBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_location, "method 'onViewClicked'");
    viewIbLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_punch, "method 'onViewClicked'");
    viewLlPunch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_community, "method 'onViewClicked'");
    viewLlCommunity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_desc, "method 'onViewClicked'");
    viewIvDesc = view;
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
    PartyAffairsActivity target = this.target;
    // target is cleared before anything else, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.tvOnlineNum = null;
    target.ibOperation = null;
    target.tvTitle = null;

    // Each stored view drops its listener so that it no longer references the activity through the
    // anonymous listener class.
    viewIbOperation.setOnClickListener(null);
    viewIbOperation = null;
    viewIbBack.setOnClickListener(null);
    viewIbBack = null;
    viewIbLocation.setOnClickListener(null);
    viewIbLocation = null;
    viewLlPunch.setOnClickListener(null);
    viewLlPunch = null;
    viewLlCommunity.setOnClickListener(null);
    viewLlCommunity = null;
    viewIvDesc.setOnClickListener(null);
    viewIvDesc = null;
  }
}
