/*
 * Screen listing watch-face photos of one kind in a three-column grid, with adding and
 * multi-select deletion; the is_dynamic extra picks static or dynamic. onCreate gets a
 * PhotoSourceViewModel, observes its photo list into showPhotos, and builds a PhotoPicker whose
 * callback inserts new photos at the top. Deletion runs from the action-mode menu through a bottom
 * confirm dialog to deleteSelectedPhotos, which asks the view model to remove the checked ids and
 * then drops them from the list. The adapter and this activity share one list object, so each
 * change edits photos and then sends a matching notify call.
 */
package com.meizu.wear.watch.watchface.ui.detail;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.meizu.common.widget.CompleteToast;
import com.meizu.wear.watch.watchface.R;
import com.meizu.wear.watch.watchface.bean.WatchPhotoInfo;
import com.meizu.wear.watch.watchface.viewmodel.PhotoSourceViewModel;
import com.meizu.wear.watch.watchface.viewmodel.SingletonViewModelStore;

import flyme.support.v7.app.ActionBar;
import flyme.support.v7.app.AppCompatActivity;
import flyme.support.v7.app.ShowAtBottomAlertDialog;
import flyme.support.v7.widget.GridLayoutManager;
import flyme.support.v7.widget.MultiChoiceView;
import flyme.support.v7.widget.MzRecyclerView;
import flyme.support.v7.widget.RecyclerView;
import flyme.support.v7.widget.TwoStateTextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class PhotoSourceActivity extends AppCompatActivity {

    public PhotoListAdapter adapter;
    public MzRecyclerView recyclerView;
    public MultiChoiceView multiChoiceView;
    public PhotoSourceViewModel viewModel;
    /**
     * Same object as adapter.photos; showPhotos replaces both together.
     */
    public List<WatchPhotoInfo> photos;
    /**
     * Pixel margin set on all four sides of every cell, so neighbouring cells end up two margins
     * apart.
     */
    public int itemMargin;
    /**
     * Assigned when the action mode is created and null before that, like multiChoiceView.
     */
    public TwoStateTextView selectAllView;
    public boolean dynamic;
    public PhotoPicker photoPicker;

    /**
     * Inserts at index 0 so new photos come first. For example, 2 new photos on a list of 5 take
     * positions 0-1, and the old items move to 2-6. Does nothing before showPhotos has run,
     * because photos is still null.
     */
    public final void addPhotos(List<WatchPhotoInfo> list) {
        if (photos != null) {
            photos.addAll(0, list);
            adapter.notifyItemRangeInserted(0, list.size());
        }
    }

    public final void pickPhotos() {
        photoPicker.launchPicker();
    }

    public final void setupRecyclerView() {
        recyclerView.setChoiceMode(4);
        recyclerView.setEnableDragSelection(true);
        // The listener keeps the action-mode header, select-all view and delete item in step with
        // the checked cells.
        recyclerView.setMultiChoiceModeListener(new MultiChoiceCallback(this));
        itemMargin = getResources().getDimensionPixelSize(R.dimen.wf_photo_item_margin);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect rect, View view, androidx.recyclerview.widget.RecyclerView parent, RecyclerView.State state) {
                rect.left = itemMargin;
                rect.right = itemMargin;
                rect.top = itemMargin;
                rect.bottom = itemMargin;
            }
        });
    }

    /**
     * Each index is looked up just before its removal, so every notifyItemRemoved reports the
     * position in the list as it is at that moment. Earlier removals have already shifted later
     * items down.
     */
    public final void removePhotosFromList(List<String> ids) {
        Iterator<WatchPhotoInfo> iterator = photos.iterator();
        while (iterator.hasNext()) {
            WatchPhotoInfo photo = iterator.next();
            if (ids.contains(photo.getIdentity())) {
                int index = photos.indexOf(photo);
                iterator.remove();
                adapter.notifyItemRemoved(index);
            }
        }
    }

    public final void deleteSelectedPhotos() {
        // Checked positions are indices into photos, so ids are collected before anything changes
        // the list.
        final SparseBooleanArray checkedItemPositions = recyclerView.getCheckedItemPositions();
        final List<String> ids = new ArrayList<>();
        for (int i = 0; i < checkedItemPositions.size(); i++) {
            if (checkedItemPositions.valueAt(i)) {
                int key = checkedItemPositions.keyAt(i);
                ids.add(photos.get(key).getIdentity());
            }
        }
        // With nothing checked, no request is sent and the action mode stays open.
        if (ids.size() > 0) {
            // Removal finishes asynchronously. The local list is updated when the result arrives,
            // whatever its value, and the toast reports the outcome.
            LiveData<Boolean> liveData = viewModel.removePhotos(ids, dynamic);
            liveData.observe(this, new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean aBoolean) {
                    removePhotosFromList(ids);
                    CompleteToast.makeText(PhotoSourceActivity.this,
                            aBoolean ? "删除成功" : "删除异常",
                            Toast.LENGTH_SHORT)
                            .show();
                }
            });
            // Ends multi-choice right away, without waiting for the removal result.
            recyclerView.finishMultiChoice();
        }
    }

    public final void showDeleteConfirm() {
        // Builds a single red item whose label includes the checked count; tapping it runs the
        // deletion.
        int[] colorIds = {R.color.mz_alert_showat_bottom_red};
        ColorStateList[] colors = {getResources().getColorStateList(colorIds[0])};
        CharSequence[] items = new CharSequence[]{getResources().getString(R.string.wf_delete_photo, recyclerView.getCheckedItemCount())};
        DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                deleteSelectedPhotos();
            }
        };
        ShowAtBottomAlertDialog.Builder builder = new ShowAtBottomAlertDialog.Builder(this)
                .setItems(items, clickListener, true, colors);
        builder.show();
    }

    public final void showPhotos(List<WatchPhotoInfo> newPhotos) {
        // A null list means loading failed, and the previous list and adapter stay in place.
        if (newPhotos == null) {
            Toast.makeText(this, "获取照片出错，请重新进入", Toast.LENGTH_SHORT).show();
            return;
        }
        // Each emission replaces both the list and the adapter, so later inserts and removals work
        // on the newest list.
        photos = newPhotos;
        adapter = new PhotoListAdapter(photos);
        recyclerView.setAdapter(adapter);
    }

    public final void initActionBar() {
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the picker can process its request code 100.
        photoPicker.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // A missing intent or extra means static photos.
        dynamic = intent != null && intent.getBooleanExtra("is_dynamic", false);
        getWindow().setUiOptions(ActivityInfo.UIOPTION_SPLIT_ACTION_BAR_WHEN_NARROW);
        setContentView(R.layout.activity_photo_source);
        // Owned by SingletonViewModelStore.getInstance() rather than this activity, so the
        // instance is not held in this activity's own ViewModelStore.
        viewModel = new ViewModelProvider(SingletonViewModelStore.getInstance(),
                PhotoSourceViewModel.PhotoFactory.getInstance(getApplication()))
                .get(PhotoSourceViewModel.class);
        // LiveData delivers only once the activity is started, so showPhotos runs after onCreate
        // has set up recyclerView below.
        viewModel.getPhotosData(dynamic)
                .observe(this, photos -> showPhotos(photos));
        // The view model watches this activity's lifecycle until onDestroy removes it.
        getLifecycle().addObserver(viewModel);
        recyclerView = findViewById(R.id.photo_list);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        initActionBar();
        setupRecyclerView();
        // The picker passes null on failure, and only non-null lists are inserted.
        photoPicker = new PhotoPicker(this, dynamic,
                viewModel, new Observer<List<WatchPhotoInfo>>() {
            @Override
            public void onChanged(List<WatchPhotoInfo> photos) {
                if (photos != null) {
                    addPhotos(photos);
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_menu_photo_source, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getLifecycle().removeObserver(viewModel);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The add item opens the picker and the home item acts as back; anything else goes to the
        // superclass.
        if (item.getItemId() == R.id.action_add) {
            pickPhotos();
            return true;
        } else if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Keeps the action-mode header in sync. The title shows the checked count, or a default title
     * at zero. The delete item is enabled only with at least one checked cell, and selectAllView
     * mirrors the count.
     */
    private class MultiChoiceCallback implements MzRecyclerView.MultiChoiceModeListener {
        private final PhotoSourceActivity host;
        public MenuItem deleteItem;

        MultiChoiceCallback(PhotoSourceActivity activity) {
            host = activity;
        }

        @Override
        public void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked) {
            // Example: checking a third cell gives a count of 3, a title formatted with 3 and an
            // enabled delete item. Unchecking every cell gives 0, the default title and a disabled
            // delete item.
            final int count = recyclerView.getCheckedItemCount();
            String start = host.getResources().getString(R.string.mz_action_bar_multi_choice_title, count);
            if (count == 0) {
                multiChoiceView.setTitle(host.getResources().getString(R.string.wf_photo_source_mult_title));
                deleteItem.setEnabled(false);
            } else {
                multiChoiceView.setTitle(start);
                deleteItem.setEnabled(true);
            }
            int checkedCount = recyclerView.getCheckedItemCount();
            selectAllView.setSelectedCount(checkedCount);
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            if (item.getItemId() == R.id.action_delete) {
                host.showDeleteConfirm();
            }
            return true;
        }

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            // New header views are created each time the action mode starts. The fields are
            // reassigned so the other callbacks use the current header.
            multiChoiceView = new MultiChoiceView(host);
            selectAllView = (TwoStateTextView) multiChoiceView.getSelectAllView();
            // Header item 0 ends the action mode.
            multiChoiceView.setOnItemClickListener(0, new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    mode.finish();
                }
            });
            // The total is read once, when the action mode is created.
            selectAllView.setTotalCount(adapter.getItemCount());
            multiChoiceView.setOnItemClickListener(1, new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Toggle: if not every item is checked, checks all and labels the view NONE;
                    // otherwise unchecks all, labels it ALL and sets count to 0. Example: 6 photos
                    // with 2 checked gives checkAll, and the title is formatted with 6.
                    int count = adapter.getItemCount();
                    if (count != recyclerView.getCheckedItemCount()) {
                        recyclerView.checkAll();
                        if (v instanceof TextView) {
                            TextView tv = (TextView) v;
                            tv.setText("NONE");
                        }
                    } else {
                        recyclerView.unCheckAll();
                        if (v instanceof TextView) {
                            TextView tv = (TextView) v;
                            tv.setText("ALL");
                        }
                        count = 0;
                    }

                    if (recyclerView.getCheckedItemCount() == 0) {
                        multiChoiceView.setTitle(host.getResources().getString(R.string.wf_photo_source_mult_title));
                        deleteItem.setEnabled(false);
                    } else {
                        String selectAllMode = host.getResources().getString(R.string.mz_action_bar_multi_choice_title, count);
                        multiChoiceView.setTitle(selectAllMode);
                        deleteItem.setEnabled(true);
                    }
                    int checkedCount = recyclerView.getCheckedItemCount();

                    selectAllView.setSelectedCount(checkedCount);

                }
            });

            mode.setCustomView(multiChoiceView);

            host.getMenuInflater().inflate(R.menu.action_mode_menu_photo_source, menu);
            // deleteItem stays null until this menu is inflated. The check-state and select-all
            // handlers rely on it being set here.
            deleteItem = menu.findItem(R.id.action_delete);
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            return true;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
        }
    }
}
