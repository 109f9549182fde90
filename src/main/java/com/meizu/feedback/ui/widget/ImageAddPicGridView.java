/*
 * Grid for choosing up to four feedback images, backed by a list of ImageInfo whose last entry is
 * normally an add-image button item. Tapping the button opens the gallery picker. The host passes
 * the result to processPickAttachmentResult, which inserts each picked image before the button.
 * updateImageList then pushes the list into the adapter and drops the button once the list grows
 * past four entries. Tapping an image opens it in the gallery viewer, and its delete control
 * removes the image and restores the button.
 */
package com.meizu.feedback.ui.widget;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.view.View;

import com.meizu.feedback.R;
import com.meizu.feedback.adapter.BaseListViewHolder;
import com.meizu.feedback.adapter.QuickListAdapter;
import com.meizu.feedback.entity.ImageInfo;
import com.meizu.feedback.utils.AntiShakeUtils;
import com.meizu.feedback.utils.BmpUtils;
import com.meizu.feedback.utils.FileUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 上传图片类型GridView
 */
public class ImageAddPicGridView extends ImageGridView {
    private static final String SUB_TAG = ImageAddPicGridView.class.getSimpleName();
    /**
     * Request code sent with the gallery picker intent.
     */
    private static final int ACTIVITY_REQUEST_ADD_IMAGE = 3;
    /**
     * Shared with the adapter; when the add-button item is present it is kept as the last element.
     */
    private List<ImageInfo> mList;
    /**
     * Counts real images; four images plus the button make five entries, and updateImageList then
     * removes the button.
     */
    public static final int UPLOAD_IMAGES_NUM_MAX = 4;
    public static final int TYPE_IMAGE = 0;
    public static final int TYPE_ADD_IMAGE = 1;
    private QuickListAdapter<ImageInfo> mImageAdapter;
    private Activity mActivity;
    private OnUpdateImageListener mOnUpdateImageListener ;
    private static final String MULTI_FILE_LIST = "fileList";

    public interface OnUpdateImageListener {
        void OnUpdateImage();
    }

    public ImageAddPicGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The context must be an Activity, because the picker and the viewer are started through
        // it.
        mActivity = (Activity) context;
    }

    public void init(List<ImageInfo> list) {
        mList = list;
        // An empty list gets the add button so the grid starts with just that item; a non-empty
        // list is used as given.
        if (mList != null && mList.size() == 0) {
            addImageInfoForButton(mActivity);
        }

        mImageAdapter = new QuickListAdapter<ImageInfo>(mActivity, R.layout.widget_image_adapter_gridview, mList) {
            @Override
            public void convert(final BaseListViewHolder helper, final ImageInfo item) {
                helper.setImageBitmap(R.id.image_thumbnail, item.getThumbnail());
                // The add button, and any item without a thumbnail, show no delete control and no
                // square frame.
                if (item.getType() == TYPE_ADD_IMAGE || item.getThumbnail() == null) {
                    helper.setVisible(R.id.delete_image_Button, View.GONE);
                    helper.setVisible(R.id.fl_delete_image, View.GONE);
                    helper.setBackgroundRes(R.id.image_thumbnail, 0);
                } else {
                    helper.setVisible(R.id.delete_image_Button, View.VISIBLE);
                    helper.setVisible(R.id.fl_delete_image, View.VISIBLE);
                    helper.setBackgroundRes(R.id.image_thumbnail, R.drawable.image_view_square_bg);
                }

                helper.setOnClickListener(R.id.image_thumbnail, new View.OnClickListener() {
                    @Override
                    public void onClick(final View view) {
                        // The position is read when the click happens, not when the row was bound.
                        clickImgItem(helper.getPosition(), item.getType());
                    }
                });
                helper.setOnClickListener(R.id.fl_delete_image, new View.OnClickListener() {
                    @Override
                    public void onClick(final View view) {
                        clickRemoveBtnOnImgItem(helper.getPosition());
                    }
                });
            }
        };
        setAdapter(mImageAdapter);
    }

    public List<ImageInfo> getImageInfoList() {
        return mList;
    }

    public void setData(List<ImageInfo> list) {
        mList = list;
    }

    public void setImageInfoList(List<ImageInfo> list) {
        mList = list;
    }

    /**
     * 添加添加图片按钮
     */
    private void addImageInfoForButton(Context mContext) {
        ImageInfo image_info = new ImageInfo();
        // The button is an ImageInfo of TYPE_ADD_IMAGE whose thumbnail is the add icon; no uri or
        // path is set on it.
        image_info.setThumbnail(((BitmapDrawable) mContext.getResources().getDrawable(R.drawable.ic_add_image)).getBitmap());
        image_info.setType(TYPE_ADD_IMAGE);
        mList.add(image_info);
    }

    public void setUpdateImageListener(OnUpdateImageListener listener) {
        mOnUpdateImageListener = listener;
    }

    /**
     * Resolves a content uri to a file path through the MediaStore DATA column, builds an
     * ImageInfo with name, format, size and a rotated thumbnail, then inserts it. Nothing is added
     * when the path cannot be resolved or the list is empty. The adapter is not refreshed here.
     */
    private void setImageInfo(final Context context, final Uri uri) {
        String uri_path = "";
        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = context.getContentResolver().query(uri, proj, null, null, null);
            if (cursor != null) {
                cursor.moveToFirst();
                uri_path = cursor.getString(cursor.getColumnIndex(proj[0]));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        if (uri_path == null || uri_path.isEmpty()) {
            return;
        }
        ImageInfo image_info = new ImageInfo();
        image_info.setUri(uri.toString());
        image_info.setNameWithPath(uri_path);
        image_info.setName(FileUtils.getFileName(uri_path));
        image_info.setFormatAndSize(FileUtils.getFileFormatAndSize(uri_path));
        // The thumbnail is requested at 300 by 300 from the file path, not from the uri.
        Bitmap bitmap = BmpUtils.getThumbnail(uri_path, 300, 300);
        try {
            ExifInterface exif = new ExifInterface(uri_path);
            int rotationAngle = 0;
            // Only the three pure rotation tags are handled; mirrored or undefined orientations
            // keep the bitmap as decoded.
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90)
                rotationAngle = 90;
            else if (orientation == ExifInterface.ORIENTATION_ROTATE_270)
                rotationAngle = 270;
            else if (orientation == ExifInterface.ORIENTATION_ROTATE_180)
                rotationAngle = 180;

            if (rotationAngle != 0 && null != bitmap) {
                Matrix matrix = new Matrix();
                matrix.setRotate(rotationAngle, bitmap.getWidth() / 2, bitmap.getHeight() / 2);
                // The matrix produces a new bitmap; for 90 or 270 degrees width and height swap,
                // so 300x200 becomes 200x300.
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        image_info.setThumbnail(bitmap);
        image_info.setType(TYPE_IMAGE);


        // Inserting at size - 1 keeps the add button last: with [img, img, button] the new image
        // takes index 2 and the button moves to 3.
        if (mList.size() >= 1) {
            mList.add(mList.size() - 1, image_info);
        }
    }

    /**
     * Call this after images are added or removed so the adapter shows mList; it then notifies the
     * listener.
     */
    public void updateImageList() {
        // When the list exceeds four entries, the last one (normally the add button) is dropped.
        // Three images, the button and one new pick make five entries, which leaves four images.
        if (mList.size() > UPLOAD_IMAGES_NUM_MAX) {
            mList.remove(mList.size() - 1);
        }
        mImageAdapter.replaceAll(mList);
        if (mOnUpdateImageListener != null) {
            mOnUpdateImageListener.OnUpdateImage();
        }
    }

    /**
     * 点击item项：如果不是添加图片按钮，则点击可显示大图
     */
    private void clickImgItem(int position, int type) {
        // Taps that isFastDoubleClick flags are ignored, so the picker or viewer is not opened
        // twice.
        if (AntiShakeUtils.isFastDoubleClick()) {
            return;
        }
        if (type == TYPE_ADD_IMAGE) {
            openGalley2addImg();
        } else {  //如果不是添加图片按钮
            openGalley2ViewImg(position);
        }
    }

    /**
     * 点击删除按钮：删除图片
     */
    private void clickRemoveBtnOnImgItem(int position) {
        mList.remove(position);
        // Removing an image from a full grid of four leaves no button at the end, so one is
        // appended; otherwise the button is already last.
        if (TYPE_ADD_IMAGE != mList.get(mList.size() - 1).getType()) {
            addImageInfoForButton(mActivity);
        }

        updateImageList();
    }


    /**
     * 跳转到系统图库界面，选择添加图片
     */
    private void openGalley2addImg() {
        Intent intent = null;
        try {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            // Targets one gallery activity by component name; if it is absent,
            // ActivityNotFoundException is caught and nothing opens.
            intent.setComponent(new ComponentName("com.meizu.media.gallery",
                    "com.meizu.media.gallery.AlbumManagerActivity"));
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.putExtra("no-rotate", true);
            // Multi-select results come back in the fileList extra that
            // processPickAttachmentResult reads. With two images and the button shown (size 3),
            // the limit below allows 4 - 3 + 1 = 2 more picks.
            intent.putExtra("gallery-multi-select", true);
            intent.setType("image/*");
            // LimitCount: 需减去添加图片按钮的个数
            intent.putExtra("filesLimit", UPLOAD_IMAGES_NUM_MAX - mList.size() + 1);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
            mActivity.startActivityForResult(intent, ACTIVITY_REQUEST_ADD_IMAGE);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }


    /**
     * 跳转到系统图库界面，查看指定的图片
     */
    private void openGalley2ViewImg(int position) {
        // Before viewing, checks that MediaStore still maps the uri to the stored path; a stale
        // entry is removed from the adapter instead of being opened.
        final Uri uri = Uri.parse(mList.get(position).getUri());
        if (!isImgPathExist(uri, mList.get(position).getNameWithPath())) {
            mImageAdapter.remove(position);
        } else {
            startGalleyActivity(position, uri, getImgPathUris(mList));
        }
    }

    /**
     * 跳转启动图库应用处理图片
     */
    private void startGalleyActivity(int position, Uri uri, ArrayList<String> pathUris) {
        Intent intent = null;
        try {
            intent = new Intent(Intent.ACTION_VIEW);
            // The viewer receives the uri strings from getImgPathUris and the tapped position
            // under these extras.
            intent.putStringArrayListExtra("notepaper_photo_list", pathUris);
            intent.putExtra("notepaper_photo_position", position);
            intent.putExtra("notepaper_custom_view", true);
            intent.setData(uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
            mActivity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 传入图片路径的集合，将图片路径存放到list中并返回
     */

    public ArrayList<String> getImgPathUris(List<ImageInfo> imgList) {
        // This local list shadows the mList field; items whose uri fails to parse are logged and
        // skipped.
        ArrayList<String> mList = new ArrayList<String>();
        for (int i = 0; i < imgList.size(); i++) {
            try {
                Uri uri = Uri.parse(imgList.get(i).getUri());
                if (uri != null) {
                    mList.add(uri.toString());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mList;
    }

    /**
     * Returns true only when the resolver's current DATA path for the uri equals the stored path.
     * A null cursor or a failed query leaves the initial empty string as the value compared.
     */
    public boolean isImgPathExist(Uri originalUri, String path) {
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = null;
        String uri_path = "";
        try {
            cursor = mActivity.getContentResolver().query(originalUri, projection, null, null, null);
            if (cursor != null) {
                cursor.moveToFirst();
                uri_path = cursor.getString(cursor.getColumnIndex(projection[0]));
            }
        } catch (Exception e) {
            // a failed query leaves the path empty
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        if (!path.equals(uri_path)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 处理图库返回的图片数据
     */
    public void processPickAttachmentResult(Context context, Intent data) {
        // Multi-select pickers return a list under fileList; otherwise a single uri comes in the
        // intent data. The caller still needs updateImageList to show the result.
        ArrayList<Uri> pickedUris = data.getParcelableArrayListExtra(MULTI_FILE_LIST);
        if (pickedUris != null) {
            for (Uri uri : pickedUris) {
                setImageInfo(context, uri);
            }
        } else {
            Uri uri = data.getData();
            if (uri == null) {
                return;
            }
            setImageInfo(context, uri);
        }
    }
}
