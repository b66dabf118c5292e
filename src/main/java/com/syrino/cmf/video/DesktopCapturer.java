/*
 * Captures the screen through a MediaProjection into an ImageReader-backed virtual display and
 * hands each frame to native code through ProvideScreenProjection, along with the native capturer
 * handle. All display work runs on a private HandlerThread, and the public calls post a task there
 * and block on an Exchanger until it finishes. isAcceptable throttles frames to the requested
 * rate, which is capped at 12. The last frame is kept in a direct buffer so a timer can resend it
 * when no new image arrives. startProjection must run before setScreenOrientation or
 * stopProjection, since they post to the handler it creates.
 */
package com.syrino.cmf.video;

import android.content.Context;
import android.graphics.PixelFormat;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.DisplayMetrics;
import android.util.Log;

import java.nio.ByteBuffer;
import java.util.concurrent.Exchanger;

public class DesktopCapturer {
    final static String TAG = "ScreenCapturer";
    /**
     * Native handle passed back unchanged with every frame.
     */
    private final long pNativeCapturer;
    private Context mContext = null;
    private HandlerThread mThread;
    private Handler mHandler;

    private MediaProjection mMediaProjection = null;
    private ImageReader mImageReader;
    private VirtualDisplay mVirtualDisplay = null;
    private int mWidth;
    private int mHeight;
    private int mDensity;
    /**
     * Starts as RGBA_8888 and is replaced once the reader throws UnsupportedOperationException; it
     * is also sent to native code with each frame.
     */
    private int mPixelFormat = PixelFormat.RGBA_8888;
    /**
     * Reused while it is large enough, and reset to null whenever the reader is torn down.
     */
    private ByteBuffer mLastBuffer = null;
    private int mLastStride;
    private int mLastWidth;
    private int mLastHeight;
    /**
     * These are millisecond timestamps for the last frame sent of any kind, the last new frame
     * sent, and the start of the current one-second counting window.
     */
    private long mLastFrameTick = 0;
    private long mLastNewFrameTick = 0;
    private long mLastBaseTick = 0;
    private int mFramerate;
    /**
     * These count the frames and the repeats sent in the current window; isAcceptable resets both
     * each second.
     */
    private int mCurrentFPS = 0;
    private int mDuplicatedFPS = 0;
    private int mDuplicatedCounter = 0;
    /**
     * Rotation in degrees; createVirtualDisplay uses it to choose landscape or portrait
     * dimensions.
     */
    private int mScreenOrientation;
    private boolean mRunning = false;

    /**
     * The size read here is replaced when the virtual display is created; if GetContext returns
     * null it stays 0 by 0.
     */
    public DesktopCapturer(long nativeCapturer) {
        pNativeCapturer = nativeCapturer;
        mContext = GetContext();
        if (mContext != null) {
            DisplayMetrics localDisplayMetrics = mContext.getResources().getDisplayMetrics();
            mWidth = localDisplayMetrics.widthPixels;
            mHeight = localDisplayMetrics.heightPixels;
        }
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }

    /**
     * Clears mRunning first so the limiter rejects frames during teardown. It then blocks until
     * the capture thread has released the reader, projection and display, and only after that
     * cancels the resend timer and quits the thread.
     */
    public void stopProjection() {
        mRunning = false;

        final Exchanger<Boolean> result = new Exchanger<Boolean>();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                stopProjectionOnThread();
                exchange(result, true);
            }
        });
        exchange(result, false);

        if (mHandler != null) {
            mHandler.removeCallbacks(mRunnable);
        }

        if (mThread != null) {
            mThread.quit();
            mThread = null;
        }
    }

    private class VirtualDisplayCallback extends VirtualDisplay.Callback {
        @Override
        public void onPaused() {
            Log.i(TAG, "onPaused");
        }

        @Override
        public void onResumed() {
            Log.i(TAG, "onResumed");
        }

        @Override
        public void onStopped() {
            Log.i(TAG, "onStopped");
        }
    }

    // Re-sends the last captured frame when no new image arrives in time
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            // Passes duplicate=true, so a repeat cannot use the new-frame path in isAcceptable.
            if (isAcceptable(true)) {
                if (mLastBuffer == null)
                    return;
                // Rearms before sending, so repeats continue about once per period while no new
                // image arrives.
                setNextFrameTimer();
                ProvideScreenProjection(mLastBuffer, mLastStride, mLastWidth, mLastHeight, mPixelFormat, pNativeCapturer);
                mDuplicatedFPS++;
            }
        }
    };

    private void setNextFrameTimer() {
        if (mHandler == null || mFramerate <= 0 || !mRunning)
            return;
        // Cancelling first keeps at most one repeat queued. At 12 fps the delay is 1000 / 12 + 5 =
        // 88 ms, using integer division.
        mHandler.removeCallbacks(mRunnable);
        mHandler.postDelayed(mRunnable, 1000 / mFramerate + 5);
    }

    public boolean startProjection(int framerate, MediaProjection projection) {
        mRunning = true;
        mMediaProjection = projection;
        // A request of 30 becomes 12. Zero or a negative value makes isAcceptable always return
        // false, so no frame is ever sent.
        mFramerate = Math.min(framerate, 12);
        // Opens the first one-second window for the limiter.
        mLastBaseTick = System.currentTimeMillis();
        startLooperThread();

        final Exchanger<Boolean> result = new Exchanger<Boolean>();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                createVirtualDisplay(mContext, mPixelFormat);
                exchange(result, true);
            }
        });
        // The true returned below does not reflect whether creation succeeded, because
        // createVirtualDisplay catches its own exceptions.
        exchange(result, false);

        return true;
    }

    private class ImageAvailableListener implements ImageReader.OnImageAvailableListener {

        @Override
        public void onImageAvailable(ImageReader reader) {
            Image image = null;
            try {
                // acquireLatestImage discards older queued images, so only the newest one is
                // handled.
                image = mImageReader.acquireLatestImage();
                if (image != null) {
                    Image.Plane[] pl = image.getPlanes();
                    // Only the first plane is read. Its row stride can exceed the width times the
                    // pixel size, so the stride is forwarded with the frame.
                    int stride = pl[0].getRowStride();
                    // Copied out because the plane buffer becomes invalid once the image is closed,
                    // and the timer may resend this frame later.
                    ByteBuffer src = pl[0].getBuffer();
                    // The copy buffer is reallocated only when a frame is larger than its
                    // capacity.
                    if (mLastBuffer == null || mLastBuffer.capacity() < src.remaining())
                        mLastBuffer = ByteBuffer.allocateDirect(src.remaining());
                    mLastBuffer.clear();
                    mLastBuffer.put(src);
                    // Sets the limit to the copied length and the position to zero, so native code
                    // reads exactly this frame.
                    mLastBuffer.flip();
                    mLastStride = stride;
                    mLastWidth = image.getWidth();
                    mLastHeight = image.getHeight();
                    // A rejected frame stays stored, and any timer already pending can still
                    // resend it later.
                    if (isAcceptable(false)) {
                        setNextFrameTimer();
                        ProvideScreenProjection(mLastBuffer, mLastStride, mLastWidth, mLastHeight, mPixelFormat, pNativeCapturer);
                    }
                }
            } catch (UnsupportedOperationException e) {
                Log.d(TAG, "UnsupportedOperationException");
                e.printStackTrace();
                // Fall back to another pixel format and rebuild the display
                mPixelFormat = 20;
                // Unhooks and closes the old reader and releases the display, but keeps the
                // projection that the rebuild needs.
                if (mImageReader != null) {
                    mImageReader.setOnImageAvailableListener(null, mHandler);
                    mImageReader.close();
                }
                if (mVirtualDisplay != null) {
                    mVirtualDisplay.release();
                }
                // With no stored frame the timer sends nothing until a frame in the new format
                // arrives.
                mLastBuffer = null;
                createVirtualDisplay(mContext, mPixelFormat);
                Log.d(TAG, "UnsupportedOperationException end");
            } catch (Exception e) {
                e.printStackTrace();
                Log.d(TAG, "Exception");
            } finally {
                if (image != null) {
                    // Closing returns the image to the reader, which can hold at most two at a
                    // time.
                    image.close();
                }
            }
        }
    }

    /**
     * Runs on the capture thread. It releases the reader, projection and display and drops the
     * stored frame, so the timer has nothing left to resend.
     */
    private void stopProjectionOnThread() {
        if (mImageReader != null) {
            mImageReader.close();
        }

        if (mMediaProjection != null) {
            mMediaProjection.stop();
            mMediaProjection = null;
        }

        if (mVirtualDisplay != null) {
            mVirtualDisplay.release();
        }
        mLastBuffer = null;
    }


    private void startLooperThread() {
        // Creates the thread and handler only once, until stopProjection nulls the thread. Posted
        // tasks and reader callbacks all run on this looper, so frame handling and rebuilds never
        // overlap.
        if (mThread == null) {

            mThread = new HandlerThread("HyScreenCapturer");
            if (mThread != null)
                mThread.start();

            mHandler = new Handler(mThread.getLooper());
        }
    }

    public void setScreenOrientation(int orientation) {
        Log.i(TAG, "setScreenOrientation");
        // Maps inputs 1, 3, 2 and 4 to 0, 90, 180 and 270 degrees. Any other input keeps the
        // previous rotation but still rebuilds the display. The caller then blocks until the
        // rebuild finishes.
        switch (orientation) {
            case 1: {
                mScreenOrientation = 0;
                Log.d(TAG, "rotation: " + mScreenOrientation + "ROTATION_0");
                break;
            }
            case 3: {
                mScreenOrientation = 90;
                Log.d(TAG, "rotation: " + mScreenOrientation + "ROTATION_90");
                break;
            }
            case 2: {
                mScreenOrientation = 180;
                Log.d(TAG, "rotation: " + mScreenOrientation + "ROTATION_180");
                break;
            }
            case 4: {
                mScreenOrientation = 270;
                Log.d(TAG, "rotation: " + mScreenOrientation + "ROTATION_270");
                break;
            }
            default:
                Log.d(TAG, "SCREEN_ORIENTATION_UNKNOWN");
                break;
        }

        final Exchanger<Boolean> result = new Exchanger<Boolean>();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                setScreenOrientationOnThread();
                exchange(result, true);
            }
        });
        exchange(result, false);
    }

    /**
     * Uses the same teardown as the pixel-format fallback but keeps the current format, then
     * recreates the reader and display sized for the new rotation.
     */
    private void setScreenOrientationOnThread() {
        Log.i(TAG, "setScreenOrientationOnThread");
        if (mImageReader != null) {
            mImageReader.setOnImageAvailableListener(null, mHandler);
            mImageReader.close();
        }

        if (mVirtualDisplay != null) {
            mVirtualDisplay.release();
        }
        mLastBuffer = null;
        createVirtualDisplay(mContext, mPixelFormat);
        Log.i(TAG, "setScreenOrientationOnThread 1");
    }

    // Frame-rate limiter; duplicate marks a re-sent old frame
    private boolean isAcceptable(boolean duplicate) {
        if (mFramerate <= 0 || !mRunning)
            return false;
        long now = System.currentTimeMillis();
        // A frame passes if a full period has elapsed since the last send, or if the count sent so
        // far keeps pace with the rate. At 12 fps and 500 ms into a window, a seventh frame still
        // passes because 6 * 1000 <= 12 * 500.
        boolean acceptable = now >= (mLastFrameTick + 1000 / mFramerate) || (mCurrentFPS * 1000) <= mFramerate * (now - mLastBaseTick);
        // A new frame also passes once a full period has elapsed since the last new frame, even if
        // repeats took the recent slots.
        if (!acceptable && !duplicate && now >= mLastNewFrameTick + 1000 / mFramerate) {
            acceptable = true;
        }
        // The window is reset before counting, so an accepted frame becomes the first of the new
        // window.
        if (now >= (mLastBaseTick + 1000)) {
            Log.i(TAG, "FPS: " + mCurrentFPS + "Duplicated: " + mDuplicatedFPS);
            mLastBaseTick = now;
            mCurrentFPS = 0;
            mDuplicatedFPS = 0;
        }
        if (acceptable) {
            mLastFrameTick = now;
            // Repeats move mLastFrameTick but not mLastNewFrameTick.
            if (!duplicate) {
                mLastNewFrameTick = now;
                mDuplicatedCounter = 0;
            }
            mCurrentFPS++;
        }
        return acceptable;
    }

    private void createVirtualDisplay(Context context, int pixelFormat) {
        try {
            DisplayMetrics localDisplayMetrics = context.getResources().getDisplayMetrics();
            mWidth = localDisplayMetrics.widthPixels;
            mHeight = localDisplayMetrics.heightPixels;
            mDensity = localDisplayMetrics.densityDpi;
            int maxSide = Math.max(mWidth, mHeight);
            int minSide = Math.min(mWidth, mHeight);
            Log.i(TAG, "width: " + mWidth + "height: " + mHeight);
            // At 90 or 270 degrees the longer side becomes the width. For example, metrics of 1080
            // by 2340 give 2340 by 1080; otherwise they give 1080 by 2340.
            if (mScreenOrientation % 180 != 0) {
                mWidth = maxSide;
                mHeight = minSide;
            } else {
                mWidth = minSide;
                mHeight = maxSide;
            }
            // Round dimensions up to a multiple of 16
            mWidth = (mWidth + 15) / 16 * 16;
            mHeight = (mHeight + 15) / 16 * 16;
            Log.i(TAG, "after width: " + mWidth + "height: " + mHeight);
            mImageReader = ImageReader.newInstance(mWidth, mHeight, pixelFormat, 2);
            // The display draws into the reader's surface, and its callbacks arrive on the capture
            // thread.
            mVirtualDisplay = mMediaProjection.createVirtualDisplay("HyScreenCapturer", mWidth, mHeight,
                    mDensity, DisplayManager.VIRTUAL_DISPLAY_FLAG_PUBLIC | DisplayManager.VIRTUAL_DISPLAY_FLAG_OWN_CONTENT_ONLY,
                    mImageReader.getSurface(), new VirtualDisplayCallback(), mHandler);
            mImageReader.setOnImageAvailableListener(new ImageAvailableListener(), mHandler);
            Log.i(TAG, "createVirtualDisplay success");
        } catch (Exception e) {
            // Failures are only logged and are not reported to the caller.
            e.printStackTrace();
            Log.i(TAG, "createVirtualDisplay exception");
        }
    }

    /**
     * The capture thread sends true and the caller sends false, and each side receives the other's
     * value. An interrupt is rethrown unchecked.
     */
    private static <T> T exchange(Exchanger<T> exchanger, T data) {
        try {
            return exchanger.exchange(data);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Native code supplies the Context from which the constructor reads the display size.
     */
    private static native Context GetContext();

    /**
     * Receives each accepted frame, new or repeated, with its row stride, format and the handle
     * given at construction.
     */
    private native void ProvideScreenProjection(ByteBuffer byteBuffer, int stride, int width, int height, int pixelFormat, long nativeCapturer);

}
