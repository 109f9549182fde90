/*
 * Shared state and hooks for GL drawers: view and video sizes, the program id, a matrix stack and
 * a re-encode flag. The size setters call the initProjectMatrix and initVertexData hooks, which
 * are empty here, so subclasses recompute their geometry whenever a size changes.
 */
package com.meizu.videoEditor.draw;

import android.content.Context;

import com.meizu.videoEditor.gles.GLES20Utils;
import com.meizu.videoEditor.util.MatrixState;

abstract public class BaseDraw {
    public int viewWidth;
    public int viewHeight;
    public int videoWidth;
    public int videoHeight;
    public int program = 0;
    public Context context;

    /**
     * Each drawer creates its own MatrixState, so its projection and camera are separate from
     * other drawers'.
     */
    public final MatrixState matrixState = MatrixState.createInstance();
    public int handle = 0;
    public float[] modelMatrix = new float[16];
    public boolean reEncode = false;

    /**
     * Resetting program to 0 lets a later program setup see that there is nothing left to delete.
     */
    public void deleteProgram() {
        GLES20Utils.deleteProgram(program);
        program = 0;
    }

    public void setVideoSize(int videoWidth, int videoHeight) {
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
        initVertexData();
    }

    public void setViewSize(int viewWidth, int viewHeight) {
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        // A view change alters both the aspect ratio of the projection and the vertex layout. A
        // video change alters only the layout.
        initProjectMatrix();
        initVertexData();
    }

    public void checkGlError(String op) {
        GLES20Utils.checkGlError(op);
    }

    public int createProgram(String vertexSource, String fragmentSource) {
        return GLES20Utils.createProgram(vertexSource, fragmentSource);
    }

    public void initProjectMatrix() {
    }

    public void initVertexData() {

    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setReEncode(boolean reEncode) {
        this.reEncode = reEncode;
    }
}
