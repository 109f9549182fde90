/*
 * Holds the matrices for a 3D draw: a projection set by setFrustum, a camera view set by
 * setCamera, and a current model matrix. pushMatrix saves the model matrix to a fixed stack and
 * popMatrix restores it. getMvpMatrix combines the three into mvpMatrix, which it overwrites and
 * returns on each call. setCamera also copies the eye position into a native-order float buffer.
 * The byte buffer behind it is static, so all instances share those twelve bytes and the last
 * setCamera call wins.
 */
package com.meizu.videoEditor.util;

import android.opengl.Matrix;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class MatrixState {

    /**
     * Three floats of four bytes each, enough for one xyz position.
     */
    public static final ByteBuffer positionByteBuffer = ByteBuffer.allocateDirect(4 * 3);

    public static final ByteBuffer secondaryByteBuffer = ByteBuffer.allocateDirect(4 * 3);
    public final float[] projectionMatrix = new float[16];//4*4，投影矩阵
    public final float[] viewMatrix = new float[16]; //摄像机位置朝向9参数矩阵
    public final float[] translation = new float[]{0, 0, 0};

    public FloatBuffer positionBuffer;

    /**
     * Ten slots, so pushes can nest ten deep. An eleventh push without a pop, or a pop with
     * nothing pushed, indexes outside the array and throws.
     */
    public final float[][] matrixStack = new float[10][16];//矩阵栈
    public int stackTop = -1;


    public float[] currentMatrix;
    public final float[] mvpMatrix = new float[16];// 最终变换矩阵

    public final float[] eyePosition = new float[3];

    public static MatrixState createInstance() {
        MatrixState instance = new MatrixState();
        instance.resetMatrix();
        return instance;
    }


    /**
     * The product is projection × view × current, so a vertex gets the model matrix first, then
     * the camera, then the projection.
     */
    public float[] getMvpMatrix() {
        //总变换矩阵 = 摄像机矩阵×当前变换矩阵
        Matrix.multiplyMM(mvpMatrix, 0, viewMatrix, 0, currentMatrix, 0);

        //总变换矩阵 = 投影矩阵乘以总变换矩阵
        Matrix.multiplyMM(mvpMatrix, 0, projectionMatrix, 0, mvpMatrix, 0);
        return mvpMatrix;
    }

    public void popMatrix() {
        //恢复矩阵
        System.arraycopy(matrixStack[stackTop], 0, currentMatrix, 0, 16);
        stackTop--;
    }

    public void pushMatrix() {
        //保护矩阵
        stackTop++;
        System.arraycopy(currentMatrix, 0, matrixStack[stackTop], 0, 16);
    }


    public void setCamera(float cx, float cy, float cz, float tx, float ty, float tz, float upx, float upy, float upz) {
        //设置摄像机
        Matrix.setLookAtM(viewMatrix, 0, cx, cy, cz, tx, ty, tz, upx, upy, upz);
        //保存摄像机坐标
        eyePosition[0] = cx;
        eyePosition[1] = cy;
        eyePosition[2] = cz;

        positionByteBuffer.clear();
        // The order is set before asFloatBuffer because the float view takes the byte order the
        // buffer has at that moment.
        positionByteBuffer.order(ByteOrder.nativeOrder());//设置字节顺序
        positionBuffer = positionByteBuffer.asFloatBuffer();
        positionBuffer.put(eyePosition);
        // Rewinding makes readers start at the first of the three floats.
        positionBuffer.position(0);
    }

    public final void resetMatrix() {
        currentMatrix = new float[16];
        // A rotation of 0 degrees yields the identity, so the model matrix starts untransformed. A
        // new array is allocated, so arrays returned earlier by getCurrentMatrix keep their old
        // contents.
        Matrix.setRotateM(currentMatrix, 0, 0, 1, 0, 0);
    }


    public float[] getCurrentMatrix() {
        return currentMatrix;
    }

    public void setFrustum(float left, float right, float bottom, float top, float near, float far) {
        //设置透视投影
        Matrix.frustumM(projectionMatrix, 0, left, right, bottom, top, near, far);
    }

}
