/*
 * Stand-in for CameraX's PreviewView (androidx.camera:camera-view), which the registry does not
 * serve; see CameraXConfig. With no camera it shows an empty frame.
 */
package androidx.camera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.camera.core.MeteringPoint;
import androidx.camera.core.Preview;

public class PreviewView extends FrameLayout {
    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MeteringPointFactory getMeteringPointFactory() {
        return new MeteringPointFactory(this);
    }

    public Preview.SurfaceProvider getSurfaceProvider() {
        return new Preview.SurfaceProvider() {
        };
    }

    /** Maps a point on this view to the 0..1 range. */
    public static class MeteringPointFactory {
        private final PreviewView view;

        MeteringPointFactory(PreviewView view) {
            this.view = view;
        }

        public MeteringPoint createPoint(float x, float y) {
            return new MeteringPoint(x / Math.max(1, view.getWidth()), y / Math.max(1, view.getHeight()));
        }
    }
}
