package com.meizu.imagepicker.data;

/** The picker's source: one album of all the device's photos, live ones marked. */
public final class LiveSource {
    public static final Path ROOT = Path.fromString("/live/all");
    public static final Path LIVE_ALBUM_PATH = ROOT;

    private LiveSource() {
    }
}
