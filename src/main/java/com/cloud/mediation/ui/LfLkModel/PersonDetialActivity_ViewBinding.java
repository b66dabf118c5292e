/*
 * Connects the four EditText fields of PersonDetialActivity to views in its layout and clears them
 * again on unbind.
 */
package com.cloud.mediation.ui.LfLkModel;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cloud.mediation.R;

public class PersonDetialActivity_ViewBinding implements Unbinder {
private PersonDetialActivity target;

    public PersonDetialActivity_ViewBinding(PersonDetialActivity target) {
        // Looks views up under the window's decor view, so the activity's content must already be
        // set.
        this(target, target.getWindow().getDecorView());
        }

    public PersonDetialActivity_ViewBinding(PersonDetialActivity target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field when the id is absent or the view is
        // not an EditText.
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", EditText.class);
        target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tvPhoneNumber'", EditText.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", EditText.class);
        target.edCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'edCode'", EditText.class);
        }

@Override
public void unbind() {
        PersonDetialActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so a second unbind finds null and throws instead of
        // clearing twice.
        this.target = null;

        target.tvUserName = null;
        target.tvPhoneNumber = null;
        target.tvAddress = null;
        target.edCode = null;
        }
        }
