package com.meizu.imagepicker.data;

import com.meizu.imagepicker.GalleryApp;

/**
 * Finds the picker's media objects by address: the album, and the items of its last load.
 */
public class DataManager {
    private final GalleryApp app;
    private LiveAlbum album;

    public DataManager(GalleryApp app) {
        this.app = app;
    }

    public void initialize() {
        album = new LiveAlbum(LiveSource.ROOT, app);
    }

    public MediaSet getMediaSet(Path path) {
        return LiveSource.ROOT.equals(path) ? album : null;
    }

    /** The album or one of its items; null for an address the picker does not hold. */
    public Object getMediaObject(Path path) {
        if (LiveSource.ROOT.equals(path)) {
            return album;
        }
        return album.findItem(path);
    }

    public Object getMediaObject(String path) {
        return getMediaObject(Path.fromString(path));
    }
}
