// Stand-in for the Fit Analytics web widget SDK (not served by Maven Central): the options passed when the widget is created.
package com.fitanalytics.webwidget;

import java.util.ArrayList;
import java.util.List;

/**
 * Setters only store values, read just by toString for the debug log of FITAWebWidget.create;
 * nothing here configures a widget.
 */
public class WidgetOptions {

    public static final int UNITS_METRIC = 0;
    public static final int UNITS_IMPERIAL = 1;

    private String mLanguage;
    private String mShopCountry;
    private Integer mMetric;
    private String mUserId;
    private Boolean mCartEnabled;
    private List<ManufacturedSize> mManufacturedSizes = new ArrayList<>();

    public WidgetOptions setLanguage(String language) {
        mLanguage = language;
        return this;
    }

    public WidgetOptions setShopCountry(String shopCountry) {
        mShopCountry = shopCountry;
        return this;
    }

    public WidgetOptions setMetric(Integer metric) {
        mMetric = metric;
        return this;
    }

    public WidgetOptions setUserId(String userId) {
        mUserId = userId;
        return this;
    }

    public WidgetOptions setCartEnabled(Boolean cartEnabled) {
        mCartEnabled = cartEnabled;
        return this;
    }

    public WidgetOptions setManufacturedSizes(List<ManufacturedSize> manufacturedSizes) {
        mManufacturedSizes = manufacturedSizes;
        return this;
    }

    public String toString() {
        return "WidgetOptions{language=" + mLanguage + ", shopCountry=" + mShopCountry + ", metric=" + mMetric
                + ", userId=" + mUserId + ", cartEnabled=" + mCartEnabled
                + ", manufacturedSizes=" + mManufacturedSizes + "}";
    }
}
