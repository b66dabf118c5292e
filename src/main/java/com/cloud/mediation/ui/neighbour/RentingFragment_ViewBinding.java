/*
 * Binds RentingFragment's recyclerView, refreshLayout and fab fields to views in the inflated
 * layout and sends fab taps to onViewClicked through a debouncing listener. ButterKnife.bind in
 * RentingFragment.onCreateView creates this object and returns it as the Unbinder. unbind, called
 * from onDestroyView, nulls those fields and detaches the listener, and a second call throws.
 */
package com.cloud.mediation.ui.neighbour;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cloud.mediation.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RentingFragment_ViewBinding implements Unbinder {
  private RentingFragment target;

  /**
   * The fab view is kept here so that unbind can remove the listener from the same view.
   */
  private View viewFab;

  @UiThread
  public RentingFragment_ViewBinding(final RentingFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // findRequiredView throws with this description if the layout has no fab, so
    // common_recyclerview has to contain one.
    view = Utils.findRequiredView(source, R.id.fab, "field 'fab' and method 'onViewClicked'");
    target.fab = Utils.castView(view, R.id.fab, "field 'fab'", FloatingActionButton.class);
    viewFab = view;
    // Taps are debounced, so rapid repeat taps on the fab are dropped rather than starting the add
    // screen twice.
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
    RentingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.fab = null;

    viewFab.setOnClickListener(null);
    viewFab = null;
  }
}
