/*
 * Connects CaseDetialActivity's text and container fields to views in its layout and routes
 * back-button clicks to onViewClicked. The constructor looks up every field and the button. unbind
 * nulls them, detaches the click listener and marks the binding as cleared.
 */
package com.cloud.mediation.ui.NewMedModel;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cloud.mediation.R;

public class CaseDetialActivity_ViewBinding implements Unbinder {
    private CaseDetialActivity target;

    /**
     * Held so unbind can remove the listener it set on the back button.
     */
    private View viewIbBack;

    public CaseDetialActivity_ViewBinding(CaseDetialActivity target) {
        // Binds against the window's decor view, so the content view must be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    public CaseDetialActivity_ViewBinding(final CaseDetialActivity target, View source) {
        this.target = target;

        // Each lookup throws when the id is absent or the view has another type, naming the field
        // in the message.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvCaseTitle = Utils.findRequiredViewAsType(source, R.id.title_case, "field 'tvCaseTitle'", TextView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.title_type, "field 'tvType'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.textContent, "field 'tvContent'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.textTime, "field 'tvTime'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.textAddress, "field 'tvAddress'", TextView.class);
        target.layoutPhoto = Utils.findRequiredViewAsType(source, R.id.ll_photo, "field 'layoutPhoto'", LinearLayout.class);
        target.layoutVideo = Utils.findRequiredViewAsType(source, R.id.ll_video, "field 'layoutVideo'", LinearLayout.class);
        target.llSound = Utils.findRequiredViewAsType(source, R.id.ll_ll_voice, "field 'llSound'", LinearLayout.class);
        viewIbBack = Utils.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'");
        // DebouncingOnClickListener filters out rapid repeat clicks, so a quick double tap does
        // not call onViewClicked twice.
        viewIbBack.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }

        });
    }

    @Override
    public void unbind() {
        CaseDetialActivity target = this.target;
        if(target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind throw rather than run twice.
        this.target = null;
        target.tvTitle = null;
        target.tvCaseTitle = null;
        target.tvType = null;
        target.tvContent = null;
        target.tvTime = null;
        target.tvAddress = null;
        target.layoutPhoto = null;
        target.layoutVideo = null;
        target.llSound = null;
        // Detaching the listener removes the button's reference to the activity before the button
        // itself is dropped.
        viewIbBack.setOnClickListener(null);
        viewIbBack = null;
    }

}
