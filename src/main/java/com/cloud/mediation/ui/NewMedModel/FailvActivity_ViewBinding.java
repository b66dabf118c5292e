/*
 * Wires FailvActivity's annotated fields and its back-button handler to views in a given root, and
 * undoes that in unbind. The constructor looks up each required view by id, stores it in the
 * target's fields, and attaches a debouncing click listener that forwards to onViewClicked. unbind
 * may run only once.
 */
package com.cloud.mediation.ui.NewMedModel;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cloud.mediation.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FailvActivity_ViewBinding implements Unbinder {
  private FailvActivity target;

  private View view7f090124;

  public FailvActivity_ViewBinding(FailvActivity target) {
    // Uses the window's decor view as the search root, so every bound id must exist somewhere in
    // the activity's view tree.
    this(target, target.getWindow().getDecorView());
  }

  public FailvActivity_ViewBinding(final FailvActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type; the quoted name appears in that
    // error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'");
    // The clicked view is kept so unbind can remove its listener.
    view7f090124 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    FailvActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.refreshLayout = null;
    target.recyclerView = null;

    // Removing the listener drops the reference to the activity that the anonymous listener holds.
    view7f090124.setOnClickListener(null);
    view7f090124 = null;
  }
}
