/*
 * Builds a SurfaceTexture on a TextureRender's texture and wraps it in a Surface that a producer
 * can render frames into. When no listener is given, the object listens to itself.
 * onFrameAvailable then sets frameAvailable under frameSyncObject and wakes any waiters. A frame
 * is latched with updateTexImage and drawn with drawFrame. release frees the EGL objects if a
 * display is set, then the Surface and the SurfaceTexture, and clears the references.
 */
package com.meizu.videoEditor.view;

import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.view.Surface;

import com.meizu.videoEditor.Render.BaseRender;
import com.meizu.videoEditor.Render.TextureRender;
import com.meizu.videoEditor.gles.GLES20Utils;

public class OutputSurface implements SurfaceTexture.OnFrameAvailableListener {

    public TextureRender textureRender;
    public SurfaceTexture surfaceTexture;
    public EGLDisplay eglDisplay = EGL14.EGL_NO_DISPLAY;
    public EGLContext eglContext = EGL14.EGL_NO_CONTEXT;
    public EGLSurface eglSurface = EGL14.EGL_NO_SURFACE;
    public Surface surface;
    public final Object frameSyncObject = new Object();     // guards frameAvailable
    /**
     * Whoever consumes a frame must reset this while holding frameSyncObject. Otherwise the next
     * callback throws.
     */
    public boolean frameAvailable;

    public OutputSurface() {
        setup(this);
    }

    public OutputSurface(SurfaceTexture.OnFrameAvailableListener listener, BaseRender renderer) {
        setup(listener, renderer);
    }


    public void drawFrame(long presentationTimeUs) {
        // Microseconds are cut down to whole milliseconds, so 1,234,567 µs becomes 1234 ms.
        int presentationTimeMs = (int) (presentationTimeUs / 1000);
        textureRender.drawFrame(surfaceTexture, presentationTimeMs);
    }

    public void updateTexImage() {
        GLES20Utils.checkGlError("before updateTexImage");
        // Latches the newest frame into the texture. It has to run on the thread whose GL context
        // owns that texture.
        surfaceTexture.updateTexImage();
    }

    public void release() {
        // EGL teardown is skipped while the display is still EGL_NO_DISPLAY, but the Surface and
        // SurfaceTexture are released in every case.
        if (eglDisplay != EGL14.EGL_NO_DISPLAY) {
            EGL14.eglDestroySurface(eglDisplay, eglSurface);
            EGL14.eglDestroyContext(eglDisplay, eglContext);
            EGL14.eglReleaseThread();
            EGL14.eglTerminate(eglDisplay);
        }
        surface.release();
        surfaceTexture.release();
        eglDisplay = EGL14.EGL_NO_DISPLAY;
        eglContext = EGL14.EGL_NO_CONTEXT;
        eglSurface = EGL14.EGL_NO_SURFACE;
        // With these fields nulled, the object needs setup again before any further draw.
        textureRender = null;
        surface = null;
        surfaceTexture = null;
    }

    public final void setup(SurfaceTexture.OnFrameAvailableListener listener) {
        setup(listener, null);
    }

    public final void setup(SurfaceTexture.OnFrameAvailableListener listener, BaseRender renderer) {
        textureRender = new TextureRender();
        if (renderer != null) {
            textureRender.setRenderer(renderer);
        }
        // onSurfaceCreated runs before getTextureId is read, and the SurfaceTexture is built on
        // the id returned at that point.
        textureRender.onSurfaceCreated();
        surfaceTexture = new SurfaceTexture(textureRender.getTextureId());
        surfaceTexture.setOnFrameAvailableListener(listener);
        surface = new Surface(surfaceTexture);
    }

    public Surface getSurface() {
        return surface;
    }

    @Override
    public void onFrameAvailable(SurfaceTexture st) {
        synchronized (frameSyncObject) {
            if (frameAvailable) {
                // A second callback before the consumer cleared the flag means the previous frame
                // was not taken, so this fails loudly.
                throw new IllegalStateException("mFrameAvailable already set, frame could be dropped");
            }
            frameAvailable = true;
            frameSyncObject.notifyAll();
        }
    }
}
