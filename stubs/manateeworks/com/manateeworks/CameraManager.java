// Stand-in for the Manatee Works barcode scanner SDK (not served by Maven Central): CameraManager, the SDK's camera helper. The device's back camera is played by a picture file named by the system property launch.camera (the start command's -Dlaunch.camera=FILE): its pixels are the preview frames; without one it sees a plain grey wall.
package com.manateeworks;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.SurfaceHolder;

import java.io.IOException;

import javax.inject.Inject;

/**
 * Opens the camera on a SurfaceHolder and hands preview frames to a Handler: while a frame
 * request stands, every preview frame (one each FRAME_INTERVAL_MS) is sent as a message (obj = the
 * NV21 bytes, arg1 = width, arg2 = height) until the preview stops. Autofocus requests answer with
 * a message a little later, so the focus loop does not spin. The camera has a torch.
 */
public class CameraManager {

    /** The system property naming the picture the camera sees. */
    public static final String CAMERA_FILE = "launch.camera";
    private static final String TAG = "CameraManager";
    private static final long AUTO_FOCUS_INTERVAL_MS = 1500L;
    private static final long FRAME_INTERVAL_MS = 200L;

    private static int sDesiredWidth = 800;
    private static int sDesiredHeight = 480;

    private final Context mContext;
    private final Handler mMain = new Handler(Looper.getMainLooper());
    private byte[] mFrame;
    private boolean mPreviewing;
    private int mPreviewWidth;
    private int mPreviewHeight;
    private Handler mPreviewHandler;
    private int mPreviewMessage;
    private boolean mTorch;

    @Inject
    public CameraManager(Context context) {
        mContext = context;
    }

    /** The preview size asked for when the driver opens next (the grey wall's size); a picture keeps its own size. */
    public static void setDesiredPreviewSize(int width, int height) {
        sDesiredWidth = width;
        sDesiredHeight = height;
    }

    public synchronized void openDriver(SurfaceHolder holder, boolean portrait) throws IOException {
        if (mFrame == null) {
            String file = System.getProperty(CAMERA_FILE, "");
            Bitmap picture;
            if (file.isEmpty()) { // the camera sees a plain grey wall
                picture = Bitmap.createBitmap(sDesiredWidth, sDesiredHeight, Bitmap.Config.ARGB_8888);
                picture.eraseColor(Color.GRAY);
            } else {
                byte[] data = java.nio.file.Files.readAllBytes(new java.io.File(file).toPath());
                picture = BitmapFactory.decodeByteArray(data, 0, data.length);
            }
            if (picture == null) {
                throw new IOException("Camera could not be opened: no picture in " + file);
            }
            mPreviewWidth = picture.getWidth();
            mPreviewHeight = picture.getHeight();
            int[] pixels = new int[mPreviewWidth * mPreviewHeight];
            picture.getPixels(pixels, 0, mPreviewWidth, 0, 0, mPreviewWidth, mPreviewHeight);
            // NV21: the luminance plane, then the chroma plane (grey)
            mFrame = new byte[pixels.length * 3 / 2];
            for (int i = 0; i < pixels.length; i++) {
                int p = pixels[i];
                mFrame[i] = (byte) ((Color.red(p) * 299 + Color.green(p) * 587 + Color.blue(p) * 114) / 1000);
            }
            java.util.Arrays.fill(mFrame, pixels.length, mFrame.length, (byte) 128);
            Log.i(TAG, "camera opened: " + file + " " + mPreviewWidth + "x" + mPreviewHeight
                    + (portrait ? " portrait" : " landscape"));
        }
    }

    public synchronized void closeDriver() {
        if (mFrame != null) {
            stopPreview();
            setTorch(false);
            mFrame = null;
            Log.i(TAG, "camera closed");
        }
    }

    public synchronized void startPreview() {
        if (mFrame != null && !mPreviewing) {
            mPreviewing = true;
        }
    }

    public synchronized void stopPreview() {
        if (mFrame != null && mPreviewing) {
            mPreviewHandler = null;
            mPreviewing = false;
        }
    }

    public synchronized void requestPreviewFrame(Handler handler, int message) {
        if (mFrame == null || !mPreviewing) {
            return;
        }
        boolean running = mPreviewHandler != null;
        mPreviewHandler = handler;
        mPreviewMessage = message;
        if (!running) {
            mMain.postDelayed(this::onPreviewFrame, FRAME_INTERVAL_MS);
        }
    }

    private synchronized void onPreviewFrame() {
        if (mPreviewHandler != null && mFrame != null) {
            mPreviewHandler.obtainMessage(mPreviewMessage, mPreviewWidth, mPreviewHeight, mFrame.clone()).sendToTarget();
            mMain.postDelayed(this::onPreviewFrame, FRAME_INTERVAL_MS);
        }
    }

    public synchronized void requestAutoFocus(Handler handler, int message) {
        if (mFrame == null || !mPreviewing) {
            return;
        }
        handler.sendMessageDelayed(handler.obtainMessage(message, true), AUTO_FOCUS_INTERVAL_MS);
    }

    public boolean isTorchAvailable() {
        return mFrame != null;
    }

    public synchronized void setTorch(boolean on) {
        if (!isTorchAvailable() || mTorch == on) {
            return;
        }
        mTorch = on;
        Log.i(TAG, "torch " + (on ? "on" : "off"));
    }

    /** Turns the preview for the given display rotation (Surface.ROTATION_*); the picture stays as it is. */
    public synchronized void updateCameraOrientation(int rotation) {
        Log.d(TAG, "display rotation " + rotation);
    }
}
