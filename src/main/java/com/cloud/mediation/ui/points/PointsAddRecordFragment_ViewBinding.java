/*
 * Assigns the fragment's recycler view and refresh layout from the inflated view, throwing if
 * either id is absent or the view has another type. unbind nulls both fields and may run only
 * once; a second call throws.
 */
package com.cloud.mediation.ui.points;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cloud.mediation.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PointsAddRecordFragment_ViewBinding implements Unbinder {
  private PointsAddRecordFragment target;

  public PointsAddRecordFragment_ViewBinding(PointsAddRecordFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    PointsAddRecordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's references to views that no longer belong to it
    // once its view is destroyed.
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
