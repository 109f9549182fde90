package com.meizu.imagepicker.data;

import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.MediaStore;

import com.meizu.imagepicker.GalleryApp;
import com.meizu.imagepicker.ImagePicker;
import com.meizu.imagepicker.scanner.LiveDB;
import com.meizu.imagepicker.scanner.LiveStruct;

import java.io.File;
import java.util.ArrayList;

/**
 * All the device's photos from MediaStore, newest first; those the live database knows carry
 * their live data.
 */
public class LiveAlbum extends MediaSet {
    static final String[] PROJECTION = {
            MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.MIME_TYPE,
            MediaStore.Images.Media.WIDTH, MediaStore.Images.Media.HEIGHT, MediaStore.Images.Media.ORIENTATION};
    private final GalleryApp app;

    public LiveAlbum(Path path, GalleryApp app) {
        super(path);
        this.app = app;
    }

    @Override
    protected ArrayList<MediaItem> load() {
        ArrayList<MediaItem> result = new ArrayList<>();
        LiveDB liveDb = ImagePicker.getInstance().getLiveDb();
        ContentResolver resolver = app.getContentResolver();
        try (Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, PROJECTION, null, null,
                MediaStore.Images.Media._ID + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                long id = cursor.getLong(0);
                LocalImage image = new LocalImage(path.getChild(id), id);
                image.filePath = cursor.getString(1);
                image.mimeType = cursor.getString(2);
                image.width = cursor.getInt(3);
                image.height = cursor.getInt(4);
                image.rotation = cursor.getInt(5);
                String struct = liveDb.getLiveString((int) id);
                if (struct != null) {
                    image.liveInfo = struct;
                    image.liveStruct = LiveStruct.parse(struct);
                    image.videoPath = image.filePath;
                    image.videoInfo = new LocalImage.VideoInfo();
                    image.videoInfo.length = new File(image.filePath).length() - image.liveStruct.offset;
                }
                result.add(image);
            }
        }
        return result;
    }
}
