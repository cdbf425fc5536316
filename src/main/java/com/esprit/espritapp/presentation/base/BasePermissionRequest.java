/*
 * Requests a fixed set of runtime permissions through RxPermissions and routes each result to one
 * of three subclass callbacks: granted, denied with rationale, or denied permanently. The
 * constructor wires a subject through ensureEach and the subclass transformer. requestPermission
 * either reports granted at once or pushes a value into the subject to start the system request.
 */
package com.esprit.espritapp.presentation.base;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;

import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.ObservableTransformer;
import io.reactivex.subjects.PublishSubject;

import timber.log.Timber;

public abstract class BasePermissionRequest {

    private final RxPermissions mRxPermissions;
    private final PublishSubject<Object> mPermissionRequested = PublishSubject.create();
    private final String[] mPermissions;
    protected final Context mContext;
    public BasePermissionRequest(Activity activity, @NonNull String... permissions) {
        mContext = activity;
        mRxPermissions = new RxPermissions(activity);
        mRxPermissions.setLogging(false);
        mPermissions = permissions;
        // ensureEach emits one result per permission, so with several permissions the callbacks
        // can run once for each; applyTransformer is called from this constructor, before the
        // subclass fields are assigned.
        mPermissionRequested.compose(mRxPermissions.ensureEach(permissions))
                .compose(applyTransformer())
                .subscribe(permission -> {
            Timber.i("Permission result " + permission);
            if (permission.granted) {
                Timber.i("Permission granted");
                // `permission.name` is granted !
                onPermissionGranted();
            } else if (permission.shouldShowRequestPermissionRationale) {
                Timber.i("Permission not granted, shouldShowRequestPermissionRationale true");
                // Denied permission without ask never again
                onShouldShowRequestPermissionRationale();
            } else {
                Timber.i("Permission not granted, don't asked anymore checked");
                // Denied permission with ask never again
                // Need to go to the settings
                onPermissionRejectedDontAskAnymore();
            }
        });
    }

    protected String getString(int resId) {
        return mContext.getString(resId);
    }

    public void requestPermission() {
        // When every permission is already granted, no request is made and onPermissionGranted
        // runs synchronously.
        if (isAllGranted()) {
            onPermissionGranted();
        } else {
            // The emitted value is only a trigger, and its content is not used.
            mPermissionRequested.onNext("");
        }
    }

    protected <T> ObservableTransformer<T, T> applyTransformer() {
        // Returns the stream unchanged by default; subclasses can override it to change the
        // scheduling or filtering of results.
        return (upstream) -> upstream;
    }

    private boolean isAllGranted() {
        for (String permission : mPermissions) {
            if (!mRxPermissions.isGranted(permission)) {
                return false;
            }
        }
        return true;
    }


    protected abstract void onPermissionGranted();

    protected abstract void onPermissionRejectedDontAskAnymore();

    protected abstract void onShouldShowRequestPermissionRationale();
}
