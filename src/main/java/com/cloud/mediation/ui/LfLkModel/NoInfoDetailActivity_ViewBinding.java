/*
 * Looks up the five detail text views by id, stores them in NoInfoDetailActivity's fields, and
 * sets those fields back to null on unbind.
 */
package com.cloud.mediation.ui.LfLkModel;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cloud.mediation.R;

public class NoInfoDetailActivity_ViewBinding implements Unbinder {
    private NoInfoDetailActivity target;

public NoInfoDetailActivity_ViewBinding(NoInfoDetailActivity target) {
// Searches the whole window's decor view, so the content view must already be set.
this(target, target.getWindow().getDecorView());
        }

public NoInfoDetailActivity_ViewBinding(NoInfoDetailActivity target, View source) {
        this.target = target;

        // Throws if the id is missing or the view has another type; the quoted field name is used
        // in the error.
        target.tvLx = Utils.findRequiredViewAsType(source, R.id.title_lx, "field 'tvLx'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.title_address, "field 'tvAddress'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'tvContent'", TextView.class);
        target.tvMatter = Utils.findRequiredViewAsType(source, R.id.title_matter, "field 'tvMatter'", TextView.class);
        target.tvParticipants = Utils.findRequiredViewAsType(source, R.id.title_participants, "field 'tvParticipants'", TextView.class);
        }

@Override
public void unbind() {
        NoInfoDetailActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the activity's view fields are null.
        target.tvLx = null;
        target.tvAddress = null;
        target.tvContent = null;
        target.tvMatter = null;
        target.tvParticipants = null;
        }
        }
