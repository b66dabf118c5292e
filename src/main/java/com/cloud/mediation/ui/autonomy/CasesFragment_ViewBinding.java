/*
 * Binds three views of the cases page to a CasesFragment's fields and clears them again. The
 * constructor finds each view by id under the given root and fails at once if one is missing or
 * has the wrong type. unbind nulls the fields and works only once: a second call throws, because
 * the stored target has already been cleared.
 */
package com.cloud.mediation.ui.autonomy;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cloud.mediation.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class CasesFragment_ViewBinding implements Unbinder {
  private CasesFragment target;

  public CasesFragment_ViewBinding(CasesFragment target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    CasesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.fab = null;
    target.progressBar = null;
  }
}
