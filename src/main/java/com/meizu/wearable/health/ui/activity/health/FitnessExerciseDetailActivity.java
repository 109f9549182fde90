/*
 * An activity that only blanks the action bar title; the exercise list opens it for type ids other
 * than 0, 2, 4 and 5.
 */
package com.meizu.wearable.health.ui.activity.health;

import android.os.Bundle;

import com.meizu.wearable.health.ui.activity.HealthBaseActivity;

public class FitnessExerciseDetailActivity extends HealthBaseActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle("");
    }
}
