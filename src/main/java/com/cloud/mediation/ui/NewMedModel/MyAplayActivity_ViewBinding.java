/*
 * Connects MyAplayActivity to its layout. The constructor finds tv_title, recycler_view,
 * refreshLayout and tv_operation in the source view and stores them in the activity's fields, and
 * it sends ib_back taps to onViewClicked through a debouncing click listener. The one-argument
 * constructor uses the window's decor view as the source. unbind undoes this by nulling the fields
 * and the listener.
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

public class MyAplayActivity_ViewBinding implements Unbinder {
  private MyAplayActivity target;

  /**
   * Kept so that unbind can remove the click listener from the back button.
   */
  private View ibBackView;

  public MyAplayActivity_ViewBinding(MyAplayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyAplayActivity_ViewBinding(MyAplayActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_operation, "field 'tvSearch'", TextView.class);
    // findRequiredView throws if the layout has no ib_back view.
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'");
    ibBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MyAplayActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.tvSearch = null;

    ibBackView.setOnClickListener(null);
    ibBackView = null;
  }
}
