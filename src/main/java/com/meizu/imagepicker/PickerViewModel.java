package com.meizu.imagepicker;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.paging.InvalidatingPagingSourceFactory;
import androidx.paging.Pager;
import androidx.paging.PagingConfig;
import androidx.paging.PagingData;
import androidx.paging.PagingLiveData;
import androidx.paging.PagingSource;

import com.google.common.util.concurrent.ListeningExecutorService;
import com.google.common.util.concurrent.MoreExecutors;
import com.meizu.imagepicker.data.ContentListener;
import com.meizu.imagepicker.data.MediaSet;
import com.meizu.imagepicker.data.Path;
import com.meizu.imagepicker.thumbnails.DataLoader;
import com.meizu.imagepicker.thumbnails.HolderData;

import java.util.concurrent.Executors;

import kotlinx.coroutines.CoroutineScope;

/**
 * Holds picker state that survives configuration changes: the selection, a cached executor for
 * loading and saving, and paged thumbnail data for one media set. getPagingData attaches a content
 * listener to the media set so any content change invalidates the factory's paging sources, and
 * the Pager then builds fresh DataLoaders from the current media set. onCleared detaches the
 * listener.
 */
public class PickerViewModel extends ViewModel {

    /**
     * Pages of 28 items, prefetching 28 items ahead, no placeholders, and a first load of 84, that
     * is three pages.
     */
    public final PagingConfig pagingConfig = new PagingConfig(28, 28, false, 84);

    /**
     * Unbounded cached pool wrapped so submit returns ListenableFutures; the paging loaders and
     * the save task share it.
     */
    public final ListeningExecutorService executor = MoreExecutors.listeningDecorator(Executors
            .newCachedThreadPool());

    public final ContentListener contentListener = new ContentListener() {

        @Override
        public void onContentInvalidated() {
            Log.i("PickerViewModel", "invalidate");
            // Invalidating the factory invalidates every paging source it created, which makes
            // each active Pager request a new one.
            pagingSourceFactory.invalidate();
        }
    };

    public final SelectionLiveData selection = new SelectionLiveData();

    public MediaSet mediaSet;

    public InvalidatingPagingSourceFactory<Integer, HolderData> pagingSourceFactory;

    /**
     * Scoped to the owner, so calls with the same activity return one instance and therefore one
     * selection.
     */
    public static PickerViewModel getViewModel(ViewModelStoreOwner ownerProducer) {
        return new ViewModelProvider(ownerProducer).get(PickerViewModel.class);
    }

    public LiveData<PagingData<HolderData>> getPagingData(Path path) {

        // The factory is made only on the first call; the listener follows the latest media set.
        // New paging sources read the mediaSet stored by the latest call.
        MediaSet newMediaSet = ImagePicker.getInstance().getDataManager().getMediaSet(path);
        if (pagingSourceFactory == null) {
            pagingSourceFactory = new InvalidatingPagingSourceFactory<>(() -> createPagingSource());
        }
        // The reference comparison keeps the listener on exactly one set, so switching paths stops
        // invalidations from the old set.
        if (mediaSet != newMediaSet) {
            if (mediaSet != null)
                mediaSet.removeContentListener(contentListener);
            newMediaSet.addContentListener(contentListener);
        }
        mediaSet = newMediaSet;
        // A new Pager and LiveData are built on every call; cachedIn keeps loaded pages in the
        // view-model scope so reobserving does not reload them.
        Pager pager = new Pager<>(pagingConfig, pagingSourceFactory);
        CoroutineScope coroutineScope = ViewModelKt.getViewModelScope(this);
        return PagingLiveData.cachedIn(PagingLiveData.getLiveData(pager), coroutineScope);
    }

    public ListeningExecutorService getExecutor() {
        return executor;
    }

    private PagingSource<Integer, HolderData> createPagingSource() {
        return new DataLoader(executor, mediaSet);
    }

    public SelectionLiveData getSelection() {
        return selection;
    }

    public MediaSet getMediaSet() {
        return mediaSet;
    }

    @Override
    public void onCleared() {
        super.onCleared();
        Log.i("PickerViewModel", "onCleared");
        MediaSet mediaSet = this.mediaSet;
        if (mediaSet != null)
            mediaSet.removeContentListener(contentListener);
    }
}
