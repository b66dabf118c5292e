// Stand-in for Lighter (me.samlss:lighter, not served): a guide overlay over the activity's content.
// Each addHighlight call is one step: its views are lit through holes in a dimmed layer, each with its
// tip layout beside it. A tap moves on to the next step; after the last one the overlay goes away.
package me.samlss.lighter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.samlss.lighter.parameter.LighterParameter;
import me.samlss.lighter.parameter.MarginOffset;

public class Lighter {

    private final Activity activity;
    private final List<List<LighterParameter>> steps = new ArrayList<>();

    private Lighter(Activity activity) {
        this.activity = activity;
    }

    public static Lighter with(Activity activity) {
        return new Lighter(activity);
    }

    public Lighter addHighlight(LighterParameter... parameters) {
        steps.add(Arrays.asList(parameters));
        return this;
    }

    /** Shows the first step once the current layout pass is done. */
    public void show() {
        if (steps.isEmpty()) {
            return;
        }
        final ViewGroup root = activity.findViewById(android.R.id.content);
        root.post(new Runnable() {
            @Override
            public void run() {
                if (!activity.isFinishing()) {
                    Overlay overlay = new Overlay(activity, steps);
                    root.addView(overlay, new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                }
            }
        });
    }

    /** The dimmed layer with the holes and the tip views of the current step. */
    private static class Overlay extends FrameLayout implements View.OnClickListener {

        private final Activity activity;
        private final List<List<LighterParameter>> steps;
        private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final List<LighterParameter> shown = new ArrayList<>();
        private final List<View> highlighted = new ArrayList<>();
        private final List<View> tips = new ArrayList<>();
        private final List<RectF> bounds = new ArrayList<>();
        private int step = -1;

        Overlay(Activity activity, List<List<LighterParameter>> steps) {
            super(activity);
            this.activity = activity;
            this.steps = steps;
            clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            setWillNotDraw(false);
            setClickable(true);
            setOnClickListener(this);
            nextStep();
        }

        @Override
        public void onClick(View v) {
            nextStep();
        }

        private void nextStep() {
            step++;
            removeAllViews();
            shown.clear();
            highlighted.clear();
            tips.clear();
            bounds.clear();
            if (step >= steps.size()) {
                ViewGroup parent = (ViewGroup) getParent();
                if (parent != null) {
                    parent.removeView(this);
                }
                return;
            }
            Context context = getContext();
            for (LighterParameter parameter : steps.get(step)) {
                View target = activity.findViewById(parameter.getHighlightedViewId());
                if (target == null) {
                    continue;
                }
                View tip = LayoutInflater.from(context).inflate(parameter.getTipLayoutId(), this, false);
                addView(tip);
                shown.add(parameter);
                highlighted.add(target);
                tips.add(tip);
                bounds.add(new RectF());
            }
            requestLayout();
            invalidate();
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            int[] own = new int[2];
            int[] other = new int[2];
            getLocationInWindow(own);
            for (int i = 0; i < shown.size(); i++) {
                View target = highlighted.get(i);
                target.getLocationInWindow(other);
                float x = other[0] - own[0];
                float y = other[1] - own[1];
                RectF rect = bounds.get(i);
                rect.set(x, y, x + target.getWidth(), y + target.getHeight());

                View tip = tips.get(i);
                MarginOffset offset = shown.get(i).getTipViewRelativeOffset();
                int width = tip.getMeasuredWidth();
                int height = tip.getMeasuredHeight();
                int tipLeft = Math.round(rect.left) + offset.getLeftOffset() - offset.getRightOffset();
                tipLeft = Math.max(0, Math.min(tipLeft, getWidth() - width));
                int tipTop;
                // Only DIRECTION_TOP puts the tip above the view; every other value, left and
                // right directions too, puts it below, while Lighter itself also places tips to
                // the left or right of a view.
                if (shown.get(i).getTipViewRelativeDirection() == LighterParameter.DIRECTION_TOP) {
                    tipTop = Math.round(rect.top) - height - offset.getBottomOffset();
                } else {
                    tipTop = Math.round(rect.bottom) + offset.getTopOffset();
                }
                tip.layout(tipLeft, tipTop, tipLeft + width, tipTop + height);
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
            canvas.drawColor(Color.argb(0xB3, 0, 0, 0));
            for (int i = 0; i < shown.size(); i++) {
                if (shown.get(i).getLighterShape() != null) {
                    shown.get(i).getLighterShape().draw(canvas, bounds.get(i), clearPaint);
                } else {
                    canvas.drawRect(bounds.get(i), clearPaint);
                }
            }
            canvas.restoreToCount(layer);
        }
    }
}
