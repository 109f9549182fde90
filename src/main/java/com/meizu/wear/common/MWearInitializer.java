/*
 * Startup initializer that does no work of its own; it declares MLinkInitializer as a dependency,
 * so the startup library runs that initializer before this one.
 */
package com.meizu.wear.common;

import android.content.Context;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.startup.Initializer;

import java.util.LinkedList;
import java.util.List;

@Keep
public class MWearInitializer implements Initializer<Void> {


    @NonNull
    @Override
    public Void create(@NonNull Context context) {
        return null;
    }

    @NonNull
    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        List<Class<? extends Initializer<?>>> implementation = new LinkedList<>();
        implementation.add(MLinkInitializer.class);
        return implementation;
    }
}
