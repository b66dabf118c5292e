/*
 * Wires the fragment's layout to its fields and click handler. The constructor looks up each
 * required view by id in the given root and assigns it to the fragment. For fab and the four tabs
 * it also installs a debouncing listener that forwards to onViewClicked. unbind reverses all of
 * this by clearing the fields and listeners, and it can run only once per binding.
 */
package com.cloud.mediation.ui.neighbour;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cloud.mediation.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CallForLoveFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a second call.
   */
  private CallForLoveFragment target;

  /**
   * These views are kept only so that unbind can remove the listeners attached to them.
   */
  private View fabClickView;
  private View tabAllClickView;
  private View tabFindClickView;
  private View tabNotFindClickView;
  private View tabMyClickView;

  /**
   * Runs on the UI thread. If an id is missing from source, the lookup fails with the quoted field
   * description. recyclerView and refreshLayout are only assigned and get no listener.
   */
  @UiThread
  public CallForLoveFragment_ViewBinding(final CallForLoveFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // fab is first looked up as a plain view so that the same view can be cast for the field and
    // also given the click listener.
    view = Utils.findRequiredView(source, R.id.fab, "field 'fab' and method 'onViewClicked'");
    target.fab = Utils.castView(view, R.id.fab, "field 'fab'", FloatingActionButton.class);
    fabClickView = view;
    // The debouncing listener filters out rapid repeated taps before it calls onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_all, "field 'tabAll' and method 'onViewClicked'");
    target.tabAll = Utils.castView(view, R.id.tab_all, "field 'tabAll'", TextView.class);
    tabAllClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_find, "field 'tabFind' and method 'onViewClicked'");
    target.tabFind = Utils.castView(view, R.id.tab_find, "field 'tabFind'", TextView.class);
    tabFindClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_not_find, "field 'tabNotFind' and method 'onViewClicked'");
    target.tabNotFind = Utils.castView(view, R.id.tab_not_find, "field 'tabNotFind'", TextView.class);
    tabNotFindClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_my, "field 'tabMy' and method 'onViewClicked'");
    target.tabMy = Utils.castView(view, R.id.tab_my, "field 'tabMy'", TextView.class);
    tabMyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    CallForLoveFragment target = this.target;
    // A second unbind throws IllegalStateException, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.fab = null;
    target.tabAll = null;
    target.tabFind = null;
    target.tabNotFind = null;
    target.tabMy = null;

    // The listeners are removed from the stored views too, since each anonymous listener holds the
    // target and the views can outlive this binding.
    fabClickView.setOnClickListener(null);
    fabClickView = null;
    tabAllClickView.setOnClickListener(null);
    tabAllClickView = null;
    tabFindClickView.setOnClickListener(null);
    tabFindClickView = null;
    tabNotFindClickView.setOnClickListener(null);
    tabNotFindClickView = null;
    tabMyClickView.setOnClickListener(null);
    tabMyClickView = null;
  }
}
