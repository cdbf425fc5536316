/*
 * Builds long-duration Snackbar messages styled as positive feedback. Each static factory wraps a
 * new Snackbar, recolours it through customizePositive and returns the wrapper. Callers can then
 * chain setAction before calling show, and nothing appears until show runs.
 */
package com.esprit.espritapp.presentation.widget.snackbar;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.TextView;

import com.esprit.espritapp.R;

/**
 * Wrapper for {@link Snackbar}, which makes it simpler to show messages
 * <p>Usage: {@link EspritSnackbar#makePositive(View, CharSequence)}</p>
 */
public class EspritSnackbar {

    private final Snackbar mSnackbar;

    private EspritSnackbar(@NonNull Snackbar snackbar) {
        mSnackbar = snackbar;
    }

    public static EspritSnackbar makePositive(View view, CharSequence message) {
        EspritSnackbar wrapper = new EspritSnackbar(Snackbar.make(view, message, Snackbar.LENGTH_LONG));
        wrapper.customizePositive();
        return wrapper;
    }

    public static EspritSnackbar makePositive(View view, @StringRes int message) {
        EspritSnackbar wrapper = new EspritSnackbar(Snackbar.make(view, message, Snackbar.LENGTH_LONG));
        wrapper.customizePositive();
        return wrapper;
    }

    public EspritSnackbar setAction(String text, @NonNull View.OnClickListener listener) {
        mSnackbar.setAction(text, listener);
        return this;
    }

    public EspritSnackbar setAction(@StringRes int text, @NonNull View.OnClickListener listener) {
        mSnackbar.setAction(text, listener);
        return this;
    }

    public void show() {
        mSnackbar.show();
    }

    /**
     * Paints the bar background with the green colour resource and turns the action text and the
     * message TextView white, so both stay readable on green; the message view is found by the
     * support library's snackbar_text id.
     */
    private void customizePositive() {
        mSnackbar.getView().setBackgroundResource(R.color.green);
        mSnackbar.setActionTextColor(Color.WHITE);
        TextView snackbarTextView = mSnackbar.getView().findViewById(R.id.snackbar_text);
        snackbarTextView.setTextColor(Color.WHITE);
    }

}
