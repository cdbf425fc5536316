/*
 * Flattens a tree of stories navigation items into a map keyed by navigation id, so any node can
 * be looked up directly.
 */
package com.esprit.espritapp.models.navigation.stories;

import com.esprit.espritapp.data.persistence.StoriesNavigationTree;
import com.esprit.espritapp.domain.model.StoriesNavItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StoriesNavTree implements StoriesNavigationTree {

    /**
     * Every node of the populated tree, plus the root again under key 0; a later item with the
     * same id overwrites an earlier one.
     */
    private Map<Integer, StoriesNavItem> items = new HashMap<>();

    @Override
    public String toString() {
        return "[items.size: " + items.size() + ", items: " + items + ", ]";
    }


    @Override
    public void reset() {
        items = new HashMap<>();
    }

    @Override
    public StoriesNavItem getItem(Integer id) {
        return items.get(id);
    }

    @Override
    public boolean hasItems() {
        return !(items.isEmpty());
    }

    @Override
    public void populate(StoriesNavItem topLevelInfo) {
        // populate does not clear the map first, so call reset beforehand to drop the items of an
        // earlier tree.
        items.put(topLevelInfo.getNavigationId(), topLevelInfo);
        // the top level item is also stored under id 0
        items.put(0, topLevelInfo);
        insert(topLevelInfo.getSubItems());
    }

    private void insert(List<StoriesNavItem> items) {
        // Recursion stops at leaves whose sub-item list is null or empty.
        if (items == null || items.isEmpty()) return;

        for (StoriesNavItem item : items) {
            this.items.put(item.getNavigationId(), item);
            insert(item.getSubItems());
        }
    }
}
