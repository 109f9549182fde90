/*
 * Drives the watch-face detail activity under Robolectric and plays the watch's side through a
 * LinkedWatch. open builds the activity for one face, answers its face-list request, and waits
 * until the activity's watchFaceState is 1. Each test then clicks an action. watchAgrees checks
 * the resulting item-update request and answers it. The test then waits for the activity to finish
 * and reads the latest toast. open replaces link, so watchAgrees must run after open within the
 * same test.
 */
package com.meizu.wear.watch.watchface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.meizu.mlink.internal.PduProtos$Pdu;
import com.meizu.mlink.sdk.protocol.AnyUtils;
import com.meizu.wear.watch.watchface.ui.detail.WFDetailBaseActivity;
import com.meizu.wear.watch.watchface.ui.detail.WatchFaceDetailActivity;
import com.meizu.wearable.watchui.watchface.proto.WatchFaceProto$ComponentName;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * A face's own screen: it shows whether the face is on the watch, sets it as current and removes
 * it, each asked of the watch.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WatchFaceDetailTest {
    /**
     * Both faces share one package. In the list that open answers, ANALOG is selected and added,
     * while DIGITAL is added but not selected.
     */
    static final ComponentName ANALOG = new ComponentName("com.meizu.wearable.watchui", "com.meizu.wearable.watchui.watchface.impl.Analog");
    static final ComponentName DIGITAL = new ComponentName("com.meizu.wearable.watchui", "com.meizu.wearable.watchui.watchface.impl.Digital");

    /**
     * Reassigned by every open call, so requests are always awaited on the link the current
     * activity uses.
     */
    LinkedWatch link;
    /**
     * Passed to every awaitRequest call in a test. JUnit builds a new test object per test method,
     * so each test starts with an empty list.
     */
    final List<PduProtos$Pdu> answered = new ArrayList<>();

    WatchFaceDetailActivity open(ComponentName face) throws Exception {
        link = new LinkedWatch();
        WatchFaceDetailActivity detail = Robolectric.buildActivity(WatchFaceDetailActivity.class,
                WFDetailBaseActivity.createIntent(link.app, face)).setup().get();
        PduProtos$Pdu request = link.awaitRequest("/watch_ui/watch_face/watch/watch_face_list", answered);
        // the phone knows the three photo faces, and so does the watch, with two more of its own
        link.answer(request, AnyUtils.pack(WatchFaceListTest.list(
                WatchFaceListTest.face(ANALOG, "Analog", 0, true, true),
                WatchFaceListTest.face(DIGITAL, "Digital", 1, false, true),
                WatchFaceListTest.face(WatchFaceListTest.PHOTO1, "Photo", 2, false, false))));
        // The tests read the buttons only after this wait, so the list answer has already been
        // applied.
        LinkedWatch.await(() -> detail.watchFaceState == 1);
        return detail;
    }

    /** Waits for the action request, checks its component and has the watch agree. */
    void watchAgrees(String action, ComponentName face) throws Exception {
        PduProtos$Pdu request = link.awaitRequest("/watch_ui/watch_face/watch/watch_face_item_update", answered);
        // getQueryOrDefault yields "" when the query has no action, so a missing action fails this
        // equality instead of throwing.
        assertEquals(action, request.getQueryOrDefault("action", ""));
        WatchFaceProto$ComponentName sent = AnyUtils.unpack(request.getData());
        assertEquals(face.getClassName(), sent.getClassName());
        // The answer lists only the acted-on face, both selected and added.
        link.answer(request, AnyUtils.pack(WatchFaceListTest.list(WatchFaceListTest.face(face, "x", 0, true, true))));
    }

    @Test
    public void anAddedFaceIsSetAsCurrentOnTheWatch() throws Exception {
        WatchFaceDetailActivity detail = open(DIGITAL);
        // DIGITAL is added but not current, so the first action must offer set-to-current and be
        // enabled.
        Button set = detail.findViewById(R.id.activity_watch_face_detail_action1);
        assertEquals(detail.getString(R.string.watch_face_set_to_current), set.getText().toString());
        assertTrue(set.isEnabled());
        set.performClick();
        watchAgrees("select", DIGITAL);
        // Finishing marks that the watch's answer was handled; only after that is the toast text
        // checked.
        LinkedWatch.await(detail::isFinishing);
        assertEquals("已设定", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anAddedFaceIsRemovedFromTheWatch() throws Exception {
        WatchFaceDetailActivity detail = open(DIGITAL);
        detail.findViewById(R.id.activity_watch_face_detail_action2).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The removal confirmation is the first entry of the dialog's list, found by searching its
        // decor view.
        ListView items = find(dialog.getWindow().getDecorView());
        // Clicks row 0 through the adapter's own view, as a tap on the first entry would.
        items.performItemClick(items.getAdapter().getView(0, null, items), 0, 0);
        watchAgrees("remove", DIGITAL);
        LinkedWatch.await(detail::isFinishing);
        assertEquals("已移除", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
    }

    /**
     * Depth-first search in child order. It returns the first ListView met, or null when the tree
     * has none.
     */
    static ListView find(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
