package com.meizu.imagepicker.thumbnails;

import com.meizu.imagepicker.data.LocalImage;
import com.meizu.imagepicker.data.MediaItem;
import com.meizu.imagepicker.scanner.LiveStruct;

/**
 * One cell of the thumbnails grid: the item and, for a live photo, its live data when loaded.
 */
public class HolderData {
    public final MediaItem mediaItem;
    public final LiveStruct liveStruct;

    public HolderData(MediaItem mediaItem) {
        this.mediaItem = mediaItem;
        this.liveStruct = mediaItem instanceof LocalImage ? ((LocalImage) mediaItem).liveStruct : null;
    }
}
