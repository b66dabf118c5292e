/*
 * Connects the annotated views and the click handler of AddCallInLoveActivity. The constructor
 * looks up each required view in the given root, stores it in the activity's fields, and routes
 * clicks from five views to onViewClicked. unbind reverses this by nulling those fields and
 * detaching the listeners, and it can succeed only once per instance.
 */
package com.cloud.mediation.ui.main;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cloud.mediation.R;

public class AddCallInLoveActivity_ViewBinding implements Unbinder {
  private AddCallInLoveActivity target;

  private View tvOperationView;
  private View edtDateView;
  private View imgAddView;
  private View ibBackView;
  private View imgAddLayView;

  /**
   * Without an explicit root, views are looked up in the activity window's decor view, so the
   * content view must already be set.
   */
  public AddCallInLoveActivity_ViewBinding(AddCallInLoveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * If a required view is missing from source, the lookup throws, and the message names the field
   * or method that needed it.
   */
  public AddCallInLoveActivity_ViewBinding(final AddCallInLoveActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_operation, "field 'tvOperation' and method 'onViewClicked'");
    target.tvOperation = Utils.castView(view, R.id.tv_operation, "field 'tvOperation'", TextView.class);
    // Clickable views are kept in fields only so that unbind can remove their listeners.
    tvOperationView = view;
    // The debouncing listener drops a click that arrives while an earlier click on a bound view is
    // still pending, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edtTitle = Utils.findRequiredViewAsType(source, R.id.edt_title, "field 'edtTitle'", EditText.class);
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.edt_date, "field 'edtDate' and method 'onViewClicked'");
    target.edtDate = Utils.castView(view, R.id.edt_date, "field 'edtDate'", EditText.class);
    edtDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edtContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'edtContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_add, "field 'imgAdd' and method 'onViewClicked'");
    target.imgAdd = Utils.castView(view, R.id.img_add, "field 'imgAdd'", ImageView.class);
    imgAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerImage = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerImage'", RecyclerView.class);
    // The back button and the add-image layout have no field on the activity; they are looked up
    // only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'");
    ibBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_add_lay, "method 'onViewClicked'");
    imgAddLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddCallInLoveActivity target = this.target;
    // Because target is cleared here, a second unbind fails at this check instead of touching
    // fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvOperation = null;
    target.edtTitle = null;
    target.edtPhone = null;
    target.edtDate = null;
    target.edtContent = null;
    target.imgAdd = null;
    target.recyclerImage = null;

    // Detaching the listeners removes the references that the views hold back to the activity.
    tvOperationView.setOnClickListener(null);
    tvOperationView = null;
    edtDateView.setOnClickListener(null);
    edtDateView = null;
    imgAddView.setOnClickListener(null);
    imgAddView = null;
    ibBackView.setOnClickListener(null);
    ibBackView = null;
    imgAddLayView.setOnClickListener(null);
    imgAddLayView = null;
  }
}
