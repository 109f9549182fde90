/*
 * Configures an action bar and a vertical RecyclerView, and loads images into Fresco
 * SimpleDraweeViews. Strings starting with http go straight to setImageURI; other strings are
 * treated as a file path or Uri and loaded through an ImageRequest resized to LOCAL_IMAGE_RESIZE
 * square. setNetImageForceRefreshed evicts the URL, and its w100h100 variant when present, from
 * Fresco's caches before loading, so the image is fetched again. dp2px converts using display
 * metrics, or a fixed factor when no context is given.
 */
package com.meizu.feedback.utils;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.util.TypedValue;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import flyme.support.v7.app.ActionBar;
import flyme.support.v7.widget.LinearLayoutManager;
import flyme.support.v7.widget.RecyclerView;

import java.io.File;

public class ViewUtils {
    /**
     * Target width and height in pixels for decoding local images; Fresco downsamples large images
     * toward this size.
     */
    public static final int LOCAL_IMAGE_RESIZE = 300;

    public static void initActionBar(ActionBar actionBar, int bgcolor) {
        if (actionBar != null) {
            // A bgcolor of -1 leaves the background unchanged; since -1 equals 0xFFFFFFFF, opaque
            // white also takes this path.
            if (bgcolor != -1) {
                ColorDrawable drawable = new ColorDrawable(bgcolor);
                actionBar.setPrimaryBackground(drawable);
            }

            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }
    }


    public static void initRecyclerView(Context context, RecyclerView recyclerView,
                                        int left, int top, int right, RecyclerView.ItemAnimator animator) {
        // setHasFixedSize lets RecyclerView skip re-measuring itself when adapter contents change.
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        // Orientation 1 is LinearLayoutManager's vertical constant.
        linearLayoutManager.setOrientation(1);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(animator);
    }

    public static void setLocalImage(SimpleDraweeView name, String drawable) {
        if (name != null) {
            if (drawable != null) {
                Uri uri = null;
                File cacheFile = new File(drawable);
                if (cacheFile.isFile()) {
                    uri = Uri.fromFile(cacheFile);
                } else {
                    uri = Uri.parse(drawable);
                }
                ResizeOptions options = new ResizeOptions(LOCAL_IMAGE_RESIZE, LOCAL_IMAGE_RESIZE);
                ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri)
                        .setResizeOptions(options)
                        .build();
                AbstractDraweeController controller =
                        Fresco.newDraweeControllerBuilder().setImageRequest(request).setOldController(name.getController()).build();
                // Exceptions from setController are caught and dropped, so a failed load does not
                // propagate to the caller.
                try {
                    name.setController(controller);
                } catch (Exception e) {
                }
            }
        }
    }

    public static void setNetImageForceRefreshed(SimpleDraweeView name, String drawable) {
        if (name != null) {
            if (drawable != null) {
                // Both http and https pass this check; any other string is ignored by this method.
                if (drawable.startsWith("http")) {
                    // A URL containing w200h200 also has its w100h100 variant evicted, e.g.
                    // a_w200h200.jpg evicts a_w100h100.jpg; the exact URL is then evicted so
                    // setImageURI fetches it again.
                    if (drawable.contains("w200h200")) {
                        Uri uri = Uri.parse(drawable.replace("w200h200", "w100h100"));
                        Fresco.getImagePipeline().evictFromCache(uri);
                    }

                    Uri uri1 = Uri.parse(drawable);
                    Fresco.getImagePipeline().evictFromCache(uri1);
                    try {
                        name.setImageURI(uri1);
                    } catch (Exception e) {
                    }

                }
            }
        }
    }

    public static void setSimpleDraweeImage(SimpleDraweeView name, String drawable) {
        if (name != null) {
            if (drawable != null) {
                if (drawable.startsWith("http")) {
                    Uri uri = Uri.parse(drawable);
                    // Focus point (0,0) anchors the image's top-left corner when the hierarchy
                    // uses focus-crop scaling.
                    PointF point = new PointF(0, 0);
                    name.getHierarchy().setActualImageFocusPoint(point);
                    try {
                        name.setImageURI(uri);
                    } catch (Exception e) {
                    }
                } else {
                    setLocalImage(name, drawable);
                }
            }
        }

    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dp2px(Context context, float dpValue) {
        // With a context, dp is scaled by the display density; applyDimension's float is
        // truncated, so 10dp at 2.75 gives 27. Without a context a fixed factor of 3 is used, so
        // 10dp gives 30px.
        if (context != null) {
            return (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics());
        } else {
            return (int) (dpValue * 3);
        }
    }

}
