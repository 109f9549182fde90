/*
 * A LinearLayout that takes three GradientCircleProgressBar children from its inflated layout,
 * passes progress, scale and dim colors to them, and paints its own ring and three curved labels
 * behind them. onFinishInflate must run before any setter, because the setters use the child
 * references it stores. onSizeChanged computes outerBounds, textBounds and the sweep gradient from
 * the measured size. onDraw reads those values and the label strings, so a label change only shows
 * after a setter calls postInvalidate.
 */
package com.meizu.wearable.health.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.meizu.wearable.health.R;

public class CircleViewGroup extends LinearLayout {
  /**
   * Shared by all instances and reassigned from the color resource in every initAttributes call.
   * The trackColor initializer reads it before the constructor body runs, and initAttributes then
   * overwrites trackColor.
   */
  public static int defaultTrackColor;

  public GradientCircleProgressBar caloriesBar;
  public GradientCircleProgressBar standingBar;
  public GradientCircleProgressBar trainingBar;

  public int barWidth;
  public int[] barColors;
  public int trackColor = defaultTrackColor;

  public Paint progressPaint;
  public RectF outerBounds;
  public Path arcPath = new Path();
  public SweepGradient sweepGradient;

  public float maxValue;
  /**
   * Divided by maxValue to give the share of the full sweep that the gradient stops cover. With
   * the default maxValue of 1000, the scale is 0.1.
   */
  public float progressScale = 100f;

  public RectF textBounds;
  public Path textPath = new Path();
  public Paint textPaint = new Paint();
  public String caloriesText = " ";
  public String standingText = " ";
  public String trainingText = " ";

  public CircleViewGroup(Context context, AttributeSet attrs) {
    super(context, attrs);

    initAttributes(context, attrs);
  }

  public CircleViewGroup(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);

    initAttributes(context, attrs);
  }

  /**
   * Copies a color array resource into barColors. An entry that cannot be read as a color becomes
   * 0.
   */
  private void setBarColorsResInner(int resColorsId) {
    TypedArray a = getResources().obtainTypedArray(resColorsId);
    barColors = new int[a.length()];

    for (int i = 0; i < a.length(); i++) {
      barColors[i] = a.getColor(i, 0);
    }
    a.recycle();
  }

  /**
   * Needs at least two colors, because each stop is divided by length minus 1. With three colors
   * and a scale of 0.1, the stops are 0, 0.05 and 0.1, centred on the view's measured middle.
   */
  public final void buildSweepGradient() {
    final int cx = getMeasuredWidth() / 2;
    final int cy = getMeasuredHeight() / 2;
    final float[] gradientPositions = new float[this.barColors.length];
    final float scale = progressScale / maxValue;
    for (int i = 0; i < barColors.length; i++) {
      gradientPositions[i] = i / (barColors.length - 1f) * scale; // evenly spread around
    }
    sweepGradient = new SweepGradient(cx, cy, barColors, gradientPositions);
  }

  /**
   * Lays the label along a counterclockwise oval over textBounds, right-aligned, after rotating
   * the canvas by degree around the centre. save and restore undo the rotation, and resetting
   * textPath stops the next label from adding a second oval. textBounds is only set in
   * onSizeChanged.
   */
  public final void drawLabel(Canvas canvas, int cx, int cy, String label, int degree) {
    canvas.save();

    textPath.addOval(textBounds, Path.Direction.CCW);

    textPaint.setAntiAlias(true);
    textPaint.setStrokeWidth(5);

    canvas.rotate(degree, cx, cy);
    textPaint.setTextAlign(Paint.Align.RIGHT);
    textPaint.setTextSize(16);
    textPaint.setStyle(Paint.Style.STROKE);
    textPaint.setStyle(Paint.Style.FILL);
    canvas.drawTextOnPath(label, textPath, 0, 0, textPaint);
    textPath.reset();
    canvas.restore();

  }

  public final void initAttributes(Context context, AttributeSet attrs) {
    defaultTrackColor = context.getColor(R.color.circle_color);
    // Retrieve styles attributes
    TypedArray a =
            context.obtainStyledAttributes(attrs, R.styleable.GradientCircleProgressBar, 0, 0);
    // Falls back to 38 pixels when the attribute is absent; this value is also the stroke width of
    // the track ring.
    barWidth = a.getDimensionPixelSize(R.styleable.GradientCircleProgressBar_mzBarWidth, 38);
    progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    progressPaint.setStyle(Paint.Style.STROKE);
    progressPaint.setStrokeWidth(barWidth);
    trackColor = a.getColor(
            R.styleable.GradientCircleProgressBar_mzBarTrackColor,
            defaultTrackColor);
    maxValue = (float) a.getInteger(
            R.styleable.GradientCircleProgressBar_mzMaxValue, 1000);

    // Uses the standing color array when no bar colors are given.
    int gradientResId = a.getResourceId(
            R.styleable.GradientCircleProgressBar_mzBarColors, R.array.gradient_progress_bar_standing_colors);

    a.recycle();

    setBarColorsResInner(gradientResId);

    textPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    textPaint.setStyle(Paint.Style.STROKE);
    textPaint.setColor(getResources().getColor(R.color.wearapp_dark_color));
  }

  /**
   * Sends the values straight to the calories bar. When showText is false, the label keeps its
   * earlier value, which starts as a single space. postInvalidate also works off the UI thread.
   */
  public void setCaloriesProgress(float progress, float maxValue, boolean showText) {
    caloriesBar.setCurValue(progress);
    caloriesBar.setMaxValue(maxValue);
    if (showText) {
      caloriesText = getResources().getString(R.string.circleprogress_calories_string);
    }
    postInvalidate();
  }

  public void setDimColors() {

    caloriesBar.setDimColor(getResources().getColor(R.color.calorie_end_bg_color));
    standingBar.setDimColor(getResources().getColor(R.color.standing_activity_progress_bg_color));
    trainingBar.setDimColor(getResources().getColor(R.color.exercise_duration_end_bg_color));

    postInvalidate();
  }

  public void setTrainingProgress(float progress, float maxValue, boolean showText) {
    trainingBar.setCurValue(progress);
    trainingBar.setMaxValue(maxValue);
    if (showText) {
      trainingText = getResources().getString(R.string.circleprogress_training_string);
    }
    postInvalidate();
  }

  public void setStandingProgress(float progress, float maxValue, boolean showText) {
    standingBar.setCurValue(progress);
    standingBar.setMaxValue(maxValue);
    if (showText) {
      standingText = getResources().getString(R.string.circleprogress_standing_string);
    }
    postInvalidate();
  }

  @Override
  public void onDraw(Canvas canvas) {
    final int contentWidth = getMeasuredWidth();
    final int contentHeight = getMeasuredHeight();

    final int cx = contentWidth / 2;
    final int cy = contentHeight / 2;

    // These rotation angles spread the three labels around the inner circle.
    drawLabel(canvas, cx, cy, caloriesText, -160);
    drawLabel(canvas, cx, cy, standingText, -30);
    drawLabel(canvas, cx, cy, trainingText, 86);

    canvas.save();
    // Rotating by minus 90 degrees moves angle 0 from three o'clock to twelve o'clock for the arcs
    // that follow.
    canvas.rotate(-90, cx, cy);

    progressPaint.setColor(trackColor);
    // Clears any shader left from the previous frame so the track ring is drawn in plain
    // trackColor.
    progressPaint.setShader(null);
    // Draw a full track circle using a Path
    arcPath.addOval(outerBounds, Path.Direction.CCW);
    canvas.drawPath(arcPath, progressPaint);
    // Reset after drawing so that ovals do not build up in the path across frames.
    arcPath.reset();

    progressPaint.setShader(sweepGradient);
    canvas.drawArc(outerBounds, 0, 0, false, progressPaint);

    canvas.restore();
  }

  /**
   * The layout must contain all three ids. If one is missing, findViewById gives null and the call
   * after it throws.
   */
  @Override
  public void onFinishInflate() {
    super.onFinishInflate();
    caloriesBar = (GradientCircleProgressBar) findViewById(R.id.calories_circle);
    caloriesBar.setCenterDrawable(R.mipmap.calories);
    caloriesBar.setBarColor(GradientCircleProgressBar.BarType.calories);

    standingBar = (GradientCircleProgressBar) findViewById(R.id.standing_activity_circle);
    standingBar.setCenterDrawable(R.mipmap.standing_activity);
    standingBar.setBarColor(GradientCircleProgressBar.BarType.standing);

    trainingBar = (GradientCircleProgressBar) findViewById(R.id.exercise_duration_circle);
    trainingBar.setCenterDrawable(R.mipmap.exercise_duration);
    trainingBar.setBarColor(GradientCircleProgressBar.BarType.training);
  }

  @Override
  public void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);

    final int contentWidth = getMeasuredWidth();
    final int contentHeight = getMeasuredHeight();
    // Use the smaller side to set up the circle
    final int minValue = Math.min(contentWidth, contentHeight);
    final int maxDia = minValue - barWidth;
    final int outerRadius = (maxDia / 2);
    final int innerRadius = outerRadius - 30;
    final int cx = contentWidth / 2;
    final int cy = contentHeight / 2;

    // Bounds of the track circle
    outerBounds = new RectF(cx - outerRadius, cy - outerRadius, cx + outerRadius, cy + outerRadius);

    textBounds = new RectF(cx - innerRadius, cy - innerRadius, cx + innerRadius, cy + innerRadius);
    // Rebuilt here because the gradient's centre depends on the measured size.
    buildSweepGradient();
    postInvalidate();
  }

  public void setScale(float scale) {
    caloriesBar.setScale(scale);
    standingBar.setScale(scale);
    trainingBar.setScale(scale);
    postInvalidate();
  }

}
