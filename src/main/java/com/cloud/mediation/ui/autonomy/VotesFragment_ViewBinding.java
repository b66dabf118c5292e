/*
 * Binds VotesFragment's list, refresh layout and floating button from the inflated fragment view,
 * and sends debounced button clicks to onViewClicked. unbind() clears the three fields and the
 * listener, and throws if the bindings were already cleared.
 */
package com.cloud.mediation.ui.autonomy;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cloud.mediation.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VotesFragment_ViewBinding implements Unbinder {
  private VotesFragment target;

  /**
   * Held separately so the listener can still be detached after target.fab is nulled.
   */
  private View fabView;

  /**
   * Takes the root view explicitly, which the fragment supplies from onCreateView through
   * ButterKnife.bind.
   */
  public VotesFragment_ViewBinding(final VotesFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.fab, "field 'fab' and method 'onViewClicked'");
    target.fab = Utils.castView(view, R.id.fab, "field 'fab'", FloatingActionButton.class);
    fabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VotesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.fab = null;

    fabView.setOnClickListener(null);
    fabView = null;
  }
}
