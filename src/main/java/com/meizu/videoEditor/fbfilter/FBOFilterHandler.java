package com.meizu.videoEditor.fbfilter;

import android.util.Log;

import com.meizu.videoEditor.gles.TextureIDManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The chain of frame-buffer filters a video frame runs through: each filter class once, in the
 * order added; its output is the texture of the last pass.
 */
public class FBOFilterHandler {
    private final List<FBOFilter> filters = new ArrayList<>();
    private TextureIDManager manager;

    public void attach(TextureIDManager manager) {
        this.manager = manager;
    }

    /** Adds the filter class unless it is in the chain; enabled false leaves it out. */
    public void addFilter(Class<? extends FBOFilter> type, boolean enabled, float strength) {
        for (FBOFilter filter : filters) {
            if (filter.getClass() == type) {
                if (!enabled) {
                    filter.release();
                    filters.remove(filter);
                    return;
                }
                filter.setStrength(strength);
                return;
            }
        }
        if (!enabled) {
            return;
        }
        try {
            FBOFilter filter = type.getDeclaredConstructor().newInstance();
            filter.setStrength(strength);
            filters.add(filter);
        } catch (ReflectiveOperationException e) {
            Log.e("ve/FBOFilterHandler", "cannot create " + type, e);
        }
    }

    public int process(boolean flipped, int texture, int width, int height) {
        int current = texture;
        for (FBOFilter filter : filters) {
            current = filter.draw(flipped, current, width, height);
            flipped = false;
        }
        return current;
    }

    public void release() {
        for (FBOFilter filter : filters) {
            filter.release();
        }
        filters.clear();
    }
}
