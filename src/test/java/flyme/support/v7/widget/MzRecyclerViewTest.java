/*
 * Puts an MzRecyclerView with a fixed three-item adapter into a plain AppCompatActivity and checks
 * item clicks, then the multi-choice mode that a long press starts. setUp lays the list out before
 * each test, so the three children exist and can be clicked directly. Listeners log to the events
 * list, and the tests compare that log in order.
 */
package flyme.support.v7.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import flyme.support.v7.app.AppCompatActivity;

/** A list as DeviceFragment (item clicks) and PhotoSourceActivity (multi-choice) use it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MzRecyclerViewTest {
    private MzRecyclerView list;
    /**
     * Holds listener entries such as "click 1", "start", "check 0" and "end"; the list is new for
     * each test, since JUnit creates a new instance per test.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        Activity activity = Robolectric.setupActivity(AppCompatActivity.class);
        list = new MzRecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView view = new TextView(parent.getContext());
                // Each item fills the width (-1) and is 100 px high, and the tests expect all
                // three to be laid out as children.
                view.setLayoutParams(new RecyclerView.LayoutParams(-1, 100));
                return new RecyclerView.ViewHolder(view) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText("item " + position);
            }

            @Override
            public int getItemCount() {
                return 3;
            }
        });
        activity.setContentView(list);
        // Idling the main looper runs the pending layout, so the children exist before any test
        // reads them.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void listsTheAdaptersItemsAndReportsClicks() {
        assertEquals(3, list.getChildCount());
        assertEquals("item 2", ((TextView) list.getChildAt(2)).getText().toString());
        list.setOnItemClickListener((parent, view, position, id) -> events.add("click " + position));
        list.getChildAt(1).performClick();
        assertEquals(List.of("click 1"), events);
    }

    @Test
    public void longPressStartsMultiChoiceInWhichClicksCheckItems() {
        // The item click listener is set here too, so the log shows whether clicks during the mode
        // become checks or item clicks.
        list.setChoiceMode(MzRecyclerView.CHOICE_MODE_MULTIPLE_MODAL_DRAG);
        list.setOnItemClickListener((parent, view, position, id) -> events.add("click " + position));
        list.setMultiChoiceModeListener(new MzRecyclerView.MultiChoiceModeListener() {
            @Override
            public void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked) {
                events.add((checked ? "check " : "uncheck ") + position);
            }

            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                // Logs start and returns true, the value that lets an action mode go ahead.
                events.add("start");
                return true;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return true;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return true;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
                events.add("end");
            }
        });
        // The long press starts the mode and checks item 0; during the mode, a click on item 2
        // checks it instead of logging an item click, which gives start, check 0, check 2.
        list.getChildAt(0).performLongClick();
        list.getChildAt(2).performClick();
        assertEquals(List.of("start", "check 0", "check 2"), events);
        assertEquals(2, list.getCheckedItemCount());
        // A checked item's view is shown as activated.
        assertTrue(list.getChildAt(2).isActivated());
        // checkAll checks the one item left, for 3 in all; finishMultiChoice then clears every
        // check and activation and ends the mode, which logs end.
        list.checkAll();
        assertEquals(3, list.getCheckedItemCount());
        list.finishMultiChoice();
        assertEquals(0, list.getCheckedItemCount());
        assertFalse(list.getChildAt(2).isActivated());
        assertEquals("end", events.get(events.size() - 1));
        // Outside the mode a click is an item click again.
        list.getChildAt(1).performClick();
        assertEquals("click 1", events.get(events.size() - 1));
    }
}
