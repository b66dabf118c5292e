/*
 * Connects RentingTipOffAddActivity's map, text, input, image-list and group fields to views in
 * the activity's content. Taps on six views (address, operation, image, back, pass and refuse) all
 * go to the activity's single onClick. The one-argument constructor searches the window's decor
 * view, while the two-argument one takes any root view. unbind nulls every field and detaches each
 * stored listener, and a second call throws IllegalStateException.
 */
package com.cloud.mediation.ui.neighbour;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.TextureMapView;
import com.cloud.mediation.R;

public class RentingTipOffAddActivity_ViewBinding implements Unbinder {
  private RentingTipOffAddActivity target;

  /**
   * The six stored views let unbind remove exactly the listeners set here; ib_back, btn_pass and
   * btn_refused have no activity field, so these are the only references to them.
   */
  private View viewTvAddress;

  private View viewTvOperation;

  private View viewTvImage;

  private View viewIbBack;

  private View viewBtnPass;

  private View viewBtnRefused;

  @UiThread
  public RentingTipOffAddActivity_ViewBinding(RentingTipOffAddActivity target) {
    // The decor view spans the whole window, so ids from the activity's content layout are found
    // beneath it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RentingTipOffAddActivity_ViewBinding(final RentingTipOffAddActivity target, View source) {
    this.target = target;

    View view;
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", TextureMapView.class);
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onClick'");
    target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
    viewTvAddress = view;
    // Debouncing drops rapid repeat taps; the listener captures the final target parameter, which
    // is why unbind has to detach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_operation, "field 'tvOperation' and method 'onClick'");
    target.tvOperation = Utils.castView(view, R.id.tv_operation, "field 'tvOperation'", TextView.class);
    viewTvOperation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    // recycler_view fills recyclerImage and recycler_image_view fills recyclerImageView; because
    // the names do not match, swapping the ids in the layout would swap the two lists.
    target.recyclerImage = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerImage'", RecyclerView.class);
    target.recyclerImageView = Utils.findRequiredViewAsType(source, R.id.recycler_image_view, "field 'recyclerImageView'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_image, "field 'tvImage' and method 'onClick'");
    target.tvImage = Utils.castView(view, R.id.tv_image, "field 'tvImage'", TextView.class);
    viewTvImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etReply = Utils.findRequiredViewAsType(source, R.id.et_reply, "field 'etReply'", EditText.class);
    // group and group2 are ConstraintLayout Group views, which switch the visibility of all their
    // referenced views together.
    target.group = Utils.findRequiredViewAsType(source, R.id.group, "field 'group'", Group.class);
    target.group2 = Utils.findRequiredViewAsType(source, R.id.group2, "field 'group2'", Group.class);
    // All six taps reach the same onClick with the tapped view, so the view's id is what tells
    // them apart.
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onClick'");
    viewIbBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pass, "method 'onClick'");
    viewBtnPass = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_refused, "method 'onClick'");
    viewBtnRefused = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RentingTipOffAddActivity target = this.target;
    // target is cleared first, so a second call hits this check instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.tvAddress = null;
    target.tvOperation = null;
    target.etContent = null;
    target.recyclerImage = null;
    target.recyclerImageView = null;
    target.tvTitle = null;
    target.tvImage = null;
    target.etReply = null;
    target.group = null;
    target.group2 = null;

    // Removing the listeners means these views no longer reach the activity through the anonymous
    // listener classes, whose fields above are already null.
    viewTvAddress.setOnClickListener(null);
    viewTvAddress = null;
    viewTvOperation.setOnClickListener(null);
    viewTvOperation = null;
    viewTvImage.setOnClickListener(null);
    viewTvImage = null;
    viewIbBack.setOnClickListener(null);
    viewIbBack = null;
    viewBtnPass.setOnClickListener(null);
    viewBtnPass = null;
    viewBtnRefused.setOnClickListener(null);
    viewBtnRefused = null;
  }
}
