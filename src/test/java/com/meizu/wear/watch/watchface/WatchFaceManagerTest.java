/*
 * Tests the manager screen, which lists only the faces added to the watch and reorders them. The
 * first test lets WatchFaceManagerActivity fetch the list through a LinkedWatch and lays out its
 * RecyclerView. It then calls the adapter's onItemMove as a drag would, and persistOrder as a drop
 * would. Finally it checks the list-update request sent to the watch. The second test drives a
 * bare ManagerAdapter to show how a move across rows renumbers the faces.
 */
package com.meizu.wear.watch.watchface;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import com.meizu.mlink.internal.PduProtos$Pdu;
import com.meizu.mlink.sdk.protocol.AnyUtils;
import com.meizu.wear.watch.watchface.ui.manager.ManagerAdapter;
import com.meizu.wear.watch.watchface.ui.manager.WatchFaceManagerActivity;
import com.meizu.wearable.watchui.watchface.proto.WatchFaceProto$WatchFaceList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Managing the faces added to the watch: the screen lists them in the watch's order, and a
 * dragged row's new order goes to the watch.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WatchFaceManagerTest {

    @Test
    public void aDraggedFaceIsSentToTheWatchInItsNewPlace() throws Exception {
        LinkedWatch link = new LinkedWatch();
        List<PduProtos$Pdu> answered = new ArrayList<>();
        // setup runs the activity's lifecycle, which sends the list request awaited next.
        WatchFaceManagerActivity activity = Robolectric.buildActivity(WatchFaceManagerActivity.class).setup().get();
        PduProtos$Pdu request = link.awaitRequest("/watch_ui/watch_face/watch/watch_face_list", answered);
        // DYNAMIC is answered as not added, so the manager should leave it out.
        link.answer(request, AnyUtils.pack(WatchFaceListTest.list(
                WatchFaceListTest.face(WatchFaceListTest.PHOTO1, "Photo", 0, true, true),
                WatchFaceListTest.face(WatchFaceListTest.PHOTO2, "Frame", 1, false, true),
                WatchFaceListTest.face(WatchFaceListTest.DYNAMIC, "Live", 2, false, false))));
        ManagerAdapter adapter = activity.adapter;
        // Two rows means only the two added faces are listed.
        LinkedWatch.await(() -> adapter.getItemCount() == 2);
        activity.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        activity.recyclerView.layout(0, 0, 1080, 2000);
        // The first row is the face with order 0, which keeps the watch's order.
        assertEquals("Photo", ((TextView) activity.recyclerView.getChildAt(0).findViewById(R.id.item_watch_face_manager_label)).getText().toString());

        // the drag moves the second face up; the drop saves the order
        adapter.onItemMove(1, 0);
        // persistOrder stands for the drop and sends the current order to the watch.
        activity.persistOrder();
        PduProtos$Pdu update = link.awaitRequest("/watch_ui/watch_face/watch/watch_face_list_update", answered);
        WatchFaceProto$WatchFaceList sent = AnyUtils.unpack(update.getData());
        assertEquals(2, sent.getAllWatchFacesCount());
        assertEquals(WatchFaceListTest.PHOTO2.getClassName(), sent.getAllWatchFaces(0).getComponentName().getClassName());
        // Orders are renumbered from each face's new position: PHOTO2, now first, gets 0, and
        // PHOTO1 gets 1.
        assertEquals(0, sent.getAllWatchFaces(0).getOrder());
        assertEquals(1, sent.getAllWatchFaces(1).getOrder());
    }

    @Test
    public void aFaceDraggedPastTwoRowsShiftsTheRowsBetween() throws Exception {
        // The adapter is built without an activity; the null arguments are not touched by
        // onItemMove in this test.
        ManagerAdapter adapter = new ManagerAdapter(RuntimeEnvironment.getApplication(), null, null);
        // A mutable ArrayList is needed because onItemMove rearranges the list in place.
        adapter.watchFaces = new ArrayList<>(Arrays.asList(
                WatchFaceListTest.face(WatchFaceListTest.PHOTO1, "Photo", 0, true, true),
                WatchFaceListTest.face(WatchFaceListTest.PHOTO2, "Frame", 1, false, true),
                WatchFaceListTest.face(WatchFaceListTest.DYNAMIC, "Live", 2, false, true)));
        // Moving index 0 to 2 shifts the two faces between up by one: Photo, Frame, Live becomes
        // Frame, Live, Photo.
        adapter.onItemMove(0, 2);
        assertEquals("Frame", adapter.getItems().get(0).getLabel());
        assertEquals("Live", adapter.getItems().get(1).getLabel());
        assertEquals("Photo", adapter.getItems().get(2).getLabel());
        // The moved face's order follows its new index, 2.
        assertEquals(2, adapter.getItems().get(2).getOrder());
    }
}
