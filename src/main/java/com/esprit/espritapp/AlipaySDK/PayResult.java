package com.esprit.espritapp.AlipaySDK;

import android.text.TextUtils;

/**
 * The result string PayTask.pay returns, split into its parts. The string is a list of
 * key={value} pairs separated by ";", e.g. resultStatus={9000};memo={};result={...}.
 * A missing part is null.
 */
public class PayResult {

    private static final String KEY_RESULT_STATUS = "resultStatus";
    private static final String KEY_RESULT = "result";
    private static final String KEY_MEMO = "memo";

    private String mResultStatus;
    private String mResult;
    private String mMemo;

    public PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        mResultStatus = getValue(rawResult, KEY_RESULT_STATUS);
        mResult = getValue(rawResult, KEY_RESULT);
        mMemo = getValue(rawResult, KEY_MEMO);
    }

    /**
     * The text between the braces of key={value}. A value ends at the "}" that closes the pair
     * (followed by ";" or the end), so values may contain ";" themselves.
     */
    private static String getValue(String rawResult, String key) {
        String prefix = key + "={";
        int start = rawResult.startsWith(prefix) ? 0 : rawResult.indexOf(";" + prefix);
        if (start < 0) {
            return null;
        }
        start += rawResult.startsWith(prefix) ? prefix.length() : prefix.length() + 1;
        int end = rawResult.indexOf("};", start);
        if (end < 0) {
            end = rawResult.lastIndexOf("}");
        }
        return end < start ? null : rawResult.substring(start, end);
    }

    public String getResultStatus() {
        return mResultStatus;
    }

    public String getResult() {
        return mResult;
    }

    public String getMemo() {
        return mMemo;
    }

    @Override
    public String toString() {
        return "resultStatus={" + mResultStatus + "};memo={" + mMemo + "};result={" + mResult + "}";
    }
}
