// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview, not served): receives the picked time.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    /** v is the picker view on which the choice was confirmed. */
    void onTimeSelect(Date date, View v);
}
