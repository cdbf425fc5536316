/*
 * Contract for filling a view or holder with a single item of type T.
 */
package com.esprit.espritapp.presentation.base.adapter;

public interface BindableItem<T> {

    void bind(T item);
}
