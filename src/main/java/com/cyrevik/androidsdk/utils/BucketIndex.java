package com.cyrevik.androidsdk.utils;

import java.util.HashMap;

/**
 * Maps an int key (major << 16 + minor) to an index into the campaign list.
 */
public class BucketIndex {
    private final HashMap<Integer, Integer> buckets;

    public BucketIndex(int initialCapacity, float loadFactor) {
        buckets = new HashMap<>(initialCapacity, loadFactor);
    }

    public void add(int key, int index) {
        buckets.put(key, index);
    }

    /** The index stored for key, or -1 when there is none. */
    public int lookup(int key) {
        Integer index = buckets.get(key);
        return index == null ? -1 : index;
    }
}
