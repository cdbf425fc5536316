// Stand-in for the Fit Analytics web widget SDK (not served by Maven Central): the callbacks of FITAWebWidget.
package com.fitanalytics.webwidget;

import org.json.JSONObject;

/**
 * This stub's widget only ever calls onWebWidgetReady, onWebWidgetInit, onWebWidgetLoadError and
 * onWebWidgetProductLoadError.
 */
public interface FITAWebWidgetHandler {

    void onWebWidgetReady(FITAWebWidget widget);

    void onWebWidgetInit(FITAWebWidget widget);

    void onWebWidgetLoadError(FITAWebWidget widget, String description);

    void onWebWidgetProductLoad(FITAWebWidget widget, String productId, JSONObject details);

    void onWebWidgetProductLoadError(FITAWebWidget widget, String productId, JSONObject details);

    void onWebWidgetOpen(FITAWebWidget widget, String productId);

    void onWebWidgetClose(FITAWebWidget widget, String productId, String size, JSONObject details);

    void onWebWidgetAddToCart(FITAWebWidget widget, String productId, String size, JSONObject details);

    void onWebWidgetRecommend(FITAWebWidget widget, String productId, String size, JSONObject details);
}
