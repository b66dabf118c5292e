/*
 * ButterKnife binding for ContradictionDetailsActivity. It fills the eight view fields from a root
 * view and attaches debounced click listeners on ib_back, img_add_comment and comment_title_lay,
 * all of which call onViewClicked. It keeps those three views so unbind can detach their
 * listeners. unbind nulls every field it set and can run only once.
 */
package com.cloud.mediation.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cloud.mediation.R;

public class ContradictionDetailsActivity_ViewBinding implements Unbinder {
  private ContradictionDetailsActivity target;

  private View ibBackView;

  private View imgAddCommentView;

  private View commentTitleLayView;

  /**
   * The one-argument form uses the window's decor view as the root, so lookups search the whole
   * layout set through setContentView.
   */
  public ContradictionDetailsActivity_ViewBinding(ContradictionDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredViewAsType lookup fails, naming the quoted field, if the id is missing or the
   * view has another type.
   */
  public ContradictionDetailsActivity_ViewBinding(final ContradictionDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.detailTitle = Utils.findRequiredViewAsType(source, R.id.tv_details_title, "field 'detailTitle'", TextView.class);
    target.endTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'endTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvPname = Utils.findRequiredViewAsType(source, R.id.tv_pname, "field 'tvPname'", TextView.class);
    target.tvContact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tvContact'", TextView.class);
    target.imgPhoto = Utils.findRequiredViewAsType(source, R.id.img_photo, "field 'imgPhoto'", ImageView.class);
    target.recyclerImageView = Utils.findRequiredViewAsType(source, R.id.recycler_image_view, "field 'recyclerImageView'", RecyclerView.class);
    // The local view is reused for each clickable id; the separate fields keep each view for
    // unbind.
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'");
    ibBackView = view;
    // Debounced, so a burst of taps reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_add_comment, "method 'onViewClicked'");
    imgAddCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_title_lay, "method 'onViewClicked'");
    commentTitleLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ContradictionDetailsActivity target = this.target;
    // Nulling target on the first call makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.detailTitle = null;
    target.endTime = null;
    target.tvContent = null;
    target.tvPname = null;
    target.tvContact = null;
    target.imgPhoto = null;
    target.recyclerImageView = null;

    // Listeners are removed so the views no longer reach the activity through target.
    ibBackView.setOnClickListener(null);
    ibBackView = null;
    imgAddCommentView.setOnClickListener(null);
    imgAddCommentView = null;
    commentTitleLayView.setOnClickListener(null);
    commentTitleLayView = null;
  }
}
