/*
 * Connects a RentingDetailsActivity to its views. Nine fields are filled by id lookups, and five
 * clickable views all call the activity's onViewClicked, which tells them apart by view id. The
 * one-argument constructor uses the window's decor view as the root, so setContentView must
 * already have run. unbind clears the fields, then detaches each listener through the view
 * references kept here, and throws if it is called a second time.
 */
package com.cloud.mediation.ui.neighbour;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cloud.mediation.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RentingDetailsActivity_ViewBinding implements Unbinder {
  private RentingDetailsActivity target;

  private View view2131297097;

  private View view2131297096;

  private View view2131296548;

  private View view2131296558;

  private View view2131296409;

  @UiThread
  public RentingDetailsActivity_ViewBinding(RentingDetailsActivity target) {
    // The decor view holds the whole window, so the lookups search the layout set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RentingDetailsActivity_ViewBinding(final RentingDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException naming the field when the id is
    // absent, so the layout must contain every bound id.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.detailTitle = Utils.findRequiredViewAsType(source, R.id.tv_details_title, "field 'detailTitle'", TextView.class);
    target.endTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'endTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvPname = Utils.findRequiredViewAsType(source, R.id.tv_pname, "field 'tvPname'", TextView.class);
    target.group = Utils.findRequiredViewAsType(source, R.id.group, "field 'group'", Group.class);
    target.recyclerImageView = Utils.findRequiredViewAsType(source, R.id.recycler_image_view, "field 'recyclerImageView'", RecyclerView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // A click-only view with no field; the reference is kept just so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_renting_report, "method 'onViewClicked'");
    view2131297097 = view;
    // Debouncing drops a tap that follows another too quickly, so onViewClicked is not run twice
    // by one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_renting_person, "method 'onViewClicked'");
    view2131297096 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'");
    view2131296548 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_add_comment, "method 'onViewClicked'");
    view2131296558 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_title_lay, "method 'onViewClicked'");
    view2131296409 = view;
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
    RentingDetailsActivity target = this.target;
    // A null target means unbind already ran, and the check keeps the listener clears below from
    // reaching references that were already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.detailTitle = null;
    target.endTime = null;
    target.tvContent = null;
    target.tvPname = null;
    target.group = null;
    target.recyclerImageView = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    // Removing the listeners drops each view's hold on the anonymous listener, which in turn
    // refers to the activity.
    view2131297097.setOnClickListener(null);
    view2131297097 = null;
    view2131297096.setOnClickListener(null);
    view2131297096 = null;
    view2131296548.setOnClickListener(null);
    view2131296548 = null;
    view2131296558.setOnClickListener(null);
    view2131296558 = null;
    view2131296409.setOnClickListener(null);
    view2131296409 = null;
  }
}
