/*
 * Shows dialogs on a plain AppCompatActivity and checks what they display and what their listeners
 * receive. Texts come from platform string resources, so expected values are read with
 * activity.getString instead of being written out. Two helpers walk the dialog's decor view
 * depth-first, one for a visible TextView with a given text and one for the first ListView.
 * Listeners append to the clicks field, which JUnit makes new for each test.
 */
package flyme.support.v7.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** Dialogs built the way the app builds them (MainActivity, ProvisionActivity, DeviceFragment). */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AlertDialogTest {
    private final List<Integer> clicks = new ArrayList<>();

    /**
     * Matches only exact text on a TextView whose own visibility is VISIBLE; a hidden parent is
     * not checked, and a group with no match gives false.
     */
    private static boolean showsText(View view, String text) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE
                && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void alertShowsTitleMessageButtonsAndCallsTheListenerOfTheButtonPressed() {
        Activity activity = Robolectric.setupActivity(AppCompatActivity.class);
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(android.R.string.dialog_alert_title)
                .setMessage(android.R.string.untitled)
                .setCancelable(true)
                .setNegativeButton(android.R.string.no, (d, which) -> clicks.add(which))
                .setPositiveButton(android.R.string.yes, (d, which) -> clicks.add(which))
                .show();
        View root = dialog.getWindow().getDecorView();
        assertTrue(showsText(root, activity.getString(android.R.string.dialog_alert_title)));
        assertTrue(showsText(root, activity.getString(android.R.string.untitled)));
        Button positive = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(activity.getString(android.R.string.yes), positive.getText().toString());
        // Callers find the buttons by the platform's ids too (EditTextDialog.enableOkButton).
        assertSame(positive, dialog.findViewById(android.R.id.button1));
        // No neutral button was set, so its slot exists but is GONE.
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getVisibility());
        // The negative listener gets which = BUTTON_NEGATIVE; idling the main looper lets the
        // click and the dismissal run, after which that one value is the only one recorded and the
        // dialog is closed.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(DialogInterface.BUTTON_NEGATIVE), clicks);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void bottomDialogListsItemsAndReportsTheOneChosen() {
        Activity activity = Robolectric.setupActivity(AppCompatActivity.class);
        ColorStateList red = ColorStateList.valueOf(0xffff0000);
        // The color array runs parallel to the items: null leaves Rename and Find at the default
        // color, and red goes to Unpair at index 2.
        ShowAtBottomAlertDialog dialog = new ShowAtBottomAlertDialog.Builder(activity)
                .setWidth(-1)
                .setItems(new CharSequence[]{"Rename", "Find", "Unpair"}, (d, which) -> clicks.add(which), true,
                        new ColorStateList[]{null, null, red})
                .create();
        dialog.show();
        ListView list = findList(dialog.getWindow().getDecorView());
        assertNotNull(list);
        assertEquals(3, list.getAdapter().getCount());
        // getView is called straight on the adapter, and the item view it returns is itself the
        // TextView.
        View unpair = list.getAdapter().getView(2, null, list);
        assertEquals(0xffff0000, ((TextView) unpair).getCurrentTextColor());
        // Clicking position 1 with id 1 reports which = 1, the index of Find, and closes the
        // dialog.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(1), clicks);
        assertFalse(dialog.isShowing());
    }

    /**
     * Returns the first ListView in depth-first order, counting the view itself, or null when the
     * tree holds none.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
