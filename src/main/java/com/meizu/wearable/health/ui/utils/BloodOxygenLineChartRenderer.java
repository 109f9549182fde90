/*
 * Draws line data sets for a line chart with custom colouring and an area fill. drawLinear first
 * draws the fill through drawLinearFill, which builds the area chunk by chunk with
 * generateFilledPath. It then draws the line on the dashed bitmap canvas or on the given canvas. A
 * set with several colours is drawn segment by segment, each segment in its entry's colour. A
 * single-colour set is drawn in one drawLines call, banded by pixel height with two fixed colours
 * unless its colour is #DADADA. The linePoints buffer and the base renderer's paint, bounds and
 * path buffer are reused across calls.
 */
package com.meizu.wearable.health.ui.utils;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.renderer.BarLineScatterCandleBubbleRenderer;
import com.github.mikephil.charting.renderer.LineChartRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

  public class BloodOxygenLineChartRenderer extends LineChartRenderer {
  /**
   * Scratch buffer that holds value coordinates and then pixel coordinates; it is kept between
   * draws and replaced only when a larger one is needed.
   */
  public float[] linePoints=new float[4];

  public BloodOxygenLineChartRenderer(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
     super(chart, animator, viewPortHandler);
  }

   @Override
   public void drawLinear(Canvas c, ILineDataSet dataSet) {
      int entryCount = dataSet.getEntryCount();
      boolean isDrawSteppedEnabled = dataSet.getMode() == LineDataSet.Mode.STEPPED;
      // A stepped pair needs two segments (four points); a plain pair needs one segment (two
      // points).
      int pointsPerEntryPair = isDrawSteppedEnabled ? 4 : 2;

      Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());


      float phaseY = mAnimator.getPhaseY();

      mRenderPaint.setStyle(Paint.Style.STROKE);


      Canvas canvas = null;

      // if the data-set is dashed, draw on bitmap-canvas
      if (dataSet.isDashedLineEnabled()) {
         canvas = mBitmapCanvas;
      } else {
         canvas = c;
      }

      mXBounds.set(mChart, dataSet);

      // The fill goes onto c before any line, so lines sit on top. An empty set skips the fill
      // because generateFilledPath reads its start entry.
      if (dataSet.isDrawFilledEnabled() && entryCount > 0) {
         drawLinearFill( c, dataSet, trans, mXBounds);

      }

      if (dataSet.getColors().size() > 1) {
         // if there is more than one color for dataSets
         if (linePoints.length <= pointsPerEntryPair * 2) {
            linePoints = new float[pointsPerEntryPair * 2 * 2];
         }
         for (int j = mXBounds.min; j < mXBounds.range + mXBounds.min; j++) {
            Entry e = dataSet.getEntryForIndex(j);
            if (e == null) continue;

            linePoints[0] = e.getX();
            linePoints[1] = e.getY() * phaseY;

            // The last entry in bounds gets a zero-length segment, which the check below then
            // skips.
            if (j < mXBounds.max) {
               e = dataSet.getEntryForIndex(j + 1);

               if (e == null) break;

               if (isDrawSteppedEnabled) {
                  linePoints[2] = e.getX();
                  linePoints[3] = linePoints[1];
                  linePoints[4] = linePoints[2];
                  linePoints[5] = linePoints[3];
                  linePoints[6] = e.getX();
                  linePoints[7] = e.getY() * phaseY;
               } else {

                  linePoints[2] = e.getX();
                  linePoints[3] = e.getY() * phaseY;
               }
            } else {
               linePoints[2] = linePoints[0];
               linePoints[3] = linePoints[1];
            }

            // a zero-length segment is skipped; the bounds checks use the pixel coordinates
            float x0 = linePoints[0], y0 = linePoints[1], x1 = linePoints[pointsPerEntryPair * 2 - 2], y1 = linePoints[pointsPerEntryPair * 2 - 1];
            if (x0 != x1 || y0 != y1) {
               trans.pointValuesToPixel(linePoints);
               x0 = linePoints[0]; y0 = linePoints[1]; x1 = linePoints[pointsPerEntryPair * 2 - 2]; y1 = linePoints[pointsPerEntryPair * 2 - 1];

               // Segments run left to right, so once a start point lies past the right edge no
               // later segment can show.
               if (!mViewPortHandler.isInBoundsRight(x0)) {
                  break;
               }

               if (!mViewPortHandler.isInBoundsLeft(x1) ||
                       !mViewPortHandler.isInBoundsTop(Math.max(y0, y1)) ||
                       !mViewPortHandler.isInBoundsBottom(Math.min(y0, y1))) {
                  continue;
               }

               mRenderPaint.setColor(dataSet.getColor(j));

               canvas.drawLines(linePoints, 0, pointsPerEntryPair * 2, mRenderPaint);
            }
         }
      } else { // only one color per dataSet

         // The buffer is checked against entryCount * pointsPerEntryPair * 2 floats and regrown to
         // twice that. For 10 plain entries the test needs 40 and the new buffer holds 80.
         if (linePoints.length < Math.max((entryCount) * pointsPerEntryPair, pointsPerEntryPair) * 2)
            linePoints = new float[Math.max((entryCount) * pointsPerEntryPair, pointsPerEntryPair) * 4];

         Entry e1, e2;
         e1 = dataSet.getEntryForIndex(mXBounds.min);

         if (e1 != null) {

            int j = 0;
            // Each step writes the segment from entry x - 1 to entry x, so the first segment joins
            // the entry just left of the bounds. At index 0 the entry is paired with itself.
            for (int x = mXBounds.min; x <= mXBounds.range + mXBounds.min; x++) {
               if (x == 0) {
                  e1 = dataSet.getEntryForIndex(x);
               } else {
                  e1 = dataSet.getEntryForIndex(x-1);
               }
               e2 = dataSet.getEntryForIndex(x);
               // A missing entry writes nothing and j stays put, so the following segments shift
               // down in the buffer.
               if (e1 == null || e2 == null) continue;

               linePoints[j++] = e1.getX();
               linePoints[j++] = e1.getY() * phaseY;
               // Stepped mode writes a horizontal run at the earlier y and then the final point, 8
               // floats per pair instead of 4.
               if (isDrawSteppedEnabled) {
                  linePoints[j++] = e2.getX();
                  linePoints[j++] = e1.getY() * phaseY;

                  linePoints[j++] = e2.getX();
                  linePoints[j++] = e1.getY() * phaseY;
               }

               linePoints[j++] = e2.getX();
               linePoints[j++] = e2.getY() * phaseY;
            }

            if (j > 0) {
               trans.pointValuesToPixel(linePoints);

               // Float count for range + 1 pairs: with range 5 and plain lines, 6 * 2 * 2 = 24
               // floats, which is six segments of four floats each.
               final int size = Math.max((mXBounds.range + 1) * pointsPerEntryPair, pointsPerEntryPair) * 2;
               mRenderPaint.setColor(dataSet.getColor());


               // Any colour but #DADADA gets a vertical two-band shader that replaces the paint
               // colour; #DADADA draws flat in its own colour.
               if(dataSet.getColor()!= Color.parseColor("#DADADA")){
                  final int colors[] = new int[]{Color.parseColor("#1EDE61"),Color.parseColor("#FF741C")};
                  final float linePostions[] = new float[]{0.3335f,1f};

                  // each color fills a hard band: it is repeated at both ends of its range
                  final int extra = 2;
                  int[] colors2 = new int[colors.length * extra];
                  float[] linePostions2 = new float[linePostions.length * extra];
                  int k = 0;
                  // The loop turns two colours with stops {0.3335, 1} into colours {a, a, b, b} at
                  // {0, 0.3335, 0.3335, 1}. The first colour covers the top third of the content
                  // area and the second covers the rest.
                  for (int i = 0; i < colors.length; i++) {
                     colors2[k] = colors[i];
                     colors2[k + 1] = colors[i];
                     if (i == 0) {
                        linePostions2[k] = 0f;
                        linePostions2[k + 1] = linePostions[i];
                     } else {
                        linePostions2[k] = linePostions[i - 1];
                        linePostions2[k + 1] = linePostions[i];
                     }
                     k += 2;
                  }

                  // The gradient runs in pixels from the content rect's top to its bottom, so a
                  // segment's colour depends on its screen height. CLAMP covers anything drawn
                  // outside the rect.
                  mRenderPaint.setShader(new LinearGradient(0, mViewPortHandler.getContentRect().top, 0, mViewPortHandler.getContentRect().bottom,
                          colors2, linePostions2, Shader.TileMode.CLAMP));
               }else {
                  mRenderPaint.setShader(null);
               }

               canvas.drawLines(linePoints, 0, size, mRenderPaint);
            }
         }
      }

      // Clears any dash effect and shader so they do not carry over to later draws with this paint.
      mRenderPaint.setPathEffect(null);
      mRenderPaint.setShader(null);
   }




   @Override
   public void drawLinearFill(Canvas c, ILineDataSet dataSet, Transformer trans, BarLineScatterCandleBubbleRenderer.XBounds bounds) {

      final Path filled = mGenerateFilledPathBuffer;

      // Calculate the start and end indexes.
      final int startingIndex = bounds.min;
      final int endingIndex   = bounds.range + bounds.min;
      // Example: min 0 and range 300 give chunks [0,128], [128,256] and [256,300]. The next start,
      // 384, exceeds 300 and ends the loop. Neighbouring chunks share an end index, so their areas
      // meet.
      final int indexInterval = 128;

      int currentStartIndex = 0;
      int currentEndIndex   = 0;
      int iterations        = 0;

      // Fill the path in chunks of indexInterval entries.
      do {
         currentStartIndex = startingIndex + (iterations * indexInterval);
         currentEndIndex   = currentStartIndex + indexInterval;
         currentEndIndex   = currentEndIndex > endingIndex ? endingIndex : currentEndIndex;

         if (currentStartIndex <= currentEndIndex) {
            // Every chunk rebuilds the one shared path buffer, so each chunk is converted and
            // drawn before the next overwrites it.
            generateFilledPath(dataSet, currentStartIndex, currentEndIndex, filled);

            trans.pathValueToPixel(filled);

            Drawable drawable = dataSet.getFillDrawable();
            if (drawable != null) {

                drawFilledPath(c, filled, drawable);
            } else {
                drawFilledPath(c, filled, dataSet.getFillColor(), dataSet.getFillAlpha());
            }
         }

         iterations++;
      } while (currentStartIndex <= currentEndIndex);
   }

    /**
     * Builds a closed area in value coordinates. It rises from the fill line at the start entry,
     * runs along every entry up to endIndex (adding a horizontal step per entry in stepped mode),
     * then drops to the fill line at the last entry. The caller converts it to pixels.
     */
    public final void generateFilledPath(final ILineDataSet dataSet, final int startIndex, final int endIndex, final Path outputPath) {

        final float fillMin = dataSet.getFillFormatter()
                .getFillLinePosition(dataSet, mChart);
        final float phaseY = mAnimator.getPhaseY();
        final boolean isDrawSteppedEnabled = dataSet.getMode() == LineDataSet.Mode.STEPPED;

        outputPath.reset();

        final Entry e = dataSet.getEntryForIndex(startIndex);
        outputPath.moveTo(e.getX(), fillMin);
        outputPath.lineTo(e.getX(), e.getY() * phaseY);
        Entry currentEntry = null;
        Entry previousEntry = e;

        // create a new path
        for (int x = startIndex + 1; x <= endIndex; x++) {
            currentEntry = dataSet.getEntryForIndex(x);

            if (isDrawSteppedEnabled) {
                outputPath.lineTo(currentEntry.getX(), previousEntry.getY() * phaseY);
            }

            outputPath.lineTo(currentEntry.getX(), currentEntry.getY() * phaseY);

            previousEntry = currentEntry;
        }

        // close up
        if (currentEntry != null) {
            outputPath.lineTo(currentEntry.getX(), fillMin);
        }

        outputPath.close();
    }


}
