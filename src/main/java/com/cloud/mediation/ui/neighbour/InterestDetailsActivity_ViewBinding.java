/*
 * Connects InterestDetailsActivity's annotated fields and its onViewClicked handler to views found
 * by id. The constructor looks up each required view, stores it in the matching field, and
 * attaches debounced click listeners to five views. It keeps references to those five views so
 * that unbind can detach them again. unbind clears every field and listener and may be called only
 * once per instance.
 */
package com.cloud.mediation.ui.neighbour;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cloud.mediation.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class InterestDetailsActivity_ViewBinding implements Unbinder {
  private InterestDetailsActivity target;

  /**
   * Each view7f... field holds one clicked view only so that unbind can remove its listener; see
   * the assignment below for which view.
   */
  private View view7f09012e;

  private View view7f090023;

  private View view7f090124;

  private View view7f090099;

  private View view7f090169;

  public InterestDetailsActivity_ViewBinding(InterestDetailsActivity target) {
    // Binds against the activity window's decor view, which holds the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  public InterestDetailsActivity_ViewBinding(final InterestDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has the wrong type; the
    // quoted text names the field in that error message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.detailTitle = Utils.findRequiredViewAsType(source, R.id.tv_details_title, "field 'detailTitle'", TextView.class);
    target.endTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'endTime'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.recyclerImage = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerImage'", RecyclerView.class);
    target.recyclerImageView = Utils.findRequiredViewAsType(source, R.id.recycler_image_view, "field 'recyclerImageView'", RecyclerView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view1, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The same view serves as the addComment field and as a click source for onViewClicked.
    view = Utils.findRequiredView(source, R.id.img_add_comment, "field 'addComment' and method 'onViewClicked'");
    target.addComment = Utils.castView(view, R.id.img_add_comment, "field 'addComment'", ImageView.class);
    view7f09012e = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.addButon, "field 'addButton' and method 'onViewClicked'");
    target.addButton = Utils.castView(view, R.id.addButon, "field 'addButton'", Button.class);
    view7f090023 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ib_back has no field on the activity; only its click listener is bound.
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'");
    view7f090124 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_title_lay, "method 'onViewClicked'");
    view7f090099 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.join_lay, "method 'onViewClicked'");
    view7f090169 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InterestDetailsActivity target = this.target;
    // A second unbind throws because target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.detailTitle = null;
    target.endTime = null;
    target.tvStatus = null;
    target.tvContent = null;
    target.recyclerImage = null;
    target.recyclerImageView = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.addComment = null;
    target.addButton = null;

    // Removing the listeners means the views no longer call back into the activity after
    // unbinding.
    view7f09012e.setOnClickListener(null);
    view7f09012e = null;
    view7f090023.setOnClickListener(null);
    view7f090023 = null;
    view7f090124.setOnClickListener(null);
    view7f090124 = null;
    view7f090099.setOnClickListener(null);
    view7f090099 = null;
    view7f090169.setOnClickListener(null);
    view7f090169 = null;
  }
}
