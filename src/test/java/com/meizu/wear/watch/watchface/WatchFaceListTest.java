/*
 * Checks how the watch's face list flows through the shared WatchFaceListViewModel and into
 * WatchFaceListAdapter. face hand-encodes a WatchFaceInfo on the protobuf wire, and list wraps
 * faces in a WatchFaceList. Tests either observe the view model, which makes it send a list
 * request that a LinkedWatch answers, or feed a BaseResult straight into an adapter laid out by
 * show. RecyclerViews create row views only when measured and laid out, so each test lays the list
 * out, and the inner strip of added faces separately, before reading rows.
 */
package com.meizu.wear.watch.watchface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.meizu.mlink.internal.PduProtos$Pdu;
import com.meizu.mlink.sdk.protocol.AnyUtils;
import com.meizu.wear.watch.watchface.base.BaseResult;
import com.meizu.wear.watch.watchface.bean.WatchFaceItem;
import com.meizu.wear.watch.watchface.model.WatchFaceRepository;
import com.meizu.wear.watch.watchface.ui.WatchFaceListAdapter;
import com.meizu.wear.watch.watchface.ui.WatchFaceListFragment;
import com.meizu.wear.watch.watchface.viewmodel.SingletonViewModelStore;
import com.meizu.wear.watch.watchface.viewmodel.WatchFaceListViewModel;
import com.meizu.wearable.watchui.watchface.proto.WatchFaceProto$ComponentName;
import com.meizu.wearable.watchui.watchface.proto.WatchFaceProto$WatchFaceInfo;
import com.meizu.wearable.watchui.watchface.proto.WatchFaceProto$WatchFaceList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The watch-face list as the watch reports it, through the view model the tab and the device
 * screen share (WearApp is not in the build yet, so the plain Application runs).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WatchFaceListTest {
    /**
     * These three phone photo faces are the components the repository exposes. An empty watch list
     * yields a header plus these three rows.
     */
    static final ComponentName PHOTO1 = WatchFaceRepository.photoWatchFaceService1;
    static final ComponentName PHOTO2 = WatchFaceRepository.photoWatchFaceService2;
    static final ComponentName DYNAMIC = WatchFaceRepository.dynamicPhotoWatchFaceService;

    /**
     * Created anew in setUp for each test, before the view model is taken, so every request of the
     * test goes through it.
     */
    LinkedWatch link;
    WatchFaceListViewModel viewModel;
    /**
     * Passed to every awaitRequest call within one test.
     */
    final List<PduProtos$Pdu> answered = new ArrayList<>();

    /** A face as the watch sends it. */
    static WatchFaceProto$WatchFaceInfo face(ComponentName c, String label, int order, boolean selected, boolean added) throws Exception {
        // Encodes the message by field number: field 1 is a nested component holding package (1)
        // and class (2); then label (2), description (3), order (5), selected (6) and added (7).
        // Field 4 is left unset.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        // The component is encoded into its own buffer first so it can be embedded as one
        // length-delimited field.
        ByteArrayOutputStream name = new ByteArrayOutputStream();
        CodedOutputStream nameOut = CodedOutputStream.newInstance(name);
        nameOut.writeString(1, c.getPackageName());
        nameOut.writeString(2, c.getClassName());
        // CodedOutputStream buffers its writes, so without flush the nested bytes read next would
        // be incomplete.
        nameOut.flush();
        out.writeBytes(1, ByteString.copyFrom(name.toByteArray()));
        out.writeString(2, label);
        // The description is derived from the label; for example, "Live" gives "Live description".
        out.writeString(3, label + " description");
        out.writeInt32(5, order);
        out.writeBool(6, selected);
        out.writeBool(7, added);
        // This flush is needed for the same reason before parseFrom reads the outer bytes.
        out.flush();
        return WatchFaceProto$WatchFaceInfo.parseFrom(bytes.toByteArray());
    }

    static WatchFaceProto$WatchFaceList list(WatchFaceProto$WatchFaceInfo... faces) {
        return WatchFaceProto$WatchFaceList.newBuilder().addAllAllWatchFaces(java.util.Arrays.asList(faces)).build();
    }

    @Before
    public void setUp() throws Exception {
        link = new LinkedWatch();
        // The store is a singleton, so a fragment created in a test reads this same view model
        // instance; the tab test depends on that.
        viewModel = new ViewModelProvider(SingletonViewModelStore.getInstance(),
                ViewModelProvider.AndroidViewModelFactory.getInstance(link.app)).get(WatchFaceListViewModel.class);
    }

    /** The list is fetched once observed; the watch answers it. */
    BaseResult<WatchFaceProto$WatchFaceList> fetch(WatchFaceProto$WatchFaceList answer) throws Exception {
        // An empty observer is enough here: observing the result data is what starts the list
        // request awaited next.
        viewModel.getResultData().observeForever(r -> { });
        PduProtos$Pdu request = link.awaitRequest("/watch_ui/watch_face/watch/watch_face_list", answered);
        // The list request must ask for every face with state "all", not only the added ones.
        assertEquals("all", request.getQueryOrDefault("state", ""));
        link.answer(request, AnyUtils.pack(answer));
        // Waits until the answer is posted as a non-null result, then returns that result.
        LinkedWatch.await(() -> viewModel.getResultData().getValue() != null);
        return viewModel.getResultData().getValue();
    }

    /** The adapter in a list on screen, laid out. */
    RecyclerView show(BaseResult<WatchFaceProto$WatchFaceList> result) {
        // A bare Activity is enough to host the adapter and its inflated rows.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WatchFaceListAdapter adapter = new WatchFaceListAdapter(activity);
        adapter.setRemoteResult(result);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Measuring and laying out at 1080×4000 makes the RecyclerView create its rows. The height
        // is tall enough for every row these short lists produce.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    @Test
    public void theTabListsTheWatchsFacesAndMarksTheCurrentOne() throws Exception {
        // Filled by the observer once the view model picks the selected face out of the answered
        // list.
        AtomicReference<WatchFaceItem> selected = new AtomicReference<>();
        viewModel.getSelectedItemData().observeForever(selected::set);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        WatchFaceListFragment tab = new WatchFaceListFragment();
        // commitNow attaches the tab at once, so its list request is already sent when awaited on
        // the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        PduProtos$Pdu request = link.awaitRequest("/watch_ui/watch_face/watch/watch_face_list", answered);
        // Two faces are added (PHOTO1 is current), and DYNAMIC is not added.
        link.answer(request, AnyUtils.pack(list(face(PHOTO1, "Photo", 0, true, true), face(PHOTO2, "Frame", 1, false, true),
                face(DYNAMIC, "Live", 2, false, false))));
        RecyclerView shown = tab.requireView().findViewById(R.id.watch_face_list);
        // Two items means the header row plus one row for the single face the watch has not added.
        LinkedWatch.await(() -> shown.getAdapter().getItemCount() == 2);
        shown.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        shown.layout(0, 0, 1080, 4000);
        // the one face the watch has not added is listed below the header
        assertEquals("Live", ((TextView) shown.getChildAt(1).findViewById(R.id.item_watch_face_list_title)).getText().toString());
        // the header's strip holds the two added faces, the current one marked
        RecyclerView added = shown.getChildAt(0).findViewById(R.id.item_watch_face_list_list);
        // The strip is a nested RecyclerView and needs its own measure and layout before its
        // children exist.
        added.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        added.layout(0, 0, 1080, 400);
        assertEquals(2, added.getChildCount());
        assertEquals("Photo", ((TextView) added.getChildAt(0).findViewById(R.id.item_watch_face_list_label)).getText().toString());
        assertEquals(View.VISIBLE, added.getChildAt(0).findViewById(R.id.item_watch_face_list_selected_indicator).getVisibility());
        assertEquals(View.GONE, added.getChildAt(1).findViewById(R.id.item_watch_face_list_selected_indicator).getVisibility());
        // With added faces present, the header's manage control is enabled; compare the empty-list
        // test, where it is disabled.
        assertTrue(shown.getChildAt(0).findViewById(R.id.item_watch_face_list_manager).isEnabled());
        LinkedWatch.await(() -> selected.get() != null);
        // PHOTO1 is the face answered with selected set to true.
        assertEquals(PHOTO1, selected.get().getComponentName());
    }

    @Test
    public void aRemovedObserverOfTheCurrentFaceNoLongerKeepsTheListObserved() {
        // This is the only observer of the selected-item data in this test.
        Observer<WatchFaceItem> observer = item -> { };
        viewModel.getSelectedItemData().observeForever(observer);
        viewModel.getSelectedItemData().removeObserver(observer);
        // Observing the selected item keeps the result data observed as well; removing the last
        // observer must release it.
        assertFalse(viewModel.getResultData().hasObservers());
    }

    @Test
    public void settingAnotherFaceAsCurrentAsksTheWatch() throws Exception {
        // PHOTO1 starts as current, so selecting PHOTO2 is a real change.
        fetch(list(face(PHOTO1, "Photo", 0, true, true), face(PHOTO2, "Frame", 1, false, true)));
        AtomicReference<Boolean> done = new AtomicReference<>();
        // The callback receives the outcome of the watch's answer; done stays null until then.
        viewModel.resetWatchFace(PHOTO2, done::set);
        PduProtos$Pdu request = link.awaitRequest("/watch_ui/watch_face/watch/watch_face_item_update", answered);
        assertEquals("select", request.getQueryOrDefault("action", ""));
        WatchFaceProto$ComponentName sent = AnyUtils.unpack(request.getData());
        assertEquals(PHOTO2.getClassName(), sent.getClassName());
        // The package is checked as well as the class, so both parts of the component reach the
        // watch.
        assertEquals(PHOTO2.getPackageName(), sent.getPackage());
        // The answer moves the selection from PHOTO1 to PHOTO2.
        link.answer(request, AnyUtils.pack(list(face(PHOTO1, "Photo", 0, false, true), face(PHOTO2, "Frame", 1, true, true))));
        LinkedWatch.await(() -> done.get() != null);
        assertTrue(done.get());
        // Index 1 holds PHOTO2, so this waits until the stored result shows PHOTO2 as current.
        LinkedWatch.await(() -> viewModel.getResultData().getValue().getData().getAllWatchFaces(1).getSelected());
    }

    @Test
    public void aShownPhotoFaceRowTakesTheWatchsLabelWhenTheListArrives() throws Exception {
        // Starts with no result, so the rows are laid out before any list from the watch exists.
        RecyclerView list = show(null);
        ((WatchFaceListAdapter) list.getAdapter()).setRemoteResult(BaseResult.ofSuccess(list(face(DYNAMIC, "Live", 0, false, false))));
        // Without an item animator, the changed rows are rebound in the next layout pass rather
        // than during an animation.
        list.setItemAnimator(null);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        // Row 3 is the dynamic photo face: the header takes row 0 and the three phone faces
        // follow. Its title now shows the watch's label.
        assertEquals("Live", ((TextView) list.getChildAt(3).findViewById(R.id.item_watch_face_list_title)).getText().toString());
    }

    @Test
    public void theAddedStripScrolledWhenTheWatchRemovesFacesShowsTheFacesLeft() throws Exception {
        // All three faces are added, so the strip starts with three entries.
        RecyclerView list = show(BaseResult.ofSuccess(list(face(PHOTO1, "Photo", 0, true, true),
                face(PHOTO2, "Frame", 1, false, true), face(DYNAMIC, "Live", 2, false, true))));
        RecyclerView added = list.getChildAt(0).findViewById(R.id.item_watch_face_list_list);
        // A 100-pixel width is narrower than the three entries, so the strip can scroll.
        added.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        added.layout(0, 0, 100, 400);
        ((WatchFaceListAdapter) list.getAdapter()).setRemoteResult(BaseResult.ofSuccess(list(face(PHOTO1, "Photo", 0, true, true))));
        // the user swipes the strip before the list lays the new result out
        added.scrollBy(300, 0);
        list.setItemAnimator(null);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        // The header view is looked up again because layout may have rebound it; the stale
        // reference could point at the old strip.
        added = list.getChildAt(0).findViewById(R.id.item_watch_face_list_list);
        // After the watch's list drops to one face, the strip must show exactly that face despite
        // the earlier scroll.
        assertEquals(1, added.getAdapter().getItemCount());
    }

    @Test
    public void anEmptyListFromTheWatchShowsTheUpdateTipAndEveryFaceOfThePhone() throws Exception {
        // An empty list is still a success, not an error.
        BaseResult<WatchFaceProto$WatchFaceList> result = fetch(list());
        assertTrue(result.isSuccess());
        RecyclerView list = show(result);
        // Four items are the header plus one row for each of the three phone photo faces.
        assertEquals(4, list.getAdapter().getItemCount());
        View header = list.getChildAt(0);
        assertEquals(View.VISIBLE, header.findViewById(R.id.item_watch_face_list_update_tips_panel).getVisibility());
        assertEquals(link.app.getString(R.string.watch_face_upgrade_watchos_tips),
                ((TextView) header.findViewById(R.id.item_watch_face_list_update_tips)).getText().toString());
        // With nothing added on the watch, the manage control is disabled.
        assertFalse(header.findViewById(R.id.item_watch_face_list_manager).isEnabled());
    }
}
