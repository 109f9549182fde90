/*
 * Runs the add-photo flow for one screen. launchPicker opens either ImagePickerActivity with video
 * save parameters (dynamic) or the gallery with multi-select, in both cases with request code 100.
 * The host activity must forward onActivityResult to handleActivityResult, which routes to
 * handleResult or handleIntent. Both hand the picked items to the view model and pass the returned
 * LiveData to observePhotos. observePhotos shows a loading dialog, reports success or failure,
 * passes the list to the callback and then cleans the directory of the last save result.
 */
package com.meizu.wear.watch.watchface.ui.detail;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.media.MediaFormat;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.meizu.common.app.LoadingDialog;
import com.meizu.common.widget.CompleteToast;
import com.meizu.imagepicker.ImagePickerActivity;
import com.meizu.imagepicker.utils.SaveUtils;
import com.meizu.wear.watch.watchface.R;
import com.meizu.wear.watch.watchface.bean.WatchPhotoInfo;
import com.meizu.wear.watch.watchface.viewmodel.PhotoSourceViewModel;

import flyme.support.v7.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加照片的逻辑, 封装在这里, 可复用
 */
public class PhotoPicker {
    public AppCompatActivity activity;
    public PhotoSourceViewModel viewModel;
    public Observer<List<WatchPhotoInfo>> callback;
    /**
     * Chooses both which picker is launched and how its result is parsed. Set at construction.
     */
    public boolean dynamic;
    /**
     * Kept so observePhotos can call cleanDir after the view model has used the saved files. It is
     * replaced on every handleResult, even by null.
     */
    public SaveUtils.Result lastResult;

    public PhotoPicker(AppCompatActivity activity, boolean dynamic,
                       PhotoSourceViewModel viewModel,
                       Observer<List<WatchPhotoInfo>> callback) {
        this.activity = activity;
        this.dynamic = dynamic;
        this.viewModel = viewModel;
        this.callback = callback;
    }

    public void handleResult(SaveUtils.Result result) {
        // Null or empty results skip the view model, but lastResult is still overwritten below.
        if (result != null && result.liveList != null
                && result.liveList.size() > 0) {
            observePhotos(viewModel.addPhotos(result.liveList));
        }
        lastResult = result;
    }

    /**
     * 处理选择图片接口返回的结果, 存放到viewModel
     */
    public void handleIntent(Intent intent) {
        // Tries the result sources in order: fileList, then pick-result-data, then the ClipData
        // items, and finally the single data Uri. The first non-null list wins, so a present but
        // empty list ends the search and nothing is added.
        List<Uri> uriPaths = new ArrayList<>();
        ArrayList<Uri> intentUriList = intent.getParcelableArrayListExtra("fileList");
        if (intentUriList == null) {
            intentUriList = intent.getParcelableArrayListExtra("pick-result-data");
        }
        if (intentUriList == null && intent.getClipData() != null) {
            ClipData clipData = intent.getClipData();
            intentUriList = new ArrayList<>();
            for (int i = 0; i < clipData.getItemCount(); i++) {
                intentUriList.add(clipData.getItemAt(i).getUri());
            }
        }
        if (intentUriList != null) {
            uriPaths.addAll(intentUriList);
        } else {
            Uri data = intent.getData();
            if (data != null) {
                uriPaths.add(data);
            }
        }
        // The loading dialog and the view model call only happen when at least one Uri was found.
        if (uriPaths.size() > 0) {
            observePhotos(viewModel.addPhoto(uriPaths));
        }
    }

    public final void observePhotos(LiveData<List<WatchPhotoInfo>> liveData) {
        // Shown before observing and dismissed inside onChanged.
        LoadingDialog dialog = LoadingDialog.show(activity, "",
                activity.getString(R.string.wf_add_photo_loading), false);
        // Tied to the activity lifecycle, so delivery stops once the activity is destroyed. Each
        // add call registers its own observer.
        liveData.observe(activity, new Observer<List<WatchPhotoInfo>>() {
            @Override
            public void onChanged(List<WatchPhotoInfo> watchPhotoInfos) {
                dialog.dismiss();
                // A null list counts as failure, but the callback below still receives it.
                if (watchPhotoInfos != null) {
                    CompleteToast.makeText(activity, activity.getString(R.string.wf_add_photo_success), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity, activity.getString(R.string.wf_add_photo_fail), Toast.LENGTH_SHORT).show();
                }
                if (callback != null) {
                    callback.onChanged(watchPhotoInfos);
                }
                // 处理完数据后清理目录
                if (lastResult != null) {
                    lastResult.cleanDir();
                }
            }
        });
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 100, which both launchPicker branches use, is handled. Cancelled picks
        // and null data are ignored.
        if (resultCode == Activity.RESULT_OK
                && requestCode == 100 && data != null) {
            if (dynamic) {
                handleResult(ImagePickerActivity.getSaveResult(data));
            } else {
                handleIntent(data);
            }
        }
    }

    public final void launchPicker() {
        if (dynamic) {
            // Save parameters handed to SaveUtils.Params: 2000 ms, 30 fps, 368x448 pixels, HEVC.
            int msec = 2000;
            int frameRate = 30;
            int width = 368;
            int height = 448;
            // Bitrate is width*height*3*0.75: 368*448 = 164864, times 3 = 494592, times 0.75 =
            // 370944 after the int cast.
            int bitsPerSecond = (int) (width * height * 3 * 0.75);
            ImagePickerActivity.start(activity, 6,
                    R.string.wf_photo_resolving,
                    new SaveUtils.Params(width, height,
                            msec, MediaFormat.MIMETYPE_VIDEO_HEVC,
                            bitsPerSecond, frameRate, -1), 100);
        } else {
            // Gallery pick through MediaStore images. The extras below ask for multi-select and
            // pass a filesLimit of 6 to the gallery.
            final Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            // 允许多选
            intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", true);
            // 兼容系统的多选
            intent.putExtra("gallery-multi-select", true);
            intent.putExtra("filesLimit", 6);
            // Request code 100 matches the check in handleActivityResult.
            activity.startActivityForResult(intent, 100, null);
        }
    }
}
