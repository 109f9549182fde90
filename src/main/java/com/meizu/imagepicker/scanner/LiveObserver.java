/*
 * Forwards media-store change notifications to LiveScanner as scan jobs. Every onChange overload
 * funnels into the three-argument one, with flags 0 when none are given. A null uri carries no
 * target and is dropped.
 */
package com.meizu.imagepicker.scanner;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;

import com.meizu.imagepicker.ImagePicker;

public class LiveObserver extends ContentObserver {

    public LiveObserver(Handler handler) {
        super(handler);
    }

    @Override
    public void onChange(boolean selfChange) {
        onChange(selfChange, null);
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        onChange(selfChange, uri, 0);
    }

    @Override
    public void onChange(boolean selfChange, Uri uri, int flags) {
        if (uri == null) {
            return;
        }
        Log.i("LiveObserver", "onChange.self:" + selfChange + " uri:" + uri + " flag:" + flags);
        LiveScanner.enqueueChange(ImagePicker.getContext(), uri, flags);
    }
}
