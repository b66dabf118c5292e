/*
 * Connects VolunteerAddActivity's annotated fields and click handler to the views under a root
 * view, and releases them again. ButterKnife.bind(activity) uses the one-argument constructor,
 * which searches the window's decor view. The two-argument constructor looks up each id, stores
 * the cast view in the activity's field, and attaches debouncing click listeners to the submit and
 * back views; both listeners call onViewClicked. unbind undoes this once, and a second call
 * throws.
 */
package com.cloud.mediation.ui.neighbour;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cloud.mediation.R;

public class VolunteerAddActivity_ViewBinding implements Unbinder {
  private VolunteerAddActivity target;

  /**
   * Kept so unbind can detach the listeners. The back button has no field on the activity, so this
   * is the only reference to it.
   */
  private View tvOperationView;
  private View ibBackView;

  public VolunteerAddActivity_ViewBinding(VolunteerAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VolunteerAddActivity_ViewBinding(final VolunteerAddActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired* calls throw if an id is missing from the layout or belongs to a view of
    // the wrong type, so the layout must contain every bound id.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_operation, "field 'tvOperation' and method 'onViewClicked'");
    target.tvOperation = Utils.castView(view, R.id.tv_operation, "field 'tvOperation'", TextView.class);
    tvOperationView = view;
    // ButterKnife's debouncing listener ignores taps that arrive before its re-enable runnable has
    // run on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.nickName = Utils.findRequiredViewAsType(source, R.id.edt_nick_name, "field 'nickName'", EditText.class);
    target.manRadio = Utils.findRequiredViewAsType(source, R.id.radio_man, "field 'manRadio'", RadioButton.class);
    target.womenRadio = Utils.findRequiredViewAsType(source, R.id.radio_women, "field 'womenRadio'", RadioButton.class);
    target.edtAge = Utils.findRequiredViewAsType(source, R.id.edt_age, "field 'edtAge'", EditText.class);
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
    target.edtVolun = Utils.findRequiredViewAsType(source, R.id.edt_volun, "field 'edtVolun'", EditText.class);
    target.yesRadio = Utils.findRequiredViewAsType(source, R.id.radio_yes, "field 'yesRadio'", RadioButton.class);
    target.noRadio = Utils.findRequiredViewAsType(source, R.id.radio_no, "field 'noRadio'", RadioButton.class);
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
  public void unbind() {
    VolunteerAddActivity target = this.target;
    // target also serves as the bound flag: null means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvOperation = null;
    target.nickName = null;
    target.manRadio = null;
    target.womenRadio = null;
    target.edtAge = null;
    target.edtPhone = null;
    target.edtVolun = null;
    target.yesRadio = null;
    target.noRadio = null;

    // Clearing the listeners stops the views from holding the activity through the anonymous
    // listener classes.
    tvOperationView.setOnClickListener(null);
    tvOperationView = null;
    ibBackView.setOnClickListener(null);
    ibBackView = null;
  }
}
