/*
 * Converts values of one type to another, one item through the abstract transform or a whole list
 * through the overload.
 */
package com.esprit.espritapp.data.model.mapper;

import java.util.ArrayList;
import java.util.List;

public abstract class Mapper<E, D> {

    public abstract D transform(E feedEntry);

    public List<D> transform(List<E> feedEntries) {
        List<D> returneList = new ArrayList<>();
        // A null list yields an empty list, never null.
        if (feedEntries != null) {
            for (E feedEntry : feedEntries) {
                returneList.add(transform(feedEntry));
            }
        }
        return returneList;
    }

}
