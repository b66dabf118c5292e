/*
 * Connects ExpertAddActivity's annotated fields and its click handler to real views. The
 * constructor looks up each id in a root view, casts the view to the field's type and stores it on
 * the activity. Each clickable view gets a debounced listener that forwards to onViewClicked.
 * References to those clickable views are kept here so that unbind can detach their listeners and
 * clear every field, after which the binding cannot be used again.
 */
package com.cloud.mediation.ui.help;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cloud.mediation.R;

public class ExpertAddActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; unbind sets it to null, which marks the binding as cleared.
     */
    private ExpertAddActivity target;

    /**
     * These clickable views are kept only so that unbind can remove their listeners.
     */
    private View tvOperationView;
    private View tvPersonSkillView;
    private View tvSkillCredentialsView;
    private View tvSkillCredentialsImageView;
    private View ibBackView;

    @UiThread
    public ExpertAddActivity_ViewBinding(ExpertAddActivity target) {
        // When only the activity is given, the search starts from the window's decor view, which
        // holds the whole content layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ExpertAddActivity_ViewBinding(final ExpertAddActivity target, View source) {
        this.target = target;

        // A required lookup throws if the id is absent from the layout, and the description string
        // names the field in that error.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        View view;
        // tv_operation is both the tvSubmit field and a click source, so it is found once, cast,
        // and then given a listener.
        view = Utils.findRequiredView(source, R.id.tv_operation, "field 'tvSubmit' and method 'onViewClicked'");
        target.tvSubmit = Utils.castView(view, R.id.tv_operation, "field 'tvSubmit'", TextView.class);
        tvOperationView = view;
        // The debouncing listener ignores a second click that comes in quick succession, so a fast
        // double tap on submit is handled once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_person_skill, "field 'tvPersonSkill' and method 'onViewClicked'");
        target.tvPersonSkill = Utils.castView(view, R.id.tv_person_skill, "field 'tvPersonSkill'", TextView.class);
        tvPersonSkillView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // These four views are plain fields with no click handler, so no view reference is kept
        // for them.
        target.edtPersonDesc = Utils.findRequiredViewAsType(source, R.id.edt_person_desc, "field 'edtPersonDesc'", EditText.class);
        target.tvSkillLevel = Utils.findRequiredViewAsType(source, R.id.tv_skill_level, "field 'tvSkillLevel'", TextView.class);
        target.tvServerTimes = Utils.findRequiredViewAsType(source, R.id.tv_server_times, "field 'tvServerTimes'", TextView.class);
        target.tvSkillFrom = Utils.findRequiredViewAsType(source, R.id.tv_skill_from, "field 'tvSkillFrom'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_skill_credentials, "field 'tvSkillCredentials' and method 'onViewClicked'");
        target.tvSkillCredentials = Utils.castView(view, R.id.tv_skill_credentials, "field 'tvSkillCredentials'", TextView.class);
        tvSkillCredentialsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_skill_credentials_image, "field 'tvSkillCredentialsImage' and method 'onViewClicked'");
        target.tvSkillCredentialsImage = Utils.castView(view, R.id.tv_skill_credentials_image, "field 'tvSkillCredentialsImage'", ImageButton.class);
        tvSkillCredentialsImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // ib_back has no field on the activity; it is bound only for its click, which
        // onViewClicked handles by finishing the activity.
        view = Utils.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'");
        ibBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        ExpertAddActivity target = this.target;
        // A second unbind throws, because target is already null after the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvSubmit = null;
        target.tvPersonSkill = null;
        target.edtPersonDesc = null;
        target.tvSkillLevel = null;
        target.tvServerTimes = null;
        target.tvSkillFrom = null;
        target.tvSkillCredentials = null;
        target.tvSkillCredentialsImage = null;

        // Removing the listeners stops the views from reaching the activity through the forwarding
        // callbacks.
        tvOperationView.setOnClickListener(null);
        tvOperationView = null;
        tvPersonSkillView.setOnClickListener(null);
        tvPersonSkillView = null;
        tvSkillCredentialsView.setOnClickListener(null);
        tvSkillCredentialsView = null;
        tvSkillCredentialsImageView.setOnClickListener(null);
        tvSkillCredentialsImageView = null;
        ibBackView.setOnClickListener(null);
        ibBackView = null;
    }
}
