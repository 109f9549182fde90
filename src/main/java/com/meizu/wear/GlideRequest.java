package com.meizu.wear;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

/**
 * Request builder whose chained calls keep returning GlideRequest with the same TranscodeType.
 * Every override casts the superclass result, so the inherited builder must return this class or a
 * copy of it.
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> {
    /**
     * Arguments are passed through unchanged. GlideRequests creates every instance through this
     * constructor.
     */
    public GlideRequest(
            Glide glide,
            RequestManager requestManager,
            Class<TranscodeType> transcodeClass,
            Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public GlideRequest<TranscodeType> s0(RequestListener<TranscodeType> listener) {
        return (GlideRequest<TranscodeType>) super.s0(listener);
    }

    @Override
    public GlideRequest<TranscodeType> a(BaseRequestOptions<?> options) {
        return (GlideRequest<TranscodeType>) super.a(options);
    }

    @Override
    public GlideRequest<TranscodeType> c() {
        return (GlideRequest<TranscodeType>) super.c();
    }

    @Override
    public GlideRequest<TranscodeType> d() {
        return (GlideRequest<TranscodeType>) super.d();
    }

    @Override
    public GlideRequest<TranscodeType> clone() {
        // The copy must keep this runtime class, or the cast fails with ClassCastException.
        return (GlideRequest<TranscodeType>) super.clone();
    }

    @Override
    public GlideRequest<TranscodeType> g(Class<?> clazz) {
        return (GlideRequest<TranscodeType>) super.g(clazz);
    }

    @Override
    public GlideRequest<TranscodeType> h(DiskCacheStrategy strategy) {
        return (GlideRequest<TranscodeType>) super.h(strategy);
    }

    @Override
    public GlideRequest<TranscodeType> i(
            DownsampleStrategy strategy) {
        return (GlideRequest<TranscodeType>) super.i(strategy);
    }

    @Override
    public GlideRequest<TranscodeType> j(int id) {
        return (GlideRequest<TranscodeType>) super.j(id);
    }

    @Override
    public GlideRequest<TranscodeType> k(
            DecodeFormat format) {
        return (GlideRequest<TranscodeType>) super.k(format);
    }

    @Override
    public GlideRequest<TranscodeType> F0(RequestListener<TranscodeType> listener) {
        return (GlideRequest<TranscodeType>) super.F0(listener);
    }

    /**
     * Each parameter type is a separate overload. Each one needs its own override to keep the
     * narrowed return type, and an overload left out returns the superclass type.
     */
    @Override
    public GlideRequest<TranscodeType> G0(Bitmap bitmap) {
        return (GlideRequest<TranscodeType>) super.G0(bitmap);
    }

    @Override
    public GlideRequest<TranscodeType> H0(Uri uri) {
        return (GlideRequest<TranscodeType>) super.H0(uri);
    }

    @Override
    public GlideRequest<TranscodeType> I0(Integer id) {
        return (GlideRequest<TranscodeType>) super.I0(id);
    }

    @Override
    public GlideRequest<TranscodeType> J0(Object o) {
        return (GlideRequest<TranscodeType>) super.J0(o);
    }

    @Override
    public GlideRequest<TranscodeType> K0(String string) {
        return (GlideRequest<TranscodeType>) super.K0(string);
    }

    @Override
    public GlideRequest<TranscodeType> W() {
        return (GlideRequest<TranscodeType>) super.W();
    }

    @Override
    public GlideRequest<TranscodeType> X() {
        return (GlideRequest<TranscodeType>) super.X();
    }

    @Override
    public GlideRequest<TranscodeType> Y() {
        return (GlideRequest<TranscodeType>) super.Y();
    }

    @Override
    public GlideRequest<TranscodeType> Z() {
        return (GlideRequest<TranscodeType>) super.Z();
    }

    @Override
    public GlideRequest<TranscodeType> c0(int width, int height) {
        return (GlideRequest<TranscodeType>) super.c0(width, height);
    }

    @Override
    public GlideRequest<TranscodeType> d0(int id) {
        return (GlideRequest<TranscodeType>) super.d0(id);
    }

    @Override
    public GlideRequest<TranscodeType> e0(Drawable drawable) {
        return (GlideRequest<TranscodeType>) super.e0(drawable);
    }

    @Override
    public GlideRequest<TranscodeType> f0(Priority priority) {
        return (GlideRequest<TranscodeType>) super.f0(priority);
    }

    @Override
    public <Y> GlideRequest<TranscodeType> j0(Option<Y> option, Y y) {
        // Y ties the option to its value, so a mismatched pair fails to compile.
        return (GlideRequest<TranscodeType>) super.j0(option, y);
    }

    @Override
    public GlideRequest<TranscodeType> k0(Key key) {
        return (GlideRequest<TranscodeType>) super.k0(key);
    }

    @Override
    public GlideRequest<TranscodeType> l0(
            float value) {
        return (GlideRequest<TranscodeType>) super.l0(value);
    }

    @Override
    public GlideRequest<TranscodeType> m0(boolean skip) {
        return (GlideRequest<TranscodeType>) super.m0(skip);
    }

    @Override
    public GlideRequest<TranscodeType> n0(
            Transformation<Bitmap> transformation) {
        return (GlideRequest<TranscodeType>) super.n0(transformation);
    }

    @Override
    public GlideRequest<TranscodeType> R0(
            TransitionOptions<?, ? super TranscodeType> options) {
        // The "? super TranscodeType" bound also accepts options written for a supertype of the
        // loaded resource.
        return (GlideRequest<TranscodeType>) super.R0(options);
    }

    @Override
    public GlideRequest<TranscodeType> r0(boolean flag) {
        // If a new superclass method is added without an override here, chains that pass through
        // it lose the GlideRequest type.
        return (GlideRequest<TranscodeType>) super.r0(flag);
    }
}
