/*
 * Stand-in for CameraX (androidx.camera:camera-core), which the registry does not serve. The
 * camera is a device: this configuration only names the implementation an app chose.
 */
package androidx.camera.core;

public final class CameraXConfig {
    private final String implementation;

    public CameraXConfig(String implementation) {
        this.implementation = implementation;
    }

    public String getImplementation() {
        return implementation;
    }

    public interface Provider {
        CameraXConfig getCameraXConfig();
    }
}
