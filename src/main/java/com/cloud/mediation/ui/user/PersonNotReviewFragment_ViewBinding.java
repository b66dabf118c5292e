/*
 * Attaches the two views the fragment needs from its root view to its fields, and detaches them
 * again in unbind() so the fragment no longer holds them.
 */
package com.cloud.mediation.ui.user;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cloud.mediation.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PersonNotReviewFragment_ViewBinding implements Unbinder {
  private PersonNotReviewFragment target;

  public PersonNotReviewFragment_ViewBinding(PersonNotReviewFragment target, View source) {
    this.target = target;

    // Throws, naming the field in its message, if recycler_view is absent or is not a
    // RecyclerView; the same holds for refreshLayout below.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    PersonNotReviewFragment target = this.target;
    // Calling unbind() twice throws here because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
