/*
 * Binds the activity's title, list, refresh layout and operation views by id and routes
 * back-button clicks to onViewClicked; unbind later clears those references. The one-argument
 * constructor searches the window's decor view, so it must run after setContentView has inflated
 * the layout.
 */
package com.cloud.mediation.ui.LfLkModel;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cloud.mediation.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ImportPersonInfoListActivity_ViewBinding implements Unbinder {
  private ImportPersonInfoListActivity target;

  private View view7f090124;

  public ImportPersonInfoListActivity_ViewBinding(ImportPersonInfoListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ImportPersonInfoListActivity_ViewBinding(final ImportPersonInfoListActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_operation, "field 'tvSearch'", TextView.class);
    // The back button is kept in view7f090124 so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'");
    view7f090124 = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a quick double
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ImportPersonInfoListActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.tvSearch = null;

    view7f090124.setOnClickListener(null);
    view7f090124 = null;
  }
}
