/*
 * Applies do-not-disturb changes received as settings. The DND state key sends a start or end
 * broadcast to the system package, and the time-config key enables or disables an existing
 * automatic zen rule named in the value. No data store is used.
 */
package com.meizu.wear.watchsettings.data.handler;

import android.app.AutomaticZenRule;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.meizu.wear.watchsettings.utils.Logger;

import java.util.Map;

public class DndDataHandler extends AbsWatchSettingsDataHandler {

    public DndDataHandler(Context context, String key, String value){
        super(context, null, key, value);
    }

    @Override
    public void handle() {
        Logger.logDebug("DndDataHandler", "DndDataHandler, value:" + value);
        if("watch_settings_dnd_state".equals(key)) {
            // Only "1" means on; any other value ends DND, and a null value throws
            // NullPointerException.
            boolean isOn = value.equals("1");
            Intent intent = new Intent();
            intent.setAction(isOn ? "meizu.intent.action.DO_NOT_DISTURB_START" : "meizu.intent.action.DO_NOT_DISTURB_END");
            intent.setPackage("android");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.sendBroadcast(intent);
        } else if("watch_settings_dnd_time_config_state".equals(key)) {
            // timeConfigName,isOn
            String[] split = value.split(",");
            // Values with fewer than two comma-separated parts are ignored. For example, "night,1"
            // enables the rule whose id is "night", and "night,0" disables it.
            if (split.length < 2) {
                return;
            }
            String timeConfigName = split[0];
            boolean isOn = split[1].equals("1");
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            Map<String, AutomaticZenRule> automaticZenRules = notificationManager.getAutomaticZenRules();
            // getAutomaticZenRules maps rule ids to rules, so a name that is not an existing id is
            // ignored and no rule is created.
            if (automaticZenRules != null && automaticZenRules.keySet().contains(timeConfigName)) {
                Logger.logDebug("DndDataHandler", "DndDataHandler, contains:" + timeConfigName);
                AutomaticZenRule automaticZenRule = automaticZenRules.get(timeConfigName);
                automaticZenRule.setEnabled(isOn);
                notificationManager.updateAutomaticZenRule(timeConfigName, automaticZenRule);
            }
        }
    }
}
