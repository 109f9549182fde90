package com.meizu.wear.watch.watchface.ui.widget;

import android.content.Context;

import com.meizu.wear.watch.watchface.bean.WatchFaceItem;

import java.text.Collator;
import java.util.Comparator;

/**
 * Orders the phone's watch faces by the pinyin of their titles (titles without pinyin by the
 * title itself), in the collation of the context's locale; faces without a title go last.
 */
public class WatchFaceComparator implements Comparator<WatchFaceItem> {
    private final Collator collator;

    public WatchFaceComparator(Context context) {
        collator = Collator.getInstance(context.getResources().getConfiguration().getLocales().get(0));
    }

    private static String key(WatchFaceItem item) {
        return item.getPinyin() != null ? item.getPinyin() : item.getTitle();
    }

    @Override
    public int compare(WatchFaceItem a, WatchFaceItem b) {
        String ka = key(a);
        String kb = key(b);
        if (ka == null || kb == null) {
            return ka == null ? (kb == null ? 0 : 1) : -1;
        }
        return collator.compare(ka, kb);
    }
}
