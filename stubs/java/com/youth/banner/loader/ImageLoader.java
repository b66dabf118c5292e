// Stand-in for banner 1.x (com.youth.banner, not served; the served 2.x has another API): the app's
// loader puts the image at path into each page's ImageView.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
