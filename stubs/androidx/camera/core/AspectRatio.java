/* Stand-in for CameraX (androidx.camera), which the registry does not serve; see CameraXConfig. */
package androidx.camera.core;

public class AspectRatio {
    public static final int RATIO_4_3 = 0;
    public static final int RATIO_16_9 = 1;
}
