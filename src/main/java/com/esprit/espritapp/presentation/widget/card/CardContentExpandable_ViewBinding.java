/*
 * Connects a CardContentExpandable to its inflated children. It finds the text, gradient and read
 * more views, sends debounced read more taps to readMore, and reads the animation time from an
 * integer resource. unbind clears the card's view fields and the click listener; a second call
 * throws IllegalStateException.
 */
package com.esprit.espritapp.presentation.widget.card;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.esprit.espritapp.R;
import com.esprit.espritapp.presentation.widget.ExpandableTextView;

public class CardContentExpandable_ViewBinding implements Unbinder {

    private CardContentExpandable target;

    private View readMoreView;

    @UiThread
    public CardContentExpandable_ViewBinding(CardContentExpandable target) {
        this(target, target);
    }

    @UiThread
    public CardContentExpandable_ViewBinding(final CardContentExpandable target, View source) {
        this.target = target;

        target.mText = Utils
                .findRequiredViewAsType(source, R.id.card_text, "field 'mText'", ExpandableTextView.class);
        // The gradient is only used through View methods such as setAlpha, so no cast is needed.
        target.mGradient = Utils.findRequiredView(source, R.id.card_gradient, "field 'mGradient'");
        View view;
        view = Utils.findRequiredView(source, R.id.card_read_more, "field 'mReadMoreButton' and method 'readMore'");
        target.mReadMoreButton = view;
        readMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.readMore();
            }
        });

        Context context = source.getContext();
        // The duration is set here during binding, which init completes before any expansion can
        // start the fade.
        target.mAnimationTime = context.getResources().getInteger(R.integer.expand_animation_time);
    }

    @CallSuper
    @Override
    public void unbind() {
        CardContentExpandable target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mText = null;
        target.mGradient = null;
        target.mReadMoreButton = null;

        readMoreView.setOnClickListener(null);
        readMoreView = null;
    }
}
