/*
 * Menu actions for a basket item, each with a fixed integer index; getActionByIndex maps an index
 * back, so 2 gives CHANGE_SIZE and 9 gives UNKNOWN.
 */
package com.esprit.espritapp.presentation.view.basket;

public enum BasketItemAction {
    SHOW_ITEM(0),
    CHANGE_COUNT(1),
    CHANGE_SIZE(2),
    CHANGE_COLOR(3),
    DELETE_ITEM(4),
    UNKNOWN(-1);

    private final int mIndex;

    BasketItemAction(int index) {
        mIndex = index;
    }

    public int getIndex() {
        return mIndex;
    }

    /**
     * Linear scan over values(); an index of -1 matches UNKNOWN itself.
     */
    public static BasketItemAction getActionByIndex(int index) {
        for (BasketItemAction action : BasketItemAction.values()) {
            if (action.getIndex() == index) {
                return action;
            }
        }
        return UNKNOWN;
    }
}
