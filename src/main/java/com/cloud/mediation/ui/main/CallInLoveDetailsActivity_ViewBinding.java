/*
 * Connects CallInLoveDetailsActivity to its layout. The constructor finds each annotated view
 * under source, casts it into the activity's field and attaches debouncing click listeners that
 * all forward to onViewClicked. unbind later clears those fields and listeners. The one-argument
 * constructor uses the window's decor view as the source.
 */
package com.cloud.mediation.ui.main;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cloud.mediation.R;

public class CallInLoveDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private CallInLoveDetailsActivity target;

  /**
   * Holds the lover_sign view so unbind can remove its click listener; the next three fields do
   * the same for recycler_view, ib_back and join_lay.
   */
  private View view2131296684;

  private View view2131296827;

  private View view2131296548;

  private View view2131296617;

  public CallInLoveDetailsActivity_ViewBinding(CallInLoveDetailsActivity target) {
    // The decor view contains the whole content layout, so every id can be found under it.
    this(target, target.getWindow().getDecorView());
  }

  public CallInLoveDetailsActivity_ViewBinding(final CallInLoveDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or has the wrong type, and the quoted
    // text names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.detailTitle = Utils.findRequiredViewAsType(source, R.id.tv_details_title, "field 'detailTitle'", TextView.class);
    target.endTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'endTime'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvPname = Utils.findRequiredViewAsType(source, R.id.tv_pname, "field 'tvPname'", TextView.class);
    target.tvContact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tvContact'", TextView.class);
    target.tvTime2 = Utils.findRequiredViewAsType(source, R.id.tv_time2, "field 'tvTime2'", TextView.class);
    target.imgPhoto = Utils.findRequiredViewAsType(source, R.id.img_photo, "field 'imgPhoto'", ImageView.class);
    // lover_sign is both a field and a click target, so it is found once, cast into the field,
    // kept, and given a listener.
    view = Utils.findRequiredView(source, R.id.lover_sign, "field 'loverSign' and method 'onViewClicked'");
    target.loverSign = Utils.castView(view, R.id.lover_sign, "field 'loverSign'", Button.class);
    view2131296684 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not send two
    // sign-up requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.recycler_view, "field 'recyclerImage' and method 'onViewClicked'");
    target.recyclerImage = Utils.castView(view, R.id.recycler_view, "field 'recyclerImage'", RecyclerView.class);
    view2131296827 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerImageView = Utils.findRequiredViewAsType(source, R.id.recycler_image_view, "field 'recyclerImageView'", RecyclerView.class);
    // ib_back and join_lay take clicks only and are not stored in activity fields.
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'");
    view2131296548 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.join_lay, "method 'onViewClicked'");
    view2131296617 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CallInLoveDetailsActivity target = this.target;
    // A second unbind throws here instead of clearing the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.detailTitle = null;
    target.endTime = null;
    target.tvStatus = null;
    target.tvContent = null;
    target.tvPname = null;
    target.tvContact = null;
    target.tvTime2 = null;
    target.imgPhoto = null;
    target.loverSign = null;
    target.recyclerImage = null;
    target.recyclerImageView = null;

    // Removing the listeners stops these views from calling back into the released activity.
    view2131296684.setOnClickListener(null);
    view2131296684 = null;
    view2131296827.setOnClickListener(null);
    view2131296827 = null;
    view2131296548.setOnClickListener(null);
    view2131296548 = null;
    view2131296617.setOnClickListener(null);
    view2131296617 = null;
  }
}
