/*
 * Renders an external OES texture, such as a decoder's output, into an RGBA 2D texture of the
 * frame's size that is attached to a private frame buffer, and returns that texture's id for the
 * next pass. ensure builds the shader program, the texture and the frame buffer on first use and
 * rebuilds all three when the size changes. draw then binds the frame buffer, draws a full-screen
 * quad and unbinds it. Every call needs the GL context current on the calling thread. release
 * frees the GL objects, and ensure creates them again on the next draw.
 */
package com.meizu.videoEditor.fbfilter;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import com.meizu.videoEditor.gles.GLES20Utils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Copies the decoder's external (OES) texture into a plain 2D texture, so the next passes can
 * sample it; flipped turns it upside down.
 */
public class OES2NormalFilter extends FBOFilter {
    private static final String VERTEX = "attribute vec4 aPosition;\nattribute vec2 aTexCoord;\nvarying vec2 vTexCoord;\n"
            + "void main() {\n  gl_Position = aPosition;\n  vTexCoord = aTexCoord;\n}\n";
    private static final String FRAGMENT = "#extension GL_OES_EGL_image_external : require\nprecision mediump float;\n"
            + "varying vec2 vTexCoord;\nuniform samplerExternalOES sTexture;\n"
            + "void main() {\n  gl_FragColor = texture2D(sTexture, vTexCoord);\n}\n";
    /**
     * Full-screen quad in clip space, ordered as a triangle strip: bottom-left, bottom-right,
     * top-left, top-right.
     */
    private static final float[] QUAD = {-1, -1, 1, -1, -1, 1, 1, 1};
    private static final float[] UV = {0, 0, 1, 0, 0, 1, 1, 1};
    /**
     * Same corners as UV with v swapped between 0 and 1, so the bottom row of the output samples
     * the top row of the input and the image comes out upside down.
     */
    private static final float[] UV_FLIPPED = {0, 1, 1, 1, 0, 0, 1, 0};
    private int program;
    /**
     * One-element arrays because glGen* and glDelete* pass ids through an array; 0 means the
     * object is not created.
     */
    private final int[] frameBuffer = {0};
    private final int[] texture = {0};
    private int width;
    private int height;

    /**
     * Wraps the floats in a direct buffer in native byte order, 4 bytes per float, as
     * glVertexAttribPointer needs; position 0 makes GL read from the first value.
     */
    private static FloatBuffer buffer(float[] values) {
        FloatBuffer b = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        b.put(values).position(0);
        return b;
    }

    private void ensure(int width, int height) {
        if (program == 0) {
            program = GLES20Utils.createProgram(VERTEX, FRAGMENT);
        }
        // Rebuilds when nothing exists yet or the size changed; for example, going from 1920x1080
        // to 1280x720 deletes the old texture and frame buffer and allocates new 1280x720 ones.
        // release also deletes the program, so the program is created again here.
        if (texture[0] == 0 || this.width != width || this.height != height) {
            release();
            program = GLES20Utils.createProgram(VERTEX, FRAGMENT);
            this.width = width;
            this.height = height;
            GLES20.glGenTextures(1, texture, 0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture[0]);
            // A null data pointer allocates storage without uploading pixels; glDrawArrays in draw
            // fills it.
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glGenFramebuffers(1, frameBuffer, 0);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffer[0]);
            GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, texture[0], 0);
            // Unbinds so that later GL calls render to the default frame buffer rather than into
            // this texture.
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        }
    }

    @Override
    public int draw(boolean flipped, int inputTexture, int width, int height) {
        ensure(width, height);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffer[0]);
        GLES20.glViewport(0, 0, width, height);
        GLES20.glUseProgram(program);
        int position = GLES20.glGetAttribLocation(program, "aPosition");
        int coord = GLES20.glGetAttribLocation(program, "aTexCoord");
        GLES20.glEnableVertexAttribArray(position);
        // A stride of 8 bytes is two floats per vertex, matching the two components given for each
        // attribute.
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 8, buffer(QUAD));
        GLES20.glEnableVertexAttribArray(coord);
        GLES20.glVertexAttribPointer(coord, 2, GLES20.GL_FLOAT, false, 8, buffer(flipped ? UV_FLIPPED : UV));
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        // The fragment shader's samplerExternalOES is never set, so it keeps its default value of
        // 0 and reads texture unit 0, which is the unit activated just above.
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, inputTexture);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        // Throws RuntimeException if GL recorded an error since the last read of the error flag.
        GLES20Utils.checkGlError("ve/OES2NormalFilter draw");
        return texture[0];
    }

    @Override
    public void release() {
        // deleteProgram skips 0, and the two deletes below are guarded, so release works before
        // anything is created and when it is called twice.
        GLES20Utils.deleteProgram(program);
        program = 0;
        if (frameBuffer[0] != 0) {
            GLES20.glDeleteFramebuffers(1, frameBuffer, 0);
            frameBuffer[0] = 0;
        }
        if (texture[0] != 0) {
            GLES20.glDeleteTextures(1, texture, 0);
            texture[0] = 0;
        }
    }
}
