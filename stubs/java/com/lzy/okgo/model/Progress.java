// Stand-in for OkGo 3's com.lzy.okgo.model.Progress (library not served): how far an upload or
// download has got.
package com.lzy.okgo.model;

public class Progress {
    /** Share done, 0..1; stays 0 while the total size is unknown. */
    public float fraction;

    /**
     * Only fraction is kept; OkGo's Progress also carries the sizes, speed and status.
     */
    public Progress(long currentSize, long totalSize) {
        this.fraction = totalSize > 0 ? Math.min(1f, (float) currentSize / totalSize) : 0f;
    }
}
