/*
 * Tracks the texture ids for one video stream and the filter chain that converts it.
 * ensureVideoTexture creates the external texture and attaches the filter handler, and setSize
 * records the frame size. setupFilter then adds a conversion filter and stores the texture id the
 * handler returns. Callers need that order, because setupFilter passes the current video id and
 * size to the handler. clearAll deletes the textures and releases the handler.
 */
package com.meizu.videoEditor.gles;

import android.content.Context;
import android.util.Log;

import com.meizu.videoEditor.fbfilter.FBOFilterHandler;
import com.meizu.videoEditor.fbfilter.OES2NormalFilter;

public class TextureIDManager {

    /**
     * -1 means not created. clearAll deletes only ids above zero and then resets this to -1.
     */
    public int videoTextureId = -1;
    public int outputTextureId = -1;
    /**
     * Unlike the video id, 0 marks "no cached texture" here.
     */
    public int cachedTextureId = 0;
    public boolean dirty = true;
    public int width;
    public int height;
    public boolean flipped = false;

    public final FBOFilterHandler filterHandler = new FBOFilterHandler();


    public void clearAll() {
        Log.i("ve/TextureIDManager", "clearALL");
        if (videoTextureId > 0) {
            TextureHelper.deleteTexture(videoTextureId);
            videoTextureId = -1;
        }
        filterHandler.release();
        releaseCachedTexture();
    }

    public void releaseCachedTexture() {
        if (cachedTextureId > 0) {
            TextureHelper.deleteTexture(cachedTextureId);
            cachedTextureId = 0;
        }
        // The dirty flag is raised even when no texture was held, so isDirty reports true after
        // every release.
        this.setDirty(true);
    }


    public int ensureVideoTexture() {
        // The handler is attached on every call. The texture is created and configured on unit 0
        // only the first time.
        filterHandler.attach(this);
        if (videoTextureId < 0) {
            videoTextureId = TextureHelper.createTexture();
            TextureHelper.configureTexture(videoTextureId, 0);
        }
        Log.i("ve/TextureIDManager", "init mVideoTextureID=" + videoTextureId);
        return videoTextureId;
    }


    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }


    public void setupFilter(Context context) {
        if (context == null) {
            Log.w("ve/TextureIDManager", "must set Context to VideoEditor first");
            return;
        }
        filterHandler.addFilter(OES2NormalFilter.class, true, 0f);
        // The handler's result replaces outputTextureId, which getOutputTextureId returns.
        outputTextureId = filterHandler.process(flipped, videoTextureId, width, height);
    }

    public int getOutputTextureId() {
        return outputTextureId;
    }

    /**
     * Both state queries return false in every case here.
     */
    public boolean isRecording() {
        return false;
    }

    public boolean isPlaying() {
        return false;
    }

    public boolean isDirty() {
        return dirty;
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

}
