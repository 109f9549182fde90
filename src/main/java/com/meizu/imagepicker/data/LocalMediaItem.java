package com.meizu.imagepicker.data;

import android.content.ContentUris;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * A photo of the device's MediaStore.
 */
public class LocalMediaItem extends MediaItem {
    public final long id;
    public String filePath;
    public String mimeType;
    public int width;
    public int height;
    public int rotation;

    public LocalMediaItem(Path path, long id) {
        super(path);
        this.id = id;
    }

    @Override
    public Uri getContentUri() {
        return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
    }

    @Override
    public String getFilePath() {
        return filePath;
    }

    @Override
    public String getMimeType() {
        return mimeType;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public int getRotation() {
        return rotation;
    }

    @Override
    public void setRotation(int rotation) {
        this.rotation = rotation;
    }
}
