/*
 * Connects MedListModelActivity to its layout. It looks up the title and seven clickable views in
 * a view tree and stores tvTitle, tvMyApply and tvMyMed on the activity. Every click goes to the
 * single target.onViewClicked(View), which must tell the views apart by id. The constructor must
 * run after the layout is set, because each lookup fails when an id is missing. unbind() later
 * reverses all of this, clearing the activity's fields and detaching each listener, and it may run
 * only once.
 */
package com.cloud.mediation.ui.NewMedModel;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cloud.mediation.R;

public class MedListModelActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind() sets it to null and uses that to detect a second call.
   */
  private MedListModelActivity target;

  /**
   * Each viewXxx field keeps a clicked view only so unbind() can detach its listener; ib_back,
   * tv_apply, tv_online, tv_cases and tv_laws have no field on the activity, so these are the only
   * references to them.
   */
  private View viewTvMyApply;

  private View viewTvMyMed;

  private View viewIbBack;

  private View viewTvApply;

  private View viewTvOnline;

  private View viewTvCases;

  private View viewTvLaws;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set.
   */
  @UiThread
  public MedListModelActivity_ViewBinding(MedListModelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MedListModelActivity_ViewBinding(final MedListModelActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // findRequiredView throws when the id is absent, naming the field and method in its message;
    // castView then checks that the view is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_my_apply, "field 'tvMyApply' and method 'onViewClicked'");
    target.tvMyApply = Utils.castView(view, R.id.tv_my_apply, "field 'tvMyApply'", TextView.class);
    viewTvMyApply = view;
    // Every listener forwards the tapped view to the same method, so adding a clickable id here
    // needs a matching id branch in onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_med, "field 'tvMyMed' and method 'onViewClicked'");
    target.tvMyMed = Utils.castView(view, R.id.tv_my_med, "field 'tvMyMed'", TextView.class);
    viewTvMyMed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'");
    viewIbBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_apply, "method 'onViewClicked'");
    viewTvApply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_online, "method 'onViewClicked'");
    viewTvOnline = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cases, "method 'onViewClicked'");
    viewTvCases = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_laws, "method 'onViewClicked'");
    viewTvLaws = view;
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
    MedListModelActivity target = this.target;
    // Clearing target first makes a repeated call throw instead of clearing the fields a second
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvMyApply = null;
    target.tvMyMed = null;

    // Removing each listener drops the anonymous classes that hold the activity, so the views no
    // longer reference it.
    viewTvMyApply.setOnClickListener(null);
    viewTvMyApply = null;
    viewTvMyMed.setOnClickListener(null);
    viewTvMyMed = null;
    viewIbBack.setOnClickListener(null);
    viewIbBack = null;
    viewTvApply.setOnClickListener(null);
    viewTvApply = null;
    viewTvOnline.setOnClickListener(null);
    viewTvOnline = null;
    viewTvCases.setOnClickListener(null);
    viewTvCases = null;
    viewTvLaws.setOnClickListener(null);
    viewTvLaws = null;
  }
}
