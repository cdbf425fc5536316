/*
 * A form card that collects an email address and hands it to a listener when the send button is
 * pressed. init inflates the layout, binds views and callbacks, and starts with the button
 * disabled. Every edit of the email field then runs the email pattern check, which shows or clears
 * the error and enables the button only while the text matches. The title returned for
 * InformationSectionCard is built from a size string by setSizeText, and the Builder sets the
 * title, listener and legal text on one instance.
 */
package com.esprit.espritapp.presentation.widget.card;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.util.Patterns;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.regex.Pattern;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.esprit.espritapp.R;
import com.esprit.espritapp.presentation.widget.product.InformationSectionCard;

public class CardContentEmailNotifier extends LinearLayout implements InformationSectionCard {

    @BindView(R.id.email_input_layout) TextInputLayout mEmailInputLayout;
    @BindView(R.id.button_send) Button mButton;
    @BindView(R.id.additional_info_text) TextView mAdditionalText;
    @BindView(R.id.main_text) TextView mMainText;

    private OnEmailProvidedListener mListener;
    /**
     * Stays null until setSizeText runs, so getTitle returns null before that call.
     */
    private String mTitle;

    @OnTextChanged(value = R.id.email_input, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void aboutMeChanged() {
        Pattern pattern = Patterns.EMAIL_ADDRESS;
        boolean isValid = pattern.matcher(mEmailInputLayout.getEditText().getText()).matches();
        if (isValid) {
            hideEmailError();
        } else {
            showEmailError();
        }
    }

    @OnClick(R.id.button_send)
    public void onSendClicked() {
        // With no listener set, a tap does nothing. The text is read only at tap time, and the
        // button is enabled only when the last edit passed the check.
        if (mListener != null) {
            String text = mEmailInputLayout.getEditText().getText().toString();
            mListener.onEmailProvided(text);
        }
    }

    public CardContentEmailNotifier(Context context) {
        this(context, null);
    }

    public CardContentEmailNotifier(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardContentEmailNotifier(Context context, @Nullable AttributeSet attrs,
                                    int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public CardContentEmailNotifier(Context context, AttributeSet attrs, int defStyleAttr,
                                    int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    @Override
    public CharSequence getTitle() {
        return mTitle;
    }

    @SuppressLint("StringFormatInvalid")
    public void setSizeText(String size) {
        // The size is passed as the format argument of the string resource. The result is only
        // stored as the title and is not put into any view here.
        mTitle = getResources().getString(
                R.string.back_in_stock_view_controller_message_with_size_android, size);
    }

    public void setOnEmailProvidedListener(OnEmailProvidedListener listener) {
        mListener = listener;
    }

    public void setLegalText(Spanned spanned) {
        mAdditionalText.setText(spanned);
        // LinkMovementMethod makes link spans in the legal text react to taps; without it the
        // links would show but not respond.
        mAdditionalText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void init() {
        inflate(getContext(), R.layout.widget_card_content_email_notifier, this);
        ButterKnife.bind(this);
        setOrientation(LinearLayout.VERTICAL);
        // Lets the layout itself hold focus, including in touch mode.
        setFocusable(true);
        setFocusableInTouchMode(true);
        mButton.setEnabled(false); // Force to validate form
    }

    private void hideEmailError() {
        mEmailInputLayout.setError(null);
        mEmailInputLayout.setErrorEnabled(false);
        mButton.setEnabled(true);
    }

    private void showEmailError() {
        mEmailInputLayout.setError(getResources().getString(R.string.form_error_emailInvalid));
        mEmailInputLayout.setErrorEnabled(true);
        mButton.setEnabled(false);
    }

    public interface OnEmailProvidedListener {
        void onEmailProvided(String email);
    }

    public static class Builder {

        private CardContentEmailNotifier mCard;

        public Builder(Context context) {
            mCard = new CardContentEmailNotifier(context);
        }

        public Builder setSizeText(String size) {
            mCard.setSizeText(size);
            return this;
        }

        public Builder setOnEmailProvidedListener(OnEmailProvidedListener listener) {
            mCard.setOnEmailProvidedListener(listener);
            return this;
        }

        public Builder setLegalText(Spanned spanned) {
            mCard.setLegalText(spanned);
            return this;
        }

        public CardContentEmailNotifier build() {
            return mCard;
        }
    }
}
