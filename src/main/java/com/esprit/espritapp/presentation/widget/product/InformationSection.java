/*
 * Stacks product information cards in a vertical flexbox, with each card stretched to full width
 * and a divider drawn only between neighbours. addCard wraps a view in a Card titled by the view
 * itself, and reset removes every card so the section can be refilled.
 */
package com.esprit.espritapp.presentation.widget.product;

import android.content.Context;
import android.support.annotation.IdRes;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import butterknife.BindDimen;
import butterknife.ButterKnife;

import com.esprit.espritapp.R;
import com.esprit.espritapp.presentation.widget.card.Card;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayout;

public class InformationSection extends FlexboxLayout {

    @BindDimen(R.dimen.spv_information_section_padding)
    int mPadding;

    public InformationSection(Context context) {
        super(context);
        init();
    }

    public InformationSection(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public InformationSection(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Binds only the padding dimension, and it has to run before setPadding reads mPadding.
        ButterKnife.bind(this, this);
        setPadding(mPadding, mPadding, mPadding, mPadding);

        setAlignItems(AlignItems.STRETCH);
        setFlexDirection(FlexDirection.COLUMN);
        setDividerDrawable(ContextCompat.getDrawable(getContext(),
                R.drawable.divider_information_section_drawable));
        // SHOW_DIVIDER_MIDDLE draws dividers only between children, with none before the first or
        // after the last.
        setShowDivider(SHOW_DIVIDER_MIDDLE);
    }

    public void reset() {
        removeAllViews();
    }

    /**
     * The type bound requires an object that is both a View and an InformationSectionCard, so it
     * can serve as the card content and supply the title. The id goes on the wrapping Card, not on
     * cardView.
     */
    public <T extends View & InformationSectionCard> void addCard(T cardView,
                                                                  @IdRes int id) {
        Card card = new Card(getContext());
        card.setId(id);
        card.setCardTitle(cardView.getTitle());
        card.setCardContent(cardView);
        addView(card);
    }
}
