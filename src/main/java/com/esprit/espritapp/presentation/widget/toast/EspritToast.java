/*
 * Builds long-duration toasts pinned to the top edge and stretched to full width, in a positive
 * and a negative style. Each call inflates a fresh layout for its style and writes the message
 * into that layout's toast_text view. The string-resource overloads resolve the text from the
 * context first, then delegate. The toasts are returned unshown, so callers must call show().
 */
package com.esprit.espritapp.presentation.widget.toast;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.esprit.espritapp.R;

public class EspritToast {
    public static Toast makePositive(Context context, String message) {
        return make(context, message, getPositiveLayout(context));
    }

    public static Toast makeNegative(Context context, String message) {
        return make(context, message, getNegativeLayout(context));
    }

	/**
	 * Turns the resource id into text with context.getString, then uses the String overload.
	 */
	public static Toast makePositive(@NonNull final Context context, @StringRes int messageId) {
		return makePositive(context, context.getString(messageId));
	}

	public static Toast makeNegative(@NonNull final Context context, @StringRes int messageId) {
		return makeNegative(context, context.getString(messageId));
	}

    private static Toast make(Context context, String message, View layout) {
        // Both layouts must contain a toast_text TextView, or setText fails on a null view.
        TextView tvMessage = layout.findViewById(R.id.toast_text);
        tvMessage.setText(message);

        Toast toast = new Toast(context);
        toast.setView(layout);
        // FILL_HORIZONTAL with zero offsets makes the toast span the screen width at the very top.
        toast.setGravity(Gravity.TOP | Gravity.FILL_HORIZONTAL, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        return toast;
    }

    private static View getPositiveLayout(Context context) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // A null parent with attachToRoot false returns the bare layout, which the Toast then
        // takes as its own view; each toast gets its own inflated view.
        return layoutInflater.inflate(R.layout.toast_layout_positive, null, false);
    }

    private static View getNegativeLayout(Context context) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        return layoutInflater.inflate(R.layout.toast_layout_negative, null, false);
    }

}
