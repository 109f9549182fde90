/*
 * Draws a full-screen scanner overlay: a square frame above a bottom panel, dim masks around the
 * frame, a light bitmap sweeping inside it, the frame image over the light, and a hint below.
 * setupLayout runs once from the constructor and derives every rectangle, paint and bitmap from
 * the real display size and resource dimensions. onDraw paints in a fixed order and ends with
 * invalidate(), so the view redraws continuously. Animation fields persist between frames:
 * drawScanAnimation picks animateExpand or animateShrink by reverse, and each phase computes
 * scaleY from elapsed uptime.
 */
package com.meizu.qrcodelib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

public class PreviewLayer extends View {

    // 扫描框 Rect
    public Rect scanFrame;

    // 扫描框图片，在扫描动画之后绘制
    public Bitmap scopeBitmap;

    // 扫描成功的扫描框图片
    public Bitmap scopeSuccessBitmap;

    // 扫描动画的光线图片
    public Bitmap lightBitmap;

    // 遮罩与底部区域的画笔和矩形
    public Paint layerPaint;
    /**
     * Strip spanning the full screen width and scan_bottom_height pixels tall, at the bottom edge.
     */
    public Rect bottomPanelRect;
    public Paint bottomPanelPaint;

    /**
     * The four masks tile everything outside scanFrame and above the bottom panel without overlap:
     * top and bottom span the full width, left and right only the frame's height.
     */
    public Rect topMaskRect;
    public Rect bottomMaskRect;
    public Rect leftMaskRect;
    public Rect rightMaskRect;

    /**
     * Reused for every light draw and reset first each time, so transforms never pile up across
     * frames.
     */
    public Matrix drawMatrix;
    // 底部文字画笔
    public Paint hintPaint;
    /**
     * Same size and colour as hintPaint; used only when the hint is wrapped.
     */
    public TextPaint multiLinePaint;
    // 扫描过程：扫描提示文本、文本长度、文本所显示的屏幕坐标位置
    public String hintText;
    /**
     * Single-line hints wider than this are wrapped into a column of this width.
     */
    public int hintWidth;
    public float hintX;
    public float hintY;
    /**
     * Shorter side of the real display, so the layout is always portrait-shaped.
     */
    public int screenWidth;


    // 扫描动画
    public long animStartTime;
    /**
     * Milliseconds per phase; expand plus shrink makes a 2000 ms cycle at the default.
     */
    public int animDuration;
    public float scaleY;
    public boolean reverse;
    /**
     * Alternates between 0 and 180, so each cycle flips the sweep about the frame centre.
     */
    public int rotationAngle;


    // 缓出曲线：1 - (1 - t)^(2 * exp)
    public final float easeCurve(float t, float exp) {
        // With exp 0.5 the power is 1 and the curve is linear (t 0.3 gives 0.3); with exp 1 it is
        // quadratic ease-out (t 0.5 gives 0.75).
        float result;
        if (Math.abs(exp - 1.0f) <= 0.00001f) {
            result = 1 - (1 - t) * (1 - t);
        } else {
            result = (float) (1 - Math.pow(1 - t, exp * 2));
        }
        return result;
    }

    public final void animateExpand(long time) {
        // -1 marks a phase not yet started; its first call stamps the start, so timing follows
        // uptime rather than frame count.
        if (animStartTime == -1) {
            animStartTime = time;
        }

        boolean finish = false;
        float t = (float) (time - animStartTime) / animDuration;
        if (t >= 1.0) {
            t = 1.0f;
            finish = true;
        }

        float startValue = 0.0f;
        float endValue = 2.0f;
        if (0.0 <= t && t <= 1.0) {
            // The linear ease grows scaleY evenly from 0 to 2: 500 ms into a 1000 ms phase it is
            // 1.0.
            t = easeCurve(t, 0.5f);
            scaleY = startValue + endValue * t;
        }

        // scaleY is pinned to exactly 2, the start is cleared for the next phase, and reverse
        // hands the next frame to animateShrink.
        if (finish) {
            scaleY = endValue;
            animStartTime = -1;
            reverse = true;
        }
    }

    public final void animateShrink(long uptimeMillis) {
        if (animStartTime == -1) {
            animStartTime = uptimeMillis;
        }

        boolean finish = false;
        float t = (float) (uptimeMillis - animStartTime) / animDuration;
        if (t >= 1.0) {
            t = 1.0f;
            finish = true;
        }

        float startValue = 2.0f;
        float endValue = 0.0f;
        if (0.0 <= t && t <= 1.0) {
            // At t = 0.5 the ease is 0.75, so scaleY = 2 - 2 * 0.75 = 0.5: fast at first, slow at
            // the end.
            t = easeCurve(t, 1.0f);
            scaleY = startValue - (startValue - endValue) * t;
        }

        if (finish) {
            scaleY = endValue;
            animStartTime = -1;
            // A full cycle is done; rotation flips and reverse hands control back to
            // animateExpand.
            rotationAngle = ((rotationAngle + 180) % 360);
            reverse = false;
        }
    }

    public final void drawScanAnimation(Canvas canvas) {
        // save/restore confines the rotation to the light, so the frame image and hint drawn
        // afterwards stay upright.
        canvas.save();
        canvas.rotate(rotationAngle, scanFrame.exactCenterX(), scanFrame.exactCenterY());
        if (!reverse) {
            animateExpand(SystemClock.uptimeMillis());
        } else {
            animateShrink(SystemClock.uptimeMillis());
        }

        drawMatrix.reset();
        // The bitmap sits at the frame's top-left and is stretched vertically about that point, so
        // growing scaleY lengthens it downward.
        drawMatrix.preTranslate(scanFrame.left, scanFrame.top);
        drawMatrix.postScale(1, scaleY, scanFrame.left, scanFrame.top);

        // 收缩阶段让光线贴着扫描框底部
        if (reverse) {
            // The offset runs from -2 at scaleY 2 to the full frame height at scaleY 0; for a 600
            // px frame at scaleY 1 it is 600 - 301 = 299.
            drawMatrix.postTranslate(0, scanFrame.height() - (scanFrame.height() / 2.0f + 1) * scaleY);
        }
        canvas.drawBitmap(lightBitmap, drawMatrix, null);
        canvas.restore();
    }

    public final void drawHint(Canvas canvas) {
        int vLength = (int) hintPaint.measureText(hintText, 0, hintText.length());
        if (vLength > hintWidth) {
            // The column is centred on the screen by the translation below, each line is centred
            // inside it, and the layout is rebuilt on every draw.
            final StaticLayout layout = new StaticLayout(hintText, multiLinePaint,
                    hintWidth, Layout.Alignment.ALIGN_CENTER, 1.0F, 0.0F, true);
            canvas.save();
            // StaticLayout draws from its origin, so hintY is the top of the first line here,
            // while drawText below uses it as the baseline.
            canvas.translate((screenWidth - hintWidth) / 2.0f, hintY);
            layout.draw(canvas);
            canvas.restore();
        } else {
            canvas.drawText(hintText, hintX, hintY, hintPaint);
        }
    }

    /**
     * Returns the live Rect, so changing it moves the frame and light but not the masks, which
     * setupLayout computed once.
     */
    public Rect getScanFrameRect() {
        return scanFrame;
    }

    public PreviewLayer(Context context, AttributeSet set) {
        this(context, set, 0);
    }

    public PreviewLayer(Context context, AttributeSet set, int defStyleAttr) {
        super(context, set, defStyleAttr);
        scanFrame = new Rect();
        bottomPanelRect = new Rect();
        topMaskRect = new Rect();
        bottomMaskRect = new Rect();
        leftMaskRect = new Rect();
        rightMaskRect = new Rect();
        drawMatrix = new Matrix();

        animStartTime = -1;
        animDuration = 1000;
        scaleY = 2.0f;
        reverse = false;
        rotationAngle = 0;
        setupLayout();
    }

    public final void setupLayout() {
        Context context = getContext();

        WindowManager mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics mDisplayMetrics = new DisplayMetrics();
        mWindowManager.getDefaultDisplay().getRealMetrics(mDisplayMetrics);
        // min and max give portrait width and height even while the display is landscape.
        screenWidth = Math.min(mDisplayMetrics.heightPixels, mDisplayMetrics.widthPixels);
        int screenHeight = Math.max(mDisplayMetrics.heightPixels, mDisplayMetrics.widthPixels);

        // 扫描框：扫描框的宽高、底部条、
        int frameSize = context.getResources().getDimensionPixelSize(R.dimen.scan_scan_frame_size);
        int bottomHeight = context.getResources().getDimensionPixelSize(R.dimen.scan_bottom_height);
        // Centred horizontally and within the area above the panel: a 1080 x 2340 screen, 700 px
        // frame and 300 px panel give 190..890 by 670..1370.
        int frameLeft = (screenWidth - frameSize) / 2;
        int frameTop = (screenHeight - frameSize - bottomHeight) / 2;
        int frameRight = frameLeft + frameSize;
        int frameBottom = frameTop + frameSize;
        scanFrame.set(frameLeft, frameTop, frameRight, frameBottom);

        // bottom 底部浮层
        bottomPanelPaint = new Paint();
        bottomPanelPaint.setColor(ContextCompat.getColor(context, R.color.scan_bottom_color));
        bottomPanelRect.set(0, screenHeight - bottomHeight, screenWidth, screenHeight);

        // mask 浮层
        layerPaint = new Paint();
        layerPaint.setColor(ContextCompat.getColor(context, R.color.scan_layer_color));
        topMaskRect.set(0, 0, screenWidth, scanFrame.top);
        bottomMaskRect.set(0, scanFrame.bottom, screenWidth, bottomPanelRect.top);
        leftMaskRect.set(0, scanFrame.top, scanFrame.left, scanFrame.bottom);
        rightMaskRect.set(scanFrame.right, scanFrame.top, screenWidth, scanFrame.bottom);

        // 扫描框与光线图片
        scopeBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.mz_barcode_scope);
        scopeSuccessBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.mz_barcode_scope_success);
        // Rasterised at intrinsic size into an ARGB_8888 bitmap for Matrix drawing; a null
        // drawable leaves lightBitmap null and onDraw skips the animation.
        Drawable lightDrawable = ContextCompat.getDrawable(context, R.drawable.mz_barcode_light);
        if (lightDrawable != null) {
            lightBitmap = Bitmap.createBitmap(lightDrawable.getIntrinsicWidth(),
                    lightDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas newCanvas = new Canvas(lightBitmap);
            lightDrawable.setBounds(0, 0, lightDrawable.getIntrinsicWidth(), lightDrawable.getIntrinsicHeight());
            lightDrawable.draw(newCanvas);
        }

        //底部提示文字
        hintPaint = new Paint();
        float hintTextSize = context.getResources().getDimension(R.dimen.mz_font_size_13sp);
        hintPaint.setTextSize(hintTextSize);
        hintPaint.setColor(ContextCompat.getColor(context, R.color.mz_barcode_hint_text_color));
        hintPaint.setTextAlign(Paint.Align.LEFT);
        hintPaint.setAntiAlias(true);
        multiLinePaint = new TextPaint();
        multiLinePaint.setTextSize(hintTextSize);
        multiLinePaint.setColor(ContextCompat.getColor(context, R.color.mz_barcode_hint_text_color));
        multiLinePaint.setTextAlign(Paint.Align.LEFT);
        multiLinePaint.setAntiAlias(true);
        hintText = context.getString(R.string.mz_bar_code_hint);
        float hintMargin = context.getResources().getDimension(R.dimen.mz_barcode_scan_hint_margin);
        float hintTextWidth = hintPaint.measureText(hintText);
        hintWidth = (int) context.getResources().getDimension(R.dimen.mz_barcode_scan_hint_length);
        // Both positions are fixed here, so a later hintText still uses this centring.
        hintX = (screenWidth - hintTextWidth) / 2;
        hintY = scanFrame.bottom + hintMargin;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Panel and masks first, then the light, then the frame image over it, then the hint.
        canvas.drawRect(bottomPanelRect, bottomPanelPaint);

        canvas.drawRect(topMaskRect, layerPaint);
        canvas.drawRect(bottomMaskRect, layerPaint);
        canvas.drawRect(leftMaskRect, layerPaint);
        canvas.drawRect(rightMaskRect, layerPaint);

        // Null or recycled bitmaps are skipped, since drawing a recycled bitmap throws.
        if (lightBitmap != null && !lightBitmap.isRecycled()) {
            drawScanAnimation(canvas);
        }

        if (scopeBitmap != null && !scopeBitmap.isRecycled()) {
            // A null source rect scales the whole scope image to fill scanFrame.
            canvas.drawBitmap(scopeBitmap, null, scanFrame, null);
        }

        drawHint(canvas);

        // Schedules the next draw at once, keeping the animation running while the view is shown.
        invalidate();
    }
}
