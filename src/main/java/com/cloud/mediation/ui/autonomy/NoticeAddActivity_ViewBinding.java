/*
 * Connects NoticeAddActivity to its layout. It stores the image, the title, the RecyclerView (as
 * recyclerImage), the operation text and the three edit fields on the activity. Taps on img_add,
 * tv_operation, edt_depart, ib_back and img_add_lay all go to the single
 * target.onViewClicked(View), which must tell those five ids apart. The constructor throws on any
 * missing id; unbind() nulls the activity's fields, removes every listener and fails if called a
 * second time.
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

import com.cloud.mediation.R;

public class NoticeAddActivity_ViewBinding implements Unbinder {
  private NoticeAddActivity target;

  /**
   * The five viewXxx fields exist so unbind() can detach each listener; ib_back and img_add_lay
   * are not stored on the activity.
   */
  private View viewImgAdd;

  private View viewTvOperation;

  private View viewEdtDepart;

  private View viewIbBack;

  private View viewImgAddLay;

  @UiThread
  public NoticeAddActivity_ViewBinding(NoticeAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoticeAddActivity_ViewBinding(final NoticeAddActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is absent; castView then checks the
    // view's type.
    view = Utils.findRequiredView(source, R.id.img_add, "field 'imgAdd' and method 'onViewClicked'");
    target.imgAdd = Utils.castView(view, R.id.img_add, "field 'imgAdd'", ImageView.class);
    viewImgAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // recyclerImage is the view with id recycler_view.
    target.recyclerImage = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerImage'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_operation, "field 'tvOperation' and method 'onViewClicked'");
    target.tvOperation = Utils.castView(view, R.id.tv_operation, "field 'tvOperation'", TextView.class);
    viewTvOperation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edtTitle = Utils.findRequiredViewAsType(source, R.id.edt_title, "field 'edtTitle'", EditText.class);
    // edt_depart is an EditText that also takes a click listener, so tapping it reaches
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.edt_depart, "field 'edtDepart' and method 'onViewClicked'");
    target.edtDepart = Utils.castView(view, R.id.edt_depart, "field 'edtDepart'", EditText.class);
    viewEdtDepart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edtContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'edtContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'");
    viewIbBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // img_add and img_add_lay are separate views, and both send taps to the same method.
    view = Utils.findRequiredView(source, R.id.img_add_lay, "method 'onViewClicked'");
    viewImgAddLay = view;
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
    NoticeAddActivity target = this.target;
    // Clearing target before anything else makes a second unbind() throw here, before it reaches
    // the listener fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgAdd = null;
    target.tvTitle = null;
    target.recyclerImage = null;
    target.tvOperation = null;
    target.edtTitle = null;
    target.edtDepart = null;
    target.edtContent = null;

    // Removing the listeners lets the views drop their references to the activity.
    viewImgAdd.setOnClickListener(null);
    viewImgAdd = null;
    viewTvOperation.setOnClickListener(null);
    viewTvOperation = null;
    viewEdtDepart.setOnClickListener(null);
    viewEdtDepart = null;
    viewIbBack.setOnClickListener(null);
    viewIbBack = null;
    viewImgAddLay.setOnClickListener(null);
    viewImgAddLay = null;
  }
}
