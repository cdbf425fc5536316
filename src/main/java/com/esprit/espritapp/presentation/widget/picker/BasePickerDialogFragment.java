/*
 * Base for bottom-sheet pickers that let the user choose one item of type T, driven by a presenter
 * through the MVP view interface. onCreateDialog gets the presenter from the subclass and attaches
 * this fragment as its view. setupDialog inflates a shared frame, fills its content stub with the
 * subclass layout and, when there is one, a sub-content stub. It then binds the title and the
 * switcher, sets the title, installs the sheet callback and finally calls presenter setup. Resume,
 * pause and destroy-view are passed on to the presenter, and hiding the sheet dismisses the
 * dialog.
 */
package com.esprit.espritapp.presentation.widget.picker;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.esprit.espritapp.App;
import com.esprit.espritapp.R;
import com.esprit.espritapp.presentation.di.component.DaggerFragmentComponent;
import com.esprit.espritapp.presentation.di.component.FragmentComponent;
import com.esprit.espritapp.presentation.di.module.FragmentModule;

/**
 * The fragment itself must implement V, because onCreateDialog casts this to V when attaching the
 * presenter.
 */
public abstract class BasePickerDialogFragment<T, V extends BasePickerView<T>, P extends BasePickerPresenter<T, V>>
        extends BottomSheetDialogFragment
        implements BasePickerView<T> {

    /**
     * Argument key for the base tracking path, filled in by subclass factories and read by
     * getBaseTrackingPath.
     */
    protected static final String BUNDLE_TRACKING_PATH = BasePickerDialogFragment.class.getSimpleName() + "_BUNDLE_TRACKING_PATH";

    @BindView(R.id.title) TextView mTitle;
    @BindView(R.id.view_switcher) ViewSwitcher mViewSwitcher;

    /**
     * These stubs are looked up and inflated by hand in setupDialog rather than bound through
     * ButterKnife.
     */
    ViewStub mContentViewStub;
    ViewStub mSubContentViewStub;

    protected P mPresenter;

    /**
     * Builds a new component on every call from the application component and a module for this
     * fragment. Subclasses use it to inject themselves.
     */
    @NonNull
    public FragmentComponent getFragmentComponent() {
        return DaggerFragmentComponent.builder()
                .applicationComponent(App.getAppComponent())
                .fragmentModule(new FragmentModule(this))
                .build();
    }

    @Override
    @SuppressWarnings("unchecked")
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        // setupDialog later calls mPresenter.setup(), so the presenter has to be fetched and
        // attached here first.
        mPresenter = getPresenter();
        // The unchecked cast holds only while the subclass implements V.
        mPresenter.attachView((V) this);
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        mPresenter.resume();
    }

    @Override
    public void onPause() {
        // Pause is passed on before super and resume after it, so the presenter is active only
        // while the fragment is resumed.
        mPresenter.pause();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // The presenter detaches before super tears down the views.
        mPresenter.detachView();
        super.onDestroyView();
    }

    /**
     * Flips only when a sub-content layout was inflated into the switcher.
     */
    protected void switchToNext() {
        if (getSubContentLayout() != null) {
            mViewSwitcher.showNext();
        }
    }

    protected void switchToPrevious() {
        if (getSubContentLayout() != null) {
            mViewSwitcher.showPrevious();
        }
    }

    @Override
    public void setupDialog(final Dialog dialog, final int style) {
        super.setupDialog(dialog, style);
        // Inflated without a parent, and the dialog takes it through setContentView below.
        final View contentView = View.inflate(getContext(), R.layout.fragment_bottom_sheet_frame, null);

        mContentViewStub = contentView.findViewById(R.id.content_view_stub);
        // The stub is replaced in the hierarchy by the subclass's content layout.
        mContentViewStub.setLayoutResource(getContentLayout());
        mContentViewStub.inflate();

        if (getSubContentLayout() != null) {
            mSubContentViewStub = contentView.findViewById(R.id.sub_content_view_stub);
            mSubContentViewStub.setLayoutResource(getSubContentLayout());
            mSubContentViewStub.inflate();
        }

        // Binding comes after both stubs are inflated, so views from the subclass layouts are in
        // the tree.
        ButterKnife.bind(this, contentView);
        setupPickerView();

        dialog.setContentView(contentView);

        // After setContentView the content sits in a parent inside a CoordinatorLayout, and the
        // layout params of that parent hold the sheet behavior.
        final CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams()).getBehavior();
        if (behavior != null && behavior instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) behavior).setBottomSheetCallback(mBottomSheetBehaviorCallback);
        }

        // Setup comes last, once the views, the title and the callback are in place.
        mPresenter.setup();
    }

    @Override
    public void closePicker() {
        dismiss();
    }

    /**
     * A null listener gives false, since Class.isInstance(null) is false.
     */
    protected boolean validateListener(final Object listener, final Class<?> interfaceClass) {
        return interfaceClass.isInstance(listener);
    }

    @NonNull
    protected abstract String getPickerTitle();

    /**
     * Called from onCreateDialog, and it must return a non-null presenter.
     */
    public abstract P getPresenter();

    @LayoutRes
    abstract int getContentLayout();

    /**
     * Null means no sub-content, so the second stub is never inflated and switchToNext and
     * switchToPrevious do nothing.
     */
    @LayoutRes
    @Nullable
    protected Integer getSubContentLayout() {
        return null;
    }

    private void setupPickerView() {
        mTitle.setText(getPickerTitle());
    }

    /**
     * Swiping the sheet fully hidden dismisses the dialog fragment along with it.
     */
    private BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback = new BottomSheetBehavior.BottomSheetCallback() {

        @Override
        public void onStateChanged(@NonNull final View bottomSheet, final int newState) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                dismiss();
            }
        }

        @Override
        public void onSlide(@NonNull final View bottomSheet, final float slideOffset) {
            // Empty
        }
    };

    @Override
    public String getBaseTrackingPath() {
        // Reads the argument bundle set by the subclass factory.
        return getArguments().getString(BUNDLE_TRACKING_PATH);
    }
}
