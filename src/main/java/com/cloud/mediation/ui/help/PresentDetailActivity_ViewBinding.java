/*
 * Connects PresentDetailActivity's annotated fields to views found in a root view. The clickable
 * image, the updateExhi button and ib_back get debouncing listeners that forward to onViewClicked.
 * unbind nulls those fields and removes the listeners. After that the binding is spent, and a
 * second unbind throws IllegalStateException.
 */
package com.cloud.mediation.ui.help;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cloud.mediation.R;
import com.cloud.mediation.weight.AutoHeightViewPager;

public class PresentDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which then uses the null value to detect a repeated call.
   */
  private PresentDetailActivity target;

  /**
   * The three View fields keep the clicked views so unbind can remove their listeners. The
   * activity has no field for ib_back, so this field is the only way unbind reaches it.
   */
  private View view7f090124;

  private View view7f09031d;

  private View view7f09037d;

  public PresentDetailActivity_ViewBinding(PresentDetailActivity target) {
    // The window's decor view is used as the root, so any view inside the activity's window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public PresentDetailActivity_ViewBinding(final PresentDetailActivity target, View source) {
    this.target = target;

    View view;
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMatterTitle = Utils.findRequiredViewAsType(source, R.id.tv_matter_title, "field 'tvMatterTitle'", TextView.class);
    target.tvMatterTime = Utils.findRequiredViewAsType(source, R.id.tv_matter_time, "field 'tvMatterTime'", TextView.class);
    target.tvMatterContent = Utils.findRequiredViewAsType(source, R.id.tv_matter_content, "field 'tvMatterContent'", TextView.class);
    // Lookup and cast are separate steps because the same view also gets a click listener.
    // findRequiredView throws if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.tv_matter_image, "field 'tvMatterImage' and method 'onViewClicked'");
    target.tvMatterImage = Utils.castView(view, R.id.tv_matter_image, "field 'tvMatterImage'", ImageView.class);
    view7f09031d = view;
    // The debouncing listener ignores a click that comes before clicks are re-enabled on the main
    // thread. This keeps a double tap from starting PhotoAcivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.persionIcon = Utils.findRequiredViewAsType(source, R.id.persion_icon, "field 'persionIcon'", ImageView.class);
    target.tvMatterAuthor = Utils.findRequiredViewAsType(source, R.id.tv_matter_author, "field 'tvMatterAuthor'", TextView.class);
    target.tvMatterAuthorPhone = Utils.findRequiredViewAsType(source, R.id.tv_matter_author_phone, "field 'tvMatterAuthorPhone'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", AutoHeightViewPager.class);
    view = Utils.findRequiredView(source, R.id.updateExhi, "field 'updateExhi' and method 'onViewClicked'");
    target.updateExhi = Utils.castView(view, R.id.updateExhi, "field 'updateExhi'", Button.class);
    view7f09037d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ib_back only needs a listener; no field is assigned.
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'");
    view7f090124 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PresentDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nestedScrollView = null;
    target.tvTitle = null;
    target.tvMatterTitle = null;
    target.tvMatterTime = null;
    target.tvMatterContent = null;
    target.tvMatterImage = null;
    target.persionIcon = null;
    target.tvMatterAuthor = null;
    target.tvMatterAuthorPhone = null;
    target.viewPager = null;
    target.updateExhi = null;

    // Removing the listeners stops the views from keeping the anonymous listeners, and through
    // them the activity, alive.
    view7f09031d.setOnClickListener(null);
    view7f09031d = null;
    view7f09037d.setOnClickListener(null);
    view7f09037d = null;
    view7f090124.setOnClickListener(null);
    view7f090124 = null;
  }
}
