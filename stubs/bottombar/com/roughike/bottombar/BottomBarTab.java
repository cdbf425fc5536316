// Stand-in for the BottomBar library (com.roughike:bottom-bar, not served by Maven Central): BottomBarTab, one tab of the bar (icon, title and an optional count badge).
package com.roughike.bottombar;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Shows the icon with the title below it, tinted with the active or the inactive color. A badge
 * count above zero shows as a number at the icon's top end; when badgeHidesWhenActive is set the
 * badge is hidden while the tab is selected and shown again when it is left.
 */
public class BottomBarTab extends LinearLayout {

    private final ImageView mIconView;
    private final TextView mTitleView;
    private final TextView mBadgeView;

    private int mActiveColor;
    private int mInActiveColor;
    private int mBadgeBackgroundColor;
    private boolean mBadgeHidesWhenActive;
    private boolean mActive;
    private int mBadgeCount;

    BottomBarTab(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setClickable(true);

        FrameLayout iconFrame = new FrameLayout(context);
        mIconView = new ImageView(context);
        int iconSize = dp(24);
        iconFrame.addView(mIconView, new FrameLayout.LayoutParams(iconSize, iconSize, Gravity.CENTER));
        mBadgeView = new TextView(context);
        mBadgeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        mBadgeView.setTextColor(0xFFFFFFFF);
        mBadgeView.setGravity(Gravity.CENTER);
        mBadgeView.setMinWidth(dp(16));
        mBadgeView.setPadding(dp(4), 0, dp(4), 0);
        mBadgeView.setVisibility(View.GONE);
        FrameLayout.LayoutParams badgeParams = new FrameLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, dp(16), Gravity.TOP | Gravity.END);
        iconFrame.addView(mBadgeView, badgeParams);
        iconFrame.setPadding(dp(12), 0, dp(12), 0);
        addView(iconFrame, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        mTitleView = new TextView(context);
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mTitleView.setGravity(Gravity.CENTER);
        mTitleView.setSingleLine(true);
        addView(mTitleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    void setup(int iconResId, CharSequence title, int activeColor, int inActiveColor,
               int badgeBackgroundColor, boolean badgeHidesWhenActive) {
        if (iconResId != 0) {
            mIconView.setImageResource(iconResId);
        }
        mTitleView.setText(title);
        mActiveColor = activeColor;
        mInActiveColor = inActiveColor;
        mBadgeBackgroundColor = badgeBackgroundColor;
        mBadgeHidesWhenActive = badgeHidesWhenActive;
        GradientDrawable badgeBackground = new GradientDrawable();
        badgeBackground.setShape(GradientDrawable.RECTANGLE);
        badgeBackground.setCornerRadius(dp(8));
        badgeBackground.setColor(mBadgeBackgroundColor);
        mBadgeView.setBackground(badgeBackground);
        setActive(false);
    }


    /**
     * Colors and badge change at once in this stub, while the library's tab can animate its
     * selection and deselection.
     */
    void setActive(boolean active) {
        mActive = active;
        int color = active ? mActiveColor : mInActiveColor;
        mIconView.setColorFilter(color);
        mTitleView.setTextColor(color);
        setSelected(active);
        updateBadgeVisibility();
    }

    public void setBadgeCount(int count) {
        mBadgeCount = Math.max(count, 0);
        mBadgeView.setText(mBadgeCount > 0 ? String.valueOf(mBadgeCount) : "");
        updateBadgeVisibility();
    }

    public void removeBadge() {
        setBadgeCount(0);
    }

    private void updateBadgeVisibility() {
        boolean shown = mBadgeCount > 0 && !(mActive && mBadgeHidesWhenActive);
        mBadgeView.setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
