package com.esprit.espritapp.friendscard;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.esprit.espritapp.R;
import com.esprit.espritapp.domain.model.FriendsCardData;

/**
 * The member's friends card in the my-account header, as two pages: the front with the member
 * name and card number on the colour of the card level (platinum, gold, red), and the back with
 * the e-points balance and the expiry date.
 */
public class CardPageAdapter extends PagerAdapter {

    private static final int PAGE_FRONT = 0;
    private static final int PAGE_BACK = 1;
    private static final int PAGE_COUNT = 2;

    private final FriendsCardData mCardData;

    public CardPageAdapter(FriendsCardData cardData) {
        mCardData = cardData;
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        View page;
        if (position == PAGE_FRONT) {
            page = inflater.inflate(R.layout.page_friends_card_front, container, false);
            page.setBackgroundResource(getCardBackground());
            ((TextView) page.findViewById(R.id.tv_card_member_name)).setText(mCardData.getMemberName());
            ((TextView) page.findViewById(R.id.tv_card_id)).setText(mCardData.getMainCardId());
        } else {
            page = inflater.inflate(R.layout.page_friends_card_back, container, false);
            page.setBackgroundResource(getCardBackground());
            ((TextView) page.findViewById(R.id.tv_card_epoints)).setText(
                    container.getContext().getString(R.string.friendsCard_epoints, mCardData.getEPoints()));
            ((TextView) page.findViewById(R.id.tv_card_expires)).setText(
                    container.getContext().getString(R.string.friendsCard_expires, mCardData.getMainCardExpires()));
        }
        container.addView(page);
        return page;
    }

    /**
     * Platinum and gold have their own colour; every other card type shows as red.
     */
    private int getCardBackground() {
        if (mCardData.isPlatinum()) {
            return R.color.friends_card_platinum;
        } else if (mCardData.isGold()) {
            return R.color.friends_card_gold;
        }
        return R.color.friends_card_red;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
