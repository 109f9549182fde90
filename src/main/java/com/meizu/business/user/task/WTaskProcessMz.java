package com.meizu.business.user.task;

import com.meizu.business.config.BusinessConfigs;

/**
 * The Meizu TSM's card processor: the same scripted exchange as the Snb one, on the Meizu TSM
 * server's OTA address.
 */
public class WTaskProcessMz extends WTaskProcessSnb {
    @Override
    public String getUrl() {
        return BusinessConfigs.fetchTsmServer2Ota();
    }
}
