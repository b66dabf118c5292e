/*
 * Connects RecordWebActivity's annotated fields and its back-button handler to the views of a
 * layout. The constructor looks up each view by id, assigns it to the activity and installs a
 * click listener. unbind undoes all of this exactly once.
 */
package com.cloud.mediation.ui.main;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cloud.mediation.R;
import com.tobey.webviewlibrary.WebViewLoading;

public class RecordWebActivity_ViewBinding implements Unbinder {
  private RecordWebActivity target;

  private View ibBackView;

  public RecordWebActivity_ViewBinding(RecordWebActivity target) {
    // With no explicit root, views are looked up from the window's decor view, so the activity's
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public RecordWebActivity_ViewBinding(final RecordWebActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.webViewLoading = Utils.findRequiredViewAsType(source, R.id.webLoading, "field 'webViewLoading'", WebViewLoading.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'");
    ibBackView = view;
    // The debouncing listener filters rapid repeated taps before passing the click on to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RecordWebActivity target = this.target;
    // target is cleared first, so a second unbind throws instead of touching fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.webViewLoading = null;

    ibBackView.setOnClickListener(null);
    ibBackView = null;
  }
}
