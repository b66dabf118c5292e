/*
 * Connects ContradictionReportDetailsActivity to its layout. The constructor looks up each bound
 * view by id, stores it in the activity's fields, and routes the back button's clicks to
 * onViewClicked. unbind reverses this by clearing those fields and the click listener, and may run
 * only once.
 */
package com.cloud.mediation.ui.autonomy;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cloud.mediation.R;

public class ContradictionReportDetailsActivity_ViewBinding implements Unbinder {
  private ContradictionReportDetailsActivity target;

  private View view7f090124;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set when this runs.
   */
  public ContradictionReportDetailsActivity_ViewBinding(
      ContradictionReportDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ContradictionReportDetailsActivity_ViewBinding(
      final ContradictionReportDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or if the view found there has a
    // different type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.detailTitle = Utils.findRequiredViewAsType(source, R.id.tv_details_title, "field 'detailTitle'", TextView.class);
    target.endTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'endTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvPname = Utils.findRequiredViewAsType(source, R.id.tv_pname, "field 'tvPname'", TextView.class);
    target.tvContact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tvContact'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvReply = Utils.findRequiredViewAsType(source, R.id.tv_reply, "field 'tvReply'", TextView.class);
    target.tvReplyDesc = Utils.findRequiredViewAsType(source, R.id.tv_reply_desc, "field 'tvReplyDesc'", TextView.class);
    target.imgPhoto = Utils.findRequiredViewAsType(source, R.id.img_photo, "field 'imgPhoto'", ImageView.class);
    target.recyclerImageView = Utils.findRequiredViewAsType(source, R.id.recycler_image_view, "field 'recyclerImageView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'");
    // The back view is kept so that unbind can detach its listener later.
    view7f090124 = view;
    // The debouncing listener drops rapid repeat clicks before forwarding a click to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ContradictionReportDetailsActivity target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.detailTitle = null;
    target.endTime = null;
    target.tvContent = null;
    target.tvPname = null;
    target.tvContact = null;
    target.tvStatus = null;
    target.tvReply = null;
    target.tvReplyDesc = null;
    target.imgPhoto = null;
    target.recyclerImageView = null;

    // Removing the listener stops the back button from calling into the activity after its fields
    // have been cleared.
    view7f090124.setOnClickListener(null);
    view7f090124 = null;
  }
}
