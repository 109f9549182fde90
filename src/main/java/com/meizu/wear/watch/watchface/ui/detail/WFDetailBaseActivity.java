/*
 * Base for watch face detail screens. It reads the component from the intent, binds the shared
 * layout and buttons, and observes a shared WatchFaceListViewModel whose results go to
 * onListLoaded. onListLoaded stores the result, sets the title and description, and calls
 * refreshState. refreshState derives the add state, the count of added faces and the version
 * compare, then sets button text, colors, enable state and tips before calling the subclass hook
 * onStateUpdated. Clicks are routed by the current state to view model calls behind a loading
 * dialog; its callback dismisses the dialog, then either shows a failure toast or shows a success
 * toast and finishes.
 */
package com.meizu.wear.watch.watchface.ui.detail;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.meizu.common.app.LoadingDialog;
import com.meizu.wear.watch.watchface.R;
import com.meizu.wear.watch.watchface.api.WatchFaceApi;
import com.meizu.wear.watch.watchface.base.BaseResult;
import com.meizu.wear.watch.watchface.model.WatchFaceRepository;
import com.meizu.wear.watch.watchface.model.WatchFaceRepository.CompareState;
import com.meizu.wear.watch.watchface.util.ToastUtil;
import com.meizu.wear.watch.watchface.viewmodel.SingletonViewModelStore;
import com.meizu.wear.watch.watchface.viewmodel.WatchFaceListViewModel;
import com.meizu.wearable.watchui.watchface.proto.WatchFaceProto$WatchFaceInfo;
import com.meizu.wearable.watchui.watchface.proto.WatchFaceProto$WatchFaceList;

import flyme.support.v7.app.ActionBar;
import flyme.support.v7.app.AppCompatActivity;
import flyme.support.v7.app.ShowAtBottomAlertDialog;

import java.util.Locale;

public abstract class WFDetailBaseActivity extends AppCompatActivity {
    protected static final int WF_ADD_STATE_ADDED = 1;
    protected static final int WF_ADD_STATE_CAN_ADD = 2;
    protected static final int WF_ADD_STATE_NO_WEAROS = 0;
    /**
     * -1 means no list result has arrived yet; see refreshState.
     */
    public int watchFaceState = -1;
    public ComponentName componentName;
    public ImageView thumbnailView;
    public TextView descriptionView;
    public Button actionButton1;
    public Button actionButton2;
    public TextView tipsView;
    public FrameLayout stylesContainer;
    public WatchFaceListViewModel listViewModel;
    public WatchFaceRepository repository;
    /**
     * Starts as SAME and is updated only when a usable remote list is present.
     */
    public CompareState compareState = WatchFaceRepository.CompareState.SAME;
    public WatchFaceApi watchFaceApi;
    public BaseResult<WatchFaceProto$WatchFaceList> listResult;
    /**
     * Count of entries flagged as added in the last list; recomputed by every refreshState.
     */
    public int addedCount;

    /**
     * The three photo faces open PhotoWatchFaceActivity, the dynamic one with is_dynamic set; any
     * other component, null included, opens WatchFaceDetailActivity. Every intent carries the
     * component under watch_face, which onCreate reads back.
     */
    public static Intent createIntent(final Context context, final ComponentName componentName) {
        Intent intent = null;

        boolean isPhotoFaces = WatchFaceRepository.photoWatchFaceService1.equals(componentName)
                || WatchFaceRepository.photoWatchFaceService2.equals(componentName)
                || WatchFaceRepository.dynamicPhotoWatchFaceService.equals(componentName);

        if (! isPhotoFaces) {
            intent = new Intent(context, WatchFaceDetailActivity.class);
        } else {
            intent = new Intent(context, PhotoWatchFaceActivity.class);
            if (WatchFaceRepository.dynamicPhotoWatchFaceService.equals(componentName)) {
                intent.putExtra("is_dynamic", true);
            }
        }

        intent.putExtra("watch_face", componentName);

        return intent;
    }

    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
            int viewId = view.getId();

            // What a button does depends on the state: ADDED maps action1 to setWatchFace and
            // action2 to the remove dialog; CAN_ADD maps action1 to addWatchFace and action2 to
            // setWatchFace. Any other state ignores clicks.
            if (watchFaceState == WF_ADD_STATE_ADDED) {
                if (viewId == R.id.activity_watch_face_detail_action1) {
                    setWatchFace();
                } else if (viewId == R.id.activity_watch_face_detail_action2) {
                    showRemoveDialog();
                }
            } else if (watchFaceState == WF_ADD_STATE_CAN_ADD) {
                if (viewId == R.id.activity_watch_face_detail_action1) {
                    addWatchFace();
                } else if (viewId == R.id.activity_watch_face_detail_action2) {
                    setWatchFace();
                }
            }
        }
    };

    public void onStateUpdated() {}

    /**
     * Failure toast that leaves the screen open.
     */
    public final void showToast(String msg) {
        ToastUtil.showFailure(this, msg);
    }

    public final void showToastAndFinish(String msg) {
        ToastUtil.showSuccess(this, msg);
        finish();
    }

    /**
     * Dismisses the dialog first; only success closes the activity.
     */
    private void onAddResult(LoadingDialog dialog, boolean success) {
        dialog.dismiss();
        if (success) {
            showToastAndFinish("已添加");
        } else {
            showToast("添加失败，请重试");
        }
    }

    private void onSetResult(LoadingDialog dialog, boolean success) {
        dialog.dismiss();
        if (success) {
            showToastAndFinish("已设定");
        } else {
            showToast("设定失败，请重试");
        }
    }

    /**
     * Shows a dialog that cannot be cancelled; onAddResult dismisses it when the view model calls
     * back.
     */
    public final void addWatchFace() {
        LoadingDialog dialog = LoadingDialog.show(this,
                "", "正在添加表盘", false);

        listViewModel.removeWatchFace(componentName, (result) -> onAddResult(dialog, result));
    }

    /**
     * Same pattern as addWatchFace, reporting through onSetResult.
     */
    public final void setWatchFace() {
        LoadingDialog dialog = LoadingDialog.show(this,
                "", "正在设定表盘", false);

        listViewModel.resetWatchFace(componentName, (result) -> onSetResult(dialog, result));
    }

    private void onRemoveResult(LoadingDialog dialog, boolean success) {
        dialog.dismiss();
        if (success) {
            showToastAndFinish("已移除");
        } else {
            showToast("移除失败，请重试");
        }
    }

    /**
     * Bottom sheet with one red item. Choosing it shows a loading dialog, starts the view model
     * call and sends its outcome to onRemoveResult.
     */
    public final void showRemoveDialog() {
        ColorStateList[] textColorList = { getResources().getColorStateList(R.color.mz_alert_showat_bottom_red)};
        CharSequence[] items = {"移除"};

        new ShowAtBottomAlertDialog.Builder(this)
                        .setItems(items, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(final DialogInterface dialog, int which) {
                                LoadingDialog loadingDialog = LoadingDialog
                                        .show(WFDetailBaseActivity.this,
                                                "", "正在移除表盘", false);

                                listViewModel.setCurrentWatchFace(componentName,
                                        (result) -> onRemoveResult(loadingDialog, result));
                            }
                        }, true, textColorList)
                .show();
    }

    /**
     * Returns the label of the remote list entry whose package and class both match. With no
     * successful list, or no match, it falls back to the repository text for the default locale.
     */
    public final String getLabel(ComponentName componentName) {
        if (listResult != null && listResult.isSuccess()
                && listResult.getData() != null
                && listResult.getData().getAllWatchFacesList() != null ) {
            for (WatchFaceProto$WatchFaceInfo info : listResult.getData().getAllWatchFacesList()) {
                if ((info.getComponentName().getPackage().equals(componentName.getPackageName()))
                        && (info.getComponentName().getClassName().equals(componentName.getClassName()))) {
                    return info.getLabel();
                }
            }
        }

        return repository.getLocalizedDescription(componentName, Locale.getDefault());
    }

    /**
     * Same lookup as getLabel, returning the entry's description, with its own repository
     * fallback.
     */
    public final String getDescription(ComponentName componentName) {
        if (listResult != null && listResult.isSuccess()
                && listResult.getData() != null
                && listResult.getData().getAllWatchFacesList() != null ) {
            for (WatchFaceProto$WatchFaceInfo info : listResult.getData().getAllWatchFacesList()) {
                if ((info.getComponentName().getPackage().equals(componentName.getPackageName()))
                        && (info.getComponentName().getClassName().equals(componentName.getClassName()))) {
                    return info.getDescription();
                }
            }
        }

        return repository.getLocalizedName(componentName, Locale.getDefault());
    }

    public final void refreshState() {
        boolean hasRemoteList = false;
        if (listResult != null && listResult.isSuccess()
                && listResult.getData() != null
                && listResult.getData().getAllWatchFacesList() != null ) {
            hasRemoteList = true;
        }

        // A usable list gives ADDED or CAN_ADD from this face's added flag. A result without a
        // usable list gives NO_WEAROS, and no result gives -1. E.g. 3 faces with this one and one
        // other added gives ADDED with addedCount 2.
        int newState = -1;

        addedCount = 0;
        if (hasRemoteList) {
            boolean isAdded = false;
            for (WatchFaceProto$WatchFaceInfo info : listResult.getData().getAllWatchFacesList()) {
                // Matched by class name only; if several entries match, the last one decides.
                if (info.getComponentName().getClassName().equals(componentName.getClassName())) {
                    isAdded = info.getAdded();
                }

                if (info.getAdded()) {
                    addedCount++;
                }
            }

            if (isAdded) {
                newState = WF_ADD_STATE_ADDED;
            } else {
                newState = WF_ADD_STATE_CAN_ADD;
            }
        } else if (listResult != null) {
            newState = WF_ADD_STATE_NO_WEAROS;
        } else {
            newState = -1;
        }

        // Reset first, because the rules below only disable buttons or show tips.
        actionButton1.setEnabled(true);
        actionButton2.setEnabled(true);
        tipsView.setVisibility(View.GONE);

        if (newState == WF_ADD_STATE_NO_WEAROS
                || newState == WF_ADD_STATE_CAN_ADD
                || newState == -1) {
            actionButton1.setText(R.string.watch_face_add_to_list);
            actionButton2.setText(R.string.watch_face_set_to_current);
            actionButton2.setTextColor(ContextCompat.getColor(this, R.color.wf_button_text));
        } else {
            actionButton1.setText(R.string.watch_face_set_to_current);
            actionButton2.setText(R.string.watch_face_remove_from_list);
            actionButton2.setTextColor(ContextCompat.getColor(this, R.color.watch_face_detail_btn_remove_text));
            // Only the ADDED state sets the remove background.
            actionButton2.setBackground(getDrawable(R.drawable.wf_detail_button_remove_bg));
        }

        // Both buttons are off when this is the only added face, or when there is no usable list.
        if ((addedCount == 1
                && newState == WF_ADD_STATE_ADDED)
                || newState == WF_ADD_STATE_NO_WEAROS
                || newState == -1) {
            actionButton1.setEnabled(false);
            actionButton2.setEnabled(false);
        }

        if (newState == WF_ADD_STATE_NO_WEAROS
                || newState == -1) {
            tipsView.setVisibility(View.VISIBLE);
            tipsView.setText(R.string.watch_face_connect_tips);
        }

        if (watchFaceState != newState) {
            watchFaceState = newState;
        }

        // The version compare needs list data, so it runs only with a usable list. Either mismatch
        // direction shows an upgrade tip and disables both buttons.
        if (newState != WF_ADD_STATE_NO_WEAROS
                && newState != -1) {
            CompareState result = repository.compareWithRemote(listResult.getData().getAllWatchFacesList());

            if (result == WatchFaceRepository.CompareState.LOCAL_LESS_THAN_REMOTE) {
                tipsView.setVisibility(View.VISIBLE);
                tipsView.setText(R.string.watch_face_upgrade_wearapp_tips);

                actionButton1.setEnabled(false);
                actionButton2.setEnabled(false);
            } else if (result == WatchFaceRepository.CompareState.LOCAL_MORE_THAN_REMOTE) {
                tipsView.setVisibility(View.VISIBLE);
                tipsView.setText(R.string.watch_face_upgrade_watchos_tips);

                actionButton1.setEnabled(false);
                actionButton2.setEnabled(false);
            } else {
                tipsView.setVisibility(View.GONE);

                // Matching versions re-enable the buttons, except when this is the only added
                // face.
                if ((addedCount != 1 || newState != WF_ADD_STATE_ADDED)) {
                    actionButton1.setEnabled(true);
                    actionButton2.setEnabled(true);
                }
            }

            compareState = result;
        }

        // Runs after every refresh; subclasses may override the enable state set here.
        onStateUpdated();
    }

    /**
     * Called with null from onCreate and with each value the view model posts; null yields state
     * -1 and the connect tip.
     */
    public final void onListLoaded(BaseResult<WatchFaceProto$WatchFaceList> result) {
        listResult = result;

        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setTitle(getLabel(componentName));
        }

        descriptionView.setText(getDescription(componentName));

        refreshState();
    }

    public final void initActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setUiOptions(ActivityInfo.UIOPTION_SPLIT_ACTION_BAR_WHEN_NARROW);

        Intent intent = getIntent();
        // A missing watch_face extra finishes the activity.
        componentName = intent != null ?
                intent.getParcelableExtra("watch_face") :
                null;
        if (componentName == null) {
            finish();
        }

        watchFaceApi = WatchFaceApi.getInstance(this);

        setContentView(R.layout.activity_watch_face_detail);

        thumbnailView = (ImageView) findViewById(R.id.activity_watch_face_detail_thumbnail);
        descriptionView = (TextView) findViewById(R.id.activity_watch_face_detail_description);
        actionButton1 = (Button) findViewById(R.id.activity_watch_face_detail_action1);
        actionButton1.setOnClickListener(clickListener);
        actionButton2 = (Button) findViewById(R.id.activity_watch_face_detail_action2);
        actionButton2.setOnClickListener(clickListener);
        tipsView = (TextView) findViewById(R.id.activity_watch_face_detail_tips);
        stylesContainer = (FrameLayout) findViewById(R.id.styles_container);

        initActionBar();

        repository = WatchFaceRepository.getInstance(this);

        // Taken from the singleton store, so the list result is shared beyond this activity.
        listViewModel = new ViewModelProvider(SingletonViewModelStore.getInstance(),
                ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication()))
                .get(WatchFaceListViewModel.class);

        // Every later list result posted by the view model refreshes this screen.
        listViewModel.getResultData().observe(this, (result) -> onListLoaded(result));

        // Draws the no-list state right away, before any result arrives.
        onListLoaded(null);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow behaves like back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
