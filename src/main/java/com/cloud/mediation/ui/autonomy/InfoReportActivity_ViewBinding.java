/*
 * Binds InfoReportActivity's views and click handling. The constructors look up each view by id in
 * the given root (the window's decor view by default), cast it and assign it to the activity's
 * fields. They also attach debouncing click listeners to four views, and all four forward to
 * onViewClicked. unbind reverses this by nulling the fields and removing the listeners, and it may
 * only be called once.
 */
package com.cloud.mediation.ui.autonomy;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.cloud.mediation.R;

public class InfoReportActivity_ViewBinding implements Unbinder {
  private InfoReportActivity target;

  /**
   * Click views are kept so unbind can remove their listeners; for ib_back this is the only
   * reference, since the activity has no field for it.
   */
  private View tvChoiceView;
  private View imgAddView;
  private View tvOperationView;
  private View ibBackView;

  @UiThread
  public InfoReportActivity_ViewBinding(InfoReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InfoReportActivity_ViewBinding(final InfoReportActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field if the id is missing from the layout or
    // the view has another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
    view = Utils.findRequiredView(source, R.id.tv_choice, "field 'tvChoice' and method 'onViewClicked'");
    target.tvChoice = Utils.castView(view, R.id.tv_choice, "field 'tvChoice'", TextView.class);
    tvChoiceView = view;
    // Each clicked view forwards to the same onViewClicked, which switches on the view id; the
    // debouncing listener drops rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.edtContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'edtContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_add, "field 'imgAdd' and method 'onViewClicked'");
    target.imgAdd = Utils.castView(view, R.id.img_add, "field 'imgAdd'", ImageView.class);
    imgAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.recyclerImage = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerImage'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_operation, "field 'tvOperation' and method 'onViewClicked'");
    target.tvOperation = Utils.castView(view, R.id.tv_operation, "field 'tvOperation'", TextView.class);
    tvOperationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // ib_back only gets a listener, because the activity declares no field for it.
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
  @CallSuper
  public void unbind() {
    InfoReportActivity target = this.target;
    // A second unbind throws, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.mMapView = null;
    target.tvChoice = null;
    target.tvAddress = null;
    target.edtContent = null;
    target.imgAdd = null;
    target.recyclerImage = null;
    target.tvOperation = null;

    tvChoiceView.setOnClickListener(null);
    tvChoiceView = null;
    imgAddView.setOnClickListener(null);
    imgAddView = null;
    tvOperationView.setOnClickListener(null);
    tvOperationView = null;
    ibBackView.setOnClickListener(null);
    ibBackView = null;
  }
}
