/* Stand-in for CameraX (androidx.camera), which the registry does not serve; see CameraXConfig. */
package androidx.camera.core;

import java.util.concurrent.Executor;

/** Hands each camera frame to its analyzer on the given executor. */
public class ImageAnalysis extends UseCase {
    private Executor executor;
    private Analyzer analyzer;

    public void setAnalyzer(Executor executor, Analyzer analyzer) {
        this.executor = executor;
        this.analyzer = analyzer;
    }

    public interface Analyzer {
        void analyze(ImageProxy image);
    }

    public static class Builder {
        private final ImageAnalysis analysis = new ImageAnalysis();

        public Builder setTargetRotation(int rotation) {
            analysis.targetRotation = rotation;
            return this;
        }

        public Builder setTargetAspectRatio(int aspectRatio) {
            analysis.targetAspectRatio = aspectRatio;
            return this;
        }

        public ImageAnalysis build() {
            return analysis;
        }
    }
}
