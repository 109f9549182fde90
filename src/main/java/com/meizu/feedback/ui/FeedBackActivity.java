/*
 * Runs a feedback form screen where the user types a suggestion and a contact number, may attach
 * images, and submits from the options menu. submitQuestion validates the fields, shows a loading
 * dialog and sends the text with the category id that SmartClassify last reported. On a 200
 * response, submitImages packs the attached image paths into a Bundle, and startUploadService
 * hands them to UploadFileService before the form is reset and the activity finishes. Picked
 * images arrive through onActivityResult and become ImageInfo entries with rotated thumbnails in
 * mImageInfoList, which is handed to the grid view. A non-200 response brings up a retry dialog
 * through the shared FeedbackDialogUtils.
 */
package com.meizu.feedback.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.meizu.feedback.OnGetClassifyListener;
import com.meizu.feedback.R;
import com.meizu.feedback.SmartClassify;
import com.meizu.feedback.account.MzAccountAuthHelper;
import com.meizu.feedback.entity.BaseEntity;
import com.meizu.feedback.entity.ImageInfo;
import com.meizu.feedback.entity.SmartClassifyInfo;
import com.meizu.feedback.entity.SubmitSuccessInfo;
import com.meizu.feedback.helper.SubmitHelper;
import com.meizu.feedback.net.IRxSubscriber;
import com.meizu.feedback.service.UploadFileService;
import com.meizu.feedback.ui.widget.IFckSubmitView;
import com.meizu.feedback.ui.widget.ImageAddPicGridView;
import com.meizu.feedback.utils.AntiShakeUtils;
import com.meizu.feedback.utils.AppUtils;
import com.meizu.feedback.utils.BmpUtils;
import com.meizu.feedback.utils.DeviceUtils;
import com.meizu.feedback.utils.FileUtils;
import com.meizu.feedback.utils.PhoneUtils;

import flyme.support.v7.app.ActionBar;
import flyme.support.v7.app.AppCompatActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class FeedBackActivity extends AppCompatActivity implements IFckSubmitView {
    private static String TAG = "FeedBackActivity";
    /**
     * Entry types in mImageInfoList: TYPE_IMAGE marks a picked picture, and TYPE_ADD_IMAGE marks
     * the "add image" entry that the upload path list skips.
     */
    public static final int TYPE_IMAGE = 0;
    public static final int TYPE_ADD_IMAGE = 1;
    /**
     * Request code matched in onActivityResult; results with any other code are ignored.
     */
    private static final int ACTIVITY_REQUEST_PICK_ATTACHMENT_IMAGE = 3;

    /**
     * Intent extra holding an ArrayList of Uris when several images come back at once.
     */
    private static final String MULTI_FILE_LIST = "fileList";
    private ImageAddPicGridView mAddImageGridView;
    /**
     * Handed to the grid view in initView; each change below is followed by updateImageList so the
     * grid shows it.
     */
    private List<ImageInfo> mImageInfoList = new ArrayList<>();
    private boolean mNeedFinish;
    private EditText suggestion;
    private EditText phone;
    private MzAccountAuthHelper mMzAccountAuthHelper;
    private FeedbackDialogUtils mFeedbackDialogUtil;
    private int mSmartId;
    private String mSmartName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        DeviceUtils.setLightNavigationBar(this,true);
        initActionBar();
        // initView comes before initSmart because initSmart attaches its focus listener to the
        // suggestion field that initView looks up; in the other order that field is still null.
        initView();
        initSmart();
    }

    private void initActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setTitle(getResources().getString(R.string.feedback_title));
        }
    }

    /**
     * Arms the positive button with a retry of submitQuestion, then shows the failure title with
     * cancel as the negative button and retry as the positive one. The listener is stored in
     * FeedbackDialogUtils and read when showDialog builds the dialog, so it must be set first.
     */
    private void showSubmitFailedDialog() {
        mFeedbackDialogUtil.setPositiveListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Drops the click when AntiShakeUtils.isBlockClick returns true, so a blocked tap
                // starts no second submission.
                if (AntiShakeUtils.isBlockClick()) return;
                submitQuestion();
            }
        });
        mFeedbackDialogUtil.showDialog(getString(R.string.submit_fail_title), getString(R.string.cancel), getString(R.string.submit_agian));
    }
    /**
     * Validates in order: suggestion not empty, phone not empty, contact format; each failure
     * returns before any dialog or network call. The empty checks look at the raw text, so
     * whitespace-only input passes them and is sent trimmed.
     */
    private void submitQuestion() {
        if (TextUtils.isEmpty(suggestion.getText())) {
            Toast.makeText(this, getResources().getString(R.string.feed_back_suggestion_error_null), Toast.LENGTH_LONG).show();
            return;
        }
        if (TextUtils.isEmpty(phone.getText())) {
            Toast.makeText(this, getResources().getString(R.string.phone_error_null), Toast.LENGTH_LONG).show();
            return;
        }
        String suggestionContent = suggestion.getText().toString().trim();
        String phoneContent = phone.getText().toString().trim();
        // A false result returns here without any toast from this method.
        if (!PhoneUtils.checkContactFormat(this, phoneContent))
            return;
        // The loading dialog dismisses itself after TIME_OUT_NORMAL, 7000 ms, unless a response
        // hides it first.
        mFeedbackDialogUtil.showFeedbackLoadingDialog(R.string.submitting,FeedbackDialogUtils.TIME_OUT_NORMAL);
        // mSmartId is sent as it stands, which is 0 if no classification has arrived yet.
        SubmitHelper.submit(this, suggestionContent, phoneContent, mSmartId, new IRxSubscriber<BaseEntity<SubmitSuccessInfo>>() {
            @Override
            public void onSubscribeSuccess(BaseEntity<SubmitSuccessInfo> baseEntity) {
                // Any code other than 200 counts as a failed submit; on 200 the first data entry's
                // qaId keys the image upload.
                if (baseEntity.getCode() != 200) {
                    onSubmitFail();
                }else {
                    int qaId = baseEntity.getData().get(0).getQaId();
                    submitImages(qaId);
                }
            }
        });
    }
    /**
     * Removes entries marked TYPE_ADD_IMAGE from the shared list.
     */
    public void deleteAddImg() {
        for (int i = 0; i < mImageInfoList.size(); i++) {
            if (mImageInfoList.get(i).getType() == TYPE_ADD_IMAGE) {
                mImageInfoList.remove(i);
            }
        }
    }
    public void hideSoftInputWindow() {
        // Without a focused view there is no window token to pass, so nothing is hidden.
        if (getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }

    }
    /**
     * Until SmartClassify calls back, mSmartName stays null and mSmartId stays 0. The text is
     * classified each time the suggestion field loses focus with text in it.
     */
    public void initSmart() {
        final SmartClassify smartClassify = new SmartClassify(this);
        smartClassify.setOnGetClassifyListener(new OnGetClassifyListener() {
            @Override
            public void OnGetClassify(SmartClassifyInfo smartClassifyInfo) {
                // Each callback overwrites both values, so the latest classification is the one
                // submitted.
                mSmartName = smartClassifyInfo.getCname();
                mSmartId = smartClassifyInfo.getCid();
            }
        });
        suggestion.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus && !TextUtils.isEmpty(suggestion.getText())) {
                smartClassify.requestData(suggestion.getText().toString());
            }
        });
    }
    public void initView() {
        mAddImageGridView = (ImageAddPicGridView) findViewById(R.id.image_add_pic_gridview);
        mAddImageGridView.init(mImageInfoList);
        suggestion = findViewById(R.id.edit_suggestion);
        phone = findViewById(R.id.edit_phone);
        // Created only once, so the stored dialog listeners and the loading dialog survive
        // repeated calls.
        if (mFeedbackDialogUtil == null) mFeedbackDialogUtil = new FeedbackDialogUtils(this);
        // The grid is built over the list and then hidden.
        mAddImageGridView.setVisibility(View.GONE);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and results without an Intent are dropped before the request code is
        // checked.
        if (data == null || resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case ACTIVITY_REQUEST_PICK_ATTACHMENT_IMAGE:
                processPickAttachmentResult(this, data);
                // Refreshes the grid after new entries were inserted into the list it was given.
                mAddImageGridView.updateImageList();
                break;
        }
    }
    @Override
    public void onBackPressed() {
        // Back reports RESULT_OK to the caller even when nothing was submitted;
        // onSupportNavigateUp finishes without setting a result.
        setResult(RESULT_OK);
        finish();
    }
    @Override
    public void onBackToMyFeedbackFragment(int questionId) {
        // Resets the form after a submit: it hides the loading dialog, empties the image list and
        // both fields, refreshes the grid, shows a short toast and closes the activity. The
        // questionId argument is not read.
        mFeedbackDialogUtil.hideFeedbackLoadingDialog();
        mImageInfoList.clear();
        mAddImageGridView.setData(mImageInfoList);
        phone.setText("");
        suggestion.setText("");
        mAddImageGridView.updateImageList();
        toast("提交成功");
        finish();
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.feed_back_menu, menu);
        // Intercepts inflation of two internal menu item view classes and colours their text
        // green; for any other view name the factory returns null, so normal inflation goes ahead.
        getLayoutInflater().setFactory(new LayoutInflater.Factory() {
            @Override
            public View onCreateView(String name, Context context, AttributeSet attrs) {
                if (name.equalsIgnoreCase("com.android.internal.view.menu.IconMenuItemView") ||
                        name.equalsIgnoreCase("com.android.internal.view.menu.ActionMenuItemView")) {
                    try {
                        // A null prefix makes createView use name as the full class name.
                        View view = getLayoutInflater().createView(name, null, attrs);
                        System.out.println(view instanceof TextView);
                        if (view instanceof TextView) {
                            TextView tv = (TextView) view;
                            tv.setTextColor(Color.GREEN);
                        }
                        return view;
                    } catch (InflateException e) {
                        e.printStackTrace();
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                return null;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Home goes through onBackPressed so it sets RESULT_OK, and the submit item starts
        // validation; both cases still reach super.
        if (itemId == android.R.id.home) {
            onBackPressed();
        } else if (itemId == R.id.submit) {
            submitQuestion();
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onSubmitFail() {
        // Hides the loading dialog before showing the retry dialog so the two do not stack.
        mFeedbackDialogUtil.hideFeedbackLoadingDialog();
        showSubmitFailedDialog();
    }
    @Override
    public void OnTokenError() {

    }
    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return super.onSupportNavigateUp();
    }
    public void processPickAttachmentResult(final Context context, final Intent data) {
        // Multi-select results carry the fileList extra; otherwise the single Uri from getData is
        // used, and a missing one adds nothing.
        ArrayList<Uri> fileList = data.getParcelableArrayListExtra(MULTI_FILE_LIST);
        if (fileList != null) {
            for (Uri uri : fileList) {
                setImageInfo(context, uri);
            }
        } else {
            Uri uri = data.getData();
            if (uri == null)
                return;
            setImageInfo(context, uri);
        }
    }
    /**
     * Builds an ImageInfo for one picked Uri. It looks up the file path in MediaStore's DATA
     * column, keeps only paths that FileUtils.isImage accepts, and reads the name and format. It
     * then makes a thumbnail bounded by 300 by 300, rotates it to match the EXIF orientation and
     * inserts it into the list.
     */
    public void setImageInfo(final Context context, final Uri uri) {
        String path = "";
        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = context.getContentResolver().query(uri, proj, null, null, null);
            if (cursor != null) {
                // Only the first row is read; a query failure is logged and path keeps its initial
                // value.
                cursor.moveToFirst();
                path = cursor.getString(cursor.getColumnIndex(proj[0]));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        if (!FileUtils.isImage(path)) {
            return;
        }
        ImageInfo imageInfo = new ImageInfo();
        imageInfo.setUri(uri.toString());
        imageInfo.setNameWithPath(path);
        imageInfo.setName(FileUtils.getFileName(path));
        imageInfo.setFormatAndSize(FileUtils.getFileFormatAndSize(path));
        Bitmap bitmap = BmpUtils.getThumbnail(path, 300, 300);
        try {
            ExifInterface exif = new ExifInterface(path);
            // Only the three pure rotation tags map to an angle; undefined, normal and mirrored
            // orientations leave degrees at 0.
            int tag = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
            int degrees;
            if (tag == ExifInterface.ORIENTATION_ROTATE_90) {
                degrees = 90;
            } else if (tag == ExifInterface.ORIENTATION_ROTATE_270) {
                degrees = 270;
            } else if (tag == ExifInterface.ORIENTATION_ROTATE_180) {
                degrees = 180;
            } else {
                degrees = 0;
            }
            if (degrees != 0 && bitmap != null) {
                Matrix m = new Matrix();
                // Rotation is about the thumbnail's centre, and createBitmap sizes the output to
                // the rotated bounds, so a 300 by 200 thumbnail tagged ROTATE_90 comes out 200 by
                // 300.
                m.setRotate(degrees, (float) bitmap.getWidth() / 2, (float) bitmap.getHeight() / 2);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }
        imageInfo.setThumbnail(bitmap);
        imageInfo.setType(TYPE_IMAGE);
        // the last entry is kept for the "add image" item
        if (mImageInfoList.size() >= 1)
            mImageInfoList.add(mImageInfoList.size() - 1, imageInfo);
    }

    @Override
    public void setPageTitle(String title) {

    }

    /**
     * With no entries, the form closes without starting the upload service. Otherwise it builds
     * the service Bundle, where imageSize counts every list entry while images_path_list skips
     * add-image entries, so two pictures plus the add entry give imageSize 3 and two paths.
     */
    public void submitImages(int questionId) {
        if (mImageInfoList == null || mImageInfoList.size() == 0) {
            onBackToMyFeedbackFragment(questionId);
            return;
        }
        Bundle bundle = new Bundle();
        int imagesListSize = mImageInfoList.size();

        if (imagesListSize > 0) {
            bundle.putInt("imageSize", imagesListSize);
            List<String> filePaths = new ArrayList<>();
            for (int i = 0; i < imagesListSize; i++) {
                ImageInfo imageInfo = mImageInfoList.get(i);
                if (imageInfo.getType() == TYPE_ADD_IMAGE) continue;
                filePaths.add(imageInfo.getNameWithPath());
            }
            // filePaths was created as an ArrayList, so the cast holds.
            bundle.putStringArrayList("images_path_list", (ArrayList<String>) filePaths);
        }
        bundle.putString("access_token", MzAccountAuthHelper.getHttpToken());

        bundle.putString("question_id", String.valueOf(questionId));
        // need_log is stored as the string "1", while is_raw_image and the two identity values are
        // ints.
        bundle.putString("need_log", String.valueOf(1));
        bundle.putString("app_name", AppUtils.getAppName(this));
        bundle.putInt("is_raw_image", 0);
        bundle.putInt("identity_pid", -1);
        bundle.putInt("identity_id", -1);
        startUploadService(bundle);
    }
    @Override
    public void startUploadService(Bundle bundle) {
        // Starts UploadFileService with the Bundle as extras and closes the form at once, passing
        // 0 as the question id; the activity does not wait for the upload.
        Intent intent = new Intent();
        intent.setClass(this, UploadFileService.class);
        intent.putExtras(bundle);
        startService(intent);
        mFeedbackDialogUtil.hideFeedbackLoadingDialog();
        onBackToMyFeedbackFragment(0);
    }
    @Override
    public void toast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }
}
