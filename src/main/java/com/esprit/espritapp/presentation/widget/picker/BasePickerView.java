/*
 * Contract a picker presenter drives: a tracking path, delivery of the chosen item, and closing.
 */
package com.esprit.espritapp.presentation.widget.picker;

import com.esprit.espritapp.presentation.base.MvpView;

public interface BasePickerView<T> extends MvpView {

    String getBaseTrackingPath();

    void onItemSelected(T item);

    void closePicker();
}
