/*
 * Runs the image picker screen: it reads the file limit, saving message and save parameters from
 * its launch intent, shows a thumbnails fragment, and mirrors the shared selection count in the
 * action bar title and confirm button. Confirming converts the selected items on the view model's
 * executor under a loading dialog, then returns the result in an intent extra with RESULT_OK.
 * Granted storage permission starts a full media scan and a content observer that stays registered
 * until the activity is destroyed.
 */
package com.meizu.imagepicker;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.common.util.concurrent.ListenableFuture;
import com.meizu.common.app.LoadingDialog;
import com.meizu.imagepicker.data.LiveSource;
import com.meizu.imagepicker.data.Path;
import com.meizu.imagepicker.scanner.LiveObserver;
import com.meizu.imagepicker.scanner.LiveScanner;
import com.meizu.imagepicker.scanner.LocalQueryHelper;
import com.meizu.imagepicker.thumbnails.ThumbnailsFragment;
import com.meizu.imagepicker.utils.SaveUtils;

import flyme.support.v7.app.ActionBar;
import flyme.support.v7.app.LitePopup;
import flyme.support.v7.app.LitePopupActivity;

import java.util.concurrent.ExecutionException;

public class ImagePickerActivity extends LitePopupActivity {

    /**
     * Created on first registration and reused afterwards; onDestroy unregisters it only if it was
     * created.
     */
    public LiveObserver observer = null;

    /**
     * Integer.MAX_VALUE selects the no-limit hint; the value also becomes the selection's maximum
     * size.
     */
    public int filesLimit = Integer.MAX_VALUE;

    public SaveUtils.Params saveParams;

    public int savingRes;

    public ActionBar.ControlButton confirmButton;

    /**
     * Runs on an executor thread; any exception it throws reaches onSaveFinished wrapped in an
     * ExecutionException.
     */
    private SaveUtils.Result saveSelection() throws Exception {
        SelectionLiveData selection = PickerViewModel.getViewModel(ImagePickerActivity.this)
                .getSelection();
        return SaveUtils.convertMediaItems(selection.getSelectedItems(), saveParams);
    }

    /**
     * Runs on the main thread once the future completes. The finally block dismisses the dialog on
     * every path, including the successful return, and the failure toast follows both an
     * unsuccessful result and a caught exception.
     */
    private void onSaveFinished(ListenableFuture<SaveUtils.Result> future, LoadingDialog dialog) {
        try {
            SaveUtils.Result result = future.get();
            if (result.success) {
                Intent intent = new Intent();
                intent.putExtra("result", result);
                setResult(RESULT_OK, intent);
                finish();
                return;
            }
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
        } finally {
            dialog.dismiss();
        }
        Toast.makeText(this, R.string.save_fail, Toast.LENGTH_SHORT).show();
    }

    private void setupActionButton(int buttonType, ActionBar.ControlButton actionButton) {
        // Type 0 builds an always-enabled cancel button; type 1 builds the confirm button,
        // disabled until the selection is non-empty; other types are left untouched.
        if (buttonType == 0) {
            actionButton.setVisible(true);
            actionButton.setEnabled(true);
            actionButton.setButtonText(getString(R.string.picker_lib_cancel));
        } else if (buttonType == 1) {
            actionButton.setVisible(true);
            actionButton.setEnabled(false);
            actionButton.setButtonText(getString(R.string.picker_lib_confirm));
            confirmButton = actionButton;
        }
    }

    public boolean isPopupMode() {
        return getLitePopup() != null;
    }

    /**
     * The extra keys must match those read in onCreate; resultCode is passed as the request code
     * that the caller's onActivityResult receives.
     */
    public static void start(Activity activity, int filesLimit, int savingRes, SaveUtils.Params saveParams,
            int resultCode) {
        Intent intent = new Intent();
        intent.setClass(activity.getApplicationContext(), ImagePickerActivity.class);
        intent.putExtra("filesLimit", filesLimit);
        intent.putExtra("saving_res", savingRes);
        intent.putExtra("save_param", saveParams);
        activity.startActivityForResult(intent, resultCode);
    }

    public static SaveUtils.Result getSaveResult(Intent intent) {
        if (intent == null)
            return null;
        return (SaveUtils.Result)intent.getSerializableExtra("result");
    }

    public final void startSave() {
        LoadingDialog saveDlg = new LoadingDialog(this);
        saveDlg.setMessage(savingRes);
        saveDlg.setCancelable(false);
        saveDlg.show();
        ListenableFuture<SaveUtils.Result> future = PickerViewModel.getViewModel(this).getExecutor().submit(
                this::saveSelection);
        // The listener runs on the main executor because onSaveFinished touches the dialog, the
        // activity result and a toast.
        future.addListener(() -> onSaveFinished(future, saveDlg), ContextCompat.getMainExecutor(this));
    }

    public final void registerObserver() {
        // Starts a full scan on each call, then watches the media URI and its descendants, since
        // notifyForDescendants is true.
        LiveScanner.startFullScan(getApplicationContext());
        if (observer == null)
            observer = new LiveObserver(null);
        getContentResolver().registerContentObserver(LocalQueryHelper.CONTENT_URI, true, observer);
    }

    /**
     * Called with each count the selection posts; confirm is enabled only for a count above zero.
     */
    public final void onSelectionChanged(int size) {
        setSelectionHint(size);
        if (confirmButton != null)
            confirmButton.setEnabled(size > 0);
    }

    public final void setSelectionHint(int size) {
        String hint;
        // Example: with no selection and filesLimit 9 the hint is formatted with 9; with 3 items
        // it is formatted with 3, whatever the limit.
        if (size == 0) {
            if (filesLimit == Integer.MAX_VALUE)
                hint = getResources().getString(R.string.selection_hint_empty_no_limit);
            else
                hint = getResources().getString(R.string.selection_hint_empty, filesLimit);
        } else {
            hint = getResources().getString(R.string.selection_hint, size);
        }
        getSupportActionBar().setTitle(hint);
    }

    public void setupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        setSelectionHint(0);
        actionBar.show();
        actionBar
                .setControlTitleBar(true,
                        (buttonType, button) -> setupActionButton(buttonType, button));
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(false);
    }

    @Override
    public void onBackPressed() {
        // Leaving the first screen cancels the picker
        if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
            setResult(RESULT_CANCELED);
            finish();
        }
        // super still runs after finish; with a deeper back stack only this call acts, popping the
        // top fragment.
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_container);

        // Must run before anything that calls ImagePicker.getInstance or getContext, such as the
        // view model's paging data or the selection limit toast.
        ImagePicker.init(getApplication());

        Intent intent = getIntent();

        filesLimit = intent.getIntExtra("filesLimit", Integer.MAX_VALUE);
        savingRes = intent.getIntExtra("saving_res", R.string.saving);
        saveParams = (SaveUtils.Params)intent.getSerializableExtra("save_param");
        // Without save parameters nothing can be saved, so it logs the intent and finishes before
        // building any UI.
        if (saveParams == null) {
            Log.e("ImagePickerActivity", "invalid intent:" + intent);
            finish();
            return;
        }
        Path path = LiveSource.ROOT;

        SelectionLiveData selectionLiveData = PickerViewModel.getViewModel(this).getSelection();
        // Set before the observer is attached, so select enforces filesLimit from the first tap;
        // the selection lives in the view model and survives configuration changes.
        selectionLiveData.setMaxSize(filesLimit);
        selectionLiveData.observe(this, size -> onSelectionChanged(size.intValue()));

        setupActionBar();

        LitePopup litePopup = getLitePopup();
        if (litePopup != null)
            litePopup.setMode(2);

        // Only READ_EXTERNAL_STORAGE is checked, yet both permissions are requested; the observer
        // is registered here when already granted, otherwise after the request succeeds.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.INTERNET }, 0);
        } else
            registerObserver();

        ThumbnailsFragment.showThumbnails(getSupportFragmentManager(), R.id.fragment_container,
                path);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters only if registerObserver ran, which does not happen after a refused
        // permission or an invalid intent.
        if (observer != null)
            getContentResolver().unregisterContentObserver(observer);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Cancel goes through onBackPressed, so it follows the same back-stack rule as the back
        // key.
        if (id == R.id.mz_control_title_bar_btn_cancel) {
            onBackPressed();
            return true;
        } else if (id == R.id.mz_control_title_bar_btn_ok) {
            startSave();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
            int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any denied entry finishes the activity; an empty grantResults array skips the loop and
        // registers the observer.
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                finish();
                return;
            }
        }
        registerObserver();
    }

}
