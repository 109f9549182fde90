package com.meizu.wear.router;

import android.content.Context;

import com.meizu.wear.base.router.ModuleRouter;
import com.meizu.wear.base.router.TaskDistribution;

/**
 * The "wearsettings" routes: the main screen's avatar opens the user centre.
 */
public class TaskUserCenterToWearSettingsActivity implements TaskDistribution {
    @Override
    public void distribution(Context context, String path, Object... obj) {
        if (path.endsWith("WearSettingsActivity")) {
            ModuleRouter.route(context, "account/UserCenterActivity", obj);
        }
    }
}
