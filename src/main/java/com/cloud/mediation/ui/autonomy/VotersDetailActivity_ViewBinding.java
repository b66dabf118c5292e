/*
 * Binds the voters-details screen by finding the RecyclerView and the title TextView in a root
 * view and storing them in the activity, and sends back-button clicks to onViewClicked. unbind()
 * nulls those fields and detaches the back listener; a second call throws.
 */
package com.cloud.mediation.ui.autonomy;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cloud.mediation.R;

public class VotersDetailActivity_ViewBinding implements Unbinder {
  private VotersDetailActivity target;

  /**
   * Kept only so unbind() can detach the back button's listener, since the activity has no field
   * for it.
   */
  private View ibBackView;

  public VotersDetailActivity_ViewBinding(VotersDetailActivity target) {
    // The decor view is the lookup root, so setContentView must have run before binding.
    this(target, target.getWindow().getDecorView());
  }

  public VotersDetailActivity_ViewBinding(final VotersDetailActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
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
    VotersDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvTitle = null;

    ibBackView.setOnClickListener(null);
    ibBackView = null;
  }
}
