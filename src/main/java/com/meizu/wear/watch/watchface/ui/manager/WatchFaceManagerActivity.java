/*
 * Screen for reordering and removing added watch faces. It observes WatchFaceListViewModel,
 * obtained from the store returned by SingletonViewModelStore.getInstance() rather than from this
 * activity. From each result it keeps only the faces flagged as added and passes them to
 * ManagerAdapter. Drags start from the adapter's handle through itemTouchHelper, and each time a
 * row is released the adapter's renumbered list is sent back to the view model. A remove click
 * opens a bottom confirmation dialog. Confirming shows a loading dialog and calls
 * setCurrentWatchFace, whose callback closes the dialog and shows a toast.
 */
package com.meizu.wear.watch.watchface.ui.manager;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.meizu.common.app.LoadingDialog;
import com.meizu.wear.watch.watchface.R;
import com.meizu.wear.watch.watchface.api.WatchFaceApi;
import com.meizu.wear.watch.watchface.base.BaseResult;
import com.meizu.wear.watch.watchface.util.ToastUtil;
import com.meizu.wear.watch.watchface.viewmodel.SingletonViewModelStore;
import com.meizu.wear.watch.watchface.viewmodel.WatchFaceListViewModel;
import com.meizu.wearable.watchui.watchface.proto.WatchFaceProto$WatchFaceInfo;
import com.meizu.wearable.watchui.watchface.proto.WatchFaceProto$WatchFaceList;

import flyme.support.v7.app.ActionBar;
import flyme.support.v7.app.AppCompatActivity;
import flyme.support.v7.app.ShowAtBottomAlertDialog;
import flyme.support.v7.widget.LinearLayoutManager;
import flyme.support.v7.widget.MzRecyclerView;
import flyme.support.v7.widget.RecyclerView;
import flyme.support.v7.widget.helper.ItemTouchHelper;

import java.util.ArrayList;
import java.util.List;

public class WatchFaceManagerActivity extends AppCompatActivity {

    public ItemTouchHelper itemTouchHelper;
    public ManagerAdapter adapter;
    public WatchFaceListViewModel viewModel;
    public MzRecyclerView recyclerView;
    public WatchFaceApi api;

    public final void updateWatchFaceList(BaseResult<WatchFaceProto$WatchFaceList> result) {
        // A result is usable only if it succeeded and carries a face list. An unusable result with
        // code 0 closes the screen. Any other failure, including null, is ignored and the current
        // list stays.
        boolean state = result != null &&
                result.isSuccess() &&
                result.getData() != null &&
                result.getData().getAllWatchFacesList() != null;
        if (!state) {
            if (result != null && result.getCode() == 0) {
                finish();
            }
            return;
        }

        List<WatchFaceProto$WatchFaceInfo> lockedFaces = new ArrayList<>();
        for (WatchFaceProto$WatchFaceInfo watches : result.getData().getAllWatchFacesList()) {
            // Only faces flagged as added are listed. Example: five faces with three added give a
            // three-row list.
            if (watches.getAdded()) {
                lockedFaces.add(watches);
            }
        }
        adapter.updateList(lockedFaces);
    }

    public final void persistOrder() {
        // Sends the adapter's live list, whose order fields updateOrder has already renumbered
        // after each move.
        List<WatchFaceProto$WatchFaceInfo> list = adapter.getItems();
        viewModel.updateWatchFaceList(list);
    }

    public ManagerAdapter.RecyclerViewListener listener=new ManagerAdapter.RecyclerViewListener() {
        @Override
        public void onRemoveClick(WatchFaceProto$WatchFaceInfo item) {
            confirmRemove(item);
        }

        @Override
        public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
            // Touches arrive only after onCreate has assigned itemTouchHelper.
            itemTouchHelper.startDrag(viewHolder);
        }
    };

    public final void initActionBar(){
        ActionBar actionBar=getSupportActionBar();
        if (actionBar==null){
            return;
        }
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayUseLogoEnabled(true);
        actionBar.setEmbeddedTabs(false);
        actionBar.setTitle("管理表盘");

        actionBar.removeAllTabs();
        actionBar.setCustomView(null);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_watch_face_manager);
        initActionBar();
        api = WatchFaceApi.getInstance(this);

        viewModel = new ViewModelProvider(SingletonViewModelStore.getInstance(),
                ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication()))
                .get(WatchFaceListViewModel.class);
        // The observer can be registered before the adapter exists. A lifecycle-bound observer
        // receives values only once the activity is started, which is after onCreate has built the
        // adapter.
        viewModel.getResultData().observe(this, new Observer<BaseResult<WatchFaceProto$WatchFaceList>>() {

            @Override
            public void onChanged(BaseResult<WatchFaceProto$WatchFaceList> watchFaceListBaseResult) {
                updateWatchFaceList(watchFaceListBaseResult);
            }
        });

        recyclerView = findViewById(R.id.activity_watch_face_manager_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));

        // The adapter gets the listener and the list so that its drag handles can start drags and
        // check for layout passes.
        adapter = new ManagerAdapter(this,listener,recyclerView);
        recyclerView.setAdapter(adapter);

        // Overrides clearView so the order is persisted each time a row is released. This runs
        // after the base class and the adapter have reset the row's scale.
        RecyclerViewDragCallBack callback = new RecyclerViewDragCallBack(adapter) {
            @Override
            public void clearView(androidx.recyclerview.widget.RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                persistOrder();
            }
        };
        itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(recyclerView);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        menu.add(0,R.id.action_ok,0,R.string.wf_manager_ok).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id=item.getItemId();
        // Both the OK action and the Up arrow simply leave the screen, because the order was
        // already persisted after each drag.
        if (id==R.id.action_ok||id==android.R.id.home){
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public final void confirmRemove(WatchFaceProto$WatchFaceInfo item) {
        String title = getResources().getString(R.string.watch_face_remove_format, item.getLabel());
        // One red color for the single removal entry in the dialog.
        ColorStateList[] colorTextList={getResources().getColorStateList(R.color.mz_alert_showat_bottom_red)};
        CharSequence[] items=new CharSequence[]{"移除"};
        new ShowAtBottomAlertDialog.Builder(this)
                .setItems(items, new DialogInterface.OnClickListener() {
                    private void onRemoveResult(LoadingDialog loadingDialog, boolean result) {
                        // The result may arrive after the screen is closing or destroyed. In that
                        // case the loading dialog and the toast are skipped.
                        if (isFinishing() || isDestroyed()) {
                            return;
                        }
                        loadingDialog.dismiss();
                        if (result) {
                            ToastUtil.showToast(WatchFaceManagerActivity.this, "已移除");
                        } else {
                            ToastUtil.showErrorToast(WatchFaceManagerActivity.this, "移除失败，请重试");
                        }
                    }

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        LoadingDialog loadingDialog = LoadingDialog.show(WatchFaceManagerActivity.this,
                                "", "正在移除表盘", false);
                        ComponentName componentName=ComponentName.createRelative(
                                item.getComponentName().getPackage(),
                                item.getComponentName().getClassName()
                        );
                        // The face is passed as a ComponentName built from its package and class.
                        // The callback's boolean picks the success or error toast.
                        viewModel.setCurrentWatchFace(componentName,
                                result -> onRemoveResult(loadingDialog, result));
                    }
                },true,colorTextList)
                .setTitle(title)
                .show();
    }
}
