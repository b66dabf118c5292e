// Stand-in for Lighter (me.samlss.lighter, not served): the offset of a tip view from its highlighted
// view, in px. The argument order (left, right, top, bottom) is read from the app's calls: a tip placed
// below its view is moved down by top, one placed above is moved up by bottom, and left/right move it
// sideways.
package me.samlss.lighter.parameter;

public class MarginOffset {

    private final int leftOffset;
    private final int rightOffset;
    private final int topOffset;
    private final int bottomOffset;

    public MarginOffset(int leftOffset, int rightOffset, int topOffset, int bottomOffset) {
        this.leftOffset = leftOffset;
        this.rightOffset = rightOffset;
        this.topOffset = topOffset;
        this.bottomOffset = bottomOffset;
    }

    public int getLeftOffset() {
        return leftOffset;
    }

    public int getRightOffset() {
        return rightOffset;
    }

    public int getTopOffset() {
        return topOffset;
    }

    public int getBottomOffset() {
        return bottomOffset;
    }
}
