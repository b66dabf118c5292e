/*
 * Connects UrlSettingActivity to its layout by looking up its eight views by id and assigning them
 * to the activity's fields. unbind nulls those fields again. No listeners are attached here,
 * because the activity registers its own radio, back and OK listeners.
 */
package com.cloud.mediation.ui.setting;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cloud.mediation.R;

public class UrlSettingActivity_ViewBinding implements Unbinder {
    private UrlSettingActivity target;

    public UrlSettingActivity_ViewBinding(UrlSettingActivity target) {
        // Uses the window's decor view as the root for every id lookup.
        this(target, target.getWindow().getDecorView());
    }

    public UrlSettingActivity_ViewBinding(UrlSettingActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not of the given class, and the
        // quoted text names the field in that error.
        target.rdogpType = Utils.findRequiredViewAsType(source, R.id.rdogp_type, "field 'rdogpType'", RadioGroup.class);
        target.etIp1 = Utils.findRequiredViewAsType(source, R.id.et_ip_1, "field 'etIp1'", EditText.class);
        target.etIp2 = Utils.findRequiredViewAsType(source, R.id.et_ip_2, "field 'etIp2'", EditText.class);
        target.etIp3 = Utils.findRequiredViewAsType(source, R.id.et_ip_3, "field 'etIp3'", EditText.class);
        target.etIp4 = Utils.findRequiredViewAsType(source, R.id.et_ip_4, "field 'etIp4'", EditText.class);
        target.etPort = Utils.findRequiredViewAsType(source, R.id.et_port, "field 'etPort'", EditText.class);
        target.btnOk = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btnOk'", Button.class);
        target.ibBack = Utils.findRequiredViewAsType(source, R.id.ib_back, "field 'ibBack'", ImageButton.class);
    }

    @Override
    public void unbind() {
        UrlSettingActivity target = this.target;
        // Calling unbind twice throws, since target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rdogpType = null;
        target.etIp1 = null;
        target.etIp2 = null;
        target.etIp3 = null;
        target.etIp4 = null;
        target.etPort = null;
        target.btnOk = null;
        target.ibBack = null;
    }
}
