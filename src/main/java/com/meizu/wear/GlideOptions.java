package com.meizu.wear;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * Request options whose chained calls keep returning {@code GlideOptions}.
 */
final public class GlideOptions extends RequestOptions {
    @Override
    public GlideOptions clone() {
        // The cast requires the copy to keep this runtime class. Chained calls depend on that to
        // keep returning GlideOptions.
        return (GlideOptions) super.clone();
    }

    @Override
    public GlideOptions g(
            Class<?> clazz) {
        // Each override narrows only the return type and delegates unchanged. Callers can chain
        // without casting back from RequestOptions.
        return (GlideOptions) super.g(clazz);
    }

    @Override
    public GlideOptions h(
            DiskCacheStrategy strategy) {
        return (GlideOptions) super.h(strategy);
    }

    @Override
    public GlideOptions i(
            DownsampleStrategy strategy) {
        return (GlideOptions) super.i(strategy);
    }

    @Override
    public GlideOptions j(
            int id) {
        return (GlideOptions) super.j(id);
    }

    @Override
    public GlideOptions W() {
        return (GlideOptions) super.W();
    }

    @Override
    public GlideOptions X() {
        return (GlideOptions) super.X();
    }

    @Override
    public GlideOptions Y() {
        return (GlideOptions) super.Y();
    }

    @Override
    public GlideOptions Z() {
        return (GlideOptions) super.Z();
    }

    @Override
    public GlideOptions c0(
            int width,
            int height) {
        return (GlideOptions) super.c0(width, height);
    }

    @Override
    public GlideOptions d0(
            int id) {
        return (GlideOptions) super.d0(id);
    }

    @Override
    public GlideOptions e0(
            Drawable drawable) {
        return (GlideOptions) super.e0(drawable);
    }

    @Override
    public GlideOptions f0(
            Priority priority) {
        return (GlideOptions) super.f0(priority);
    }

    @Override
    public <Y> GlideOptions j0(
            Option<Y> option,
            Y y) {
        // Y ties the option to its value, so a mismatched pair fails to compile.
        return (GlideOptions) super.j0(option, y);
    }

    @Override
    public GlideOptions k0(
            Key key) {
        return (GlideOptions) super.k0(key);
    }

    @Override
    public GlideOptions l0(
            float value) {
        return (GlideOptions) super.l0(value);
    }

    @Override
    public GlideOptions m0(
            boolean skip) {
        return (GlideOptions) super.m0(skip);
    }

    @Override
    public GlideOptions n0(
            Transformation<Bitmap> transformation) {
        return (GlideOptions) super.n0(transformation);
    }

    @Override
    public GlideOptions r0(boolean flag) {
        return (GlideOptions) super.r0(flag);
    }

    @Override
    public GlideOptions a(
            BaseRequestOptions<?> options) {
        // If an override is dropped, the chain falls back to the superclass type from that call
        // onward. Calls after that cannot reach GlideOptions members without a cast.
        return (GlideOptions) super.a(options);
    }

    @Override
    public GlideOptions b() {
        return (GlideOptions) super.b();
    }

    @Override
    public GlideOptions d() {
        return (GlideOptions) super.d();
    }
}
