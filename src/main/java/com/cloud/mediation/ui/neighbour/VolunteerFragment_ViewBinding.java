/*
 * Binds VolunteerFragment's recycler view, refresh layout and add_update button by id, and routes
 * clicks on the button to onViewClicked through a debouncing click listener. unbind nulls those
 * fields and detaches the listener. It may run only once, because a second call finds target
 * already cleared and throws.
 */
package com.cloud.mediation.ui.neighbour;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cloud.mediation.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VolunteerFragment_ViewBinding implements Unbinder {
  private VolunteerFragment target;

  /**
   * Keeps the add_update view so unbind can remove the click listener set on it.
   */
  private View view2131296295;

  @UiThread
  public VolunteerFragment_ViewBinding(final VolunteerFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The button is looked up once as a plain view so the same instance can be cast into the field
    // and given the click listener.
    view = Utils.findRequiredView(source, R.id.add_update, "field 'addUpdateButton' and method 'onViewClicked'");
    target.addUpdateButton = Utils.castView(view, R.id.add_update, "field 'addUpdateButton'", Button.class);
    view2131296295 = view;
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
    VolunteerFragment target = this.target;
    // A null target means unbind already ran; it throws rather than silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.addUpdateButton = null;

    view2131296295.setOnClickListener(null);
    view2131296295 = null;
  }
}
