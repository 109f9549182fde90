/*
 * Opens ImagePickerActivity on photos added to a TestMediaStore and checks five things. These are
 * the thumbnail grid, the selection cap from filesLimit, opening a thumbnail in the photo pager, a
 * tap on the pager's check box, and the pager rebuilt after the activity is recreated. Each test
 * installs the store and grants read permission before building the activity, and passes
 * SaveUtils.Params as save_param. Loading finishes later, so the tests wait with await until a
 * condition holds. Fragments are found by the tags fragment_thumbnail and fragment_photo_pager,
 * and selection state is read from PickerViewModel.
 */
package com.meizu.imagepicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.media.MediaFormat;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.meizu.imagepicker.photopager.PhotoBaseView;
import com.meizu.imagepicker.thumbnails.ThumbnailsFragment;
import com.meizu.imagepicker.utils.SaveUtils;
import com.meizu.wear.TestMediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;


import static org.robolectric.Shadows.shadowOf;

/**
 * The image picker over the device's photos (put into a MediaStore made for the test), as the
 * photo face opens it: up to the limit the caller sets.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ImagePickerTest {

    /**
     * Polls for up to 20 seconds, and fails with "timed out" once the deadline passes with the
     * condition still false. Each round advances the main looper's clock by 20 ms and sleeps 20 ms
     * of real time. The condition is checked first, so one that already holds advances nothing.
     */
    static void await(java.util.function.BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    @Test
    public void thePickerListsTheDevicesPhotosAndRefusesMoreThanTheLimit() throws Exception {
        TestMediaStore store = TestMediaStore.install();
        // The photos are 40x30, 30x40 and 50x50. The grid shows the newest first, so the 50x50
        // photo, added last, is item 0, which is why its width reads 50.
        store.addPhoto(40, 30);
        store.addPhoto(30, 40);
        store.addPhoto(50, 50);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.INTERNET);
        // filesLimit 2 caps the selection. The Params values are passed as given and never read
        // back by the test.
        Intent intent = new Intent(app, ImagePickerActivity.class).putExtra("filesLimit", 2).putExtra("saving_res", R.string.saving)
                .putExtra("save_param", new SaveUtils.Params(368, 448, 2000, MediaFormat.MIMETYPE_VIDEO_HEVC, 370944, 30, -1));
        ImagePickerActivity picker = Robolectric.buildActivity(ImagePickerActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // the grid shows the three photos, newest first
        ThumbnailsFragment grid = (ThumbnailsFragment) picker.getSupportFragmentManager().findFragmentByTag("fragment_thumbnail");
        RecyclerView list = grid.recyclerView;
        await(() -> list.getAdapter().getItemCount() == 3);
        // Measuring and laying out the list at 1080 by 1920 gives it room for all three item views
        // as children, which the clicks below reach by index.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals(3, list.getChildCount());
        assertEquals(50, grid.adapter.getItemAt(0).getWidth());

        // ticking the three: the third is refused
        SelectionLiveData selection = PickerViewModel.getViewModel(picker).getSelection();
        // The first two clicks are taken, and the third goes past the limit of 2.
        for (int i = 0; i < 3; i++) {
            list.getChildAt(i).findViewById(R.id.thumbnail_check_box).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(list.getChildAt(1).findViewById(R.id.thumbnail_check_box).isActivated());
        assertFalse(list.getChildAt(2).findViewById(R.id.thumbnail_check_box).isActivated());
        // The selection count stays at the limit.
        assertEquals(2, selection.getValue().intValue());
        // The toast text is the limit message formatted with 2.
        assertEquals(app.getString(R.string.selection_size_limit, 2), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTapOnThePagersCheckBoxSelectsThePhoto() throws Exception {
        TestMediaStore.install().addPhoto(40, 30);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ImagePickerActivity picker = Robolectric.buildActivity(ImagePickerActivity.class,
                new Intent(app, ImagePickerActivity.class).putExtra("save_param", new SaveUtils.Params(368, 448, 2000,
                        MediaFormat.MIMETYPE_VIDEO_HEVC, 370944, 30, -1))).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ThumbnailsFragment grid = (ThumbnailsFragment) picker.getSupportFragmentManager().findFragmentByTag("fragment_thumbnail");
        // One child means the single thumbnail is bound and can be clicked.
        await(() -> grid.recyclerView.getChildCount() == 1);
        grid.recyclerView.getChildAt(0).findViewById(R.id.thumbnail).performClick();
        await(() -> picker.getSupportFragmentManager().findFragmentByTag("fragment_photo_pager") != null);
        View pager = picker.getSupportFragmentManager().findFragmentByTag("fragment_photo_pager").getView();
        // A width above zero means the photo view is laid out, so its location and checkBoxBounds
        // below are set.
        await(() -> pager.findViewById(R.id.photo) != null && pager.findViewById(R.id.photo).getWidth() > 0);

        // a tap on the check box, which sits below the window's top
        PhotoBaseView photo = pager.findViewById(R.id.photo);
        int[] at = new int[2];
        photo.getLocationInWindow(at);
        // checkBoxBounds is in the photo view's coordinates. Adding the view's location in the
        // window gives the point in window coordinates for the decor view.
        float x = at[0] + photo.checkBoxBounds.exactCenterX();
        float y = at[1] + photo.checkBoxBounds.exactCenterY();
        long t = SystemClock.uptimeMillis();
        View window = picker.getWindow().getDecorView();
        // Down and up 50 ms apart at one point are dispatched from the decor view, so the tap
        // passes through the whole view hierarchy.
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Advances the looper's clock 500 ms so anything delayed after the up event has run.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        assertTrue(photo.isChecked());
        assertEquals(1, PickerViewModel.getViewModel(picker).getSelection().getSelectedItems().size());
    }

    @Test
    public void aTappedThumbnailOpensInThePager() throws Exception {
        TestMediaStore.install().addPhoto(40, 30);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ImagePickerActivity picker = Robolectric.buildActivity(ImagePickerActivity.class,
                new Intent(app, ImagePickerActivity.class).putExtra("save_param", new SaveUtils.Params(368, 448, 2000,
                        MediaFormat.MIMETYPE_VIDEO_HEVC, 370944, 30, -1))).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ThumbnailsFragment grid = (ThumbnailsFragment) picker.getSupportFragmentManager().findFragmentByTag("fragment_thumbnail");
        await(() -> grid.recyclerView.getChildCount() == 1);

        grid.recyclerView.getChildAt(0).findViewById(R.id.thumbnail).performClick();
        await(() -> picker.getSupportFragmentManager().findFragmentByTag("fragment_photo_pager") != null);
        View pager = picker.getSupportFragmentManager().findFragmentByTag("fragment_photo_pager").getView();
        androidx.viewpager.widget.ViewPager photos = pager.findViewById(R.id.photo_pager);
        // A count of 1 matches the one photo, and a width above zero means the pager is laid out.
        await(() -> photos.getAdapter() != null && photos.getAdapter().getCount() == 1 && photos.getWidth() > 0);
    }

    @Test
    public void thePagerShowsThePhotoAgainAfterTheScreenTurns() throws Exception {
        TestMediaStore.install().addPhoto(40, 30);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ActivityController<ImagePickerActivity> controller = Robolectric.buildActivity(ImagePickerActivity.class,
                new Intent(app, ImagePickerActivity.class).putExtra("save_param", new SaveUtils.Params(368, 448, 2000,
                        MediaFormat.MIMETYPE_VIDEO_HEVC, 370944, 30, -1))).setup();
        shadowOf(Looper.getMainLooper()).idle();
        ThumbnailsFragment grid = (ThumbnailsFragment) controller.get().getSupportFragmentManager().findFragmentByTag("fragment_thumbnail");
        await(() -> grid.recyclerView.getChildCount() == 1);
        grid.recyclerView.getChildAt(0).findViewById(R.id.thumbnail).performClick();
        await(() -> controller.get().getSupportFragmentManager().findFragmentByTag("fragment_photo_pager") != null);

        // the pager made again from its saved state has no animation adapter
        ImagePickerActivity turned = controller.recreate().get();
        androidx.viewpager.widget.ViewPager photos = turned.getSupportFragmentManager().findFragmentByTag("fragment_photo_pager")
                .getView().findViewById(R.id.photo_pager);
        // The lambda calls getAdapter directly, so a missing adapter ends the test with an
        // exception rather than a timeout.
        await(() -> photos.getAdapter().getCount() == 1);
    }
}
