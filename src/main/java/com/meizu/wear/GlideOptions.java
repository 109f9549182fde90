/*
 * Narrows Glide's RequestOptions so that option chains keep the GlideOptions type. Each override
 * calls the matching superclass method and casts its result. The cast only holds while the
 * superclass hands back an object of this same runtime class. GlideRequests stores its default
 * options as an instance of this class, and converts plain options through apply.
 */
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
    /**
     * The copy comes from the superclass clone, which keeps this object's runtime class, so the
     * cast to GlideOptions succeeds.
     */
    @Override
    public GlideOptions clone() {
        return (GlideOptions) super.clone();
    }

    @Override
    public GlideOptions decode(
            Class<?> clazz) {
        return (GlideOptions) super.decode(clazz);
    }

    @Override
    public GlideOptions diskCacheStrategy(
            DiskCacheStrategy strategy) {
        return (GlideOptions) super.diskCacheStrategy(strategy);
    }

    @Override
    public GlideOptions downsample(
            DownsampleStrategy strategy) {
        return (GlideOptions) super.downsample(strategy);
    }

    @Override
    public GlideOptions error(
            int id) {
        return (GlideOptions) super.error(id);
    }

    @Override
    public GlideOptions optionalCenterCrop() {
        return (GlideOptions) super.optionalCenterCrop();
    }

    @Override
    public GlideOptions optionalCenterInside() {
        return (GlideOptions) super.optionalCenterInside();
    }

    @Override
    public GlideOptions optionalCircleCrop() {
        return (GlideOptions) super.optionalCircleCrop();
    }

    @Override
    public GlideOptions optionalFitCenter() {
        return (GlideOptions) super.optionalFitCenter();
    }

    /**
     * Width and height are the target size in pixels; for example 200 and 200 asks for an image
     * that fits a 200 by 200 box.
     */
    @Override
    public GlideOptions override(
            int width,
            int height) {
        return (GlideOptions) super.override(width, height);
    }

    @Override
    public GlideOptions placeholder(
            int id) {
        return (GlideOptions) super.placeholder(id);
    }

    @Override
    public GlideOptions placeholder(
            Drawable drawable) {
        return (GlideOptions) super.placeholder(drawable);
    }

    @Override
    public GlideOptions priority(
            Priority priority) {
        return (GlideOptions) super.priority(priority);
    }

    /**
     * The type parameter Y ties the value to the option's declared type, so passing a value of a
     * different type does not compile.
     */
    @Override
    public <Y> GlideOptions set(
            Option<Y> option,
            Y y) {
        return (GlideOptions) super.set(option, y);
    }

    @Override
    public GlideOptions signature(
            Key key) {
        return (GlideOptions) super.signature(key);
    }

    /**
     * Scales the target size by the factor, and Glide expects a value from 0 to 1; for example 0.5
     * on a 200 pixel target asks for 100 pixels.
     */
    @Override
    public GlideOptions sizeMultiplier(
            float value) {
        return (GlideOptions) super.sizeMultiplier(value);
    }

    @Override
    public GlideOptions skipMemoryCache(
            boolean skip) {
        return (GlideOptions) super.skipMemoryCache(skip);
    }

    @Override
    public GlideOptions transform(
            Transformation<Bitmap> transformation) {
        return (GlideOptions) super.transform(transformation);
    }

    @Override
    public GlideOptions useAnimationPool(boolean flag) {
        return (GlideOptions) super.useAnimationPool(flag);
    }

    /**
     * Copies the settings of the given options onto this one; GlideRequests calls it on a fresh
     * GlideOptions to convert options of another class.
     */
    @Override
    public GlideOptions apply(
            BaseRequestOptions<?> options) {
        return (GlideOptions) super.apply(options);
    }

    @Override
    public GlideOptions autoClone() {
        return (GlideOptions) super.autoClone();
    }

    /**
     * Crops the result to a circle, the same transformation GlideRequest offers per request.
     */
    @Override
    public GlideOptions circleCrop() {
        return (GlideOptions) super.circleCrop();
    }
}
