/*
 * Checks the photo face end to end against a LinkedWatch. The activity first loads the face list
 * and the watch's photo ids, each answered by the watch. It then takes a gallery result, sends the
 * resized photo on the add path and stores it locally. NATIVE graphics mode makes Bitmap compress
 * and decode work on real pixels, so the sizes checked here are true ones.
 */
package com.meizu.wear.watch.watchface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.meizu.mlink.internal.PduProtos$Pdu;
import com.meizu.mlink.sdk.protocol.AnyUtils;
import com.meizu.wear.watch.watchface.ui.detail.PhotoWatchFaceActivity;
import com.meizu.wear.watch.watchface.ui.detail.WFDetailBaseActivity;
import com.meizu.wearable.watchui.watchface.proto.WatchFaceProto$WatchPhotoInfo;
import com.meizu.wearable.watchui.watchface.proto.WatchFaceProto$WatchPhotoInfoIds;
import com.meizu.wearable.watchui.watchface.proto.WatchFaceProto$WatchPhotoInfoList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.Inflater;

/**
 * The photo face: a photo picked on the phone is cropped and scaled to the watch's screen and sent
 * to the watch, which keeps it for the face.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoWatchFaceTest {

    @Test
    public void aPickedPhotoIsCroppedToTheWatchAndSentToIt() throws Exception {
        // Creating LinkedWatch resets the singletons, scans, pairs and links the watch before the
        // activity opens.
        LinkedWatch link = new LinkedWatch();
        // Shared by every awaitRequest call, so a request that has already been answered is never
        // returned again.
        List<PduProtos$Pdu> answered = new ArrayList<>();
        PhotoWatchFaceActivity face = Robolectric.buildActivity(PhotoWatchFaceActivity.class,
                WFDetailBaseActivity.createIntent(link.app, WatchFaceListTest.PHOTO1)).setup().get();
        // The watch answers the face-list request with three faces, the first being the PHOTO1
        // face the activity was opened for.
        link.answer(link.awaitRequest("/watch_ui/watch_face/watch/watch_face_list", answered),
                AnyUtils.pack(WatchFaceListTest.list(
                        WatchFaceListTest.face(WatchFaceListTest.PHOTO1, "Photo", 0, true, true),
                        WatchFaceListTest.face(WatchFaceListTest.PHOTO2, "Frame", 1, false, true),
                        WatchFaceListTest.face(WatchFaceListTest.DYNAMIC, "Live", 2, false, false))));
        // the face asks which photos the watch holds: none yet
        PduProtos$Pdu ids = link.awaitRequest("/watch_ui/watch_face/photo/get_all", answered);
        assertEquals("false", ids.getQueryOrDefault("dynamic", ""));
        link.answer(ids, AnyUtils.pack(WatchFaceProto$WatchPhotoInfoIds.newBuilder().build()));
        // The photos list is non-null once the empty id reply has been handled, so the picked
        // photo can be added to it.
        LinkedWatch.await(() -> face.photos != null);

        // the gallery hands back a landscape photo
        File photo = new File(link.app.getCacheDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // The 800 by 600 size makes the photo landscape, with a 4:3 ratio.
            Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Request code 100 is the value the activity takes as a gallery pick.
        face.onActivityResult(100, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        PduProtos$Pdu add = link.awaitRequest("/watch_ui/watch_face/photo/add", answered);
        WatchFaceProto$WatchPhotoInfoList sent = AnyUtils.unpack(add.getData());
        assertEquals(1, sent.getWatchPhotoInfoListCount());
        WatchFaceProto$WatchPhotoInfo info = sent.getWatchPhotoInfoList(0);
        // The image is raw-deflated and then decoded. Scaling 800 by 600 to a height of 448 alone
        // would keep 4:3 and give about 597 by 448, so a result of exactly 368 by 448 shows the
        // photo was cropped to the watch's portrait size.
        Bitmap onWatch = decode(inflate(info.getImage().toByteArray()));
        assertEquals(368, onWatch.getWidth());
        assertEquals(448, onWatch.getHeight());
        link.answer(add, AnyUtils.packSerializable(Boolean.TRUE));

        // the face lists the photo, kept on the phone under the same identity
        LinkedWatch.await(() -> face.photos.size() == 1);
        assertEquals(info.getIdentity(), face.photos.get(0).getIdentity());
        assertTrue(new File(link.app.getFilesDir(), "watch-face/photo/" + info.getIdentity() + ".png").isFile());
    }

    /**
     * Inflater(true) reads raw deflate data with no zlib header or checksum. The loop stops when
     * the stream ends, or when a call produces nothing and needs input, which means the input was
     * cut short. In that case it returns the bytes decoded so far instead of looping forever.
     */
    static byte[] inflate(byte[] raw) throws Exception {
        Inflater inflater = new Inflater(true);
        inflater.setInput(raw);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        while (!inflater.finished()) {
            int n = inflater.inflate(buffer);
            if (n == 0 && inflater.needsInput()) {
                break;
            }
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /**
     * BitmapFactory detects the image format from the bytes themselves.
     */
    static Bitmap decode(byte[] webp) {
        return BitmapFactory.decodeByteArray(webp, 0, webp.length);
    }
}
