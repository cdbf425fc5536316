package com.esprit.espritapp;

import android.graphics.PixelFormat;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewTreeObserver;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowSurfaceView;

import java.util.ArrayList;

/**
 * Stand-in for the device's surface of a SurfaceView (Robolectric's holder never calls back): the
 * surface is created, with its size, when the view is shown after a layout pass, and destroyed when
 * it is hidden or leaves the window, as the device's window manager does.
 */
@Implements(SurfaceView.class)
public class ShownSurfaceView extends ShadowSurfaceView {

    @RealObject
    private SurfaceView mReal;
    private boolean mCreated;
    private boolean mListening;

    @Override
    @Implementation
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mListening) return;
        mListening = true;
        ViewTreeObserver.OnGlobalLayoutListener layout = this::update;
        mReal.getViewTreeObserver().addOnGlobalLayoutListener(layout);
        mReal.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                mReal.getViewTreeObserver().addOnGlobalLayoutListener(layout);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                if (mCreated) destroy();
            }
        });
    }

    private void update() {
        boolean shown = mReal.isShown() && mReal.getWidth() > 0 && mReal.getHeight() > 0;
        if (shown && !mCreated) {
            mCreated = true;
            SurfaceHolder holder = getFakeSurfaceHolder();
            for (SurfaceHolder.Callback callback : new ArrayList<>(getFakeSurfaceHolder().getCallbacks())) {
                callback.surfaceCreated(holder);
            }
            getFakeSurfaceHolder().emitSurfaceChanged(PixelFormat.RGBA_8888, mReal.getWidth(), mReal.getHeight());
        } else if (!shown && mCreated) {
            destroy();
        }
    }

    private void destroy() {
        mCreated = false;
        for (SurfaceHolder.Callback callback : new ArrayList<>(getFakeSurfaceHolder().getCallbacks())) {
            callback.surfaceDestroyed(getFakeSurfaceHolder());
        }
    }
}
