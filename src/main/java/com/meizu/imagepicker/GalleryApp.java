/*
 * Gives gallery code one place to reach the data manager, content resolver and main looper.
 */
package com.meizu.imagepicker;

import android.content.ContentResolver;
import android.os.Looper;

import com.meizu.imagepicker.data.DataManager;

public interface GalleryApp {

    public DataManager getDataManager();

    public ContentResolver getContentResolver();

    public Looper getMainLooper();

}
