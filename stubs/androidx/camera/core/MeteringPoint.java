/* Stand-in for CameraX (androidx.camera), which the registry does not serve; see CameraXConfig. */
package androidx.camera.core;

/** A point on the preview, in the 0..1 range of the sensor. */
public class MeteringPoint {
    public final float x;
    public final float y;

    public MeteringPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
