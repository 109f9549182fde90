/*
 * Keeps an album's items as the list from its last load and tells registered listeners when its
 * content changes. Subclasses supply load(), and reload() swaps in its result as a whole list.
 * Readers copy or walk the list reference they read, so a reload during a read never changes that
 * reader's list.
 */
package com.meizu.imagepicker.data;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * An album: the items it holds as last loaded, and the listeners told when they change.
 */
public abstract class MediaSet {
    public final Path path;
    private final CopyOnWriteArrayList<ContentListener> listeners = new CopyOnWriteArrayList<>();
    private volatile ArrayList<MediaItem> items = new ArrayList<>();

    protected MediaSet(Path path) {
        this.path = path;
    }

    /** Loads the items afresh. */
    protected abstract ArrayList<MediaItem> load();

    public synchronized void reload() {
        items = load();
    }

    public ArrayList<MediaItem> getMediaItems() {
        return new ArrayList<>(items);
    }

    public int getMediaItemCount() {
        return items.size();
    }

    /** Up to count items from start on, of the last load. */
    public ArrayList<MediaItem> getMediaItem(int start, int count) {
        // The reference is read once, so clamping and slicing use the same list. Example: with 10
        // items, start 8 and count 5 give items 8 and 9. A negative start counts as 0, but count
        // must not be negative.
        ArrayList<MediaItem> all = items;
        int from = Math.min(Math.max(start, 0), all.size());
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + count)));
    }

    public MediaItem findItem(Path itemPath) {
        for (MediaItem item : items) {
            if (item.path.equals(itemPath)) {
                return item;
            }
        }
        return null;
    }

    public void addContentListener(ContentListener listener) {
        listeners.addIfAbsent(listener);
    }

    public void removeContentListener(ContentListener listener) {
        listeners.remove(listener);
    }

    public void notifyContentChanged() {
        for (ContentListener listener : listeners) {
            listener.onContentInvalidated();
        }
    }
}
