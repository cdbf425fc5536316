/*
 * Extends the base picker view with a colour list, size visibility, and getters for the style,
 * colour and size.
 */
package com.esprit.espritapp.presentation.widget.picker;

import java.util.List;

public interface ColorPickerView<T> extends BasePickerView<T> {
    String getStyleNumber();

    void showSize();

    void hideSize();

    void showColors(List<T> styleColors);

    String getColorId();

    String getSelectedSize();
}
