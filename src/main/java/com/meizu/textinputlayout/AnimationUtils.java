package com.meizu.textinputlayout;

/** Interpolation helpers for the text input layout's hint animation. */
class AnimationUtils {
    private AnimationUtils() {
    }

    /** The value fraction of the way from start to end. */
    static float lerp(float start, float end, float fraction) {
        return start + fraction * (end - start);
    }
}
