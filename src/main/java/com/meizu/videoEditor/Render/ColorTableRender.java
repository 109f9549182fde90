/*
 * Renderer that hands all drawing to one FrameBufferVideoDraw. It forwards the context, texture
 * manager, sizes and transform so that both objects hold the same values. The manager must be set
 * before onSurfaceCreated, because setupProgram reads it.
 */
package com.meizu.videoEditor.Render;

import android.content.Context;
import android.graphics.SurfaceTexture;

import com.meizu.videoEditor.draw.FrameBufferVideoDraw;
import com.meizu.videoEditor.gles.TextureIDManager;

public class ColorTableRender extends BaseRender{
    public final FrameBufferVideoDraw frameBufferDraw = new FrameBufferVideoDraw();

    @Override
    public int onDrawFrame(int texture, SurfaceTexture surfaceTexture) {
        super.onDrawFrame(texture, surfaceTexture);
        frameBufferDraw.drawFrame(surfaceTexture);
        return 0;
    }

    @Override
    public int onSurfaceCreated() {
        frameBufferDraw.setRotation(rotation);
        frameBufferDraw.setupProgram();
        return 0;
    }

    @Override
    public void setContext(Context context) {
        super.setContext(context);
        frameBufferDraw.setContext(context);
    }

    @Override
    public void setTextureIDManager(TextureIDManager textureIDManager) {
        super.setTextureIDManager(textureIDManager);
        frameBufferDraw.setTextureIDManager(textureIDManager);
    }

    @Override
    public void setVideoSize(int width, int height) {
        super.setVideoSize(width, height);
        // Each size setter also makes the drawer recompute its letterboxed vertex positions.
        frameBufferDraw.setVideoSize(width, height);
    }

    @Override
    public void setViewSize(int width, int height) {
        super.setViewSize(width, height);
        frameBufferDraw.setViewSize(width, height);
    }

    @Override
    public boolean isFrameBuffered() {
        return true;
    }

    @Override
    public void release() {
        // This deletes only the shader program. TextureRender.releaseRenderer frees the cached
        // textures after calling this.
        frameBufferDraw.deleteProgram();
    }

    @Override
    public void setTransformMatrix(float[] matrix) {
        frameBufferDraw.setTransformMatrix(matrix);
    }

    public void setReEncode(boolean reEncode) {
        frameBufferDraw.setReEncode(reEncode);
    }
}
