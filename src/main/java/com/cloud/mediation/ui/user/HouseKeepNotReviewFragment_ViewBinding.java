/*
 * Points the fragment's recyclerView and refreshLayout fields at the views with ids recycler_view
 * and refreshLayout under the given root, and clears them again on unbind.
 */
package com.cloud.mediation.ui.user;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cloud.mediation.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HouseKeepNotReviewFragment_ViewBinding implements Unbinder {
  private HouseKeepNotReviewFragment target;

  @UiThread
  public HouseKeepNotReviewFragment_ViewBinding(HouseKeepNotReviewFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given class.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HouseKeepNotReviewFragment target = this.target;
    // A second unbind throws, because the first call nulls target before it clears the view
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
