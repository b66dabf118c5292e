/*
 * Wires an ExpertFragment's type filter, list, refresh layout and add button to its fields, and
 * routes add-button clicks to onViewClicked. The add button's view is also kept in viewAddExport
 * so that unbind can detach its listener. unbind clears everything and may run only once.
 */
package com.cloud.mediation.ui.help;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cloud.mediation.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ExpertFragment_ViewBinding implements Unbinder {
  private ExpertFragment target;

  /**
   * Kept only so unbind can remove the click listener after the target's field has been cleared.
   */
  private View viewAddExport;

  @UiThread
  public ExpertFragment_ViewBinding(final ExpertFragment target, View source) {
    this.target = target;

    View view;
    target.rgpType = Utils.findRequiredViewAsType(source, R.id.rgp_type, "field 'rgpType'", RadioGroup.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The view is looked up once with findRequiredView, then cast for the field and reused for the
    // listener.
    view = Utils.findRequiredView(source, R.id.addExport, "field 'addExport' and method 'onViewClicked'");
    target.addExport = Utils.castView(view, R.id.addExport, "field 'addExport'", FloatingActionButton.class);
    viewAddExport = view;
    // DebouncingOnClickListener ignores repeated clicks that arrive before it re-enables itself.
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
    ExpertFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rgpType = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.addExport = null;

    viewAddExport.setOnClickListener(null);
    viewAddExport = null;
  }
}
