package com.meizu.imagepicker.scanner;

import android.net.Uri;
import android.provider.MediaStore;

import java.util.Collection;

/**
 * The MediaStore table the picker reads, and the id selections the scanner builds.
 */
public final class LocalQueryHelper {
    public static final Uri CONTENT_URI = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

    private LocalQueryHelper() {
    }

    /** "column IN (1,2,3)". */
    public static String buildInSelection(String column, Collection<Integer> ids) {
        return buildMembershipSelection(column, ids, true);
    }

    /** "column IN (...)", or "column NOT IN (...)" when in is false. */
    public static String buildMembershipSelection(String column, Collection<Integer> ids, boolean in) {
        StringBuilder builder = new StringBuilder(column).append(in ? " IN (" : " NOT IN (");
        boolean first = true;
        for (Integer id : ids) {
            if (!first) builder.append(',');
            builder.append(id.intValue());
            first = false;
        }
        return builder.append(')').toString();
    }
}
