/*
 * Tracks the fragment shown in the main_fragment_wrapper container and relays back-stack events to
 * it. The constructor registers a listener, so each back-stack change calls refreshFrames, which
 * notifies the visible fragment. onBackPressed gives that fragment the first chance to consume a
 * back press.
 */
package com.esprit.espritapp.presentation.navigation;

import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;

import com.esprit.espritapp.R;
import com.esprit.espritapp.presentation.base.BackstackFragment;

import dagger.internal.Preconditions;

import timber.log.Timber;

public class BackstackManager {
    private final FragmentManager mFragmentManager;

    public BackstackManager(final FragmentManager fragmentManager) {
        // Construction fails with an exception when no FragmentManager is given.
        mFragmentManager = Preconditions.checkNotNull(fragmentManager);

        initBackStackListener();
    }

    public boolean onBackPressed() {
        final BackstackFragment backstackFragment = getActiveFragment();

        if (backstackFragment != null) {
            Timber.d("onBackPressed: " + backstackFragment);
            // A fragment tagged livechat_fragment is never asked. Back presses there return false
            // and fall through to the caller's default handling.
            if (!backstackFragment.getTag().equals("livechat_fragment") && (backstackFragment.handleBackButton())) {
                return true;
            }
        }
        return false;
    }

    public int getBackStackEntryCount() {
        return mFragmentManager.getBackStackEntryCount();
    }

    public <T> boolean isActiveFragmentOfType(final Class<T> type) {
        final BackstackFragment backstackFragment = getActiveFragment();
        // Returns false when the container is empty.
        return backstackFragment != null && type.isInstance(backstackFragment);
    }

    public void refreshFrames() {
        final BackstackFragment backstackFragment = getActiveFragment();
        String visibleFragmentTag = "";
        if (backstackFragment != null) {
            visibleFragmentTag = backstackFragment.getTag();

            // A failure inside the fragment's callback is logged and is not thrown out of the
            // back-stack listener.
            try {
                backstackFragment.onBackStackChanged();
            } catch (Exception ex) {
                Timber.e(ex, "Error calling onBackStackChanged()");
            }
        }
        Timber.i("Visible Fragment: %s, tag: %s", backstackFragment, visibleFragmentTag);
    }

    private void initBackStackListener() {
        mFragmentManager.addOnBackStackChangedListener(() -> {
            Timber.d("onBackStackChanged");
            refreshFrames();
        });
    }

    @Nullable
    private BackstackFragment getActiveFragment() {
        // Null when the container holds no fragment; the cast assumes that any fragment there
        // extends BackstackFragment.
        return (BackstackFragment) mFragmentManager.findFragmentById(R.id.main_fragment_wrapper);
    }
}
