/*
 * Connects a LoginFragment to the views of its inflated layout. The constructor looks up each id
 * under the given root, stores the views in the fragment's fields and sends clicks on seven of
 * them to the fragment's single onViewClicked; unbind undoes all of this. The fragment must keep
 * this object and call unbind exactly once when its view goes away, because a second call throws.
 * All clicks reach one method, so onViewClicked has to tell the sources apart by view id.
 */
package com.cloud.mediation.ui.main;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cloud.mediation.R;

public class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment target;

  /**
   * Every view that gets a click listener is kept in one of these fields so unbind can detach it
   * later. The target's fields are not enough, because the forget-password view has no field on
   * the fragment.
   */
  private View viewImgClearUsername;

  private View viewImgClearPasswrod;

  private View viewImgSeePassword;

  private View viewBtnLogin;

  private View viewTvCheckUpdate;

  private View viewImgChoiceUser;

  private View viewTvForgetPasswrod;

  @UiThread
  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    // The two input fields are only stored on the fragment and get no listener.
    target.etUsername = Utils.findRequiredViewAsType(source, R.id.et_user_phone, "field 'etUsername'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_clear_username, "field 'imgClearUsername' and method 'onViewClicked'");
    target.imgClearUsername = Utils.castView(view, R.id.img_clear_username, "field 'imgClearUsername'", ImageView.class);
    viewImgClearUsername = view;
    // The debouncing listener drops a tap that arrives before the main thread has run again after
    // an accepted one, so a fast double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_clear_passwrod, "field 'imgClearPasswrod' and method 'onViewClicked'");
    target.imgClearPasswrod = Utils.castView(view, R.id.img_clear_passwrod, "field 'imgClearPasswrod'", ImageView.class);
    viewImgClearPasswrod = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_see_password, "field 'imgSeePassword' and method 'onViewClicked'");
    target.imgSeePassword = Utils.castView(view, R.id.img_see_password, "field 'imgSeePassword'", ImageView.class);
    viewImgSeePassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    viewBtnLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.tvPermission = Utils.findRequiredViewAsType(source, R.id.tv_permission, "field 'tvPermission'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_check_update, "field 'tvCheckUpdate' and method 'onViewClicked'");
    target.tvCheckUpdate = Utils.castView(view, R.id.tv_check_update, "field 'tvCheckUpdate'", TextView.class);
    viewTvCheckUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_choice_user, "field 'imgChoiceUser' and method 'onViewClicked'");
    target.imgChoiceUser = Utils.castView(view, R.id.img_choice_user, "field 'imgChoiceUser'", ImageView.class);
    viewImgChoiceUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.cb_show, "field 'checkBox'", CheckBox.class);
    // This view is looked up only for its click. The fragment has no field for it, so
    // viewTvForgetPasswrod is the only reference this binding keeps to it.
    view = Utils.findRequiredView(source, R.id.tv_forget_passwrod, "method 'onViewClicked'");
    viewTvForgetPasswrod = view;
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
    LoginFragment target = this.target;
    // Clearing target first makes any later unbind call fail at the check above instead of
    // repeating the work on a released fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etUsername = null;
    target.etPassword = null;
    target.imgClearUsername = null;
    target.imgClearPasswrod = null;
    target.imgSeePassword = null;
    target.btnLogin = null;
    target.tvVersion = null;
    target.tvPermission = null;
    target.tvCheckUpdate = null;
    target.imgChoiceUser = null;
    target.checkBox = null;

    // Removing the listeners stops the kept views from holding the anonymous listeners, and
    // through them the fragment, after unbind.
    viewImgClearUsername.setOnClickListener(null);
    viewImgClearUsername = null;
    viewImgClearPasswrod.setOnClickListener(null);
    viewImgClearPasswrod = null;
    viewImgSeePassword.setOnClickListener(null);
    viewImgSeePassword = null;
    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
    viewTvCheckUpdate.setOnClickListener(null);
    viewTvCheckUpdate = null;
    viewImgChoiceUser.setOnClickListener(null);
    viewImgChoiceUser = null;
    viewTvForgetPasswrod.setOnClickListener(null);
    viewTvForgetPasswrod = null;
  }
}
