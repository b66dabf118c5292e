// Stand-in for Luban 1.x (top.zibin:Luban, not served): told on the main thread about each image of a
// launch: onStart, then onSuccess with the compressed (or unchanged) file, or onError.
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
