/* Stand-in for CameraX (androidx.camera), which the registry does not serve; see CameraXConfig. */
package androidx.camera.core;

/** What a camera is bound to: a preview or an image analysis, with its rotation and ratio. */
public abstract class UseCase {
    int targetRotation;
    int targetAspectRatio;
}
