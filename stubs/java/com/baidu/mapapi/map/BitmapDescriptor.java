// Stand-in for the Baidu Map SDK (com.baidu.mapapi; not served): an image for markers, the
// my-location layer and line textures. The image is loaded when a map first draws it (the callers
// make descriptors before any Context is at hand, e.g. in a field initializer).
package com.baidu.mapapi.map;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.io.InputStream;

/**
 * Unlike the SDK's BitmapDescriptor, which decodes its bitmap when the factory makes it and offers
 * a public getBitmap(), this one decodes on first draw through a package-private
 * getBitmap(Context), and a failed load stays null without retry.
 */
public final class BitmapDescriptor {

    /** A drawable resource id, or 0 when the image is an asset. */
    private final int resourceId;
    /** An asset path, or null when the image is a resource. */
    private final String assetName;
    private Bitmap bitmap;
    private boolean loaded;
    private boolean recycled;

    BitmapDescriptor(int resourceId, String assetName) {
        this.resourceId = resourceId;
        this.assetName = assetName;
    }

    /** Frees the image; a recycled descriptor draws as nothing. */
    public void recycle() {
        recycled = true;
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
    }

    /** The image, or null when it is recycled or cannot be loaded. */
    Bitmap getBitmap(Context context) {
        if (recycled) {
            return null;
        }
        if (!loaded) {
            loaded = true;
            bitmap = assetName != null ? loadAsset(context) : loadResource(context);
        }
        return bitmap;
    }

    private Bitmap loadAsset(Context context) {
        try (InputStream in = context.getAssets().open(assetName)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    private Bitmap loadResource(Context context) {
        try {
            Bitmap decoded = BitmapFactory.decodeResource(context.getResources(), resourceId);
            if (decoded != null) {
                return decoded;
            }
            // Not a bitmap file (e.g. a vector or shape drawable): draw it into one.
            Drawable drawable = context.getDrawable(resourceId);
            if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
                return null;
            }
            Bitmap drawn = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                    Bitmap.Config.ARGB_8888);
            drawable.setBounds(0, 0, drawn.getWidth(), drawn.getHeight());
            drawable.draw(new Canvas(drawn));
            return drawn;
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }
}
