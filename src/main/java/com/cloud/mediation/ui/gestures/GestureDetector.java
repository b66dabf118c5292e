/*
 * Declares a touch gesture detector that reports drags, scales and flings to a listener.
 */
package com.cloud.mediation.ui.gestures;

import android.view.MotionEvent;

public interface GestureDetector {
    void setOnGestureListener(OnGestureListener listener);
    boolean onTouchEvent(MotionEvent event);
    boolean isDragging();
    boolean isScaling();
}
