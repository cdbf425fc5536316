/*
 * Checkable row that inflates a tag layout into itself and shows a title with an optional remove
 * button. A click anywhere on the row toggles its checked state only when setCheckable(true) was
 * called, then reports the new state to the check listener. A click on the remove button goes
 * through a separate listener and never toggles the row. Both listeners may be null, and their
 * events are then dropped.
 */
package com.esprit.espritapp.presentation.widget.tag;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.esprit.espritapp.R;
import com.esprit.espritapp.presentation.widget.CheckableLinearLayout;

public class TagWidget extends CheckableLinearLayout {

    @BindView(R.id.tag_title)
    TextView mTitle;

    @BindView(R.id.tag_remove_button)
    View mRemoveButton;

    private OnRemoveClickListener mOnRemoveClickListener;

    /**
     * Defaults to false, so a newly built tag ignores row clicks until setCheckable(true).
     */
    private boolean mIsCheckable;
    private OnCheckChangedListener mOnCheckChangedListener;

    public TagWidget(@NonNull final Context context) {
        this(context, null);
    }

    public TagWidget(@NonNull final Context context, final @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(final Context context) {
        // The layout must be inflated into this view before ButterKnife.bind, which looks up
        // tag_title and tag_remove_button among the children.
        LayoutInflater.from(context).inflate(R.layout.widget_tag, this);
        setBackgroundResource(R.drawable.tag_widget_selector);
        setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.tag_min_height));
        setGravity(Gravity.CENTER_VERTICAL);
        ButterKnife.bind(this);

        setOnClickListener(v -> {
            // The listener receives isChecked() read after toggle(), so it sees the new state, not
            // the old one.
            if (mIsCheckable) {
                toggle();
                if (mOnCheckChangedListener != null) {
                    mOnCheckChangedListener.onCheckChanged(this, isChecked());
                }
            }
        });
    }

    public void setText(String text) {
        mTitle.setText(text);
    }

    public void showRemoveButton(boolean isVisible) {
        // GONE instead of INVISIBLE, so a hidden button also gives up its space in the row.
        mRemoveButton.setVisibility(isVisible ? VISIBLE : GONE);
    }

    /**
     * Bound through the view binding's debouncing listener, which also calls this method.
     */
    @OnClick(R.id.tag_remove_button)
    void onRemoveButtonClicked() {
        if (mOnRemoveClickListener != null) {
            mOnRemoveClickListener.onRemoveClicked();
        }
    }

    public void setCheckable(boolean checkable) {
        mIsCheckable = checkable;
    }

    public void setOnRemoveClickListener(final OnRemoveClickListener listener) {
        mOnRemoveClickListener = listener;
    }

    public void setOnCheckChangedListener(OnCheckChangedListener onCheckChangedListener) {
        mOnCheckChangedListener = onCheckChangedListener;
    }

    public interface OnRemoveClickListener {
        void onRemoveClicked();
    }

    public interface OnCheckChangedListener {
        void onCheckChanged(TagWidget tagWidget, boolean isChecked);
    }
}
