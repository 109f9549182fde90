/*
 * Opens the Lingnan city chooser with two cities, the second marked as the one in use. It checks
 * the check marks in the list and the result returned when a row is tapped.
 */
package com.meizu.wear.meizupay.ui.bus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.meizu.cardwallet.data.snbdata.LntSupportCity;
import com.meizu.wear.meizupay.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;

import flyme.support.v7.widget.MzRecyclerView;

/** Buying a Lingnan card: the city list marks the city in use, and a tap hands the picked city back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LntCityChooseActivityTest {
    @Test
    public void marksTheCityInUseAndReturnsThePickedOne() {
        ArrayList<LntSupportCity> cities = new ArrayList<>();
        cities.add(new LntSupportCity("t1", "", "Guangzhou", "01", "", "app01"));
        cities.add(new LntSupportCity("t2", "", "Foshan", "11", "", "app11"));
        // The third argument is the city in use; passing cities.get(1) marks Foshan, so only the
        // second row's check mark should show.
        Intent intent = LntCityChooseActivity.createIntent(RuntimeEnvironment.getApplication(), cities, cities.get(1));
        LntCityChooseActivity activity = Robolectric.buildActivity(LntCityChooseActivity.class, intent).setup().get();
        // Runs pending main-looper work so the list has laid out its rows before
        // findViewByPosition is called.
        shadowOf(Looper.getMainLooper()).idle();

        MzRecyclerView list = activity.findViewById(R.id.recyclerView);
        assertEquals(2, list.getAdapter().getItemCount());
        View first = list.getLayoutManager().findViewByPosition(0);
        View second = list.getLayoutManager().findViewByPosition(1);
        assertEquals("Guangzhou", ((TextView) first.findViewById(R.id.tv_list_choose)).getText().toString());
        assertEquals(View.GONE, first.findViewById(R.id.iv_check).getVisibility());
        assertEquals(View.VISIBLE, second.findViewById(R.id.iv_check).getVisibility());

        // Tapping Guangzhou must finish the page with RESULT_OK and put that city, identified here
        // by its app code "app01", under "extra_lnt_city".
        first.performClick();
        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        LntSupportCity picked = shadow.getResultIntent().getParcelableExtra("extra_lnt_city");
        assertEquals("app01", picked.getApp_code());
    }
}
