/*
 * Looks up the fragment's three views by id in the given root view, checks their types and assigns
 * them to its fields; unbind sets them back to null. A lookup with a wrong type or missing id
 * fails inside Utils with the quoted field name.
 */
package com.cloud.mediation.ui.main;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cloud.mediation.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HotDiscussionFragment_ViewBinding implements Unbinder {
  private HotDiscussionFragment target;

  public HotDiscussionFragment_ViewBinding(HotDiscussionFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
  }

  @Override
  public void unbind() {
    HotDiscussionFragment target = this.target;
    // Clearing target here makes the binding single-use: the first unbind nulls the fields, and
    // any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.btnSubmit = null;
  }
}
