// Stand-in for the Manatee Works barcode scanner SDK (not served by Maven Central): CameraManager, the SDK's camera helper, on android.hardware.Camera.
package com.manateeworks;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Handler;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.List;

import javax.inject.Inject;

/**
 * Opens the back camera on a SurfaceHolder and hands preview frames to a Handler: while a frame
 * request stands, every preview frame is sent as a message (obj = the NV21 bytes, arg1 = width,
 * arg2 = height) until the preview stops. Autofocus requests answer with a message after the
 * focus run, a little delayed so the focus loop does not spin.
 */
public class CameraManager {

    private static final String TAG = "CameraManager";
    private static final long AUTO_FOCUS_INTERVAL_MS = 1500L;

    private static int sDesiredWidth = 800;
    private static int sDesiredHeight = 480;

    private final Context mContext;
    private Camera mCamera;
    private int mCameraId = -1;
    private boolean mPreviewing;
    private int mPreviewWidth;
    private int mPreviewHeight;
    private Handler mPreviewHandler;
    private int mPreviewMessage;

    @Inject
    public CameraManager(Context context) {
        mContext = context;
    }

    /** The preview size asked for when the driver opens next; the nearest supported size is used. */
    public static void setDesiredPreviewSize(int width, int height) {
        sDesiredWidth = width;
        sDesiredHeight = height;
    }

    public synchronized void openDriver(SurfaceHolder holder, boolean portrait) throws IOException {
        if (mCamera == null) {
            mCameraId = findBackCamera();
            if (mCameraId < 0) {
                throw new IOException("No back-facing camera");
            }
            mCamera = Camera.open(mCameraId);
            if (mCamera == null) {
                throw new IOException("Camera " + mCameraId + " could not be opened");
            }
        }
        mCamera.setPreviewDisplay(holder);
        Camera.Parameters parameters = mCamera.getParameters();
        Camera.Size size = bestPreviewSize(parameters.getSupportedPreviewSizes());
        if (size != null) {
            parameters.setPreviewSize(size.width, size.height);
        }
        List<String> focusModes = parameters.getSupportedFocusModes();
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        }
        mCamera.setParameters(parameters);
        Camera.Size used = mCamera.getParameters().getPreviewSize();
        mPreviewWidth = used != null ? used.width : sDesiredWidth;
        mPreviewHeight = used != null ? used.height : sDesiredHeight;
        mCamera.setDisplayOrientation(portrait ? 90 : 0);
    }

    public synchronized void closeDriver() {
        if (mCamera != null) {
            stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    public synchronized void startPreview() {
        if (mCamera != null && !mPreviewing) {
            mCamera.startPreview();
            mPreviewing = true;
        }
    }

    public synchronized void stopPreview() {
        if (mCamera != null && mPreviewing) {
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mPreviewHandler = null;
            mPreviewing = false;
        }
    }

    public synchronized void requestPreviewFrame(Handler handler, int message) {
        if (mCamera == null || !mPreviewing) {
            return;
        }
        mPreviewHandler = handler;
        mPreviewMessage = message;
        mCamera.setPreviewCallback(this::onPreviewFrame);
    }

    private synchronized void onPreviewFrame(byte[] data, Camera camera) {
        if (mPreviewHandler != null && data != null) {
            mPreviewHandler.obtainMessage(mPreviewMessage, mPreviewWidth, mPreviewHeight, data).sendToTarget();
        }
    }

    public synchronized void requestAutoFocus(Handler handler, int message) {
        if (mCamera == null || !mPreviewing
                || !Camera.Parameters.FOCUS_MODE_AUTO.equals(mCamera.getParameters().getFocusMode())) {
            return;
        }
        try {
            mCamera.autoFocus((success, camera) ->
                    handler.sendMessageDelayed(handler.obtainMessage(message, success), AUTO_FOCUS_INTERVAL_MS));
        } catch (RuntimeException e) {
            Log.w(TAG, "autoFocus failed", e);
        }
    }

    public boolean isTorchAvailable() {
        if (mCamera == null || !mContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
            return false;
        }
        List<String> flashModes = mCamera.getParameters().getSupportedFlashModes();
        return flashModes != null && flashModes.contains(Camera.Parameters.FLASH_MODE_TORCH);
    }

    public synchronized void setTorch(boolean on) {
        if (!isTorchAvailable()) {
            return;
        }
        Camera.Parameters parameters = mCamera.getParameters();
        parameters.setFlashMode(on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
        mCamera.setParameters(parameters);
    }

    /**
     * Turns the preview for the given display rotation (Surface.ROTATION_*), from the camera's
     * mounting angle.
     */
    public synchronized void updateCameraOrientation(int rotation) {
        if (mCamera == null) {
            return;
        }
        int degrees;
        switch (rotation) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            default:
                degrees = 0;
                break;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(mCameraId, info);
        mCamera.setDisplayOrientation((info.orientation - degrees + 360) % 360);
    }

    private static int findBackCamera() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int id = 0; id < Camera.getNumberOfCameras(); id++) {
            Camera.getCameraInfo(id, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                return id;
            }
        }
        return -1;
    }

    /** The supported size nearest in area to the desired one, preferring the desired aspect ratio. */
    private static Camera.Size bestPreviewSize(List<Camera.Size> sizes) {
        if (sizes == null || sizes.isEmpty()) {
            return null;
        }
        double desiredRatio = sDesiredWidth / (double) sDesiredHeight;
        long desiredArea = (long) sDesiredWidth * sDesiredHeight;
        Camera.Size best = null;
        double bestScore = Double.MAX_VALUE;
        for (Camera.Size size : sizes) {
            double ratioDiff = Math.abs(size.width / (double) size.height - desiredRatio);
            double areaDiff = Math.abs((long) size.width * size.height - desiredArea) / (double) desiredArea;
            double score = areaDiff + 2 * ratioDiff;
            if (score < bestScore) {
                bestScore = score;
                best = size;
            }
        }
        return best;
    }
}
