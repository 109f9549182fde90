/*
 * Callback that receives the result code and update info of a check.
 */
package com.meizu.update.component;

import com.meizu.update.UpdateInfo;

public interface CheckListener {
    public void onUpdateChecked(int code, UpdateInfo info);
}
