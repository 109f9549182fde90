/*
 * Every setup call Glide makes on this class is forwarded unchanged to one MyGlideApp built in the
 * constructor. The class itself supplies only an empty exclusion set and a factory that makes each
 * request manager through the GlideRequests constructor.
 */
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.manager.RequestManagerRetriever;
import com.meizu.wear.GlideRequests;
import com.meizu.wear.MyGlideApp;

import java.util.Collections;
import java.util.Set;

/**
 * Hands the app's Glide module to Glide, which looks this class up by name, and makes every
 * request manager a {@link GlideRequests}, as {@code GlideApp.with} expects.
 */
@SuppressWarnings("unused")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final MyGlideApp appGlideModule;

    public GeneratedAppGlideModuleImpl(Context context) {
        // The context argument is not used; each instance builds its own module.
        appGlideModule = new MyGlideApp();
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @NonNull
    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        // An empty set leaves no other library module out of registration.
        return Collections.emptySet();
    }

    @NonNull
    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        return GlideRequests::new;
    }
}
