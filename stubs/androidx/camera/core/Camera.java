/* Stand-in for CameraX (androidx.camera), which the registry does not serve; see CameraXConfig. */
package androidx.camera.core;

public interface Camera {
    CameraControl getCameraControl();

    CameraInfo getCameraInfo();
}
