package com.meizu.wear.notification.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The app list grouped by the first letter of the apps' pinyin names, for the letter bar.
 */
public class ScrollLetterCollections {
    public final List<String> letters = new ArrayList<>();
    public final List<String> indexLetters = new ArrayList<>();
    public final List<List<BaseItem>> letterGroups = new ArrayList<>();

    /**
     * For each letter, the position among the app items where its group starts; the closing "#"
     * points past the last app.
     */
    public int[] getLetterPositions() {
        int[] positions = new int[letters.size()];
        int start = 0;
        for (int i = 0; i < positions.length; i++) {
            positions[i] = start;
            if (i < letterGroups.size() && letterGroups.get(i) != null) {
                start += letterGroups.get(i).size();
            }
        }
        return positions;
    }
}
