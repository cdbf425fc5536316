/*
 * Base class for reacting to matched campaigns. dispatch hands every triggerable campaign detail
 * to a listener. processCampaigns records the region state, runs a due campaign's actions, and
 * then calls the abstract hook chosen by that state. Running an action marks the campaign
 * triggered, may show a notification, broadcasts locally and to the own package, and returns a
 * tracking payload. reset clears the pending region states.
 */
package com.cyrevik.androidsdk;

import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.cyrevik.config.model.RegionModel;
import com.cyrevik.androidsdk.utils.RegionStateMap;
import com.cyrevik.androidsdk.utils.TriggerUtils;

import java.util.Map;

import org.json.JSONObject;

public abstract class CampaignHandler {
    /**
     * Passed to TriggerUtils.shouldTrigger in dispatch; it stays null until setCallback is called.
     */
    private BeaconServiceCallback callback;
    private RegionStateMap pending = new RegionStateMap();

    private static void broadcastCampaign(Context context, String campaignId, RegionModel.CampaignInfo.CampaignDetail.CampaignAction action, String trig) {
        Intent intent = new Intent("CampaignNotification");
        intent.putExtra("CampaignType", action.type);
        intent.putExtra("CampaignID", campaignId);
        // Combines the campaign id with the trigger timestamp, so each firing carries its own
        // value.
        intent.putExtra("NotficationID", campaignId + "_" + trig);
        for (Map.Entry<String, String> entry : action.extras.entrySet()) {
            // Empty or null extra values are left out of the intent.
            if (!TextUtils.isEmpty(entry.getValue())) {
                intent.putExtra(entry.getKey(), entry.getValue());
            }
        }
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        // The package is set after the local send, so only the system-wide broadcast is limited to
        // this app's package.
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    private JSONObject handleCampaign(Context context, RegionModel.CampaignInfo c, RegionModel.CampaignInfo.CampaignDetail.CampaignAction action) {

        // The campaign is marked triggered before anything is shown, and one timestamp tags the
        // notification, the broadcast and the returned payload.
        TriggerUtils.markTriggered(context, c);
        String trig = CampaignTracker.currentTimestamp();

        if ("com.cyrevik.action.NOTIFICATION".equals(action.type)) {
            NotificationHelper.showCampaignNotification(context, c, action, trig);
        }
        broadcastCampaign(context, c.id, action, trig);
        PowerManager pm =
                (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // The screen state at firing time goes into the payload.
        boolean isScreenOn = pm.isScreenOn();

        return CampaignTracker.notificationPayload(c.id, isScreenOn, trig);
    }

    protected JSONObject processCampaign(Context context, RegionModel.CampaignInfo parent, RegionModel.CampaignInfo.CampaignDetail.CampaignAction child) {
        return handleCampaign(context, parent, child);
    }

    protected JSONObject processCampaigns(Context context,
                                          RegionModel.CampaignInfo parent,
                                          RegionModel.CampaignInfo.CampaignDetail.CampaignAction[] children, boolean inside) {
        // Region state is updated on every call, even when no action runs.
        int state = pending.updateRegionState(parent, inside);
        JSONObject returned = null;
        if (children != null && TriggerUtils.isDue(context, parent)) {
            for (RegionModel.CampaignInfo.CampaignDetail.CampaignAction c : children) {
                // Actions run in order and the loop stops at the first non-null payload, so later
                // actions run only while earlier ones return null.
                returned = processCampaign(context, parent, c);
                if (returned != null) break;
            }
        }
        // State 2 passes the actions to onTriggerWith and state 3 calls onTrigger. State 1 calls
        // onTriggerWith only when shouldRun agrees, and other states invoke no hook.
        if (2 == state) {
            onTriggerWith(parent, children);
        } else if (3 == state) {
            onTrigger(parent);
        } else if (1 == state && shouldRun()) {
            onTriggerWith(parent, children);
        }
        return returned;
    }


    public abstract void onTriggerWith(RegionModel.CampaignInfo c, RegionModel.CampaignInfo.CampaignDetail.CampaignAction[] actions);

    public abstract void onTrigger(RegionModel.CampaignInfo c);

    public void setCallback(BeaconServiceCallback callback) {
        this.callback = callback;
    }

    public abstract boolean shouldRun();

    @SuppressWarnings("WeakerAccess")
    public interface Listener {
        void onCampaignMatched(CampaignHandler campaignHandler, RegionModel.CampaignInfo campaignInfo, RegionModel.CampaignInfo.CampaignDetail campaignDetail, CampaignTracker campaignTracker);
    }

    /**
     * 将每个符合条件的活动的各项detail交给监听器处理
     */
    public boolean dispatch(Listener listener, CampaignRegistry registry, CampaignTracker tracker) {
        // Returns false when there is nothing to dispatch; true is returned even when no campaign
        // matched.
        if (registry == null || registry.getRegions() == null) {
            return false;
        }
        for (RegionModel.CampaignInfo c : registry.getRegions()) {
            if (!TriggerUtils.shouldTrigger(c, callback)) {
                continue;
            }
            if (c.details.length == 0) continue;
            // Each detail of a passing campaign is delivered separately, in array order.
            for (RegionModel.CampaignInfo.CampaignDetail detail : c.details) {
                listener.onCampaignMatched(this, c, detail, tracker);
            }
        }
        return true;
    }

    public void reset() {
        pending.clear();
    }
}
