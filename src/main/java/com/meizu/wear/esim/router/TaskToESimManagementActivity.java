/*
 * Router task that starts ESimMainActivity when the task name ends with "ESimMainActivity"; any
 * other name does nothing, and params are never read.
 */
package com.meizu.wear.esim.router;

import android.content.Context;
import android.content.Intent;

import com.meizu.wear.base.router.TaskDistribution;
import com.meizu.wear.esim.ESimMainActivity;

public class TaskToESimManagementActivity implements TaskDistribution {

    @Override
    public void distribution(Context context, String taskName, Object... params) {
        if (taskName.endsWith("ESimMainActivity")) {
            context.startActivity(new Intent(context, ESimMainActivity.class));
        }
    }

}
