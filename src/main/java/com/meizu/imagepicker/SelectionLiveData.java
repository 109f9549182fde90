/*
 * Keeps the set of selected media items and publishes its size as the LiveData value, starting at
 * 0, while refusing selections beyond a maximum.
 */
package com.meizu.imagepicker;

import android.content.Context;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;

import com.meizu.imagepicker.data.MediaItem;

import java.util.HashSet;

public class SelectionLiveData extends MutableLiveData<Integer> {

    public final HashSet<MediaItem> selectedItems = new HashSet<>();

    /**
     * Defaults to 0, so select refuses every item until setMaxSize is called.
     */
    public int maxSize;

    public SelectionLiveData() {
        super(0);
    }

    public boolean select(MediaItem item) {
        // The check runs before the add, so even an already-selected item is refused at the limit.
        if (selectedItems.size() >= maxSize) {
            Context context = ImagePicker.getContext();
            Toast.makeText(
                    context,
                    context.getResources().getString(R.string.selection_size_limit, getMaxSize()),
                    Toast.LENGTH_SHORT).show();
            return false;
        }

        selectedItems.add(item);
        // postValue delivers on the main thread later, so rapid changes may reach observers only
        // as the latest count; a duplicate add still returns true.
        postValue(selectedItems.size());
        return true;
    }

    public void deselect(MediaItem item) {
        selectedItems.remove(item);
        postValue(selectedItems.size());
    }

    public boolean isSelected(MediaItem item) {
        return selectedItems.contains(item);
    }

    public HashSet<MediaItem> getSelectedItems() {
        return selectedItems;
    }

    public int getMaxSize() {
        return maxSize;
    }

    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }


}
