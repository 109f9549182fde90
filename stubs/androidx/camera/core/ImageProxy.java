/* Stand-in for CameraX (androidx.camera), which the registry does not serve; see CameraXConfig. */
package androidx.camera.core;

import java.nio.ByteBuffer;

/** One camera frame in YUV planes; plane 0 holds the luminance. */
public interface ImageProxy extends AutoCloseable {
    PlaneProxy[] getPlanes();

    int getWidth();

    int getHeight();

    @Override
    void close();

    interface PlaneProxy {
        int getRowStride();

        int getPixelStride();

        ByteBuffer getBuffer();
    }
}
