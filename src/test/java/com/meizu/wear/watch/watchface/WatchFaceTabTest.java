package com.meizu.wear.watch.watchface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.meizu.mlink.internal.PduProtos$Pdu;
import com.meizu.mlink.sdk.protocol.AnyUtils;
import com.meizu.wear.MainActivity;
import com.meizu.wear.watch.watchface.ui.WatchFaceListFragment;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's main screen (WearApp from the manifest) opens the watch-face tab, which lists the
 * faces the watch reports.
 */
@RunWith(RobolectricTestRunner.class)
public class WatchFaceTabTest {

    @Test
    public void theMainScreensWatchFaceTabListsTheWatchsFaces() throws Exception {
        LinkedWatch link = new LinkedWatch();
        MMKV.defaultMMKV().encode("show_user_statement", false);
        MMKV.defaultMMKV().encode("skip_login", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BottomNavigationView tabs = main.findViewById(com.meizu.wear.R.id.bottom_navigation);
        tabs.setSelectedItemId(com.meizu.wear.R.id.nav_watchface_fragment);
        LinkedWatch.await(() -> shown(main) != null);

        List<PduProtos$Pdu> answered = new ArrayList<>();
        link.answer(link.awaitRequest("/watch_ui/watch_face/watch/watch_face_list", answered),
                AnyUtils.pack(WatchFaceListTest.list(
                        WatchFaceListTest.face(WatchFaceListTest.PHOTO1, "Photo", 0, true, true),
                        WatchFaceListTest.face(WatchFaceListTest.PHOTO2, "Frame", 1, false, true),
                        WatchFaceListTest.face(WatchFaceListTest.DYNAMIC, "Live", 2, false, false))));
        RecyclerView list = shown(main).requireView().findViewById(R.id.watch_face_list);
        LinkedWatch.await(() -> list.getAdapter().getItemCount() == 2);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        assertEquals("Live", ((TextView) list.getChildAt(1).findViewById(R.id.item_watch_face_list_title)).getText().toString());
        assertTrue(list.getChildAt(0).findViewById(R.id.item_watch_face_list_manager).isEnabled());
    }

    static WatchFaceListFragment shown(MainActivity main) {
        NavHostFragment host = (NavHostFragment) main.getSupportFragmentManager().findFragmentById(com.meizu.wear.R.id.nav_host_fragment);
        Fragment current = host.getChildFragmentManager().getPrimaryNavigationFragment();
        return current instanceof WatchFaceListFragment && current.getView() != null ? (WatchFaceListFragment) current : null;
    }
}
