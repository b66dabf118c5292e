/*
 * Connects MyMedActivity to its layout. It looks up the title, the view with id tv_operation
 * (stored as tvSearch), the RecyclerView and the SmartRefreshLayout, and sends taps on ib_back to
 * target.onViewClicked(View). Any missing id makes the constructor throw; unbind() clears those
 * four fields and the back listener, and it throws if called again.
 */
package com.cloud.mediation.ui.NewMedModel;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cloud.mediation.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyMedActivity_ViewBinding implements Unbinder {
  private MyMedActivity target;

  /**
   * Kept only so unbind() can remove the back-button listener; the activity has no field for this
   * view.
   */
  private View viewIbBack;

  @UiThread
  public MyMedActivity_ViewBinding(MyMedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyMedActivity_ViewBinding(final MyMedActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The field name and the id differ: tvSearch is the view with id tv_operation.
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_operation, "field 'tvSearch'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'");
    viewIbBack = view;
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
    MyMedActivity target = this.target;
    // A second unbind() fails here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvSearch = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    viewIbBack.setOnClickListener(null);
    viewIbBack = null;
  }
}
