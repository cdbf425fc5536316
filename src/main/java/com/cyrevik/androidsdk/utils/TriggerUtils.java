/*
 * Decides whether a campaign rule may fire now. shouldTrigger checks the enabled flag, then the
 * date range and the daily minute window with weekday flags, then an optional custom expression
 * matched against context data from the callback. isDue and markTriggered share the
 * "beaconservice_data" preferences, where each rule id maps to its last trigger time in
 * milliseconds, so the trigger interval holds only when callers call markTriggered after firing.
 */
package com.cyrevik.androidsdk.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.cyrevik.config.model.RegionModel.CampaignInfo;
import com.cyrevik.androidsdk.BeaconServiceCallback;
import com.cyrevik.androidsdk.expression.ExpressionMatcher;
import com.cyrevik.androidsdk.expression.Lexer;

import java.util.Calendar;
import java.util.Map;

public class TriggerUtils {
    private static boolean crossesThreshold(int from, int to, int current, boolean[] days, int today, int ruleYesterday) {
        // Values are minutes since midnight. For a 540–1020 window on a flagged day, 600 passes
        // and 1100 fails the last check. For an overnight 1320–120 window, 60 passes only if
        // yesterday's flag is set and 1380 only if today's is; current equal to from never passes.
        return ((to < from && (current < to && days[ruleYesterday]) || current > from && days[today]) &&
                !(to > from && current > to));
    }

    public static boolean isDue(Context ctx, CampaignInfo rule) {
        long lastTriggered = getLastTriggered(ctx, rule);

        // triggerInterval is in minutes, e.g. 30 gives 1,800,000 ms; a rule never marked reads 0,
        // so it is due at once.
        long rcTime = rule.rules.triggerInterval * 60L * 1000L;

        return lastTriggered + rcTime < System.currentTimeMillis();

    }

    public static boolean isInActiveWindow( CampaignInfo rule) {
        Calendar calendar = Calendar.getInstance();

        //Time since the last midnight in minutes
        int minutes = calendar.get(Calendar.HOUR_OF_DAY) * 60;
        minutes += calendar.get(Calendar.MINUTE);

        CampaignInfo.RuleConfig.ActiveWindow activeWindow = rule.rules.activeWindow;
        // Start and end seconds become epoch milliseconds, and both ends of the date range are
        // inclusive.
        long from = activeWindow.start.seconds * 1000L, to = activeWindow.end.seconds * 1000L, now = calendar.getTimeInMillis();

        //Date is out of range
        if (!(from <= now && to >= now))
            return false;

        int day = calendar.get(Calendar.DAY_OF_WEEK);
        // Calendar numbers Sunday 1 through Saturday 7, so subtracting 2 and mapping Sunday's -1
        // to 6 gives a Monday-first index, Monday 0 to Sunday 6, into weekdays.
        day -= 2;

        if (day == -1)
            day = 6;

        // The previous day in the same indexing, wrapping Monday to Sunday; it covers the
        // after-midnight part of an overnight window.
        int ruleDay = (day == 0) ? 6 : day - 1;

        boolean[] days = activeWindow.weekdays;

        return crossesThreshold(activeWindow.startMinute, activeWindow.endMinute, minutes, days, day, ruleDay);
    }

    public static boolean shouldTrigger(CampaignInfo rule, BeaconServiceCallback callback) {
        // Rule is deactivated
        if (!rule.rules.status.enabled)
            return false;

        if (!isInActiveWindow(rule))
            return false;

        String customExpression = rule.rules.customExpression;

        if (TextUtils.isEmpty(customExpression))
            return true;

        // A non-empty expression with no callback never matches.
        if (callback != null)
            return matchesConditions(customExpression, callback.onHandleContextData());
        return false;
    }

    private static boolean matchesConditions(String customExpression, Map<String, ?> data) {
        // getBytes uses the platform default charset.
        Lexer.TokenList tokens = Lexer.tokenize(customExpression.getBytes());
        return new ExpressionMatcher(tokens, data).matchAll();
    }

    public static void markTriggered(Context ctx, CampaignInfo rule) {
        long millis = System.currentTimeMillis();

        SharedPreferences pref = ctx.getSharedPreferences("beaconservice_data", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = pref.edit();
        edit.putLong(rule.id, millis);
        edit.apply();
    }

    private static long getLastTriggered(Context ctx, CampaignInfo rule) {
        SharedPreferences pref = ctx.getSharedPreferences("beaconservice_data", Context.MODE_PRIVATE);
        return pref.getLong(rule.id, 0);
    }
}
