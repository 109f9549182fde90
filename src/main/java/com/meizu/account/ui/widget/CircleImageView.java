/*
 * Draws its image as a circle with an optional ring border and an optional muted, hue-shifted
 * colour filter. Each image setter turns the drawable into a Bitmap and calls setupShader.
 * setupShader wraps the bitmap in a BitmapShader, computes both radii from the view size and
 * border width, and has updateShaderMatrix centre-crop the bitmap. onDraw then paints the image
 * circle and the ring. Size and border-width changes rerun setupShader.
 */
package com.meizu.account.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.meizu.account.R;

public class CircleImageView extends AppCompatImageView {

  public static final ScaleType DEFAULT_SCALE_TYPE = ScaleType.CENTER_CROP;
  public static final Bitmap.Config BITMAP_CONFIG = Bitmap.Config.ARGB_8888;

  public final RectF contentRect = new RectF();
  public final RectF viewRect = new RectF();
  public final Matrix shaderMatrix = new Matrix();
  public final Paint imagePaint = new Paint();
  public final Paint borderPaint = new Paint();
  public final Paint backgroundPaint = new Paint();
  public int borderColor = Color.BLACK;
  public int borderWidth = 0;
  public Rect bounds = new Rect();

  public boolean grayscale = false;

  public Bitmap bitmap;

  public BitmapShader shader;
  public int bitmapWidth;
  public int bitmapHeight;

  public float borderRadius;
  public float imageRadius;

  /**
   * The superclass constructor may call the image setters before this constructor's body runs. In
   * that case setupShader only sets pendingSetup, and the constructor runs the deferred setup once
   * the attributes are read.
   */
  public boolean initialized;
  public boolean pendingSetup;

  public ColorMatrix rotateMatrix;
  public ColorMatrix combinedMatrix;
  public ColorMatrix saturationMatrix;

  public ColorMatrixColorFilter colorFilter;

  public CircleImageView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    setScaleType(DEFAULT_SCALE_TYPE);

    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleImageView, defStyle, 0);
    borderWidth = a.getDimensionPixelSize(R.styleable.CircleImageView_border_width, 0);
    borderColor = a.getColor(R.styleable.CircleImageView_border_color, Color.BLACK);
    grayscale = a.getBoolean(R.styleable.CircleImageView_gray, false);
    a.recycle();

    initialized = true;

    if (pendingSetup) {
      setupShader();
      pendingSetup = false;
    }
  }

  @Override public void drawableStateChanged() {
    super.drawableStateChanged();
    invalidate();
  }

  @Override public void onDraw(Canvas canvas) {
    if (getDrawable() == null) {
      return;
    }

    // Rotates hue about the red, green and blue axes by 10, 5 and 10 degrees, then lowers
    // saturation to 0.6. The filter is built on the first grayscale draw and reused after that.
    if (grayscale) {
      if (rotateMatrix == null) {
        rotateMatrix = new ColorMatrix();
      }

      if (combinedMatrix == null) {
        combinedMatrix = new ColorMatrix();
      }

      if (saturationMatrix == null) {
        saturationMatrix = new ColorMatrix();
      }

      combinedMatrix.reset();

      rotateMatrix.reset();
      rotateMatrix.setRotate(0, 10);
      combinedMatrix.postConcat(rotateMatrix);
      rotateMatrix.setRotate(1, 5);
      combinedMatrix.postConcat(rotateMatrix);
      rotateMatrix.setRotate(2, 10);
      combinedMatrix.postConcat(rotateMatrix);

      saturationMatrix.reset();
      saturationMatrix.setSaturation(0.6f);

      combinedMatrix.postConcat(saturationMatrix);

      if (colorFilter == null) {
        colorFilter = new ColorMatrixColorFilter(combinedMatrix);
      }

      imagePaint.setColorFilter(colorFilter);
    }

    canvas.drawCircle(getWidth() / 2, getHeight() / 2, imageRadius, imagePaint);
    if (borderWidth > 0) {
      canvas.drawCircle(getWidth() / 2, getHeight() / 2, borderRadius, borderPaint);
    }
  }

  public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
    super.onSizeChanged(width, height, oldWidth, oldHeight);
    bounds.set(0, 0, width, height);
    setupShader();
  }

  /**
   * A BitmapDrawable hands back its own bitmap. A ColorDrawable becomes a 1 by 1 bitmap that the
   * shader matrix later stretches, and other drawables are rendered at their intrinsic size.
   * Running out of memory yields null, which makes setupShader return early.
   */
  public final Bitmap drawableToBitmap(Drawable drawable) {
    if (drawable == null) {
      return null;
    } else if (drawable instanceof BitmapDrawable) {
      return ((BitmapDrawable) drawable).getBitmap();
    }

    try {
      Bitmap bitmap;

      if (drawable instanceof ColorDrawable) {
        bitmap = Bitmap.createBitmap(1, 1, BITMAP_CONFIG);
      } else {
        bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), BITMAP_CONFIG);
      }

      Canvas canvas = new Canvas(bitmap);
      drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
      drawable.draw(canvas);
      return bitmap;
    } catch (OutOfMemoryError e) {
      return null;
    }
  }

  public final void setupShader() {
    if (!initialized) {
      pendingSetup = true;
      return;
    }

    if (bitmap == null) {
      return;
    }

    shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

    imagePaint.setAntiAlias(true);
    imagePaint.setShader(shader);

    borderPaint.setStyle(Paint.Style.STROKE);
    borderPaint.setAntiAlias(true);
    borderPaint.setColor(borderColor);
    borderPaint.setStrokeWidth(borderWidth);

    backgroundPaint.setColor(Color.WHITE);
    backgroundPaint.setAntiAlias(true);

    bitmapHeight = bitmap.getHeight();
    bitmapWidth = bitmap.getWidth();

    // The stroke is centred on borderRadius, so its outer edge meets the view edge and the image
    // ends at its inner edge. Example: a 100 by 100 view with borderWidth 4 gives borderRadius 48
    // (stroke from 46 to 50), a 92 by 92 content rect and imageRadius 46.
    viewRect.set(0, 0, getWidth(), getHeight());
    borderRadius = Math.min((viewRect.height() - borderWidth) / 2.0f, (viewRect.width() - borderWidth) / 2.0f);
    contentRect.set(borderWidth, borderWidth, viewRect.width() - borderWidth, viewRect.height() - borderWidth);
    imageRadius = Math.min(contentRect.height() / 2.0f, contentRect.width() / 2.0f);

    updateShaderMatrix();
    invalidate();
  }

  public int getBorderColor() {
    return borderColor;
  }

  /**
   * Only the paint colour changes, so no new shader setup is needed.
   */
  public void setBorderColor(int borderColor) {
    if (borderColor == this.borderColor) {
      return;
    }

    this.borderColor = borderColor;
    borderPaint.setColor(this.borderColor);
    invalidate();
  }

  public int getBorderWidth() {
    return borderWidth;
  }

  /**
   * The width changes both radii and the content inset, so the setup is rerun.
   */
  public void setBorderWidth(int borderWidth) {
    if (borderWidth == this.borderWidth) {
      return;
    }

    this.borderWidth = borderWidth;
    setupShader();
  }

  @Override public void setImageBitmap(Bitmap bm) {
    super.setImageBitmap(bm);
    bitmap = bm;
    setupShader();
  }

  @Override public void setImageDrawable(Drawable drawable) {
    super.setImageDrawable(drawable);
    bitmap = drawableToBitmap(drawable);
    setupShader();
  }

  @Override public void setImageResource(int resId) {
    super.setImageResource(resId);
    bitmap = drawableToBitmap(getDrawable());
    setupShader();
  }

  /**
   * updateShaderMatrix always does its own centre crop, so any other scale type is rejected.
   */
  @Override public final void setScaleType(ScaleType scaleType) {
    if (scaleType != DEFAULT_SCALE_TYPE) {
      throw new IllegalArgumentException(String.format("ScaleType %s not supported.", scaleType));
    } else {
      super.setScaleType(scaleType);
    }
  }

  @Override public ScaleType getScaleType() {
    return DEFAULT_SCALE_TYPE;
  }

  /**
   * When the bitmap is relatively wider, it is scaled to the content height and centred
   * horizontally; otherwise it is scaled to the width and centred vertically. Example: a 200 by
   * 100 bitmap in a 92 by 92 rect scales by 0.92 to 184 wide, which gives dx -46. The offset is
   * then rounded and moved in by borderWidth. This needs shader to be set, and it is only called
   * from setupShader.
   */
  public final void updateShaderMatrix() {
    float scale;
    float dx = 0;
    float dy = 0;

    shaderMatrix.set(null);

    if (bitmapWidth * contentRect.height() > contentRect.width() * bitmapHeight) {
      scale = contentRect.height() / (float) bitmapHeight;
      dx = (contentRect.width() - bitmapWidth * scale) * 0.5f;
    } else {
      scale = contentRect.width() / (float) bitmapWidth;
      dy = (contentRect.height() - bitmapHeight * scale) * 0.5f;
    }

    shaderMatrix.setScale(scale, scale);
    shaderMatrix.postTranslate((int) (dx + 0.5f) + borderWidth, (int) (dy + 0.5f) + borderWidth);

    shader.setLocalMatrix(shaderMatrix);
  }
}
