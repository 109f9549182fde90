/*
 * Serves as the source of typed builders. The as method creates GlideRequest directly, while the
 * asBitmap, asDrawable and load overrides cast what the superclass builds, which only holds when
 * the superclass goes through as. setRequestOptions converts incoming defaults so that later
 * copies stay GlideOptions.
 */
package com.meizu.wear;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

/**
 * Request manager that hands out {@link GlideRequest} builders and wraps
 * default options in {@link GlideOptions}.
 */
public class GlideRequests extends RequestManager {
    public GlideRequests(
            Glide glide,
            Lifecycle lifecycle,
            RequestManagerTreeNode treeNode,
            Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public void setRequestOptions(RequestOptions toSet) {
        // Options that are already GlideOptions are stored as given. Any other RequestOptions, for
        // example one with circleCrop set, is copied onto a new GlideOptions, so the stored
        // defaults keep their settings and take the narrower type.
        if (toSet instanceof GlideOptions) {
            super.setRequestOptions(toSet);
        } else {
            super.setRequestOptions(new GlideOptions()
                    .apply(toSet));
        }
    }

    @Override
    public <ResourceType> com.meizu.wear.GlideRequest<ResourceType> as(
            Class<ResourceType> resourceClass) {
        // Every typed builder starts here; this manager and its glide and context fields are
        // passed to the new GlideRequest.
        return new GlideRequest<>(glide, this, resourceClass, context);
    }

    @Override
    public GlideRequest<Bitmap> asBitmap() {
        return (GlideRequest<Bitmap>) super.asBitmap();
    }

    @Override
    public GlideRequest<Drawable> asDrawable() {
        return (GlideRequest<Drawable>) super.asDrawable();
    }

    @Override
    public GlideRequest<Drawable> load(Bitmap bitmap) {
        return (GlideRequest<Drawable>) super.load(bitmap);
    }

    @Override
    public GlideRequest<Drawable> load(Uri uri) {
        return (GlideRequest<Drawable>) super.load(uri);
    }

    @Override
    public GlideRequest<Drawable> load(Integer id) {
        return (GlideRequest<Drawable>) super.load(id);
    }

    @Override
    public GlideRequest<Drawable> load(String string) {
        return (GlideRequest<Drawable>) super.load(string);
    }

}
