package com.meizu.videoEditor.fbfilter;

/**
 * One pass of the filter chain: draws its input texture into a frame buffer's texture.
 */
public abstract class FBOFilter {
    protected float strength;

    public void setStrength(float strength) {
        this.strength = strength;
    }

    /** Draws the input texture (width x height) and returns the texture drawn into. */
    public abstract int draw(boolean flipped, int inputTexture, int width, int height);

    public abstract void release();
}
