/*
 * Connects PresentsFragment's recycler_view, refreshLayout and fab fields to views in the given
 * root. The fab gets a debouncing listener that forwards to onViewClicked. unbind nulls the three
 * fields and removes that listener. A second unbind throws IllegalStateException because target is
 * already cleared.
 */
package com.cloud.mediation.ui.help;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cloud.mediation.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PresentsFragment_ViewBinding implements Unbinder {
  private PresentsFragment target;

  /**
   * Keeps the fab view so unbind can remove its listener after the fragment's own field is nulled.
   */
  private View view7f090101;

  public PresentsFragment_ViewBinding(final PresentsFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.fab, "field 'fab' and method 'onViewClicked'");
    target.fab = Utils.castView(view, R.id.fab, "field 'fab'", FloatingActionButton.class);
    view7f090101 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PresentsFragment target = this.target;
    // Guards against a repeated unbind; this.target is set to null right after the check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.fab = null;

    view7f090101.setOnClickListener(null);
    view7f090101 = null;
  }
}
