/*
 * Draws one texture as a quad fitted inside the view, keeping the aspect ratio and leaving bars on
 * the unused sides. setupProgram compiles a shader pair and looks up its handles. drawFrame then
 * binds the manager's output texture, supplies vertex and texture coordinates, an MVP matrix from
 * matrixState and the SurfaceTexture transform, and draws a four-vertex strip. Vertex positions
 * come from whichever of initVertexData (an aspect fit, run on size changes) or setTransformMatrix
 * ran last. The manager must be set and setupProgram run before the first drawFrame.
 */
package com.meizu.videoEditor.draw;

import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.util.Log;

import com.meizu.videoEditor.gles.GLES20Utils;
import com.meizu.videoEditor.gles.TextureIDManager;
import com.meizu.videoEditor.util.Utils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class FrameBufferVideoDraw extends BaseDraw {


    /**
     * Holds four vertices of x, y, z: 12 floats in 48 direct bytes in native order, as
     * glVertexAttribPointer needs.
     */
    public final FloatBuffer vertexBuffer;
    /**
     * Holds four u, v pairs: 8 floats in 32 bytes.
     */
    public final FloatBuffer textureBuffer;
    /**
     * Refilled from the SurfaceTexture every frame and sent as uSTMatrix to transform the texture
     * coordinates.
     */
    public final float[] stMatrix = new float[16];
    public int positionHandle;
    public int textureCoordHandle;
    public int stMatrixHandle;

    public int mvpMatrixHandle;

    public TextureIDManager textureIDManager;

    public int sourceTextureId = -12345;
    /**
     * Handles stay -1 until setupProgram looks them up. GL ignores a uniform location of -1.
     */
    public int textureUniformHandle = -1;
    public int rotation = 0;

    /**
     * Scratch corners for setTransformMatrix. Only the x and y slots are written, so z at indices
     * 2, 5, 8 and 11 keeps its initial 0.
     */
    public final float[] vertexData = new float[12];

    public FrameBufferVideoDraw() {
        vertexBuffer = ByteBuffer.allocateDirect(48)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        // The default quad fills clip space in strip order: bottom-left, bottom-right, top-left,
        // top-right. The texture corners below follow the same order.
        vertexBuffer.put(
                new float[]{
                        -1.0f, -1.0f, 0.0f,
                        1.0f, -1.0f, 0.0f,
                        -1.0f,  1.0f, 0.0f,
                        1.0f,  1.0f, 0.0f,
                }
        ).position(0);

        // X, Y
        float textureVertexData[] = new float[]{
                0.0f, 0.0f,
                1.0f, 0.0f,
                0.0f, 1.0f,
                1.0f, 1.0f
        };
        textureBuffer = ByteBuffer.allocateDirect(32)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        textureBuffer.put(textureVertexData).position(0);

        Matrix.setIdentityM(stMatrix, 0);
        Matrix.setIdentityM(modelMatrix, 0);
    }

    /**
     * A degree other than 0, 90, 180 or 270 leaves pintVertices unchanged. Each case reads the
     * first eight values of vertices as four (x, y) pairs p0 to p3 and writes them into the x and
     * y slots of the four output vertices, negating y. Only the corner order differs between
     * cases.
     */
    public static void applyRotation(final int degree, float[] pintVertices, float[] vertices) {
        if (degree == 0) {
            rotate0(pintVertices, vertices);
        }
        else if (degree == 90) {
            rotate90(pintVertices, vertices);
        }
        else if (degree == 180) {
            rotate180(pintVertices, vertices);
        }
        else if (degree == 270) {
            rotate270(pintVertices, vertices);
        }
    }


    /**
     * The output order is p3, p2, p0, p1. For example, input {0,0, 1,0, 0,1, 1,1} becomes the
     * corners (1,-1), (0,-1), (0,0), (1,0).
     */
    public static void rotate0(float[] pintVertices, float[] vertices) {
        pintVertices[0] = vertices[6];
        pintVertices[1] = -vertices[7];
        pintVertices[3] = vertices[4];
        pintVertices[4] = -vertices[5];
        pintVertices[6] = vertices[0];
        pintVertices[7] = -vertices[1];
        pintVertices[9] = vertices[2];
        pintVertices[10] = -vertices[3];
    }

    /**
     * The output order is p1, p0, p2, p3.
     */
    public static void rotate180(float[] pintVertices, float[] vertices) {
        pintVertices[0] = vertices[2];
        pintVertices[1] = -vertices[3];
        pintVertices[3] = vertices[0];
        pintVertices[4] = -vertices[1];
        pintVertices[6] = vertices[4];
        pintVertices[7] = -vertices[5];
        pintVertices[9] = vertices[6];
        pintVertices[10] = -vertices[7];
    }

    /**
     * The output order is p2, p1, p3, p0.
     */
    public static void rotate270(float[] pintVertices, float[] vertices) {
        pintVertices[0] = vertices[4];
        pintVertices[1] = -vertices[5];
        pintVertices[3] = vertices[2];
        pintVertices[4] = -vertices[3];
        pintVertices[6] = vertices[6];
        pintVertices[7] = -vertices[7];
        pintVertices[9] = vertices[0];
        pintVertices[10] = -vertices[1];
    }


    /**
     * The output order is p0, p3, p1, p2.
     */
    public static void rotate90(float[] pintVertices, float[] vertices) {
        pintVertices[0] = vertices[0];
        pintVertices[1] = -vertices[1];
        pintVertices[3] = vertices[6];
        pintVertices[4] = -vertices[7];
        pintVertices[6] = vertices[2];
        pintVertices[7] = -vertices[3];
        pintVertices[9] = vertices[4];
        pintVertices[10] = -vertices[5];
    }

    @Override
    public void initProjectMatrix() {
        Log.i("ve/FrameBufferVideoDraw", "initProjectMatrix ViewSize:" + viewWidth + "x" + viewHeight);
        //Adjust to aspectRatio
        final float aspectRatio = (float) viewWidth / viewHeight;
        matrixState.setFrustum(-aspectRatio, aspectRatio, -1.0f, 1.0f, 1.0f, 10.0f);
        // The camera sits at z=2, looking at the origin with y up, so the quad at z=0 lies 2 units
        // away, between the near plane at 1 and the far plane at 10.
        matrixState.setCamera(0.0F, 0.0F, 2.0F, 0.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F);
    }


    @Override
    public void initVertexData() {
        float scaledVideoHeight, scaledVideoWidth;

        float videoHeight = this.videoHeight;
        float videoWidth = this.videoWidth;
        Log.i("ve/FrameBufferVideoDraw", "initVertexData videoSize=" + videoWidth + "x" + videoHeight +
                " viewSize=" + viewWidth + "x" + viewHeight + " isReEncode:" + reEncode);

        // A quarter-turn swaps the displayed width and height. When re-encoding, the sizes are
        // used as given.
        if ((rotation == 90 || rotation == 270) && !reEncode) {
            float tmp;
            tmp = videoWidth;
            videoWidth = videoHeight;
            videoHeight = tmp;
        }
        // The smaller ratio keeps the whole video inside the view. For example, a 1080x1920 view
        // and a 1920x1080 video give min(0.5625, 1.778) = 0.5625, a 1080x607.5 picture. While the
        // video size is still 0 the division gives infinity, and the results stay NaN until
        // setVideoSize runs.
        float scale = Math.min(viewWidth/videoWidth, viewHeight/videoHeight);
        scaledVideoWidth = videoWidth * scale;
        scaledVideoHeight = videoHeight * scale;

        Log.i("ve/FrameBufferVideoDraw", "initVertexData scale videoSize=" + scaledVideoWidth + "x" + scaledVideoHeight);

        float left = (viewWidth - scaledVideoWidth) / 2.0f;
        float top = (viewHeight - scaledVideoHeight) / 2.0f;
        // The leftover space is split evenly on both sides. top holds the larger pixel y because
        // GL's y axis grows upward. In the example left is 0 and top is 656.25, so the rect spans
        // 0 to 1080 by 656.25 to 1263.75.
        RectF bound = new RectF(left, viewHeight - top, viewWidth - left, top);
        float widthOffset = viewWidth / 2.0f;
        float heightOffset = viewHeight / 2.0f;
        // Centering on the view and dividing every side by half the view height puts y in ±1 and x
        // in ±aspect ratio, the frustum's range. The example becomes x ±0.5625 and y ±0.3164.
        bound.offset(-widthOffset, -heightOffset);
        bound.left = bound.left / heightOffset;
        bound.top = bound.top / heightOffset;
        bound.right = bound.right / heightOffset;
        bound.bottom = bound.bottom / heightOffset;

        Log.i("ve/FrameBufferVideoDraw", "initVertexData bounds=" + bound);

        float[] vertex = {
                // X, Y, Z
                bound.left, bound.bottom, 0,
                bound.right, bound.bottom, 0,
                bound.left, bound.top, 0,
                bound.right, bound.top, 0,
        };
        // clear resets the position and limit so the 12 floats overwrite the old corners.
        // position(0) then rewinds the buffer for drawing.
        vertexBuffer.clear();
        vertexBuffer.put(vertex).position(0);

    }



    @Override
    public void deleteProgram() {
        Log.i("ve/FrameBufferVideoDraw", "reset");
        super.deleteProgram();
    }

    public int drawFrame(SurfaceTexture surfaceTexture) {

        checkGlError("ve/FrameBufferVideoDraw onDrawFrame start");
        surfaceTexture.getTransformMatrix(stMatrix);

        // The program is rebuilt while the shared manager is marked dirty. TextureRender clears
        // the flag after the frame.
        if (textureIDManager.isDirty()) {
            setupProgram();
        }

        // Select the program.
        GLES20.glUseProgram(program);
        checkGlError("ve/FrameBufferVideoDraw glUseProgram");

        // Set the viewport.
        //Adjust to AspectRatio
        GLES20.glViewport(0, 0, viewWidth, viewHeight);

        // Enable the "aPosition" vertex attribute.
        vertexBuffer.position(0);
        GLES20.glEnableVertexAttribArray(positionHandle);
        // Connect vertexBuffer to "aPosition".
        int coordsPerVertex = 3;
        // The stride is 3 floats at 4 bytes each. The texture stride below is 2 floats at 4 bytes
        // each.
        int vertexStride = 12;
        GLES20.glVertexAttribPointer(positionHandle, coordsPerVertex, GLES20.GL_FLOAT, false, vertexStride, vertexBuffer);
        checkGlError("ve/FrameBufferVideoDraw glVertexAttribPointer maPosition");

        // Enable the "aTextureCoord" vertex attribute.
        textureBuffer.position(0);
        GLES20.glEnableVertexAttribArray(textureCoordHandle);
        // Connect texBuffer to "aTextureCoord".
        int coordsPerTexture = 2;
        int textureStride = 8;
        GLES20.glVertexAttribPointer(textureCoordHandle, coordsPerTexture, GLES20.GL_FLOAT, false,
                textureStride, textureBuffer);
        checkGlError("ve/FrameBufferVideoDraw glVertexAttribPointer maTextureHandle");

        //Set Model Matrix
        matrixState.pushMatrix();
        int offset = 0;
        // Scale to Model Space
        Matrix.scaleM(matrixState.getCurrentMatrix(), offset, 2.0f, 2.0f, 1.0f);
        GLES20.glUniformMatrix4fv(mvpMatrixHandle, 1, false, matrixState.getMvpMatrix(), offset);

        matrixState.popMatrix();

        // Copy the surface texture transform matrix over.
        GLES20.glUniformMatrix4fv(stMatrixHandle, 1, false, stMatrix, 0);

        // Draw the rect.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureIDManager.getOutputTextureId());
        GLES20Utils.checkGlError("ve/FrameBufferVideoDraw glBindTexture");

        GLES20.glUniform1i(textureUniformHandle, 0);
        GLES20Utils.checkGlError("ve/FrameBufferVideoDraw glUniform1i");

        // Four vertices in strip order form the two triangles of the quad.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20Utils.checkGlError("ve/FrameBufferVideoDraw glDrawArrays");

        // Done -- disable vertex array, texture, and program.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glDisableVertexAttribArray(positionHandle);
        GLES20.glDisableVertexAttribArray(textureCoordHandle);
        GLES20.glUseProgram(0);

        // Scissor testing is switched off after every draw, whatever its earlier state.
        GLES20.glDisable(GLES20.GL_SCISSOR_TEST);
        return 0;
    }

    public int setupProgram() {
        // Any previous program is deleted first, so repeated calls, such as from drawFrame while
        // the manager is dirty, replace the program instead of piling them up.
        if (program > 0) {
            GLES20Utils.deleteProgram(program);
            program = 0;
        }

        // The vertex shader applies the MVP matrix to positions and the SurfaceTexture matrix to
        // texture coordinates. The fragment shader samples a plain sampler2D, not an external
        // texture.
        String vss = "uniform mat4 uMVPMatrix;\n" +
                "uniform mat4 uSTMatrix;\n" +
                "attribute vec4 aPosition;\n" +
                "attribute vec4 aTextureCoord;\n" +
                "varying vec2 vTextureCoord;\n" +
                "void main() {\n" +
                "    gl_Position = uMVPMatrix * aPosition;\n" +
                "    vTextureCoord = (uSTMatrix * aTextureCoord).xy;\n" +
                "}\n";

        String fss = "precision mediump float;\n" +
                "varying vec2 vTextureCoord;\n" +
                "uniform sampler2D sTexture;\n" +
                "void main() {\n" +
                "    gl_FragColor = texture2D(sTexture, vTextureCoord);\n" +
                "}\n";
        program = createProgram(vss, fss);
        checkGlError("ve/FrameBufferVideoDraw createProgram");

        Log.i("ve/FrameBufferVideoDraw", "isUseFilter:" + textureIDManager.isPlaying()
                + ", isUseExternalFilter:" + textureIDManager.isRecording()
                + ", mProgram is " + program);

        // Handle lookups must come after createProgram. A name missing from the shaders yields -1.
        positionHandle = GLES20.glGetAttribLocation(program, "aPosition");
        checkGlError("ve/FrameBufferVideoDraw glGetAttribLocation aPosition");

        textureCoordHandle = GLES20.glGetAttribLocation(program, "aTextureCoord");
        checkGlError("ve/FrameBufferVideoDraw glGetAttribLocation aTextureCoord");

        //MVP
        mvpMatrixHandle = GLES20.glGetUniformLocation(program, "uMVPMatrix");
        checkGlError("ve/FrameBufferVideoDraw glGetUniformLocation uMVPMatrix");

        stMatrixHandle = GLES20.glGetUniformLocation(program, "uSTMatrix");
        checkGlError("ve/FrameBufferVideoDraw glGetUniformLocation uSTMatrix");

        textureUniformHandle = GLES20.glGetUniformLocation(program, "sTexture");
        checkGlError("ve/FrameBufferVideoDraw mUniformTexture");

        sourceTextureId = textureIDManager.ensureVideoTexture();
        return 0;
    }

    public void setRotation(int rotation) {
        Log.i("ve/FrameBufferVideoDraw", "set rotation is " + rotation);
        // This only stores the value. Vertices already computed keep the old rotation until
        // initVertexData or setTransformMatrix runs again.
        this.rotation = rotation;
    }

    /**
     * Replaces the aspect-fit vertices with corners from transformMatrix, reordered for the
     * rotation and divided by half the view height to match the units of initVertexData. The next
     * size change overwrites them again. transformMatrix needs at least eight values.
     */
    public void setTransformMatrix(float[] transformMatrix) {
        // apply rotation by rotation angle
        applyRotation(rotation, vertexData, transformMatrix);
        float halfHeight = viewHeight / 2.0F;
        Utils.divideEach(vertexData, halfHeight);

        vertexBuffer.clear();
        vertexBuffer.put(vertexData).position(0);
    }

    public void setTextureIDManager(TextureIDManager textureIDManager) {
        this.textureIDManager = textureIDManager;
    }
}
