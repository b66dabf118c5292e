// Stand-in for Lighter (me.samlss.lighter, not served): one highlight: the view to light up (by id), the
// tip layout shown beside it, the hole's shape, the side of the view the tip goes to and its offset.
// Directions as the app uses them: 2 = tip above the view, 3 = tip below it.
package me.samlss.lighter.parameter;

import me.samlss.lighter.shape.OvalShape;

public class LighterParameter {

    public static final int DIRECTION_TOP = 2;
    public static final int DIRECTION_BOTTOM = 3;

    private int highlightedViewId;
    private int tipLayoutId;
    private OvalShape lighterShape;
    private int tipViewRelativeDirection = DIRECTION_BOTTOM;
    private MarginOffset tipViewRelativeOffset = new MarginOffset(0, 0, 0, 0);

    public int getHighlightedViewId() {
        return highlightedViewId;
    }

    public int getTipLayoutId() {
        return tipLayoutId;
    }

    public OvalShape getLighterShape() {
        return lighterShape;
    }

    public int getTipViewRelativeDirection() {
        return tipViewRelativeDirection;
    }

    public MarginOffset getTipViewRelativeOffset() {
        return tipViewRelativeOffset;
    }

    public static class Builder {

        private final LighterParameter parameter = new LighterParameter();

        public Builder setHighlightedViewId(int id) {
            parameter.highlightedViewId = id;
            return this;
        }

        public Builder setTipLayoutId(int layoutId) {
            parameter.tipLayoutId = layoutId;
            return this;
        }

        public Builder setLighterShape(OvalShape shape) {
            parameter.lighterShape = shape;
            return this;
        }

        public Builder setTipViewRelativeDirection(int direction) {
            parameter.tipViewRelativeDirection = direction;
            return this;
        }

        public Builder setTipViewRelativeOffset(MarginOffset offset) {
            parameter.tipViewRelativeOffset = offset;
            return this;
        }

        public LighterParameter build() {
            return parameter;
        }
    }
}
