/*
 * Connects RedeemPointsRecordsActivity's list and refresh views to its fields and routes the back
 * button to onViewClicked; unbind undoes both. The one-argument constructor looks views up under
 * the activity window's decor view, and the two-argument one accepts any root view. The required
 * lookups throw if an id is absent, naming the field or method in the message.
 */
package com.cloud.mediation.ui.points;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cloud.mediation.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RedeemPointsRecordsActivity_ViewBinding implements Unbinder {
  private RedeemPointsRecordsActivity target;

  /**
   * Kept so unbind can remove the back button's click listener.
   */
  private View view7f090124;

  public RedeemPointsRecordsActivity_ViewBinding(RedeemPointsRecordsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RedeemPointsRecordsActivity_ViewBinding(final RedeemPointsRecordsActivity target,
      View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'");
    view7f090124 = view;
    // The debouncing listener filters rapid repeat clicks before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RedeemPointsRecordsActivity target = this.target;
    // Because target is nulled right after this check, a second unbind call throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;

    view7f090124.setOnClickListener(null);
    view7f090124 = null;
  }
}
