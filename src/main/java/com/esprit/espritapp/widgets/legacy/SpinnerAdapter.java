package com.esprit.espritapp.widgets.legacy;

import android.widget.ArrayAdapter;
import android.widget.Spinner;

import java.util.List;

/**
 * Plain text adapter for the form spinners: shows each item's toString in the spinner and in its
 * drop-down list. The list is used as is, so changes to it show after notifyDataSetChanged.
 */
public class SpinnerAdapter<T> extends ArrayAdapter<T> {

    public SpinnerAdapter(Spinner spinner, List<T> items) {
        super(spinner.getContext(), android.R.layout.simple_spinner_item, items);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }
}
