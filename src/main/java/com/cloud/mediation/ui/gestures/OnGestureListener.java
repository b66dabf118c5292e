/*
 * Callbacks for drag offsets, pinch scaling around a focus point, and flings with start position
 * and velocity.
 */
package com.cloud.mediation.ui.gestures;

public interface OnGestureListener {
    void onDrag(float dx, float dy);
    void onScale(float scaleFactor, float focusX, float focusY);
    void onFling(float startX, float startY, float velocityX, float velocityY);
}
