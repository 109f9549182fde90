/*
 * Serves pages of the media set to the Paging library. Each load blocks until the executor has
 * built its page, and the set is reloaded only for the page that starts at index 0, so a refresh
 * from the top picks up changes. Keys are item indexes.
 */
package com.meizu.imagepicker.thumbnails;

import androidx.paging.PagingSource;
import androidx.paging.PagingState;

import com.google.common.util.concurrent.ListeningExecutorService;
import com.meizu.imagepicker.data.MediaItem;
import com.meizu.imagepicker.data.MediaSet;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * Pages the media set for the thumbnails grid; the key is the index of a page's first item. The
 * first page loads the set afresh; the loading runs on the view model's executor.
 */
public class DataLoader extends PagingSource<Integer, HolderData> {
    private final ListeningExecutorService executor;
    private final MediaSet mediaSet;

    public DataLoader(ListeningExecutorService executor, MediaSet mediaSet) {
        this.executor = executor;
        this.mediaSet = mediaSet;
    }

    @Override
    public Object load(LoadParams<Integer> params, Continuation<? super LoadResult<Integer, HolderData>> continuation) {
        // A null key means the initial or refresh load, which starts at item 0.
        int start = params.getKey() == null ? 0 : params.getKey();
        int size = params.getLoadSize();
        try {
            List<HolderData> page = executor.submit(() -> {
                if (start == 0) {
                    mediaSet.reload();
                }
                List<HolderData> data = new ArrayList<>();
                for (MediaItem item : mediaSet.getMediaItem(start, size)) {
                    data.add(new HolderData(item));
                }
                return data;
            }).get();
            // With start 60 and size 20, prev is 40; with start 10 it clamps to 0; the first page
            // has no previous page.
            Integer prev = start == 0 ? null : Math.max(0, start - size);
            // A short page ends the list: 20 asked and 7 returned gives null, while a full page at
            // 40 gives 60.
            Integer next = page.size() < size ? null : start + page.size();
            return new LoadResult.Page<>(page, prev, next);
        } catch (Exception e) {
            return new LoadResult.Error<>(e);
        }
    }

    @Override
    public Integer getRefreshKey(PagingState<Integer, HolderData> state) {
        // Null makes every refresh start again at key 0, which also reloads the set.
        return null;
    }
}
