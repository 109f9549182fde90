/*
 * Robolectric checks of the exercise list and of a record's detail screen. Before each test the
 * database is emptied and two 30-minute records are stored: a type-4 record of 2100 from a day
 * earlier, and a type-0 record of 5230 two hours ago with a five-point track. The detail tests
 * reach the screen the way a user does: they tap the first row of the fitness tab and replay the
 * intent that the tap started. The tests then check the detail's figures, its map polyline and its
 * charts across recreation, and share the picture to a registered receiving app.
 */
package com.meizu.wearable.health.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.meizu.share.ShareActivity;
import com.meizu.wear.TestMediaStore;
import com.meizu.wearable.health.HealthApp;
import com.meizu.wearable.health.R;
import com.meizu.wearable.health.data.HealthRoomDatabase;
import com.meizu.wearable.health.data.bean.ExerciseDataDetail;
import com.meizu.wearable.health.data.bean.ExerciseRecord;
import com.meizu.wearable.health.data.repository.ExerciseDataDetailRepository;
import com.meizu.wearable.health.data.repository.ExerciseRecordRepository;
import com.meizu.wearable.health.ui.activity.HealthBaseActivity;
import com.meizu.wearable.health.ui.activity.health.ExerciseListActivity;
import com.meizu.wearable.health.ui.activity.health.FitnessOutdoorsExerciseDetailActivity;
import com.meizu.wearable.health.ui.fragment.health.HealthMainFragmentTest;
import com.meizu.wearable.health.ui.utils.HealthLaunchUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * Exercise records: the list with its totals and type filter, and a record's detail screen with
 * its figures and track, opened from the fitness tab.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FitnessScreensTest {
    private Application app;
    /**
     * The id that the insert returned for the type-0 run, so a test can add track points to it.
     */
    private long runId;

    /**
     * Every record built here lasts 30 minutes: its end time is start + 1800000 and its duration
     * is the same 1800000 ms.
     */
    private static ExerciseRecord record(int type, float distance, long start, float calories) {
        ExerciseRecord r = new ExerciseRecord();
        r.setExerciseRecordColTypeId((byte) type);
        r.setExerciseRecordDistance(distance);
        r.setExerciseRecordStartTime(start);
        r.setExerciseRecordEndTime(start + 1800000L);
        r.setExerciseRecordTime(1800000L);
        r.setTotalCalorie(calories);
        return r;
    }

    @Before
    public void records() throws Exception {
        app = RuntimeEnvironment.getApplication();
        HealthMainFragmentTest.startApp(app);
        long start = System.currentTimeMillis() - 7200000L;
        runId = Executors.newSingleThreadExecutor().submit(() -> {
            HealthRoomDatabase.getDatabase(app).clearAllTables();
            // ids.get(1) is taken as the id of the run, the second record passed in.
            List<Long> ids = ExerciseRecordRepository.getInstance(app).insertOrReplaceAndReturnIdsList(Arrays.asList(
                    record(4, 2100f, start - 86400000L, 90f), record(0, 5230f, start, 300f)));
            List<ExerciseDataDetail> track = new ArrayList<>();
            // The five points are a minute apart, and each step adds 0.001 to longitude and 0.002
            // to latitude. That puts them all on one straight line heading away from the first
            // point.
            for (int i = 0; i < 5; i++) {
                track.add(new ExerciseDataDetail(0, ids.get(1), start + i * 60000L, 116.30 + i * 0.001, 39.90 + i * 0.002,
                        (short) (120 + i), 50f + i, 100 * i, 200f * i, "SN1"));
            }
            ExerciseDataDetailRepository.getInstance(app).insertOrReplaceAndReturnIdsList(track);
            return ids.get(1);
        }).get();
    }

    @Test
    public void listShowsTotalsAndFiltersByType() throws Exception {
        ExerciseListActivity activity = Robolectric.buildActivity(ExerciseListActivity.class,
                new Intent(app, ExerciseListActivity.class)).setup().visible().get();
        HealthMainFragmentTest.settle(activity);
        assertEquals("2", ((TextView) activity.findViewById(R.id.exercise_number)).getText().toString());
        // Both records count: 2100 + 5230 = 7330, shown as 7.33.
        assertEquals("7.33", ((TextView) activity.findViewById(R.id.total_distance)).getText().toString());

        // After applyFilter(4, 4) only the type-4 record of 2100 remains, giving a count of 1 and
        // a distance of 2.10.
        activity.applyFilter(4, 4);
        HealthMainFragmentTest.settle(activity);
        assertEquals("1", ((TextView) activity.findViewById(R.id.exercise_number)).getText().toString());
        assertEquals("2.10", ((TextView) activity.findViewById(R.id.total_distance)).getText().toString());
    }

    /** Opens the latest record's detail from the fitness tab. */
    private FitnessOutdoorsExerciseDetailActivity openDetail() throws Exception {
        Intent tab = new HealthLaunchUtils(app).setFragment(FitnessMainFragment.class.getName()).buildIntent();
        HealthBaseActivity host = Robolectric.buildActivity(HealthBaseActivity.class, tab).setup().visible().get();
        HealthMainFragmentTest.settle(host);
        RecyclerView list = host.findViewById(R.id.recyclerview);
        // Row 0 is expected to be the run, the record with the later start. Robolectric only
        // records the intent that the click starts, so getNextStartedActivity() pops that intent
        // to check and replay it.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(FitnessOutdoorsExerciseDetailActivity.class.getName(), detail.getComponent().getClassName());

        // The detail activity is built from the captured intent, so it gets exactly what the list
        // row sent.
        FitnessOutdoorsExerciseDetailActivity activity = Robolectric.buildActivity(
                FitnessOutdoorsExerciseDetailActivity.class, detail).setup().visible().get();
        HealthMainFragmentTest.settle(activity);
        return activity;
    }

    @Test
    public void detailShowsFiguresAndTrack() throws Exception {
        FitnessOutdoorsExerciseDetailActivity activity = openDetail();
        assertEquals("5.23", ((TextView) activity.findViewById(R.id.value)).getText().toString());
        MapView map = (MapView) ((ViewGroup) activity.findViewById(R.id.mapview_container)).getChildAt(0);
        int points = 0;
        // The loop keeps the point count of the last polyline overlay it finds. points stays 0 if
        // there is none.
        for (OverlayOptions overlay : map.getMap().getOverlays()) {
            if (overlay instanceof PolylineOptions) {
                points = ((PolylineOptions) overlay).getPoints().size();
            }
        }
        // A drawn line needs at least two points.
        assertTrue(points >= 2);
        assertTrue(((ViewGroup) activity.findViewById(R.id.fragment_container)).getChildCount() > 0);
    }

    /** The system recreates the detail screen, e.g. on rotation: its charts come back the same. */
    @Test
    public void recreatedDetailKeepsItsCharts() throws Exception {
        // openDetail() returns no controller, so a second detail activity is built from the first
        // one's intent to have a controller that can recreate.
        ActivityController<FitnessOutdoorsExerciseDetailActivity> controller = Robolectric.buildActivity(
                FitnessOutdoorsExerciseDetailActivity.class, openDetail().getIntent()).setup().visible();
        HealthMainFragmentTest.settle(controller.get());
        String before = chartSummaries(controller.get());
        // This guards against an empty result: with no chart text, two empty strings would compare
        // equal and the test would pass for nothing.
        assertTrue(before, before.contains("Average speed"));
        HealthMainFragmentTest.settle(controller.recreate().get());
        assertEquals(before, chartSummaries(controller.get()));
    }

    /**
     * Walks the child fragments of the activity's first fragment and joins each one's
     * summary_value text, or an empty string, with '|'. A change in chart count, order or text
     * therefore changes the result. requireView() throws for a chart that has no view.
     */
    private static String chartSummaries(FragmentActivity activity) {
        StringBuilder summaries = new StringBuilder();
        for (Fragment chart : activity.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments()) {
            TextView summary = chart.requireView().findViewById(R.id.summary_value);
            summaries.append(summary == null ? "" : summary.getText()).append('|');
        }
        return summaries.toString();
    }

    /** A run out and back to its start keeps its turning point on the map. */
    @Test
    public void outAndBackTrackKeepsItsTurn() throws Exception {
        // Adds a sixth point about five minutes after the run's start, back at the first point's
        // coordinates, so the track runs out and returns.
        Executors.newSingleThreadExecutor().submit(() -> ExerciseDataDetailRepository.getInstance(app).insertOrReplaceAndReturnIdsList(
                Arrays.asList(new ExerciseDataDetail(0, runId, System.currentTimeMillis() - 6900000L, 116.30, 39.90,
                        (short) 125, 55f, 500, 1000f, "SN1")))).get();
        MapView map = (MapView) ((ViewGroup) openDetail().findViewById(R.id.mapview_container)).getChildAt(0);
        int points = 0;
        for (OverlayOptions overlay : map.getMap().getOverlays()) {
            if (overlay instanceof PolylineOptions) {
                points = ((PolylineOptions) overlay).getPoints().size();
            }
        }
        // Points 0 to 4 are collinear, so 3 fits the start, the far end where the track turns, and
        // the return.
        assertEquals(3, points);
    }

    /** The map's snapshot is drawn as a phone draws it. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void shareHandsThePictureToTheChosenApp() throws Exception {
        TestMediaStore.install();
        // Robolectric's grantPermissions makes permission checks for WRITE_EXTERNAL_STORAGE
        // succeed.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ComponentName chat = new ComponentName("com.example.chat", "com.example.chat.SendActivity");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(chat);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(chat, new IntentFilter(Intent.ACTION_SEND, "image/*"));
        FitnessOutdoorsExerciseDetailActivity activity = openDetail();

        shadowOf(activity).clickMenuItem(R.id.share);
        HealthMainFragmentTest.settle(activity);
        // The share menu item started the share panel, and that panel is built from the recorded
        // intent.
        ShareActivity panel = Robolectric.buildActivity(ShareActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        ((GridView) panel.findViewById(com.meizu.sharewidget.R.id.share_view_grid)).performItemClick(null, 0, 0);
        HealthMainFragmentTest.settle(panel);

        // Tapping grid item 0 makes the panel start the chosen app, and this is its intent.
        Intent handed = shadowOf(app).getNextStartedActivity();
        assertEquals(chat, handed.getComponent());
        // The EXTRA_STREAM Uri must point to a file that is not empty, which shows the picture was
        // written.
        assertTrue(new File(((Uri) handed.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()).length() > 0);
    }
}
