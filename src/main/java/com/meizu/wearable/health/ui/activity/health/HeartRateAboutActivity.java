/*
 * Declares an activity that adds nothing to HealthBaseActivity and inherits all of its behavior.
 */
package com.meizu.wearable.health.ui.activity.health;

import com.meizu.wearable.health.ui.activity.HealthBaseActivity;

public class HeartRateAboutActivity extends HealthBaseActivity {
}
