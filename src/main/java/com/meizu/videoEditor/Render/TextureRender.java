/*
 * Frame driver that owns one TextureIDManager and passes lifecycle, size and transform calls to
 * the current BaseRender, skipping them while no renderer is set. Each frame clears the screen,
 * lets the renderer draw, flushes GL and then clears the manager's dirty flag. onSurfaceCreated
 * enables blending and obtains the video texture before the renderer builds its program.
 */
package com.meizu.videoEditor.Render;

import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.util.Log;

import com.meizu.videoEditor.gles.GLES20Utils;
import com.meizu.videoEditor.gles.TextureIDManager;

public class TextureRender {

    public BaseRender renderer;
    public final boolean enabled = false;
    public int textureId;

    public final TextureIDManager idManager = new TextureIDManager();

    /**
     * transformIndex is passed through unchanged as the renderer's texture argument.
     */
    public void drawFrame(SurfaceTexture surfaceTexture, int transformIndex) {
        clearScreen();
        if (renderer != null) {
            renderer.onDrawFrame(transformIndex, surfaceTexture);
        }
        finishFrame();
    }

    /**
     * The dirty flag is cleared only after the renderer has drawn. A drawer that checks it, such
     * as FrameBufferVideoDraw, therefore rebuilds its program once per marking, not on every
     * frame.
     */
    public final void finishFrame() {
        GLES20.glFlush();
        if (idManager.isDirty()) {
            idManager.setDirty(false);
        }
    }


    public final void clearScreen() {
        // The background is opaque black. Blending itself is enabled in onSurfaceCreated, and this
        // call restates the standard alpha blend function.
        GLES20.glClearColor(0, 0, 0, 1);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT | GLES20.GL_STENCIL_BUFFER_BIT);
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);

    }

    /**
     * release calls releaseRenderer and then also wipes the manager with clearAll.
     */
    public void release() {
        Log.i("ve/TextureRender", "release");
        releaseRenderer();
        idManager.clearAll();
    }

    public void releaseRenderer() {
        if (renderer != null) {
            renderer.release();
            renderer = null;
        }
        idManager.releaseCachedTexture();
    }

    /**
     * renderer must be non-null. It receives this instance's manager, so the two share texture ids
     * and the dirty flag.
     */
    public void setRenderer(BaseRender renderer) {
        this.renderer = renderer;
        this.renderer.setTextureIDManager(idManager);
    }

    public void setTransformMatrix(float[] transformMatrix) {
        if (renderer!=null) {
            renderer.setTransformMatrix(transformMatrix);
        }
    }

    public void setVideoSize(int videoWidth, int videoHeight) {
        if (renderer !=null){
            renderer.setVideoSize(videoWidth, videoHeight);
        }
    }

    public void setViewSize(int viewWidth, int viewHeight) {
        if (renderer!=null){
            renderer.setViewSize(viewWidth, viewHeight);
        }
    }

    public void onSurfaceCreated() {
        Log.i("ve/TextureRender", "surfaceCreated");
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        GLES20Utils.clearGlError("clearGLError");
        // The texture is obtained before the renderer's onSurfaceCreated, so it exists when the
        // program is set up. getTextureId returns 0 until this has run.
        textureId = idManager.ensureVideoTexture();
        if (renderer!=null){
            renderer.onSurfaceCreated();
        }
    }

    public TextureIDManager getTextureIDManager() {
        return idManager;
    }

    public int getTextureId() {
        int id = textureId;
        return id;
    }
}
