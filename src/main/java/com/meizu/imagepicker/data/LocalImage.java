package com.meizu.imagepicker.data;

import com.meizu.imagepicker.scanner.LiveStruct;

/**
 * A MediaStore photo; a live photo also carries its live data (read from the live database),
 * whose video sits in the same file after the still image.
 */
public class LocalImage extends LocalMediaItem {
    public LiveStruct liveStruct;
    /** The live data as stored, shown with the item; null for a still photo. */
    public String liveInfo;
    public String videoPath;
    /** Where the live photo's video sits in the file: its length, counted from the file's end. */
    public VideoInfo videoInfo;

    public static class VideoInfo {
        public long length;
    }

    public LocalImage(Path path, long id) {
        super(path, id);
    }
}
