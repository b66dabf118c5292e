/*
 * Attaches VolunteerDetailsActivity's six text-view fields and the back-button click to views
 * under a root view, and clears them in unbind. The one-argument constructor, used by
 * ButterKnife.bind(activity), takes the window's decor view as that root. A missing or wrongly
 * typed id throws during construction.
 */
package com.cloud.mediation.ui.neighbour;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cloud.mediation.R;

public class VolunteerDetailsActivity_ViewBinding implements Unbinder {
  private VolunteerDetailsActivity target;

  /**
   * Held only so unbind can remove the back-button listener.
   */
  private View ibBackView;

  public VolunteerDetailsActivity_ViewBinding(VolunteerDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VolunteerDetailsActivity_ViewBinding(final VolunteerDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.nickName = Utils.findRequiredViewAsType(source, R.id.edt_nick_name, "field 'nickName'", TextView.class);
    target.sexText = Utils.findRequiredViewAsType(source, R.id.edt_sex, "field 'sexText'", TextView.class);
    target.edtAge = Utils.findRequiredViewAsType(source, R.id.edt_age, "field 'edtAge'", TextView.class);
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", TextView.class);
    target.edtVolun = Utils.findRequiredViewAsType(source, R.id.edt_volun, "field 'edtVolun'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'");
    ibBackView = view;
    // Sends debounced back taps to onViewClicked, which finishes the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VolunteerDetailsActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.nickName = null;
    target.sexText = null;
    target.edtAge = null;
    target.edtPhone = null;
    target.edtVolun = null;

    ibBackView.setOnClickListener(null);
    ibBackView = null;
  }
}
