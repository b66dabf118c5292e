/*
 * Looks up the vote-details screen's views in a given root view, stores them in the activity's
 * fields, and routes clicks on the vote-detail text, the set-matter button and the back button to
 * the activity's one onViewClicked handler. The constructor does all the binding at once, and each
 * lookup throws if its view is missing from the layout, naming the field in the message. unbind()
 * reverses this by nulling the activity's view fields and detaching the three click listeners, and
 * it may run only once.
 */
package com.cloud.mediation.ui.autonomy;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cloud.mediation.R;

public class VoteDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind(); a null here means the bindings were already released.
   */
  private VoteDetailsActivity target;

  /**
   * The click-bound views are kept here, apart from the activity's fields, so unbind() can still
   * detach their listeners after those fields are nulled.
   */
  private View tvVoteDetailView;

  private View btnSetMatterView;

  private View ibBackView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set.
   */
  public VoteDetailsActivity_ViewBinding(VoteDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VoteDetailsActivity_ViewBinding(final VoteDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ibOperation = Utils.findRequiredViewAsType(source, R.id.ib_operation, "field 'ibOperation'", ImageButton.class);
    target.tvMatterTitle = Utils.findRequiredViewAsType(source, R.id.tv_matter_title, "field 'tvMatterTitle'", TextView.class);
    target.tvMatterStatus = Utils.findRequiredViewAsType(source, R.id.tv_matter_status, "field 'tvMatterStatus'", TextView.class);
    target.tvMatterContent = Utils.findRequiredViewAsType(source, R.id.tv_matter_content, "field 'tvMatterContent'", TextView.class);
    target.tvMatterEndTime = Utils.findRequiredViewAsType(source, R.id.tv_matter_end_time, "field 'tvMatterEndTime'", TextView.class);
    // This view is both stored in a field and given a click listener, so it is looked up once and
    // then cast to TextView.
    view = Utils.findRequiredView(source, R.id.tv_vote_detail, "field 'tvVoteDetail' and method 'onViewClicked'");
    target.tvVoteDetail = Utils.castView(view, R.id.tv_vote_detail, "field 'tvVoteDetail'", TextView.class);
    tvVoteDetailView = view;
    // The debouncing listener drops repeated clicks that arrive before the current one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_set_matter, "field 'btnSetMatter' and method 'onViewClicked'");
    target.btnSetMatter = Utils.castView(view, R.id.btn_set_matter, "field 'btnSetMatter'", Button.class);
    btnSetMatterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llCheckbox = Utils.findRequiredViewAsType(source, R.id.ll_checkbox, "field 'llCheckbox'", LinearLayout.class);
    target.checkboxAnonymity = Utils.findRequiredViewAsType(source, R.id.checkbox_anonymity, "field 'checkboxAnonymity'", CheckBox.class);
    // The back button is only wired to the click handler; the activity keeps no field for it.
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
    VoteDetailsActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ibOperation = null;
    target.tvMatterTitle = null;
    target.tvMatterStatus = null;
    target.tvMatterContent = null;
    target.tvMatterEndTime = null;
    target.tvVoteDetail = null;
    target.btnSetMatter = null;
    target.llCheckbox = null;
    target.checkboxAnonymity = null;

    // Detaching listeners drops the anonymous classes' reference to the activity held through the
    // final target parameter.
    tvVoteDetailView.setOnClickListener(null);
    tvVoteDetailView = null;
    btnSetMatterView.setOnClickListener(null);
    btnSetMatterView = null;
    ibBackView.setOnClickListener(null);
    ibBackView = null;
  }
}
