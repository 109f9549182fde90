/*
 * Sets up a bar in BarActivity.onCreate and checks, through the toolbar and container views, how
 * the title, custom view, background, menu item, up button, hiding and control title bar behave.
 * BarActivity keeps in its fields what reached onOptionsItemSelected, so a test can tell which
 * path a click took; each test sets up a new activity.
 */
package flyme.support.v7.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import flyme.support.v7.appcompat.R;
import flyme.support.v7.widget.ActionBarContainer;
import flyme.support.v7.widget.Toolbar;

/** The action bar as the app's screens set it up (MainActivity.setupActionBar, BaseActivity). */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ActionBarTest {
    public static class BarActivity extends AppCompatActivity {
        TextView custom;
        /**
         * homeClicks grows by 100 per press of menu item 7, so a value of 100 means exactly one
         * press reached the handler; lastItemId keeps the id of whichever item was handled last.
         */
        int homeClicks;
        int lastItemId;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(new TextView(this));
            ActionBar bar = getSupportActionBar();
            bar.setDisplayShowCustomEnabled(true);
            // The first test reads this back as the color of the container's ColorDrawable.
            bar.setPrimaryBackground(new ColorDrawable(0xff112233));
            custom = new TextView(this);
            custom.setText("custom");
            bar.setCustomView(custom);
            bar.setTitle("Hello");
            bar.setDisplayHomeAsUpEnabled(true);
        }

        @Override
        public boolean onCreateOptionsMenu(Menu menu) {
            // Group 0, id 7, order 0; the test later finds the bar's button for this item by view
            // id 7.
            menu.add(0, 7, 0, "Add");
            return true;
        }

        @Override
        public boolean onOptionsItemSelected(MenuItem item) {
            lastItemId = item.getItemId();
            // Only item 7 is consumed here; any other id, including the up button's and the
            // control title bar's, goes to the superclass, which finishes the screen for up.
            if (item.getItemId() == 7) {
                homeClicks += 100;
                return true;
            }
            return super.onOptionsItemSelected(item);
        }
    }

    @Test
    public void barShowsTitleCustomViewBackgroundAndMenu() {
        BarActivity activity = Robolectric.setupActivity(BarActivity.class);
        // Lets work that the bar posted to the main thread run before its views are read.
        ShadowLooper.idleMainLooper();
        Toolbar toolbar = activity.findViewById(R.id.action_bar);
        assertEquals("Hello", toolbar.getTitle().toString());
        assertSame(toolbar, activity.custom.getParent());
        ActionBarContainer container = activity.findViewById(R.id.action_bar_container);
        assertEquals(0xff112233, ((ColorDrawable) container.getBackground()).getColor());
        // The options menu shows as a button in the bar; a click reaches onOptionsItemSelected.
        View add = toolbar.findViewById(7);
        assertNotNull(add);
        add.performClick();
        assertEquals(100, activity.homeClicks);
        // The up button finishes the screen.
        toolbar.getNavigationView().performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void hideAndShowMoveTheBar() {
        BarActivity activity = Robolectric.setupActivity(BarActivity.class);
        ActionBarContainer container = activity.findViewById(R.id.action_bar_container);
        // No looper idle here: hide and show change the container's visibility at once.
        activity.getSupportActionBar().hide();
        assertEquals(View.GONE, container.getVisibility());
        activity.getSupportActionBar().show();
        assertEquals(View.VISIBLE, container.getVisibility());
        // Hiding the custom view takes it out of the bar again.
        activity.getSupportActionBar().setDisplayShowCustomEnabled(false);
        assertNull(activity.custom.getParent());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void controlTitleBarButtonsReachTheOptionsMenuHandler() {
        BarActivity activity = Robolectric.setupActivity(BarActivity.class);
        ShadowLooper.idleMainLooper();
        // The callback is handed the control title bar's buttons, each with a number; the one
        // given 1 becomes Done and is then found as mz_control_title_bar_btn_ok.
        activity.getSupportActionBar().setControlTitleBar(true, (which, button) -> {
            if (which == 1) {
                button.setButtonText("Done");
            }
        });
        Toolbar toolbar = activity.findViewById(R.id.action_bar);
        TextView done = toolbar.findViewById(R.id.mz_control_title_bar_btn_ok);
        assertEquals("Done", done.getText().toString());
        // The click reaches onOptionsItemSelected with the button's view id as item id; that id is
        // not 7, so it goes on to the superclass without finishing the screen.
        done.performClick();
        assertEquals(R.id.mz_control_title_bar_btn_ok, activity.lastItemId);
        assertFalse(activity.isFinishing());
    }
}
