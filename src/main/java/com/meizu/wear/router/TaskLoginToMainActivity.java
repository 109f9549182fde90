package com.meizu.wear.router;

import android.content.Context;
import android.content.Intent;

import com.meizu.wear.MainActivity;
import com.meizu.wear.base.router.TaskDistribution;

/**
 * The "app" routes: "app/LoginActivity" opens the login screen, handing it the route to open
 * after sign-in as "router_action"; "app/MainActivity" opens the main screen.
 */
public class TaskLoginToMainActivity implements TaskDistribution {
    @Override
    public void distribution(Context context, String path, Object... obj) {
        Intent intent = new Intent();
        if (path.endsWith("LoginActivity")) {
            intent.setClassName(context, "com.meizu.account.ui.login.LoginActivity");
            if (obj != null && obj.length > 0 && obj[0] instanceof String) {
                intent.putExtra("router_action", (String) obj[0]);
            }
        } else if (path.endsWith("MainActivity")) {
            intent.setClass(context, MainActivity.class);
        } else {
            return;
        }
        context.startActivity(intent);
    }
}
