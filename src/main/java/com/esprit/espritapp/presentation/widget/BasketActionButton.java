/*
 * Supplies a toolbar basket button with a count badge as a support ActionProvider.
 * onCreateActionView inflates the layout, gives the button a tooltip and sends its clicks through
 * a fixed wrapper to whichever listener setOnClickListener last stored. Because of the wrapper,
 * the listener can be set or replaced before or after inflation. updateBadge writes into the badge
 * found during inflation, so it must not be called before onCreateActionView.
 */
package com.esprit.espritapp.presentation.widget;

import android.content.Context;
import android.support.v4.view.ActionProvider;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.TooltipCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;

import com.esprit.espritapp.R;

public class BasketActionButton extends ActionProvider {

  private View.OnClickListener mListener;
  /**
   * Clicks are dropped while no listener has been set.
   */
  private View.OnClickListener mListenerWrapper = v -> {
    if (mListener != null) {
      mListener.onClick(v);
    }
  };

  private AppCompatTextView mBadge;

  public BasketActionButton(final Context context) {
    super(context);
  }

  @Override
  public View onCreateActionView() {
    final View view = LayoutInflater.from(getContext()).inflate(R.layout.menu_item_basket_button, null);

    final ImageButton button = view.findViewById(R.id.button_basket);
    // Long-click is enabled so that a long press shows the tooltip text.
    button.setLongClickable(true);
    TooltipCompat.setTooltipText(button, getContext().getString(R.string.tab_basket));
    button.setOnClickListener(v -> mListenerWrapper.onClick(v));

    mBadge = view.findViewById(R.id.badge);

    return view;
  }

  public void setOnClickListener(final View.OnClickListener listener) {
    mListener = listener;
  }

  public void updateBadge(final int count) {
    // Zero or a negative count hides the badge. For example, 3 shows "3" and 0 hides it.
    if (count > 0) {
      mBadge.setVisibility(View.VISIBLE);
      mBadge.setText(String.format("%d", count));
    } else {
      mBadge.setVisibility(View.GONE);
    }
  }
}
