/*
 * Keeps LiveDB in step with the media store by finding JPEG images whose XMP marks them as live
 * photos. Work arrives as intents with a type: 1 scans everything, 2 drops stored ids the media
 * store no longer has, and 3 rescans one uri. startFullScan and enqueueChange build these intents,
 * and JobIntentService runs onHandleWork off the main thread. Each scanned row either updates or
 * removes its stored string, and every actual change calls notifyChanged so the live album
 * reloads. On Android R and later the provider's XMP column is tried first, with the file itself
 * read as a fallback.
 */
package com.meizu.imagepicker.scanner;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.RemoteException;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import com.adobe.internal.xmp.XMPException;
import com.adobe.internal.xmp.XMPMeta;
import com.adobe.internal.xmp.XMPMetaFactory;
import com.drew.imaging.ImageProcessingException;
import com.drew.imaging.jpeg.JpegMetadataReader;
import com.drew.imaging.jpeg.JpegSegmentMetadataReader;
import com.drew.metadata.Metadata;
import com.drew.metadata.xmp.XmpDirectory;
import com.drew.metadata.xmp.XmpReader;
import com.meizu.imagepicker.ImagePicker;
import com.meizu.imagepicker.data.LiveAlbum;
import com.meizu.imagepicker.data.LiveSource;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LiveScanner extends JobIntentService {
    public static final String TAG = LiveScanner.class.getSimpleName();
    public static final Uri CONTENT_URI = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    /**
     * The xmp and _data columns are only requested on R and later.
     */
    public static final boolean SDK_R_OR_LATER = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;

    public static String[] PROJECTION;
    public static String jpegSelection;
    public static final String largeJpegSelection;

    static {
        if (SDK_R_OR_LATER) {
            // Column order matters: scanMediaStore reads _id at 0, xmp at 1 and _data at 2.
            PROJECTION = new String[]{"_id", "xmp", "_data"};
            // Rows without provider XMP are excluded, so images lacking XMP are never opened.
            jpegSelection = "mime_type='image/jpeg' AND xmp IS NOT NULL";
        } else {
            PROJECTION = new String[]{"_id"};
            jpegSelection = "mime_type='image/jpeg'";
        }
        // Adds a floor of more than 2097152 bytes for the bulk scans; single-uri rescans use
        // jpegSelection without it.
        largeJpegSelection = jpegSelection + " AND _size>2097152";
    }

    public static void startFullScan(Context context) {
        Intent intent = new Intent();
        intent.putExtra("type", 1);
        // Full scans go to FullScanService under job id 1000; change scans go to
        // PartialScanService under 1001.
        enqueueWork(context, FullScanService.class, 1000, intent);
    }

    public static void enqueueChange(Context context, Uri uri, int flag) {
        long id = -1;
        try {
            // parseId throws when the last segment is not a number, as for the collection uri
            // itself, and returns -1 when there is no last segment; both leave id at -1.
            id = ContentUris.parseId(uri);
        } catch (RuntimeException ignore) {
        }
        // type 2: drop ids that are gone, type 3: rescan the single uri
        int type;
        // Example: .../media/42 with flags 0 or NOTIFY_INSERT becomes type 3, and with
        // NOTIFY_DELETE type 2. With none of the delete, insert or update bits it is ignored. A
        // uri without an id becomes type 2, since without an id only the deletion check can run.
        if (id != -1) {
            if (flag == 0){
                type = CONTENT_URI.equals(uri)? 2 : 3;
            }else {
                if ((flag & ContentResolver.NOTIFY_DELETE) != 0) {
                    type = 2;
                } else if ((flag & (ContentResolver.NOTIFY_INSERT | ContentResolver.NOTIFY_UPDATE)) != 0){
                    type = 3;
                } else {
                    return;
                }
            }
        } else {
            type = 2;
        }
        Intent intent = new Intent();
        intent.putExtra("type", type);
        if (type == 3) {
            // Only the single-uri rescan needs the uri; type 2 checks all stored ids.
            intent.putExtra("uri", uri);
        }
        enqueueWork(context, PartialScanService.class, 1001, intent);
    }

    @Override
    public void onHandleWork(@NonNull Intent intent) {
        // Sets up ImagePicker from the application before the scans below call
        // ImagePicker.getInstance.
        ImagePicker.init(getApplication());
        switch (intent.getIntExtra("type", -1)) {
            // An intent without a type does nothing.
            case -1:
                break;
            case 1:
                Log.i(TAG, "onHandleWork. FULL:" + getClass().getName());
                scanAll();
                break;
            case 2:
                Log.i(TAG, "onHandleWork. DELETE:" + getClass().getName());
                removeMissing();
                break;
            case 3:
                Uri uri = intent.getParcelableExtra("uri");
                Log.i(TAG, "onHandleWork. SINGLE:" + getClass().getName() + " uri:" + uri);
                // A single uri is scanned without the size floor, without moving the anchor and
                // without collecting ids.
                scanMediaStore(uri, false, null, false, null);
                break;
        }
    }

    /**
     * Prunes stale ids first so the stored-ids pass does not query ids the media store has lost.
     * It then runs up to three passes: images newer than the anchor, ids already stored, then the
     * rest. Each visited id is collected in list, which the last pass receives as a membership
     * selection.
     */
    public final void scanAll() {
        LiveDB liveDb = ImagePicker.getInstance().getLiveDb();
        removeMissing();
        boolean insertOrReplace = true;
        ArrayList<Integer> list = new ArrayList<>();
        Integer anchor = liveDb.getAnchor();
        // With an anchor, only ids above it are new; this pass moves the anchor forward and the
        // final pass leaves it alone. Without an anchor, the final pass sets it.
        if (anchor != null) {
            Log.i(TAG, "scan newly added");
            String s = "_id>" + anchor;
            scanMediaStore(CONTENT_URI, true, s, true, list);
            Log.i(TAG, "~scan newly added");
            insertOrReplace = false;
        }
        ArrayList<Integer> availableIds = liveDb.getAvailableIds();
        if (!availableIds.isEmpty()) {
            // Ids just scanned as new need no second read.
            availableIds.removeAll(list);
        }
        if (!availableIds.isEmpty()) {
            Log.i(TAG, "scan available");
            String s = LocalQueryHelper.buildInSelection("_id", availableIds);
            scanMediaStore(CONTENT_URI, true, s, false, list);
            Log.i(TAG, "~scan available");
        }
        // A null selection when nothing was collected lets the final pass cover every large JPEG.
        String available = list.isEmpty() ? null : LocalQueryHelper.buildMembershipSelection("_id", list, false);
        Log.i(TAG, "scan other");
        scanMediaStore(CONTENT_URI, true, available, insertOrReplace, null);
        Log.i(TAG, "~scan other");
    }

    /**
     * Scans the JPEG rows under uri, with keep as an extra condition and largeOnly adding the size
     * floor, and stores or removes each row's live-photo data. replaceAnchor records the largest
     * id seen as the new anchor, and a non-null ids list receives every visited id.
     */
    public final void scanMediaStore(Uri uri, boolean largeOnly, String keep,
                                boolean replaceAnchor, ArrayList<Integer> ids) {
        LiveDB liveDb = ImagePicker.getInstance().getLiveDb();
        String selection = largeOnly ? largeJpegSelection : jpegSelection;
        if (!TextUtils.isEmpty(keep)) {
            selection += " AND " + keep;
        }
        List<JpegSegmentMetadataReader> readers = Collections.singletonList(new XmpReader());
        ContentProviderClient client =
                getApplicationContext().getContentResolver().acquireContentProviderClient(CONTENT_URI);
        try {
            int largest = 0;
            // Largest files come first.
            Cursor cursor = client.query(uri, PROJECTION, selection, null, "_size DESC");
            if (cursor != null) {
                try {
                    // Declared outside the loop, so once a row sets it, it stays set until a later
                    // file read yields a struct.
                    boolean retryScan = false;
                    while (cursor.moveToNext()) {
                        int id = cursor.getInt(0);
                        LiveStruct liveStruct = null;
                        boolean isReadRequired = true;
                        if (SDK_R_OR_LATER) {
                            byte[] blob = cursor.getBlob(1);
                            // An XMP blob that parses but is not a live photo sets retryScan and
                            // still falls through to reading the file; a parse error also falls
                            // through.
                            if (blob != null && blob.length != 0) {
                                try {
                                    XMPMeta xmp = XMPMetaFactory.parseFromBuffer(blob);
                                    liveStruct = LiveStruct.fromXmp(xmp);
                                    if (liveStruct != null) {
                                        isReadRequired = false;
                                    } else retryScan = true;
                                } catch (XMPException e) {
                                    Log.w(TAG, "readXmpFromProvider failed");
                                }
                            }
                        }
                        if (isReadRequired) {
                            Uri content = ContentUris.withAppendedId(CONTENT_URI, id);
                            liveStruct = readStruct(client, content, readers);
                            // The file held live-photo XMP that the provider's column did not
                            // yield, so its path is handed to MediaScannerConnection for a rescan.
                            if (retryScan && liveStruct != null) {
                                retryScan = false;
                                String filePath = cursor.getString(2);
                                Log.i(TAG, "shame on camera! rescan:" + filePath);
                                MediaScannerConnection.scanFile(ImagePicker.getContext(), new String[]{filePath}, null, null);
                            }
                        }
                        if (liveStruct != null) {
                            String struct = liveStruct.serialize();
                            Log.i(TAG, "insertOrUpdate:" + id + " live:" + struct + " fromFile:" + isReadRequired);
                            int ret = liveDb.insertOrUpdate(id, struct);
                            if (ret > 0) {
                                notifyChanged();
                            }
                        } else {
                            if (liveDb.removeId(id)) {
                                notifyChanged();
                            }
                        }
                        if (replaceAnchor) {
                            largest = Math.max(id, largest);
                        }
                        if (ids != null) {
                            ids.add(id);
                        }
                    }
                } finally {
                    cursor.close();
                }
            }
            // The anchor moves only after the whole cursor is read, and only when some row was
            // seen.
            if (replaceAnchor && largest > 0) {
                ImagePicker.getInstance().getLiveDb().updateAnchor(largest);
            }
        } catch (RemoteException | IllegalStateException e) {
            e.printStackTrace();
        } finally {
            if (client != null) {
                client.release();
            }
        }
    }

    /**
     * Runs once per changed row, so a scan that touches many rows sends many notifications; the
     * object at LIVE_ALBUM_PATH is cast to LiveAlbum.
     */
    public final void notifyChanged() {
        Log.i(TAG, "onHandleWork: onChange");
        LiveAlbum album = (LiveAlbum) ImagePicker.getInstance().getDataManager().getMediaObject(LiveSource.LIVE_ALBUM_PATH);
        album.notifyContentChanged();
    }

    /**
     * Opens the image read-only through the same client and parses only XMP segments, since
     * readers holds just an XmpReader. Returns null when the file cannot be opened or read, or
     * holds no live-photo XMP, and the caller then deletes the row.
     */
    public final LiveStruct readStruct(ContentProviderClient client,
                                  Uri content, Iterable<JpegSegmentMetadataReader> readers) throws RemoteException {
        LiveStruct liveStruct = null;
        Metadata metadata = new Metadata();
        try {
            AssetFileDescriptor assetFile = client.openAssetFile(content, "r");
            if (assetFile == null) {
                return null;
            }
            try (InputStream inputStream = assetFile.createInputStream()) {
                JpegMetadataReader.process(metadata, inputStream, readers);
                XmpDirectory xmp = metadata.getFirstDirectoryOfType(XmpDirectory.class);
                if (xmp != null) {
                    XMPMeta meta = xmp.getXMPMeta();
                    if (meta != null) {
                        liveStruct = LiveStruct.fromXmp(meta);
                    }
                }
            }
        } catch (IOException | ImageProcessingException e) {
            e.printStackTrace();
        }
        return liveStruct;
    }

    public final void removeMissing() {
        LiveDB liveDb = ImagePicker.getInstance().getLiveDb();
        ArrayList<Integer> availableIds = liveDb.getAvailableIds();
        if (availableIds.isEmpty()) {
            return;
        }
        int affected = 0;
        Cursor cursor = getResolver().query(CONTENT_URI,
                new String[]{"_id"}, LocalQueryHelper.buildInSelection("_id", availableIds), null, null);
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    // The Integer cast selects remove(Object); with a plain int, List.remove would
                    // treat the id as an index.
                    availableIds.remove((Integer) cursor.getInt(0));
                }
            } finally {
                cursor.close();
            }
        }
        // What is left are stored ids absent from the media store. Example: stored 5, 9 and 12,
        // the query returns 5 and 12, so 9 is deleted.
        if (!availableIds.isEmpty()) {
            affected = liveDb.removeIds(availableIds);
            Log.i(TAG, "remove missing ids:" + availableIds);
        }
        if (affected > 0) {
            notifyChanged();
        }
    }

    public final ContentResolver getResolver() {
        return getApplicationContext().getContentResolver();
    }
}
