/*
 * Connects ContradictionReportFragment to its inflated view. The constructor finds the list,
 * refresh layout, floating button and spinner by id, stores them in the fragment, and routes the
 * button's clicks to onViewClicked. unbind clears those fields and the listener, and may run only
 * once.
 */
package com.cloud.mediation.ui.autonomy;

import android.view.View;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cloud.mediation.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ContradictionReportFragment_ViewBinding implements Unbinder {
  private ContradictionReportFragment target;

  private View view7f090101;

  /**
   * Searches only the given source view, which is the view that onCreateView inflates and passes
   * in.
   */
  public ContradictionReportFragment_ViewBinding(final ContradictionReportFragment target,
      View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // A single lookup serves both the fab field and its click listener; castView then checks the
    // type and throws on a mismatch.
    view = Utils.findRequiredView(source, R.id.fab, "field 'fab' and method 'onViewClicked'");
    target.fab = Utils.castView(view, R.id.fab, "field 'fab'", FloatingActionButton.class);
    // The button view is kept so that unbind can detach its listener.
    view7f090101 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", Spinner.class);
  }

  @Override
  public void unbind() {
    ContradictionReportFragment target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.fab = null;
    target.spinner = null;

    // Detaching the listener stops later clicks from reaching a fragment whose fields are now
    // null.
    view7f090101.setOnClickListener(null);
    view7f090101 = null;
  }
}
