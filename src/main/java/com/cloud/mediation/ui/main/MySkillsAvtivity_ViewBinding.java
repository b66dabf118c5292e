/*
 * Connects MySkillsAvtivity's annotated fields and click handler to the views in its layout, and
 * undoes this in unbind. The constructor looks up each view by id, casts it into the activity's
 * field, and gives the four clickable views a debouncing listener that forwards to onViewClicked.
 * It keeps those four views so unbind can remove their listeners and clear every field, after
 * which the binding cannot be used again.
 */
package com.cloud.mediation.ui.main;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cloud.mediation.R;

public class MySkillsAvtivity_ViewBinding implements Unbinder {
    private MySkillsAvtivity target;

    /**
     * Clickable views kept only so unbind can remove their listeners.
     */
    private View view2131297069;
    private View view2131296998;
    private View view2131296986;
    private View view2131296548;

    public MySkillsAvtivity_ViewBinding(MySkillsAvtivity target) {
        // Without an explicit root, views are looked up under the activity window's decor view, so
        // the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public MySkillsAvtivity_ViewBinding(final MySkillsAvtivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // The description string names the field and method for the error raised when the view is
        // missing from the layout.
        view = Utils.findRequiredView(source, R.id.tv_operation, "field 'tvOperation' and method 'onViewClicked'");
        target.tvOperation = Utils.castView(view, R.id.tv_operation, "field 'tvOperation'", TextView.class);
        view2131297069 = view;
        // Every clickable view shares one handler, which branches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_choice_skills, "field 'tvChoiceSkills' and method 'onViewClicked'");
        target.tvChoiceSkills = Utils.castView(view, R.id.tv_choice_skills, "field 'tvChoiceSkills'", TextView.class);
        view2131296998 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.edtDescription = Utils.findRequiredViewAsType(source, R.id.edt_description, "field 'edtDescription'", EditText.class);
        target.tvSource = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'tvSource'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_add_photo, "field 'tvAddPhoto' and method 'onViewClicked'");
        target.tvAddPhoto = Utils.castView(view, R.id.tv_add_photo, "field 'tvAddPhoto'", TextView.class);
        view2131296986 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.recyclerImage = Utils.findRequiredViewAsType(source, R.id.recycler_image, "field 'recyclerImage'", RecyclerView.class);
        // The back button is bound only for its click; the activity has no field for it.
        view = Utils.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'");
        view2131296548 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MySkillsAvtivity target = this.target;
        // A second unbind throws instead of silently running on already-cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvOperation = null;
        target.tvChoiceSkills = null;
        target.edtDescription = null;
        target.tvSource = null;
        target.tvAddPhoto = null;
        target.recyclerImage = null;

        // Removing the listeners drops their references to the activity.
        view2131297069.setOnClickListener(null);
        view2131297069 = null;
        view2131296998.setOnClickListener(null);
        view2131296998 = null;
        view2131296986.setOnClickListener(null);
        view2131296986 = null;
        view2131296548.setOnClickListener(null);
        view2131296548 = null;
    }
}
