/*
 * Static helpers for OpenGL ES 2 that compile shaders, link them into a program and delete
 * programs. They also read the GL error flag, either as a thrown exception or as log warnings.
 * Each method must run on a thread with a current GL context.
 */
package com.meizu.videoEditor.gles;

import android.opengl.GLES20;
import android.util.Log;

/**
 * GL ES 2 helpers of the video editor: error checks and shader programs.
 */
public final class GLES20Utils {
    private static final String TAG = "ve/GLES20Utils";

    private GLES20Utils() {
    }

    /** Throws when GL reports an error after the operation. */
    public static void checkGlError(String op) {
        int error = GLES20.glGetError();
        // Reads one error flag only; if several are pending, the rest remain for the next check.
        if (error != GLES20.GL_NO_ERROR) {
            throw new RuntimeException(op + ": glError 0x" + Integer.toHexString(error));
        }
    }

    /** Logs and drops any pending GL errors. */
    public static void clearGlError(String op) {
        int error;
        // Loops because glGetError returns one flag per call, so the loop ends only when all
        // pending flags are cleared.
        while ((error = GLES20.glGetError()) != GLES20.GL_NO_ERROR) {
            Log.w(TAG, op + ": glError 0x" + Integer.toHexString(error));
        }
    }

    /**
     * Returns the shader id. When compilation fails, it logs the info log, deletes the shader and
     * returns 0.
     */
    public static int loadShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] compiled = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
        if (compiled[0] == 0) {
            Log.e(TAG, "shader compile failed: " + GLES20.glGetShaderInfoLog(shader));
            GLES20.glDeleteShader(shader);
            return 0;
        }
        return shader;
    }

    /** Links the two shaders into a program; 0 when either fails. */
    public static int createProgram(String vertexSource, String fragmentSource) {
        int vertex = loadShader(GLES20.GL_VERTEX_SHADER, vertexSource);
        int fragment = loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource);
        // glDeleteShader ignores 0, so deleting both here frees whichever shader did compile.
        if (vertex == 0 || fragment == 0) {
            GLES20.glDeleteShader(vertex);
            GLES20.glDeleteShader(fragment);
            return 0;
        }
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, vertex);
        GLES20.glAttachShader(program, fragment);
        GLES20.glLinkProgram(program);
        int[] linked = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linked, 0);
        // The shaders are deleted right after linking. GL keeps them alive while they are
        // attached, so later only the program needs freeing.
        GLES20.glDeleteShader(vertex);
        GLES20.glDeleteShader(fragment);
        if (linked[0] != GLES20.GL_TRUE) {
            Log.e(TAG, "program link failed: " + GLES20.glGetProgramInfoLog(program));
            GLES20.glDeleteProgram(program);
            return 0;
        }
        return program;
    }

    public static void deleteProgram(int program) {
        // Ids of 0 and negative ids are skipped, so callers may pass a program that was never
        // created.
        if (program > 0) {
            GLES20.glDeleteProgram(program);
        }
    }
}
