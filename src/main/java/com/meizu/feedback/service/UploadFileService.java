/*
 * Runs feedback uploads as a started service whose work is serialised on one HandlerThread.
 * onStart parses the intent on that thread, saves an UploadFileInfo row, then queues a log
 * pipeline and an image pipeline. The log pipeline copies logs into a timestamped directory, zips
 * it and posts the zip from a worker thread; the image pipeline posts each pending image from
 * another worker thread. Worker threads report back only by messages, so row updates and the two
 * completion flags change on the handler thread. The service stops when both flags are set.
 */
package com.meizu.feedback.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.meizu.feedback.entity.UploadFileInfo;
import com.meizu.feedback.even.LoadDataEvent;
import com.meizu.feedback.net.ApiManager;
import com.meizu.feedback.net.FeedbackServer;
import com.meizu.feedback.utils.FileUtils;
import com.meizu.feedback.utils.NetWorkUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.litepal.crud.DataSupport;

public class UploadFileService extends Service {
    private static final String SUB_TAG = "UploadFileService";
    private static final String TAG = SUB_TAG;

    /**
     * 在本地进行写日志
     */
    private static final int WRITE_LOG_START = 1;

    /**
     * Sent once the logs are in the timestamped directory; its case zips and removes that
     * directory, updates the row and starts the log upload.
     */
    private static final int WRITE_LOG_STOP = 2;

    /**
     * Sent when the log upload throws IOException; its case marks the log side finished so the
     * service can still stop.
     */
    private static final int WRITE_LOG_ERROR = 3;

    /**
     * 上传日志成功
     */
    private static final int UPLOAD_LOGFILE_OK = 4;

    /**
     * 上传图片命令
     */
    private static final int UPLOAD_IMAGE_START = 5;

    /**
     * 上传图片成功
     */
    private static final int UPLOAD_IMAGE_OK = 6;

    /**
     * 上传完所以图片
     */
    private static final int UPLOAD_ALL_IMAGE_OK = 7;

    private UploadFileHelper mUploadFileHelper;

    private int mSelectAction = 1;

    /**
     * Both flags start false and are set on the handler thread; whichever side finishes second
     * calls stopSelf.
     */
    private boolean mUploadImageOk = false;

    private boolean mUploadLogOk = false;

    /**
     * Volatile because the upload threads read it to send their results back.
     */
    public volatile HelperHandler mHelperHandler;

    private volatile Looper mServiceLooper;

    @SuppressLint("HandlerLeak")
    public class HelperHandler extends Handler {
        public HelperHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // Messages without an UploadFileInfo are ignored, since every case below works on the
            // record.
            Object obj = msg.obj;
            if (obj instanceof UploadFileInfo) {
            } else {
                return;
            }
            UploadFileInfo uploadFileInfo = (UploadFileInfo) obj;

            switch (msg.what) {
                case WRITE_LOG_START:
                    // If the directory cannot be made, nothing further is sent for the log side.
                    String cacheDir = mUploadFileHelper.createLogPathByTime();
                    if (!TextUtils.isEmpty(cacheDir)) {
                        uploadFileInfo.setLogPathByTime(cacheDir);
                        // The logs kept under the given path go into the new directory, which is
                        // then packed and sent.
                        if (!TextUtils.isEmpty(uploadFileInfo.getLogPath())) {
                            FileUtils.copyFolder(uploadFileInfo.getLogPath(), cacheDir);
                        }
                        // The record now carries the timestamped path that WRITE_LOG_STOP zips and
                        // then deletes.
                        mHelperHandler.sendMessage(mHelperHandler.obtainMessage(WRITE_LOG_STOP, uploadFileInfo));
                    }
                    break;

                case WRITE_LOG_STOP:
                    mUploadFileHelper.zipDir(uploadFileInfo.getLogPathByTime());
                    mUploadFileHelper.deleteDir(uploadFileInfo.getLogPathByTime());
                    // Writes the new timestamped path to the row with the same question id before
                    // the upload begins.
                    uploadFileInfo.updateAll("questionid = ?", uploadFileInfo.getQuestionId());
                    uploadLogWithHttpClient(uploadFileInfo);
                    break;

                case WRITE_LOG_ERROR:
                    mUploadLogOk = true;
                    if (mUploadImageOk) {
                        stopSelf();
                    }
                    break;

                case UPLOAD_LOGFILE_OK:
                    // Clears needLog on the record and rewrites the row, then marks the log side
                    // done.
                    updateUploadFileInfo(uploadFileInfo, -1, msg.what);
                    uploadFileInfo.updateAll("questionid = ?", uploadFileInfo.getQuestionId());
                    mUploadLogOk = true;

                    if (mUploadImageOk) {
                        stopSelf();
                    }
                    break;

                case UPLOAD_IMAGE_START:
                    uploadImageWithHttpClient(uploadFileInfo);
                    break;

                case UPLOAD_IMAGE_OK:
                    // arg1 holds the index, in the record's path list, of the image that was sent.
                    int index = msg.arg1;
                    updateUploadFileInfo(uploadFileInfo, index, msg.what);
                    uploadFileInfo.updateAll("questionid = ?", uploadFileInfo.getQuestionId());
                    break;

                case UPLOAD_ALL_IMAGE_OK:
                    // The row is removed only when every image succeeded, so the count reached
                    // zero, and the record is stored. Example: three images with one failure leave
                    // imageSize at 1, so the row is kept.
                    if ((uploadFileInfo.getImageSize() == 0) && uploadFileInfo.isSaved()) {
                        uploadFileInfo.delete();

                        // Chains to the next stored record; readyToUpload queues only its images,
                        // so the image flag stays unset until no record remains.
                        UploadFileInfo file = DataSupport.findFirst(UploadFileInfo.class);
                        if (file != null) {
                            readyToUpload(file);
                        } else {
                            mUploadImageOk = true;

                            if (mUploadLogOk) {
                                stopSelf();
                            }
                        }
                    }
                    if (uploadFileInfo.isFromHelp()) {
                        // Asks subscribers to reload the question list when the record came from
                        // the help flow.
                        EventBus.getDefault().post(new LoadDataEvent("/v1/ask/list"));
                    }
                    break;

                default:
                    break;
            }
        }
    }

    private void readyToUpload(UploadFileInfo uploadFileInfo) {
        // 上传图片数据
        readyToUploadImage(uploadFileInfo);
    }

    private void readyToUploadImage(UploadFileInfo uploadFileInfo) {
        // Only queues the message, so the upload thread is started from the handler thread.
        Message msg = mHelperHandler.obtainMessage();
        msg.obj = uploadFileInfo;
        msg.what = UPLOAD_IMAGE_START;
        mHelperHandler.sendMessage(msg);
    }

    /**
     * 每次上传完成以后都要更新一次变量
     */
    private void updateUploadFileInfo(UploadFileInfo uploadFileInfo, int index, int what) {
        // index is used only for images; the log case passes -1. Blanking a sent path makes the
        // upload loop skip it on a later pass, and the count tracks what is left. Example: paths
        // [a, b, c] with b sent become [a, "", c], and imageSize drops from 3 to 2.
        if (what == UPLOAD_LOGFILE_OK) {
            uploadFileInfo.setNeedLog("");
        } else if (what == UPLOAD_IMAGE_OK) {
            uploadFileInfo.getImagePath().set(index, "");
            // 更新该文件中图片的数量
            int imageSize = uploadFileInfo.getImageSize();
            --imageSize;
            uploadFileInfo.setImageSize(imageSize);
        }
    }

    /**
     * Sends the packed logs of a feedback; UPLOAD_LOGFILE_OK follows once the server has them.
     */
    private void uploadLogWithHttpClient(final UploadFileInfo uploadFileInfo) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The base path is the one WRITE_LOG_STOP zipped; with no zip the thread ends
                // without posting any message.
                File zip = new File(uploadFileInfo.getLogPathByTime() + ".zip");
                if (!zip.exists()) {
                    return;
                }
                try {
                    // A new client is built for each upload, each with the redirect interceptor
                    // from FeedbackServer.
                    OkHttpClient okHttpClient = new OkHttpClient.Builder().addInterceptor(FeedbackServer.redirect()).build();
                    MultipartBody multipartBody = new MultipartBody.Builder()
                            .setType(MultipartBody.FORM)
                            .addFormDataPart("file", zip.getName(), RequestBody.create(MediaType.parse("application/zip"), zip))
                            .addFormDataPart("access_token", uploadFileInfo.getToken())
                            .addFormDataPart("question_id", uploadFileInfo.getQuestionId())
                            .build();
                    Response response = okHttpClient.newCall(new Request.Builder()
                            .url(ApiManager.HEADER + ApiManager.UPLOAD_ATTACHMENTS)
                            .post(multipartBody).build()).execute();
                    // Only HTTP 200 counts as delivered, and only then is the zip deleted; any
                    // other status posts nothing and leaves the zip in place.
                    if (response.code() == 200) {
                        mUploadFileHelper.deleteZip(uploadFileInfo.getLogPathByTime());
                        mHelperHandler.sendMessage(mHelperHandler.obtainMessage(UPLOAD_LOGFILE_OK, uploadFileInfo));
                    }
                    response.body().close();
                } catch (IOException e) {
                    e.printStackTrace();
                    // A network failure still reports back, so the log side is counted as
                    // finished.
                    mHelperHandler.sendMessage(mHelperHandler.obtainMessage(WRITE_LOG_ERROR, uploadFileInfo));
                }
            }
        }).start();
    }

    private void uploadImageWithHttpClient(final UploadFileInfo uploadFileInfo) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<String> imagesPath = uploadFileInfo.getImagePath();
                // With no images, completion is reported at once, which lets UPLOAD_ALL_IMAGE_OK
                // remove the row when its count is zero.
                if (imagesPath == null || imagesPath.size() == 0) {
                    mHelperHandler.sendMessage(mHelperHandler.obtainMessage(UPLOAD_ALL_IMAGE_OK, uploadFileInfo));
                    return;
                }
                int imageCount = imagesPath.size();
                for (int i = 0; i < imageCount; i++) {
                    // Empty entries are images already sent on an earlier pass.
                    if (!TextUtils.isEmpty(imagesPath.get(i))) {
                    } else {
                        continue;
                    }

                    File file = null;
                    // Raw images are sent from their path as given; otherwise FileUtils.getImage
                    // supplies the file, and a null result skips this image.
                    if (uploadFileInfo.getIsRawImage() == 1) {
                        file = new File(uploadFileInfo.getImagePath().get(i));
                    } else {
                        file =
                                FileUtils.getImage(getApplicationContext(), imagesPath.get(i),
                                        "image.jpg");
                    }

                    if (file != null) {
                    } else {
                        continue;
                    }

                    try {
                        OkHttpClient okHttpClient = new OkHttpClient.Builder().addInterceptor(FeedbackServer.redirect()).build();
                        MediaType mediaType = MediaType.parse("image/png");
                        RequestBody fileBody = RequestBody.create(mediaType, file);
                        MultipartBody multipartBody = new MultipartBody.Builder()
                                .setType(MultipartBody.FORM)
                                .addFormDataPart("file", file.getName(), fileBody)
                                .addFormDataPart("access_token", uploadFileInfo.getToken())
                                .addFormDataPart("question_id", uploadFileInfo.getQuestionId())
                                .build();

                        Response response;
                        // Records from the help flow go to a different endpoint from the others.
                        if (uploadFileInfo.isFromHelp()) {
                            response = okHttpClient.newCall(new Request.Builder()
                                    .url("https://support-japi.feedback.example/v4/co-qa/newImg")
                                    .post(multipartBody).build()).execute();
                        } else {
                            response = okHttpClient.newCall(new Request.Builder()
                                    .url("https://support-api.feedback.example/v4/qa/newImg")
                                    .post(multipartBody).build()).execute();
                        }

                        if (response.code() == 200) {
                            String result = response.body().string();

                            // Success needs both status 200 and a non-empty body; anything else
                            // leaves the path in the list for a retry.
                            if (result.length() > 0) {
                                Message message = mHelperHandler.obtainMessage();
                                message.what = UPLOAD_IMAGE_OK;
                                message.obj = uploadFileInfo;
                                message.arg1 = i;
                                mHelperHandler.sendMessage(message);
                            }
                        }
                        response.body().close();
                    } catch (IOException e) {
                        // A failed image is skipped and the loop continues with the next one.
                        e.printStackTrace();
                    }
                }
                // Sent after every pass, even with failures, so the handler decides from imageSize
                // whether the record is done.
                Message message = mHelperHandler.obtainMessage();
                message.obj = uploadFileInfo;
                message.what = UPLOAD_ALL_IMAGE_OK;
                mHelperHandler.sendMessage(message);
            }
        }).start();
    }

    /**
     * 判断自身是否可以工作
     */
    public void checkSelf() {
        // Uploads go ahead only on a non-mobile connection; with no network or a mobile one the
        // service stops at once.
        boolean isAvailable = NetWorkUtils.isNetworkAvailable(UploadFileService.this);
        boolean isMobileNetwork = NetWorkUtils.isMobileNetwork(UploadFileService.this);
        if (!isAvailable || isMobileNetwork) {
            stopSelf();
        } else {
            UploadFileInfo file = null;
            try {
                // Takes the first stored record; a failing query is treated as no record, which
                // stops the service.
                file = DataSupport.findFirst(UploadFileInfo.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (file != null) {
                readyToUpload(file);
            } else {
                stopSelf();
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // One HandlerThread runs all handler messages and posted runnables in order, off the main
        // thread.
        HandlerThread thread = new HandlerThread("UploadFileService");
        thread.start();

        mServiceLooper = thread.getLooper();
        mHelperHandler = new HelperHandler(mServiceLooper);

        mUploadFileHelper = new UploadFileHelper(getApplicationContext());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mServiceLooper != null) {
            // Quitting the looper drops any messages still queued for the handler.
            mServiceLooper.quit();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients can only start this service, not bind to it.
        return null;
    }

    @Override
    public void onStart(final Intent intent, int startId) {
        // Runs on the handler thread, so intent parsing and flag changes are ordered with the
        // upload messages.
        mHelperHandler.post(new Runnable() {
            @Override
            public void run() {
                // A start without extras resumes stored records instead of creating a new one.
                if ((intent == null) || (intent.getExtras() == null)) {
                    checkSelf();
                    return;
                }

                Bundle bundle = intent.getExtras();
                String token = bundle.getString("access_token", "");
                String questionId = bundle.getString("question_id", "");
                String appName = bundle.getString("app_name", "");
                ArrayList<String> imagesPath = bundle.getStringArrayList("images_path_list");
                String needLog = bundle.getString("need_log", "");
                boolean isFromHelp = bundle.getBoolean("is_from_help", false);
                int isRawImage = bundle.getInt("is_raw_image", 0);
                int identityPid = bundle.getInt("identity_pid");
                int identityId = bundle.getInt("identity_id");
                String logPath = bundle.getString("log_path", "");
                String desDir = bundle.getString("des_dir", "");
                // Missing extras fall back to empty strings, false or 0; images_path_list may be
                // null, which setImagePathsAndSize counts as zero images.
                UploadFileInfo uploadFileInfo = new UploadFileInfo();
                uploadFileInfo.setToken(token);
                uploadFileInfo.setQuestionId(questionId);
                uploadFileInfo.setAppName(appName);
                uploadFileInfo.setNeedLog(needLog);
                uploadFileInfo.setIsRawImage(isRawImage);
                uploadFileInfo.setFromHelp(isFromHelp);
                uploadFileInfo.setIdentityPid(identityPid);
                uploadFileInfo.setIdentityId(identityId);
                uploadFileInfo.setLogPath(logPath);
                uploadFileInfo.setDesDir(desDir);
                // The record is saved right after this, before any message is queued, so later
                // updateAll calls by question id find the row.
                mUploadFileHelper.setImagePathsAndSize(uploadFileInfo, imagesPath);

                // 将数据放入数据库中
                uploadFileInfo.save();

                // 提交写日志命令
                if (needLog.equals("1")) {
                    // Only need_log equal to "1" starts the log pipeline; any other value,
                    // including the empty default, marks the log side done.
                    Message msg = mHelperHandler.obtainMessage();
                    msg.obj = uploadFileInfo;
                    msg.what = WRITE_LOG_START;
                    mHelperHandler.sendMessage(msg);
                } else {
                    mUploadLogOk = true;
                }

                // 提交发送图片命令
                if ((imagesPath != null) && (imagesPath.size() > 0)) {
                    // Both pipelines share the one handler, so log and image steps interleave in
                    // message order.
                    readyToUploadImage(uploadFileInfo);
                } else {
                    mUploadImageOk = true;
                }
            }
        });
    }
}
