/*
 * Opens the user center for targets ending in "UserCenterActivity". When SysUtil.isFlyme reports
 * true, it starts whatever handles the account-center action; otherwise it starts the bundled
 * UserCenterActivity by class. routerTarget must be non-null, since endsWith is called on it.
 */
package com.meizu.account.router;

import android.content.Context;
import android.content.Intent;

import com.meizu.account.ui.usercenter.UserCenterActivity;
import com.meizu.wear.base.router.TaskDistribution;
import com.meizu.wear.common.utils.SysUtil;

public class TaskToUserCenterActivity implements TaskDistribution {
    @Override
    public void distribution(Context context, String routerTarget, Object... otherValue) {
        if (routerTarget.endsWith("UserCenterActivity")) {
            Intent intent = new Intent();
            if (SysUtil.isFlyme()) {
                intent.setAction("com.meizu.account.ACCOUNTCENTER");
            } else {
                intent.setClass(context, UserCenterActivity.class);
            }
            context.startActivity(intent);
        }

    }
}
