/*
 * Fills the fragment's two view fields from its inflated view by id, and clears them again on
 * unbind. findRequiredViewAsType throws if an id is absent or the view has another type. A binding
 * can be unbound only once.
 */
package com.cloud.mediation.ui.points;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cloud.mediation.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PointsRankingFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value here is what makes a second unbind throw.
   */
  private PointsRankingFragment target;

  public PointsRankingFragment_ViewBinding(PointsRankingFragment target, View source) {
    this.target = target;

    // The description string is what appears in the error when the lookup fails.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    PointsRankingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
