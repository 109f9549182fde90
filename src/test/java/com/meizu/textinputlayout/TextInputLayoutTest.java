/*
 * Wraps an EditTextWithClearIcon in a TextInputLayout inside a started activity and walks one
 * scenario. The hint stays expanded while the field is empty and collapses once text is set. The
 * end compound drawable appears only with text, and setError sets and clears the error. The clear
 * icon is then tapped twice by coordinates: once as laid out, and once with the window top moved
 * down 300 px. The field must be emptied both times.
 */
package com.meizu.textinputlayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;

/** A text input layout around an EditTextWithClearIcon, as EditTextDialog uses it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TextInputLayoutTest {
    @Test
    public void showsTheHintAndTheClearIconEmptiesTheField() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        TextInputLayout layout = new TextInputLayout(activity);
        EditTextWithClearIcon edit = new EditTextWithClearIcon(activity, null);
        edit.setHint("Watch name");
        layout.setEditText(edit);
        activity.setContentView(layout);
        // Advances the main looper clock by 100 ms so any hint animation started at attach has
        // finished before the hint state is read.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);

        assertEquals("Watch name", layout.getHint().toString());
        assertFalse(layout.isHintCollapsed());
        // Index 2 of getCompoundDrawables is the right-hand slot. It must be empty while the field
        // has no text.
        assertNull(edit.getCompoundDrawables()[2]);

        edit.setText("My watch");
        assertTrue(layout.isHintCollapsed());
        Drawable clear = edit.getCompoundDrawables()[2];
        assertEquals(edit.clearIcon, clear);

        layout.setError("bad name");
        assertEquals("bad name", layout.getError().toString());
        layout.setError(null);
        assertNull(layout.getError());

        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        Rect bounds = new Rect();
        assertTrue(edit.getGlobalVisibleRect(bounds));
        // Aims at the centre of the clear icon: half its intrinsic width in from the field's right
        // edge, at mid height of the visible rectangle.
        float x = bounds.right - clear.getIntrinsicWidth() / 2f;
        float y = bounds.centerY();
        tap(edit, x, y);
        assertEquals("", edit.getText().toString());
        assertNull(edit.getCompoundDrawables()[2]);

        // In a window that sits lower on the screen, as a dialog does, the touch's screen point
        // moves with it.
        edit.setText("My watch");
        Object attachInfo = ReflectionHelpers.getField(edit, "mAttachInfo");
        // Set by reflection on the view's attach info because the field has no public setter. The
        // tap below moves down by the same 300 px.
        ReflectionHelpers.setField(attachInfo, "mWindowTop", 300);
        tap(edit, x, y + 300);
        assertEquals("", edit.getText().toString());
    }

    /**
     * The events go straight to onTouchEvent rather than through dispatch, so no offset is applied
     * and the given point is both the event's x, y and its raw position.
     */
    private static void tap(EditTextWithClearIcon edit, float rawX, float rawY) {
        long t = SystemClock.uptimeMillis();
        edit.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, rawX, rawY, 0));
        edit.onTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, rawX, rawY, 0));
    }
}
