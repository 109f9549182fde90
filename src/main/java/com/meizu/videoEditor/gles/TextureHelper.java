/*
 * Wraps the GL calls that manage external OES textures, the texture kind a SurfaceTexture writes
 * frames into. It creates a texture name, binds it and sets its sampling on a chosen texture unit,
 * and deletes it. All three methods need a current GL context on the calling thread.
 */
package com.meizu.videoEditor.gles;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;

public class TextureHelper {

    public static void configureTexture(int textureId, int index) {
        // The unit is an offset from unit 0, so index 0 selects GL_TEXTURE0 and index 2 selects
        // GL_TEXTURE2. The bind and parameter calls below then act on that unit.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + index);
        //使这个纹理单元成为当前纹理
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);
        GLES20Utils.checkGlError("glBindTexture textureID");
        // 设置纹理过滤方式
        GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST);
        GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        // 设置边缘纹理环绕的方式为截取
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GLES20Utils.checkGlError("glTexParameter");
    }

    public static int createTexture() {
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);//创建一个纹理对象
        // Zero is never a valid texture name, so a zero here means generation failed.
        if (textures[0] == 0) {
            throw new IllegalStateException("failed Creat video TextureID");
        }
        return textures[0];
    }

    public static void deleteTexture(int textureId) {
        // glDeleteTextures takes an array, so the single id is wrapped. GL ignores zero and names
        // that are not textures.
        int[] textures = {textureId};
        GLES20.glDeleteTextures(1, textures, 0);
    }
}
