/*
 * Connects PatrolActivity's views to its fields and click handler. The constructor looks up each
 * id under the source view and assigns the title, operation, map and clock views to the activity.
 * It gives each of the seven clickable views a DebouncingOnClickListener that forwards to
 * onViewClicked. It keeps its own references to those seven views so that unbind can detach their
 * listeners and clear them along with the activity's fields.
 */
package com.cloud.mediation.ui.guardpatrol;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.cloud.mediation.R;

public class PatrolActivity_ViewBinding implements Unbinder {
  private PatrolActivity target;

  private View tvOperationView;
  private View tvClockedView;
  private View ivDescView;
  private View ibLocationView;
  private View ibBackView;
  private View tvQueryView;
  private View cardViewReportView;

  /**
   * Searches from the window's decor view, so the activity's layout must already be set.
   */
  public PatrolActivity_ViewBinding(PatrolActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PatrolActivity_ViewBinding(final PatrolActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired calls throw an exception naming the field or method if the id is missing or
    // has the wrong type, instead of leaving a null.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_operation, "field 'tvOperation' and method 'onViewClicked'");
    target.tvOperation = Utils.castView(view, R.id.tv_operation, "field 'tvOperation'", TextView.class);
    tvOperationView = view;
    // Rapid repeated clicks are dropped here, before the activity's own fastClick check runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
    view = Utils.findRequiredView(source, R.id.tv_clocked, "field 'tvClocked' and method 'onViewClicked'");
    target.tvClocked = Utils.castView(view, R.id.tv_clocked, "field 'tvClocked'", TextView.class);
    tvClockedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views with no field in the activity are kept only here, so their listeners can be removed in
    // unbind.
    view = Utils.findRequiredView(source, R.id.iv_desc, "method 'onViewClicked'");
    ivDescView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_location, "method 'onViewClicked'");
    ibLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'");
    ibBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_query, "method 'onViewClicked'");
    tvQueryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_view_report, "method 'onViewClicked'");
    cardViewReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PatrolActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvOperation = null;
    target.mMapView = null;
    target.tvClocked = null;

    // Listeners are removed so these views no longer call into the activity after unbinding.
    tvOperationView.setOnClickListener(null);
    tvOperationView = null;
    tvClockedView.setOnClickListener(null);
    tvClockedView = null;
    ivDescView.setOnClickListener(null);
    ivDescView = null;
    ibLocationView.setOnClickListener(null);
    ibLocationView = null;
    ibBackView.setOnClickListener(null);
    ibBackView = null;
    tvQueryView.setOnClickListener(null);
    tvQueryView = null;
    cardViewReportView.setOnClickListener(null);
    cardViewReportView = null;
  }
}
