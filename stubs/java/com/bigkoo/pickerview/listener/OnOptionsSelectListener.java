// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview, not served): receives the picked option.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    /** The app only shows one level, so options2 and options3 are always 0. */
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
