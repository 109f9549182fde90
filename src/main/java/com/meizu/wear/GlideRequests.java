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
    public void x(RequestOptions toSet) {
        // The stored default must always be a GlideOptions. Any other RequestOptions is wrapped in
        // a fresh GlideOptions, and the given options are passed into it.
        if (toSet instanceof GlideOptions) {
            super.x(toSet);
        } else {
            super.x(new GlideOptions()
                    .a(toSet));
        }
    }

    @Override
    public <ResourceType> com.meizu.wear.GlideRequest<ResourceType> c(
            Class<ResourceType> resourceClass) {
        // Built directly rather than cast, so every builder from this method is a GlideRequest.
        // The casts below hold only if the superclass builds its requests through this method.
        return new GlideRequest<>(a, this, resourceClass, b);
    }

    @Override
    public GlideRequest<Bitmap> f() {
        // If any superclass path builds a plain RequestBuilder, this cast throws
        // ClassCastException.
        return (GlideRequest<Bitmap>) super.f();
    }

    @Override
    public GlideRequest<Drawable> g() {
        return (GlideRequest<Drawable>) super.g();
    }

    @Override
    public GlideRequest<Drawable> p(Bitmap bitmap) {
        return (GlideRequest<Drawable>) super.p(bitmap);
    }

    @Override
    public GlideRequest<Drawable> q(Uri uri) {
        return (GlideRequest<Drawable>) super.q(uri);
    }

    @Override
    public GlideRequest<Drawable> r(Integer id) {
        return (GlideRequest<Drawable>) super.r(id);
    }

    @Override
    public GlideRequest<Drawable> s(String string) {
        return (GlideRequest<Drawable>) super.s(string);
    }

}
