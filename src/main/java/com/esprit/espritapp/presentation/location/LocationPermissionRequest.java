/*
 * Drives a location permission flow for ACCESS_FINE_LOCATION on top of BasePermissionRequest. The
 * base class drives the overridden hooks, and each hook either shows an AlertDialog or forwards to
 * the optional LocationPermissionCallback. Dialog texts, and whether each dialog appears at all,
 * are set only through the nested Builder, which mutates the one instance it creates.
 * applyTransformer moves the base class's observable stream onto the Android main thread.
 */
package com.esprit.espritapp.presentation.location;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.support.annotation.StringRes;

import com.esprit.espritapp.R;
import com.esprit.espritapp.presentation.base.BasePermissionRequest;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

public class LocationPermissionRequest extends BasePermissionRequest {

    /**
     * String resource ids for the dialogs; the defaults use store finder texts for the rationale
     * dialog and change-access texts for the dont-ask-anymore dialog.
     */
    @StringRes
    private int
            mTitle = R.string.permissionLocation_title_storefinder,
            mRationaleMessage = R.string.permissionLocation_description_storefinder,
            mDontAskAnyMoreMessage = R.string.permissionLocation_description_changeAccess,
            mNegativeRationaleButton = R.string.permissionLocation_button_cancel_storefinder,
            mPositiveRationaleButton = R.string.permissionLocation_button_confirm_storefinder,
            mNegativeDontAskAnymoreButton = R.string.permissionLocation_button_cancel_changeAccess,
            mPositiveDontAskAnymoreButton = R.string.permissionLocation_button_confirm_changeAccess;

    /**
     * When a flag is false, the matching dialog is skipped and locationNeverGranted is sent to the
     * callback instead.
     */
    private boolean mShowRationale = true;
    private boolean mShowDontAskAnyMore = true;

    /**
     * Optional; every forwarding method checks it for null, so without a callback each outcome is
     * silently dropped.
     */
    private LocationPermissionCallback mCallback;

    /**
     * Private, so instances come only from Builder.
     */
    private LocationPermissionRequest(Activity context) {
        super(context, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @Override
    protected void onPermissionRejectedDontAskAnymore() {
        Timber.d("location: The user does not want to be asked anymore");
        if (mShowDontAskAnyMore) {
            new AlertDialog.Builder(mContext)
                    .setTitle(mTitle)
                    .setMessage(mDontAskAnyMoreMessage)
                    .setNegativeButton(mNegativeDontAskAnymoreButton, (dialog, which) -> {

                    })
                    .setPositiveButton(mPositiveDontAskAnymoreButton, (dialog, which) -> openSettings())
                    .create()
                    .show();
        } else {
            locationNeverGranted();
        }
    }

    @Override
    protected void onShouldShowRequestPermissionRationale() {
        Timber.d("storefinder: show an explanation");
        if (mShowRationale) {
            new AlertDialog.Builder(mContext)
                    .setTitle(mTitle)
                    .setMessage(mRationaleMessage)
                    .setNegativeButton(mNegativeRationaleButton, (dialog, which) -> negativeRationalRequest())
                    .setPositiveButton(mPositiveRationaleButton, (dialog, which) -> requestPermission())
                    .create()
                    .show();
        } else {
            locationNeverGranted();
        }
    }

    private void negativeRationalRequest() {
        if (mCallback != null) {
            mCallback.negativeRationalRequest();
        }
    }

    @Override
    protected void onPermissionGranted() {
        if (mCallback != null) {
            mCallback.locationGranted();
        }
    }

    private void openSettings() {
        if (mCallback != null) {
            mCallback.openSettings();
        }
    }

    private void locationNeverGranted() {
        if (mCallback != null) {
            mCallback.locationNeverGranted();
        }
    }

    @Override
    protected <T> ObservableTransformer<T, T> applyTransformer() {
        // Everything downstream of this stream, including the hooks that show dialogs, then runs
        // on the Android main thread.
        return observable -> observable.observeOn(AndroidSchedulers.mainThread());
    }

    public interface LocationPermissionCallback {
        void negativeRationalRequest();

        void locationNeverGranted();

        void locationGranted();

        void openSettings();
    }

    public static class Builder {

        /**
         * Every setter writes straight into this one instance. build() therefore returns the same
         * object each time, and setters called after build() still change it.
         */
        private LocationPermissionRequest mLocationPermissionRequest;

        public Builder(Activity context) {
            mLocationPermissionRequest = new LocationPermissionRequest(context);
        }

        public Builder setTitle(@StringRes int title) {
            mLocationPermissionRequest.mTitle = title;
            return this;
        }

        public Builder setRationaleMessage(@StringRes int rationaleMessage) {
            mLocationPermissionRequest.mRationaleMessage = rationaleMessage;
            return this;
        }

        public Builder setDontAskAnyMoreMessage(@StringRes int dontAskAnyMoreMessage) {
            mLocationPermissionRequest.mDontAskAnyMoreMessage = dontAskAnyMoreMessage;
            return this;
        }

        public Builder setNegativeRationaleButton(@StringRes int negativeRationaleButton) {
            mLocationPermissionRequest.mNegativeRationaleButton = negativeRationaleButton;
            return this;
        }

        public Builder setPositiveRationaleButton(@StringRes int positiveRationaleButton) {
            mLocationPermissionRequest.mPositiveRationaleButton = positiveRationaleButton;
            return this;
        }

        public Builder setNegativeDontAskAnymoreButton(@StringRes int negativeDontAskAnymoreButton) {
            mLocationPermissionRequest.mNegativeDontAskAnymoreButton = negativeDontAskAnymoreButton;
            return this;
        }

        public Builder setPositiveDontAskAnymoreButton(@StringRes int positiveDontAskAnymoreButton) {
            mLocationPermissionRequest.mPositiveDontAskAnymoreButton = positiveDontAskAnymoreButton;
            return this;
        }

        public Builder setShowRationale(boolean showRationale) {
            mLocationPermissionRequest.mShowRationale = showRationale;
            return this;
        }

        public Builder setShowDontAskAnyMore(boolean showDontAskAnyMore) {
            mLocationPermissionRequest.mShowDontAskAnyMore = showDontAskAnyMore;
            return this;
        }

        public Builder setCallback(LocationPermissionCallback callback) {
            mLocationPermissionRequest.mCallback = callback;
            return this;
        }

        public LocationPermissionRequest build() {
            return mLocationPermissionRequest;
        }
    }
}
