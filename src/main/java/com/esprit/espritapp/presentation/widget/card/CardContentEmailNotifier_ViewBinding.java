/*
 * Connects a CardContentEmailNotifier to its inflated layout. It finds and casts the four required
 * child views into the card's fields, routes button taps to onSendClicked through a debouncing
 * click listener, and attaches a text watcher that calls aboutMeChanged after each edit of the
 * email field. The button view, email view and watcher are held so that unbind can detach exactly
 * what was attached. unbind runs once; a second call throws IllegalStateException.
 */
package com.esprit.espritapp.presentation.widget.card;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.esprit.espritapp.R;

public class CardContentEmailNotifier_ViewBinding implements Unbinder {

    private CardContentEmailNotifier target;

    private View emailInputView;
    private TextWatcher emailTextWatcher;
    private View sendButtonView;

    @UiThread
    public CardContentEmailNotifier_ViewBinding(CardContentEmailNotifier target) {
        // The card is both target and source, so every lookup searches the card's own hierarchy,
        // which holds the views inflated in init.
        this(target, target);
    }

    @UiThread
    public CardContentEmailNotifier_ViewBinding(final CardContentEmailNotifier target, View source) {
        this.target = target;

        target.mEmailInputLayout = Utils
                .findRequiredViewAsType(source, R.id.email_input_layout, "field 'mEmailInputLayout'",
                        TextInputLayout.class);
        View view;
        // A required lookup throws if the id is missing and uses the given text to describe the
        // field in the error. The same view then serves as both the field and the click source.
        view = Utils.findRequiredView(source, R.id.button_send, "field 'mButton' and method 'onSendClicked'");
        target.mButton = Utils.castView(view, R.id.button_send, "field 'mButton'", Button.class);
        sendButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onSendClicked();
            }
        });
        target.mAdditionalText = Utils
                .findRequiredViewAsType(source, R.id.additional_info_text, "field 'mAdditionalText'",
                        TextView.class);
        target.mMainText = Utils
                .findRequiredViewAsType(source, R.id.main_text, "field 'mMainText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.email_input, "method 'aboutMeChanged'");
        emailInputView = view;
        // Only afterTextChanged forwards to the card, so validation sees the finished text after
        // each change.
        emailTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                target.aboutMeChanged();
            }
        };
        ((TextView) view).addTextChangedListener(emailTextWatcher);
    }

    @CallSuper
    @Override
    public void unbind() {
        CardContentEmailNotifier target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first means a repeated unbind hits the check above instead of touching
        // views that were already released.
        this.target = null;

        target.mEmailInputLayout = null;
        target.mButton = null;
        target.mAdditionalText = null;
        target.mMainText = null;

        sendButtonView.setOnClickListener(null);
        sendButtonView = null;
        ((TextView) emailInputView).removeTextChangedListener(emailTextWatcher);
        emailTextWatcher = null;
        emailInputView = null;
    }
}
