package com.meizu.imagepicker.data;

import android.net.Uri;

/**
 * One photo the picker shows: its address, its content uri, size, rotation and file. Items are
 * equal when their addresses are.
 */
public abstract class MediaItem {
    public final Path path;
    /** Whether the item's file could be read when it was last shown. */
    public boolean available = true;

    protected MediaItem(Path path) {
        this.path = path;
    }

    /** The item's own address, under its album's. */
    public Path getParentPath() {
        return path;
    }

    public abstract Uri getContentUri();

    public Uri getUri() {
        return getContentUri();
    }

    public abstract String getFilePath();

    public abstract String getMimeType();

    public abstract int getWidth();

    public abstract int getHeight();

    public abstract int getRotation();

    public abstract void setRotation(int rotation);

    @Override
    public boolean equals(Object o) {
        return o instanceof MediaItem && ((MediaItem) o).path.equals(path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }

    @Override
    public String toString() {
        return path.toString();
    }
}
