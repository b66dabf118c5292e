/*
 * Connects TalkingActivity's fields to views found under a source view and routes the back and
 * send clicks to onViewClicked. The one-argument constructor uses the activity window's decor view
 * as the source. unbind clears the fields and the listeners, and may run only once per binding.
 */
package com.cloud.mediation.ui.partyaffairs;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cloud.mediation.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TalkingActivity_ViewBinding implements Unbinder {
  private TalkingActivity target;

  private View view2131296548;

  private View view2131296359;

  public TalkingActivity_ViewBinding(TalkingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TalkingActivity_ViewBinding(final TalkingActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing or its view has a different type, findRequiredViewAsType throws, so the
    // layout must contain all four views.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.edtWords = Utils.findRequiredViewAsType(source, R.id.edt_words, "field 'edtWords'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'");
    view2131296548 = view;
    // The debouncing listener drops rapid repeat clicks. This works together with the activity's
    // own fastClick check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_send, "method 'onViewClicked'");
    view2131296359 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    TalkingActivity target = this.target;
    // Calling unbind a second time throws, because the target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.edtWords = null;

    // Removing the click listeners lets these views stop referring to the activity.
    view2131296548.setOnClickListener(null);
    view2131296548 = null;
    view2131296359.setOnClickListener(null);
    view2131296359 = null;
  }
}
