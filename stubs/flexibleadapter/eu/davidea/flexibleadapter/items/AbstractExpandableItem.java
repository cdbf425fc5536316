// Stand-in for FlexibleAdapter (eu.davidea:flexible-adapter; Maven Central serves only the androidx build): AbstractExpandableItem, an item with sub-items that the adapter expands and collapses.
package eu.davidea.flexibleadapter.items;

import eu.davidea.viewholders.ExpandableViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts collapsed. The sub-items are kept here; the adapter inserts them below this item when it
 * expands it and takes them out when it collapses it.
 */
@SuppressWarnings("rawtypes")
public abstract class AbstractExpandableItem<VH extends ExpandableViewHolder, S extends IFlexible>
        extends AbstractFlexibleItem<VH> implements IExpandable<VH, S> {

    private boolean mExpanded = false;
    private final List<S> mSubItems = new ArrayList<>();

    @Override
    public boolean isExpanded() {
        return mExpanded;
    }

    @Override
    public void setExpanded(boolean expanded) {
        mExpanded = expanded;
    }

    @Override
    public List<S> getSubItems() {
        return mSubItems;
    }

    public AbstractExpandableItem<VH, S> addSubItem(S subItem) {
        mSubItems.add(subItem);
        return this;
    }
}
