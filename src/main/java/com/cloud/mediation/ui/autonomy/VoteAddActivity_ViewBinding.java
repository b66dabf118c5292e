/*
 * Wires VoteAddActivity's views: the constructor looks up each required view in the given root,
 * casts it into the activity's field and, for the five clickable ids, attaches a debouncing
 * listener that forwards to onViewClicked. The clickable views are also kept here so unbind can
 * clear the activity fields, detach those listeners and drop the references. Binding must come
 * before unbind, and unbind may run only once.
 */
package com.cloud.mediation.ui.autonomy;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cloud.mediation.R;

public class VoteAddActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private VoteAddActivity target;

  /**
   * Kept only so unbind can remove their click listeners; ibBackView has no matching field in the
   * activity.
   */
  private View tvOperationView;
  private View tvMatterTypeView;
  private View tvMatterTimeView;
  private View tvMatterScopeView;
  private View ibBackView;

  @UiThread
  public VoteAddActivity_ViewBinding(VoteAddActivity target) {
    // Uses the window's decor view as the lookup root, so the layout must already be set, as
    // initView does before calling ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VoteAddActivity_ViewBinding(final VoteAddActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Looked up as a plain View first so the same instance serves as the field value and as the
    // listener host; the message names both uses for the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_operation, "field 'tvOperation' and method 'onViewClicked'");
    target.tvOperation = Utils.castView(view, R.id.tv_operation, "field 'tvOperation'", TextView.class);
    tvOperationView = view;
    // DebouncingOnClickListener suppresses clicks arriving in quick succession, so a double tap
    // does not fire onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edtMatterTitle = Utils.findRequiredViewAsType(source, R.id.edt_matter_title, "field 'edtMatterTitle'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_matter_type, "field 'tvMatterType' and method 'onViewClicked'");
    target.tvMatterType = Utils.castView(view, R.id.tv_matter_type, "field 'tvMatterType'", TextView.class);
    tvMatterTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_matter_time, "field 'tvMatterTime' and method 'onViewClicked'");
    target.tvMatterTime = Utils.castView(view, R.id.tv_matter_time, "field 'tvMatterTime'", TextView.class);
    tvMatterTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_matter_scope, "field 'tvMatterScope' and method 'onViewClicked'");
    target.tvMatterScope = Utils.castView(view, R.id.tv_matter_scope, "field 'tvMatterScope'", TextView.class);
    tvMatterScopeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edtMatterContent = Utils.findRequiredViewAsType(source, R.id.edt_matter_content, "field 'edtMatterContent'", EditText.class);
    target.rvOptions = Utils.findRequiredViewAsType(source, R.id.rv_options, "field 'rvOptions'", RecyclerView.class);
    // The back button is bound only for its click, with no field assigned.
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'");
    ibBackView = view;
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
    VoteAddActivity target = this.target;
    // A second unbind fails fast instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvOperation = null;
    target.edtMatterTitle = null;
    target.tvMatterType = null;
    target.tvMatterTime = null;
    target.tvMatterScope = null;
    target.edtMatterContent = null;
    target.rvOptions = null;

    // Listeners are removed because each forwarding callback holds the activity as target.
    tvOperationView.setOnClickListener(null);
    tvOperationView = null;
    tvMatterTypeView.setOnClickListener(null);
    tvMatterTypeView = null;
    tvMatterTimeView.setOnClickListener(null);
    tvMatterTimeView = null;
    tvMatterScopeView.setOnClickListener(null);
    tvMatterScopeView = null;
    ibBackView.setOnClickListener(null);
    ibBackView = null;
  }
}
