/*
 * Shows a product price: a struck-through old price when discounted, the current price in the sale
 * or default color, tax info and up to two notes. setPrice fills in the prices and may show a
 * reduction date in the second note. setup decides from a settings view model whether tax info and
 * both notes are visible, and can turn the second note into a link that reports clicks to an
 * optional listener. setup always rewrites or hides the second note, so a reduction date from
 * setPrice stays visible only when setPrice is called after setup.
 */
package com.esprit.espritapp.presentation.widget.product;

import android.content.Context;
import android.graphics.Paint;
import android.support.v4.content.res.ResourcesCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.esprit.espritapp.R;
import com.esprit.espritapp.domain.model.Price;
import com.esprit.espritapp.domain.util.TextToolsKt;
import com.esprit.espritapp.presentation.model.PriceSettingsViewModel;

public class PriceLocalizedWidget extends LinearLayout {

    @BindView(R.id.price_old)               TextView mOldPrice;
    @BindView(R.id.price_current)           TextView mCurrentPrice;
    @BindView(R.id.tax_info)                TextView mTaxInfo;
    @BindView(R.id.price_first_note)        TextView mFirstNote;
    @BindView(R.id.price_second_note)       TextView mSecondNote;
    @BindView(R.id.price_last_row_separator) View mNoteSeparator;
    private OnNoteClickListener mOnNoteClickListener;

    public PriceLocalizedWidget(Context context) {
        this(context, null);
    }

    public PriceLocalizedWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PriceLocalizedWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.widget_localized_price, this);
        ButterKnife.bind(this);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // The strike-through is set once here, and setPrice only toggles whether the old price is
        // visible.
        mOldPrice.setPaintFlags(mOldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    public void setOnNoteClickListener(OnNoteClickListener onNoteClickListener) {
        mOnNoteClickListener = onNoteClickListener;
    }

    public void setPrice(Price price) {
        mOldPrice.setText(price.getOldPrice());
        mCurrentPrice.setText(price.getCurrentPrice());
        // The old price text is filled even when hidden, and only a discount makes it visible.
        mOldPrice.setVisibility(price.isDiscounted() ? VISIBLE : GONE);

        int priceColorId = price.isDiscounted() ? R.color.price_text_sale : R.color.price_text_default;
        int priceColor = ResourcesCompat.getColor(getResources(), priceColorId, null);
        mCurrentPrice.setTextColor(priceColor);

        // With no reduction date, nothing here touches the note or its separator, so both keep
        // whatever state they had.
        if (!TextToolsKt.isNullOrEmpty(price.getReductionDate())) {
            mSecondNote.setText(price.getReductionDate());
            mSecondNote.setVisibility(VISIBLE);
            mNoteSeparator.setVisibility(VISIBLE);
        }
    }

    public void setSmallCurrentPriceFont(boolean smallFont) {
        float textSize;

        // The pixel size comes back as an int, is widened to float and is applied in px units
        // below.
        if (smallFont)
            textSize = getResources().getDimensionPixelSize(R.dimen.price_text_small);
        else
            textSize = getResources().getDimensionPixelSize(R.dimen.price_text_large);

        mCurrentPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    public void setup(PriceSettingsViewModel viewModel) {
        mTaxInfo.setVisibility(viewModel.isTaxAvailable() ? VISIBLE : GONE);

        if (viewModel.isFirstNoteAvailable()) {
            mFirstNote.setVisibility(VISIBLE);
            mFirstNote.setText(viewModel.getFirstNoteRes());
        } else {
            mFirstNote.setVisibility(GONE);
        }

        // A clickable note is shown even when it is not marked available.
        if (viewModel.isSecondNoteAvailable() || viewModel.isSecondNoteClickable()) {
            mSecondNote.setVisibility(VISIBLE);
            mSecondNote.setText(viewModel.getSecondNoteRes());

            if (viewModel.isSecondNoteClickable()) {
                mSecondNote.setPaintFlags(mSecondNote.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                // The listener is read at click time, so it can be set after setup, and a missing
                // listener simply ignores the click.
                mSecondNote.setOnClickListener(view ->{
                    if (mOnNoteClickListener != null)
                        mOnNoteClickListener.onNoteClicked();
                });
            } else {
                // Clears the underline and the click handling in case an earlier setup call made
                // the note a link.
                mSecondNote.setPaintFlags(mSecondNote.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
                mSecondNote.setOnClickListener(null);
                mSecondNote.setClickable(false);
            }
        } else
            mSecondNote.setVisibility(GONE);
    }

    public interface OnNoteClickListener {
        void onNoteClicked();
    }
}
