/*
 * Requests the Android camera permission for the scanner by overriding the base class's permission
 * hooks. A grant calls the callback's openCamera. A permanent denial shows a dialog whose confirm
 * button calls openSettings. A denial that still allows asking shows an explanation dialog whose
 * confirm button requests the permission again.
 */
package com.esprit.espritapp.scanner;

import android.app.Activity;
import android.app.AlertDialog;

import com.esprit.espritapp.R;
import com.esprit.espritapp.presentation.base.BasePermissionRequest;

import dagger.internal.Preconditions;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class CameraPermissionRequest extends BasePermissionRequest {

    private final CameraPermissionCallback mCallback;

    public CameraPermissionRequest(Activity activity, CameraPermissionCallback callback) {
        super(activity, "android.permission.CAMERA");
        // A null callback fails here with a NullPointerException, not later when a dialog button
        // is clicked.
        mCallback = Preconditions.checkNotNull(callback);
    }


    /**
     * Once the user has blocked further prompts, asking again cannot show the system prompt, so
     * confirming only hands off to openSettings.
     */
    @Override
    protected void onPermissionRejectedDontAskAnymore() {
        Timber.d("scanner: The user does not want to be asked anymore");
        new AlertDialog.Builder(mContext)
                .setTitle(getString(R.string.permissionCamera_title_scanner))
                .setMessage(getString(R.string.permissionCamera_message_changeAccess))
                .setNegativeButton(getString(R.string.permissionCamera_button_cancel),
                        (di, i) -> Timber.d("Cancel clicked"))
                .setPositiveButton(getString(R.string.permissionCamera_button_confirm_changeAccess),
                        (di, i) -> {
                            Timber.d("Ok clicked");
                            mCallback.openSettings();
                        })
                .create()
                .show();
    }

    /**
     * Cancelling only logs, so neither callback method runs and the permission stays ungranted.
     */
    @Override
    protected void onShouldShowRequestPermissionRationale() {
        Timber.d("scanner: show an explanation");
        new AlertDialog.Builder(mContext)
                .setTitle(getString(R.string.permissionCamera_title_scanner))
                .setMessage(getString(R.string.permissionCamera_description_scannerReminder))
                .setNegativeButton(getString(R.string.permissionCamera_button_cancel),
                        (di, i) -> Timber.d("Cancel clicked"))
                .setPositiveButton(getString(R.string.permissionCamera_button_confirm),
                        (di, i) -> {
                            Timber.d("Ok clicked");
                            requestPermission();
                        })
                .create()
                .show();
    }

    @Override
    protected void onPermissionGranted() {
        mCallback.openCamera();
    }

    /**
     * RxJava's delay emits on the computation scheduler by default, so observeOn moves results
     * back to the main thread, where the dialogs are built.
     */
    @Override
    protected  <T> ObservableTransformer<T, T> applyTransformer() {
        return tObservable -> tObservable.delay(100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread());
    }

    public interface CameraPermissionCallback {
        void openCamera();

        void openSettings();
    }

}
