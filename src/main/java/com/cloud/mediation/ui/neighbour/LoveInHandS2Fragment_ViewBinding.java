/*
 * Finds the refresh layout and the list in the inflated view and stores them in the fragment's
 * fields. The refresh layout is looked up by the RefreshLayout interface type, which the found
 * view must implement. unbind nulls both fields and may run only once, because a second call
 * throws IllegalStateException.
 */
package com.cloud.mediation.ui.neighbour;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cloud.mediation.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class LoveInHandS2Fragment_ViewBinding implements Unbinder {
  private LoveInHandS2Fragment target;

  public LoveInHandS2Fragment_ViewBinding(LoveInHandS2Fragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LoveInHandS2Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
