package com.meizu.wear.notification.utils;

import android.icu.text.Transliterator;
import android.os.Build;

/**
 * Spells Chinese characters in pinyin (without tones) so that app names sort by sound.
 */
public class HanziToPinyin {
    private static HanziToPinyin instance;
    private Transliterator transliterator;

    public static synchronized HanziToPinyin getInstance() {
        if (instance == null) {
            instance = new HanziToPinyin();
        }
        return instance;
    }

    /**
     * Other characters are kept; below Android 10, which has no Han transliterator, the text
     * comes back as it is.
     */
    public synchronized String toPinyin(String text) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return text;
        }
        if (transliterator == null) {
            transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
        }
        return transliterator.transliterate(text);
    }
}
