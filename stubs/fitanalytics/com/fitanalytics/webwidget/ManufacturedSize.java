// Stand-in for the Fit Analytics web widget SDK (not served by Maven Central): one size of a product and whether it is in stock.
package com.fitanalytics.webwidget;

public class ManufacturedSize {

    private final String mSize;
    private final Boolean mAvailable;

    public ManufacturedSize(String size, Boolean available) {
        mSize = size;
        mAvailable = available;
    }

    public String toString() {
        return mSize + (Boolean.TRUE.equals(mAvailable) ? "" : " (sold out)");
    }
}
