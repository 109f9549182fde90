/*
 * Exposes a photo page's display matrix, image and view sizes, readiness and a haptic hook to code
 * that measures or transforms it.
 */
package com.meizu.imagepicker.photopager;

import android.graphics.Matrix;
import android.graphics.RectF;

public interface IPhotoView {

    Matrix getDisplayMatrix(Matrix outMatrix);

    RectF getImageDisplayRectF();

    RectF getImageRectF();

    boolean isImageReady();

    boolean isViewWithOriginalSize();

    int getViewHeight();

    int getViewWidth();

    void performHaptic(int feedbackType);
}
