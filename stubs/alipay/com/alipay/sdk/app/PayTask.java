// Stand-in for the Alipay SDK (not served by Maven Central): PayTask, which hands an order to Alipay and returns the payment result. No Alipay app or server is reachable here, so no payment is made: the user cancels.
package com.alipay.sdk.app;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

/**
 * pay() answers in the SDK's result format "resultStatus={code};memo={text};result={data}":
 * 4000 (order payment failed) for an empty order, otherwise 6001 (cancelled by the user). Only
 * tests set sPaid (by reflection), for 9000 (paid) with the order's data and success="true" as
 * the result. Like the SDK it blocks, so it runs off the main thread.
 */
public class PayTask {

    private static final String TAG = "PayTask";

    /** Set by tests only: the user pays. */
    private static boolean sPaid;

    private final Activity mActivity;

    public PayTask(Activity activity) {
        mActivity = activity;
    }

    public String pay(String orderInfo, boolean isShowPayLoading) {
        Log.d(TAG, "pay from " + mActivity.getClass().getSimpleName() + ": " + orderInfo);
        if (TextUtils.isEmpty(orderInfo)) {
            return "resultStatus={4000};memo={order info is empty};result={}";
        }
        if (sPaid) {
            return "resultStatus={9000};memo={};result={" + orderInfo.substring(0, orderInfo.indexOf("&sign="))
                    + "&success=\"true\"}";
        }
        return "resultStatus={6001};memo={the user cancelled the payment};result={}";
    }
}
