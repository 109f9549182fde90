/*
 * Opens SettingContainerActivity when the route target ends with that class name, telling it which
 * screen to show through an int "fragment" extra. Only the first extra value is checked:
 * "protect_permission" gives 0, "modify_phone" 1 and "modify_password" 2. Any other value, or none
 * at all, adds no extra. Other targets are ignored.
 */
package com.meizu.account.router;

import android.content.Context;
import android.content.Intent;

import com.meizu.account.ui.usercenter.SettingContainerActivity;
import com.meizu.wear.base.router.TaskDistribution;

public class TaskToSettingContainerActivity implements TaskDistribution {
    @Override
    public void distribution(Context context, String routerTarget, Object... otherValue) {
        if (routerTarget.endsWith("SettingContainerActivity")) {
            Intent intent = new Intent(context, SettingContainerActivity.class);
            intent.setPackage("com.meizu.wear");
            if (otherValue != null && otherValue.length > 0) {
                if ("protect_permission".equals(otherValue[0])) {
                    intent.putExtra("fragment", 0);

                } else if ("modify_phone".equals(otherValue[0])) {
                    intent.putExtra("fragment", 1);

                } else if ("modify_password".equals(otherValue[0])) {
                    intent.putExtra("fragment", 2);

                }
            }
            context.startActivity(intent);
        }

    }
}
