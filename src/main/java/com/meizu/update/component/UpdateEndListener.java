package com.meizu.update.component;

import com.meizu.update.UpdateInfo;

/**
 * Told when an update that the user started ends: 1 done (installed, or put off), 2 the download
 * failed, 3 the install failed.
 */
public interface UpdateEndListener {
    void onUpdateEnd(int code, UpdateInfo info);
}
