/*
 * Shows a current price and, when the price is discounted, a struck-through old price. init()
 * inflates the price layout into this layout, binds the two text views and the two colors, then
 * adds strike-through to the old price. setPrice stores the price and applies the texts, the color
 * of the current price and the visibility of the old price.
 */
package com.esprit.espritapp.presentation.widget.overview;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.esprit.espritapp.R;
import com.esprit.espritapp.domain.model.Price;

public class PriceWidget extends LinearLayoutCompat {

    /**
     * Color of the current price when discounted. Otherwise the black regular color is used.
     */
    @BindColor(R.color.red_esprit) int mPriceDiscountColor;
    @BindColor(android.R.color.black) int mPriceRegularColor;

    @BindView(R.id.price_current) TextView mPriceCurrent;
    @BindView(R.id.price_old) TextView mPriceOld;

    private Price mPrice;

    public PriceWidget(final Context context) {
        super(context);
        init();
    }

    public PriceWidget(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PriceWidget(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.widget_price, this);
        ButterKnife.bind(this, this);

        // OR-ing keeps the existing paint flags and adds strike-through. The flag stays set
        // through later setText calls, so it is applied only once.
        mPriceOld.setPaintFlags(mPriceOld.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    public Price getPrice() {
        return mPrice;
    }

    /**
     * The price must not be null, since setupPrice calls its methods directly.
     */
    public void setPrice(final Price price) {
        mPrice = price;
        setupPrice(mPrice);
    }

    private void setupPrice(final Price price) {
        final boolean isDiscounted = price.isDiscounted();

        mPriceCurrent.setText(price.getCurrentPrice());
        // The old price text is set even when there is no discount, and the view is then hidden.
        mPriceOld.setText(price.getOldPrice());

        mPriceCurrent.setTextColor(isDiscounted ? mPriceDiscountColor : mPriceRegularColor);
        // GONE rather than INVISIBLE, so a hidden old price takes no space in the layout.
        mPriceOld.setVisibility(isDiscounted ? View.VISIBLE : View.GONE);
    }
}
