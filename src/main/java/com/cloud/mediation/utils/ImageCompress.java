/*
 * Decodes, rotates and recompresses images into JPEG files. imageCompress drives the flow: it
 * decodes the file shrunk by inSampleSize, gets the EXIF rotation from readDegree, and rotates
 * through createBitmap, which returns the source unchanged when memory runs out. It then writes
 * the result under a "compress" folder chosen by outputDir. Decode failures become IOExceptions,
 * and the bitmap is recycled in a finally block once writing starts.
 */
package com.cloud.mediation.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import com.cloud.mediation.application.AppApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 图片解码与压缩。
 */
public class ImageCompress {

    private ImageCompress() {
    }

    /**
     * 解码图片流（RGB_565，占用内存为 ARGB_8888 的一半）；内存不足或无法解码时返回 null。
     */
    public static Bitmap decodeStream(InputStream inputStream) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        try {
            return BitmapFactory.decodeStream(inputStream, null, options);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 同 Bitmap.createBitmap；内存不足时返回原图。
     */
    public static Bitmap createBitmap(Bitmap source, int x, int y, int width, int height, Matrix matrix, boolean filter) {
        try {
            return Bitmap.createBitmap(source, x, y, width, height, matrix, filter);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return source;
        }
    }

    /**
     * 压缩图片：按 inSampleSize 缩小、按拍摄方向转正，再以 quality（0-100）存为 JPEG。
     *
     * @return 缓存目录中的压缩文件
     * @throws IOException 无法读取原图或写出压缩文件
     */
    public static File imageCompress(String path, int inSampleSize, int quality) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Values below 1 are raised to 1, which decodes at full size. A value of 4 decodes each
        // side at a quarter, e.g. 4000x3000 becomes 1000x750.
        options.inSampleSize = Math.max(1, inSampleSize);
        Bitmap bitmap;
        try {
            bitmap = BitmapFactory.decodeFile(path, options);
        } catch (OutOfMemoryError e) {
            throw new IOException("out of memory decoding " + path);
        }
        if (bitmap == null) {
            throw new IOException("cannot decode " + path);
        }
        int degree = readDegree(path);
        if (degree != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degree);
            Bitmap rotated = createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            // On out-of-memory createBitmap returns the same object, so the original is recycled
            // only when a new rotated bitmap exists; otherwise the image is written unrotated.
            if (rotated != bitmap) {
                bitmap.recycle();
                bitmap = rotated;
            }
        }
        // The millisecond prefix keeps repeated compressions of one source apart, e.g. IMG_01.png
        // becomes compress_<millis>_IMG_01.jpg.
        File out = new File(outputDir(), "compress_" + System.currentTimeMillis() + "_" + baseName(path) + ".jpg");
        FileOutputStream fos = new FileOutputStream(out);
        try {
            // Quality is clamped to 0–100, e.g. 120 becomes 100, because Bitmap.compress rejects
            // values outside that range.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, Math.max(0, Math.min(100, quality)), fos)) {
                throw new IOException("cannot compress " + path);
            }
            fos.flush();
        } finally {
            // The stream is closed and the bitmap recycled even when compress returns false or
            // throws.
            fos.close();
            bitmap.recycle();
        }
        return out;
    }

    /**
     * Maps the EXIF orientation to a clockwise rotation in degrees. Mirrored orientations, a
     * missing tag and unreadable files all give 0, meaning no rotation.
     */
    private static int readDegree(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    private static File outputDir() throws IOException {
        Context context = AppApplication.getAppContext();
        // The external cache is preferred; when it is unavailable it is null, and the internal
        // cache is used instead.
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        File compressDir = new File(dir, "compress");
        if (!compressDir.exists() && !compressDir.mkdirs()) {
            throw new IOException("cannot create " + compressDir);
        }
        return compressDir;
    }

    private static String baseName(String path) {
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        // Only a dot after the first character counts as an extension, so ".nomedia" stays whole
        // and "a.b.jpg" becomes "a.b".
        return dot > 0 ? name.substring(0, dot) : name;
    }
}
