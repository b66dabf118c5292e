/*
 * Sends clicks on the three registration-type buttons to RegisterFragment.onViewClicked and
 * removes those listeners on unbind. It sets no fields on the fragment, so the buttons are held
 * only here. The root passed in must be the fragment's inflated view.
 */
package com.cloud.mediation.ui.main;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cloud.mediation.R;

public class RegisterFragment_ViewBinding implements Unbinder {
  private RegisterFragment target;

  private View viewBtnRegisterMasses;

  private View viewBtnRegisterStaff;

  private View viewBtnRegisterPolice;

  @UiThread
  public RegisterFragment_ViewBinding(final RegisterFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_register_masses, "method 'onViewClicked'");
    viewBtnRegisterMasses = view;
    // The listener is debounced, so a burst of taps before the main thread runs again reaches the
    // handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register_staff, "method 'onViewClicked'");
    viewBtnRegisterStaff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register_police, "method 'onViewClicked'");
    viewBtnRegisterPolice = view;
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
    RegisterFragment target = this.target;
    // A second unbind throws here. The target has no bound fields, so only the listeners below
    // need clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    viewBtnRegisterMasses.setOnClickListener(null);
    viewBtnRegisterMasses = null;
    viewBtnRegisterStaff.setOnClickListener(null);
    viewBtnRegisterStaff = null;
    viewBtnRegisterPolice.setOnClickListener(null);
    viewBtnRegisterPolice = null;
  }
}
