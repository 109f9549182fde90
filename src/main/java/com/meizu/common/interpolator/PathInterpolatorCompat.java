/*
 * Maps animation progress through Android's PathInterpolator; the four floats are the control
 * points (x1, y1) and (x2, y2).
 */
package com.meizu.common.interpolator;

import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

/** A cubic Bezier easing curve from (0,0) to (1,1) through two control points. */
public class PathInterpolatorCompat implements Interpolator {
    private final Interpolator curve;

    public PathInterpolatorCompat(float controlX1, float controlY1, float controlX2, float controlY2) {
        curve = new PathInterpolator(controlX1, controlY1, controlX2, controlY2);
    }

    @Override
    public float getInterpolation(float input) {
        // Input 0 gives 0 and 1 gives 1; between them the output is the curve's y at that x.
        return curve.getInterpolation(input);
    }
}
