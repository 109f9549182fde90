/*
 * Base class for frame renderers. It holds the view and video sizes, the rotation, the Android
 * context and a shared TextureIDManager, and it runs work queued from other threads at the start
 * of each frame. The manager and context must be set before the first onDrawFrame. Subclasses add
 * their drawing after calling the base onDrawFrame.
 */
package com.meizu.videoEditor.Render;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.Log;

import com.meizu.videoEditor.gles.TextureIDManager;

import java.util.concurrent.ConcurrentLinkedQueue;

abstract public class BaseRender {
    public final String TAG = "ve/BaseRender";

    /**
     * Other threads can add tasks to this thread-safe queue, but the tasks run only inside
     * onDrawFrame, on the thread that draws.
     */
    public final ConcurrentLinkedQueue<Runnable> runOnDrawQueue = new ConcurrentLinkedQueue<Runnable>();

    public TextureIDManager textureIDManager;
    public int viewHeight;
    public int viewWidth;
    public int videoHeight;
    public int videoWidth;
    public Context context;

    public int rotation;

    /**
     * Queued tasks run before the filter setup so that their changes apply to this frame. If
     * textureIDManager is not set, this throws. The texture argument is not read here.
     */
    public int onDrawFrame(int texture, SurfaceTexture surfaceTexture) {
        runPendingTasks();
        textureIDManager.setupFilter(context);
        return 0;
    }

    public final void runPendingTasks() {
        while (!runOnDrawQueue.isEmpty()) {
            // poll can still return null if another thread emptied the queue after the isEmpty
            // check, so the result is tested.
            Runnable task = runOnDrawQueue.poll();
            if (task != null){
                task.run();
            }
        }
    }

    public void setVideoSize(int width, int height) {
        Log.i(TAG, "set VideoSize width:" + width + ", height:" + height);
        this.videoHeight = height;
        this.videoWidth = width;
    }

    public void setViewSize(int width, int height) {
        Log.i(TAG, "set ViewSize width:" + width + ", height:" + height);
        this.viewHeight = height;
        this.viewWidth = width;
    }

    abstract public int onSurfaceCreated();

    public boolean isFrameBuffered(){
        return false;
    }

    abstract public void release();

    public void setContext(Context context) {
        this.context = context;
    }

    public void setTextureIDManager(TextureIDManager textureIDManager) {
        this.textureIDManager = textureIDManager;
    }

    public void setTransformMatrix(float[] transformMatrix) {

    }

    public void setRotation(int rotation){
        this.rotation = rotation;
    }
}
