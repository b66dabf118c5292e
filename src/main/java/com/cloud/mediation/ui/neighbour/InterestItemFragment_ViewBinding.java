/*
 * Looks up the fragment's list, refresh layout and floating button in the inflated view and stores
 * them in the fragment's fields. Clicks on the button reach onViewClicked through a debouncing
 * listener. unbind nulls those fields and detaches the listener, and it may run only once: a
 * second call throws IllegalStateException.
 */
package com.cloud.mediation.ui.neighbour;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cloud.mediation.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class InterestItemFragment_ViewBinding implements Unbinder {
  private InterestItemFragment target;

  private View view7f090101;

  public InterestItemFragment_ViewBinding(final InterestItemFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.fab, "field 'fab' and method 'onViewClicked'");
    target.fab = Utils.castView(view, R.id.fab, "field 'fab'", FloatingActionButton.class);
    // The button is kept here so that unbind can remove its click listener after the fragment's
    // fields are cleared.
    view7f090101 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    InterestItemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.fab = null;

    view7f090101.setOnClickListener(null);
    view7f090101 = null;
  }
}
