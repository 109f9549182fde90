/* Stand-in for CameraX (androidx.camera), which the registry does not serve; see CameraXConfig. */
package androidx.camera.core;

public interface CameraControl {
    void enableTorch(boolean torch);

    void setZoomRatio(float ratio);

    void setLinearZoom(float linearZoom);

    void startFocusAndMetering(FocusMeteringAction action);
}
