/*
 * Binds views in a ParticipantsFragment layout to fields of the fragment, and sends clicks on four
 * of those views to the fragment's onViewClicked. The constructor looks up each view by resource
 * id inside the given source view, casts it into the matching target field, keeps each clickable
 * view in a field of its own and gives it a debouncing click listener. unbind reverses this,
 * clearing the target's fields and removing the listeners; it can run only once.
 */
package com.cloud.mediation.ui.autonomy;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cloud.mediation.R;

public class ParticipantsFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment from construction until unbind; null afterwards marks the bindings as
   * cleared.
   */
  private ParticipantsFragment target;

  /**
   * These four fields keep the clickable views so unbind can still remove their listeners after
   * the target's fields have been nulled.
   */
  private View view7f090025;

  private View view7f090026;

  private View view7f090057;

  private View view7f090058;

  public ParticipantsFragment_ViewBinding(final ParticipantsFragment target, View source) {
    this.target = target;

    // The description string names the field in the error Butter Knife raises when the id is
    // missing or the view has the wrong type.
    target.llpartA = Utils.findRequiredViewAsType(source, R.id.ll_people_A, "field 'llpartA'", LinearLayout.class);
    target.llpartB = Utils.findRequiredViewAsType(source, R.id.ll_people_B, "field 'llpartB'", LinearLayout.class);
    View view;
    // One local is reused for each clickable view: it is cast into the target field, stored for
    // unbind, then given its listener.
    view = Utils.findRequiredView(source, R.id.add_A_part, "field 'addApart' and method 'onViewClicked'");
    target.addApart = Utils.castView(view, R.id.add_A_part, "field 'addApart'", TextView.class);
    view7f090025 = view;
    // Butter Knife's debouncing listener drops extra taps that arrive before the first one is
    // handled, so a double tap calls doClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All four views share this one handler, so the fragment has to tell them apart by
        // clickedView's id.
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_B_part, "field 'addBpart' and method 'onViewClicked'");
    target.addBpart = Utils.castView(view, R.id.add_B_part, "field 'addBpart'", TextView.class);
    view7f090026 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_med_ok, "field 'btnMedOk' and method 'onViewClicked'");
    target.btnMedOk = Utils.castView(view, R.id.btn_med_ok, "field 'btnMedOk'", Button.class);
    view7f090057 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_med_time, "field 'btnMedTime' and method 'onViewClicked'");
    target.btnMedTime = Utils.castView(view, R.id.btn_med_time, "field 'btnMedTime'", Button.class);
    view7f090058 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ParticipantsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled before the cleanup, so any later unbind call fails the guard above.
    this.target = null;

    target.llpartA = null;
    target.llpartB = null;
    target.addApart = null;
    target.addBpart = null;
    target.btnMedOk = null;
    target.btnMedTime = null;

    // Removing each listener drops the anonymous object that still refers to the fragment.
    view7f090025.setOnClickListener(null);
    view7f090025 = null;
    view7f090026.setOnClickListener(null);
    view7f090026 = null;
    view7f090057.setOnClickListener(null);
    view7f090057 = null;
    view7f090058.setOnClickListener(null);
    view7f090058 = null;

  }
}
