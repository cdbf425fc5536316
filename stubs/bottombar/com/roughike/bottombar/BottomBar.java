// Stand-in for the BottomBar library (com.roughike:bottom-bar, not served by Maven Central): BottomBar, a bottom navigation bar whose tabs come from an XML tab resource.
package com.roughike.bottombar;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.IdRes;
import android.support.annotation.XmlRes;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

/**
 * The tabs are read from the XML resource named by the layout attribute bb_tabXmlResource (or
 * given to setItems): a {@code <tabs>} root with one {@code <tab>} per tab and the unprefixed
 * attributes id, icon, title and optionally activeColor, inActiveColor, badgeBackgroundColor and
 * badgeHidesWhenActive. The bar attributes bb_activeTabColor, bb_inActiveTabColor,
 * bb_badgeBackgroundColor and bb_badgesHideWhenActive give the defaults, when the app declares
 * them. The first tab starts selected.
 *
 * A click on a tab, or selectTabAtPosition, tells the OnTabSelectListener when the tab changes;
 * the bar still reports the old tab as current during that call. A new listener is told the
 * current tab at once.
 */
public class BottomBar extends LinearLayout implements View.OnClickListener {

    private static final String STATE_CURRENT_SELECTED_TAB = "STATE_CURRENT_SELECTED_TAB";
    private static final String STATE_SUPER = "superstate";

    private int mActiveTabColor;
    private int mInActiveTabColor = 0xFF747474;
    private int mBadgeBackgroundColor = Color.RED;
    private boolean mBadgesHideWhenActive = true;

    private int mCurrentTabPosition;
    private OnTabSelectListener mOnTabSelectListener;

    public BottomBar(Context context) {
        this(context, null);
    }

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mActiveTabColor = themeColor(context, "colorPrimary", 0xFF3F51B5);
        // Only these five bar attributes are read, so the other attributes that BottomBar
        // declares, such as bb_behavior, have no effect in this stub.
        int tabXmlResource = 0;
        if (attrs != null) {
            mActiveTabColor = readColor(context, attrs, "bb_activeTabColor", mActiveTabColor);
            mInActiveTabColor = readColor(context, attrs, "bb_inActiveTabColor", mInActiveTabColor);
            mBadgeBackgroundColor = readColor(context, attrs, "bb_badgeBackgroundColor", mBadgeBackgroundColor);
            TypedArray a = obtain(context, attrs, "bb_badgesHideWhenActive");
            if (a != null) {
                mBadgesHideWhenActive = a.getBoolean(0, mBadgesHideWhenActive);
                a.recycle();
            }
            a = obtain(context, attrs, "bb_tabXmlResource");
            if (a != null) {
                tabXmlResource = a.getResourceId(0, 0);
                a.recycle();
            }
        }
        if (tabXmlResource != 0) {
            setItems(tabXmlResource);
        }
    }

    /** The attribute of the app's package with that name, or null when the app does not declare it. */
    private static TypedArray obtain(Context context, AttributeSet attrs, String name) {
        int attr = context.getResources().getIdentifier(name, "attr", context.getPackageName());
        return attr == 0 ? null : context.obtainStyledAttributes(attrs, new int[]{attr});
    }

    private static int readColor(Context context, AttributeSet attrs, String name, int defaultColor) {
        TypedArray a = obtain(context, attrs, name);
        if (a == null) {
            return defaultColor;
        }
        int color = a.getColor(0, defaultColor);
        a.recycle();
        return color;
    }

    private static int themeColor(Context context, String name, int defaultColor) {
        int attr = context.getResources().getIdentifier(name, "attr", context.getPackageName());
        TypedValue value = new TypedValue();
        if (attr != 0 && context.getTheme().resolveAttribute(attr, value, true)
                && value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            return value.data;
        }
        return defaultColor;
    }

    /**
     * Replaces the tabs with those of the XML tab resource and selects the first one.
     */
    public void setItems(@XmlRes int xmlRes) {
        removeAllViews();
        XmlResourceParser parser = getResources().getXml(xmlRes);
        try {
            int event;
            while ((event = parser.next()) != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG && "tab".equals(parser.getName())) {
                    addTab(parser);
                }
            }
        } catch (XmlPullParserException | IOException e) {
            throw new IllegalArgumentException("Bad tab resource " + getResources().getResourceName(xmlRes), e);
        } finally {
            parser.close();
        }
        mCurrentTabPosition = 0;
        for (int i = 0; i < getTabCount(); i++) {
            getTabAtPosition(i).setActive(i == mCurrentTabPosition);
        }
    }

    private void addTab(XmlResourceParser parser) {
        int id = View.NO_ID;
        int icon = 0;
        CharSequence title = "";
        int activeColor = mActiveTabColor;
        int inActiveColor = mInActiveTabColor;
        int badgeBackgroundColor = mBadgeBackgroundColor;
        boolean badgeHidesWhenActive = mBadgesHideWhenActive;
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            switch (parser.getAttributeName(i)) {
                case "id":
                    id = parser.getAttributeResourceValue(i, View.NO_ID);
                    break;
                case "icon":
                    icon = parser.getAttributeResourceValue(i, 0);
                    break;
                case "title":
                    int titleRes = parser.getAttributeResourceValue(i, 0);
                    title = titleRes != 0 ? getContext().getText(titleRes) : parser.getAttributeValue(i);
                    break;
                case "activeColor":
                    activeColor = colorValue(parser, i);
                    break;
                case "inActiveColor":
                    inActiveColor = colorValue(parser, i);
                    break;
                case "badgeBackgroundColor":
                    badgeBackgroundColor = colorValue(parser, i);
                    break;
                case "badgeHidesWhenActive":
                    badgeHidesWhenActive = parser.getAttributeBooleanValue(i, badgeHidesWhenActive);
                    break;
                // Any other tab attribute, such as barColorWhenSelected, is ignored in this stub,
                // while BottomBar applies it to the tab.
                default:
                    break;
            }
        }
        BottomBarTab tab = new BottomBarTab(getContext());
        tab.setId(id);
        tab.setup(icon, title, activeColor, inActiveColor, badgeBackgroundColor, badgeHidesWhenActive);
        tab.setOnClickListener(this);
        addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
    }

    private int colorValue(XmlResourceParser parser, int index) {
        int colorRes = parser.getAttributeResourceValue(index, 0);
        if (colorRes != 0) {
            return ContextCompat.getColor(getContext(), colorRes);
        }
        return Color.parseColor(parser.getAttributeValue(index));
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mOnTabSelectListener = listener;
        if (listener != null && getTabCount() > 0) {
            listener.onTabSelected(getCurrentTabId());
        }
    }

    public int getTabCount() {
        return getChildCount();
    }

    public BottomBarTab getTabAtPosition(int position) {
        return (BottomBarTab) getChildAt(position);
    }

    public BottomBarTab getTabWithId(@IdRes int tabId) {
        for (int i = 0; i < getTabCount(); i++) {
            if (getTabAtPosition(i).getId() == tabId) {
                return getTabAtPosition(i);
            }
        }
        return null;
    }

    /**
     * -1 for an id that no tab has (selecting that position then throws).
     */
    public int findPositionForTabWithId(@IdRes int tabId) {
        return indexOfChild(getTabWithId(tabId));
    }

    @IdRes
    public int getCurrentTabId() {
        BottomBarTab tab = getTabAtPosition(mCurrentTabPosition);
        return tab == null ? View.NO_ID : tab.getId();
    }

    /**
     * The animate argument is ignored here and every switch is immediate, whereas BottomBar
     * animates the change of tab when it is true.
     */
    public void selectTabAtPosition(int position, boolean animate) {
        if (position < 0 || position > getTabCount() - 1) {
            throw new IndexOutOfBoundsException("Can't select tab at position " + position
                    + ". This BottomBar has no items at that position.");
        }
        BottomBarTab oldTab = getTabAtPosition(mCurrentTabPosition);
        BottomBarTab newTab = getTabAtPosition(position);
        if (oldTab != null) {
            oldTab.setActive(false);
        }
        newTab.setActive(true);
        updateSelectedTab(position);
    }

    @Override
    public void onClick(View view) {
        selectTabAtPosition(indexOfChild(view), true);
    }

    private void updateSelectedTab(int newPosition) {
        int newTabId = getTabAtPosition(newPosition).getId();
        if (newPosition != mCurrentTabPosition && mOnTabSelectListener != null) {
            mOnTabSelectListener.onTabSelected(newTabId);
        }
        mCurrentTabPosition = newPosition;
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putInt(STATE_CURRENT_SELECTED_TAB, mCurrentTabPosition);
        bundle.putParcelable(STATE_SUPER, super.onSaveInstanceState());
        return bundle;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            int position = bundle.getInt(STATE_CURRENT_SELECTED_TAB, mCurrentTabPosition);
            if (position >= 0 && position < getTabCount()) {
                selectTabAtPosition(position, false);
            }
            state = bundle.getParcelable(STATE_SUPER);
        }
        super.onRestoreInstanceState(state);
    }
}
