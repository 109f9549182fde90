/*
 * Shows a CameraX preview and feeds analysis frames to QR decoding. onViewCreated posts
 * startCamera to the preview view, which wires the flash tip and asks for the camera provider;
 * once the provider is ready, a preview and an image-analysis use case are bound to this fragment.
 * Binding stores cameraControl and cameraInfo, which the torch observer, the flash click and the
 * gesture handlers read, and which stay null until then. Frames run one at a time on
 * analysisExecutor through analyzeImage into QRCodeUtils, which reports light changes back through
 * a callback that shows or hides the flash tip.
 */
package com.meizu.qrcodelib;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.AspectRatio;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.MeteringPoint;
import androidx.camera.core.Preview;
import androidx.camera.core.ZoomState;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class CameraXFragment extends Fragment {
  public static final String TAG = CameraXFragment.class.getSimpleName();
  public FocusView focusView;
  public PreviewLayer previewLayer;
  public PreviewView previewView;
  public ExecutorService analysisExecutor;
  public InterruptTouchView interruptTouchView;
  public TextView flashTipView;
  public ProcessCameraProvider cameraProvider;
  /**
   * Both are set by bindCameraUseCases and are null before it; the setup and flash methods return
   * early while either is missing.
   */
  public CameraControl cameraControl;
  public CameraInfo cameraInfo;

  /**
   * A single thread means frames are analyzed one at a time, in arrival order. It is shut down in
   * onDestroyView and made again in onViewCreated when the view comes back.
   */
  public CameraXFragment() {
    analysisExecutor = Executors.newSingleThreadExecutor();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_camera_x, container, false);
  }


  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Shutting down stops new frames from being queued on the analysis thread, and clearing the
    // light callback keeps QRCodeUtils from posting to the flash tip of the view being destroyed.
    analysisExecutor.shutdown();
    QRCodeUtils.setLightChangeCallback(null);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    if (analysisExecutor.isShutdown()) {
      analysisExecutor = Executors.newSingleThreadExecutor();
    }
    previewView = view.findViewById(R.id.camera_preview);
    interruptTouchView = view.findViewById(R.id.interrupt_view);
    flashTipView = view.findViewById(R.id.tv_barcode_flash);
    focusView = view.findViewById(R.id.focus_view);
    previewLayer = view.findViewById(R.id.preview_layer);
    // Posting delays the start until the preview has been laid out, so setupFlashView can read
    // measured sizes and the scan frame rect.
    previewView.post(this::startCamera);
    view.findViewById(R.id.iv_exit).setOnClickListener(this::onExitClicked);
  }

  private void onExitClicked(View view) {
    requireActivity().onBackPressed();
  }

  private void startCamera() {
    final Context context = getContext();
    // The posted call may run after the fragment was detached, and then nothing starts.
    if (!isAdded() || context == null) return;
    setupFlashView();
    initCameraProvider(context);
  }

  public final void setupFlashView() {
    flashTipView.setOnClickListener(this::onFlashClicked);
    QRCodeUtils.setLightChangeCallback(this::postFlashVisibility);
    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) flashTipView.getLayoutParams();
    // Sets the tip's bottom margin to the scan frame's bottom minus the tip's measured height; for
    // example, a frame bottom of 1400 and a height of 120 give a margin of 1280.
    params.bottomMargin = this.previewLayer.getScanFrameRect().bottom - flashTipView.getMeasuredHeight();
    flashTipView.setLayoutParams(params);
  }

  public final void setupZoomAndFocus(CameraSelector cameraSelector) {
    if (cameraInfo == null || cameraControl == null) return;
    LiveData<ZoomState> zoomLiveData = cameraInfo.getZoomState();
    final ZoomState zoomState = zoomLiveData.getValue();
    // The limits are read once, when the listener is installed, so later changes to the zoom range
    // are not seen; with no zoom state yet, both are -1.
    final float minZoomLimit = zoomState == null ? -1f : zoomState.getMaxZoomRatio();
    final float maxZoomLimit = zoomState == null ? -1f : zoomState.getMinZoomRatio();
    interruptTouchView.setPreviewTouchListener(new PreviewTouchListener() {
      @Override
      public void onZoomIn() {
        // Each pinch step moves the zoom ratio by 0.1, bounded by minZoomLimit (the maximum ratio).
        float scale = zoomLiveData.getValue().getZoomRatio();
        cameraControl.setZoomRatio(Math.min(0.1f + scale, minZoomLimit));
      }

      @Override
      public void onDoubleTap(float x, float y) {
        float scale = zoomLiveData.getValue().getZoomRatio();
        float linearZoom = zoomLiveData.getValue().getLinearZoom();
        // Animates the linear zoom toward 0, or toward 0.7 when the ratio equals maxZoomLimit (the
        // minimum ratio), over 200 ms. Each frame's value goes to setLinearZoom.
        ValueAnimator animator = new ValueAnimator();
        if (scale != maxZoomLimit) {
          animator.setFloatValues(linearZoom, 0);
        } else {
          animator.setFloatValues(linearZoom, 0.7f);
        }
        animator.setDuration(200);
        animator.addUpdateListener(this::onZoomAnimationUpdate);
        animator.start();

      }

      private void onZoomAnimationUpdate(ValueAnimator animation) {
        cameraControl.setLinearZoom((Float) animation.getAnimatedValue());
      }

      @Override
      public void onZoomOut() {
        float scale = zoomLiveData.getValue().getZoomRatio();
        // Zooms out by 0.1 per pinch step, not going below maxZoomLimit, which holds the minimum
        // ratio.
        cameraControl.setZoomRatio(Math.max(scale - 0.1f, maxZoomLimit));
      }

      @Override
      public void onSingleTap(float x, float y) {
        // The tap is in preview-view coordinates, and the factory maps it to a point the camera
        // can meter on.
        final MeteringPoint point = previewView.getMeteringPointFactory().createPoint(x, y);
        // Requests autofocus only (FLAG_AF) at that point, and CameraX cancels the action after 3
        // seconds.
        final FocusMeteringAction focusMeteringAction = new FocusMeteringAction
            .Builder(point, FocusMeteringAction.FLAG_AF)
            .setAutoCancelDuration(3, TimeUnit.SECONDS)
            .build();
        focusView.showFocusAt(new Point(((int) x), (int) y));
        cameraControl.startFocusAndMetering(focusMeteringAction);
      }
    });
  }


  public final void initCameraProvider(Context context) {
    ListenableFuture<ProcessCameraProvider> future = ProcessCameraProvider.getInstance(context);
    // The listener runs on the main thread after the future has completed, so future.get() there
    // does not block.
    future.addListener(() -> onCameraProviderReady(future), ContextCompat.getMainExecutor(context));
  }

  private void onCameraProviderReady(ListenableFuture<ProcessCameraProvider> future) {
    try {
      // Any failure to get the provider or to bind is only printed, and the camera then stays
      // unbound.
      cameraProvider = future.get();
      bindCameraUseCases();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public final void bindCameraUseCases() throws Exception {
    if (cameraProvider == null) return;
    DisplayMetrics metrics = new DisplayMetrics();
    requireActivity().getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
    int screenAspectRatio = chooseAspectRatio(metrics.widthPixels, metrics.heightPixels);
    int rotation = requireActivity().getWindowManager().getDefaultDisplay().getRotation();

    int lensFacing;
    // The lens is LENS_FACING_BACK when the back camera is available, otherwise LENS_FACING_FRONT
    // when the front one is. With neither, nothing is bound.
    if (cameraProvider.hasCamera(CameraSelector.DEFAULT_BACK_CAMERA)) {
      lensFacing = CameraSelector.LENS_FACING_BACK;
    } else if (cameraProvider.hasCamera(CameraSelector.DEFAULT_FRONT_CAMERA)) {
      lensFacing = CameraSelector.LENS_FACING_FRONT;
    } else {
      lensFacing = -1;
    }

    if(lensFacing == -1) return;

    CameraSelector cameraSelector = new CameraSelector.Builder().requireLensFacing(lensFacing).build();
    Preview preview = new Preview.Builder().setTargetRotation(rotation).setTargetAspectRatio(screenAspectRatio).build();
    ImageAnalysis analysisCase = new ImageAnalysis.Builder().setTargetRotation(rotation).setTargetAspectRatio(screenAspectRatio).build();
    // Each frame is handed to analyzeImage on the single analysis thread.
    analysisCase.setAnalyzer(analysisExecutor, this::analyzeImage);

    // Unbinding first removes the use cases from any earlier bind, so a repeat call replaces them
    // instead of adding more.
    cameraProvider.unbindAll();
    // Binding to this fragment's lifecycle lets CameraX open and close the camera as the fragment
    // starts and stops.
    Camera camera = cameraProvider.bindToLifecycle(this, cameraSelector, preview, analysisCase);
    cameraControl = camera.getCameraControl();
    cameraInfo = camera.getCameraInfo();
    observeTorchState();
    setupZoomAndFocus(cameraSelector);
    // The preview shows frames only once this surface provider is attached.
    preview.setSurfaceProvider(previewView.getSurfaceProvider());
  }

  public final void observeTorchState() {
    if (cameraInfo == null || cameraControl == null) return;
    // Observing with the view lifecycle owner removes the observer when the view is destroyed, so
    // it never updates a flashTipView from a destroyed view.
    cameraInfo.getTorchState().observe(getViewLifecycleOwner(), this::onTorchStateChanged);
  }

  private void onTorchStateChanged(Integer torchState) {
    Context context = getContext();
    if (!isAdded() || context == null) return;
    String text = "";
    int drawable = R.drawable.mz_ic_barcode_flash_on;
    // For state 0 the tip shows its text and the off icon, and QRCodeUtils' last decode time is
    // reset to now; any other state clears the text and shows the on icon.
    if (torchState == 0) {
      text = context.getString(R.string.mz_bar_code_flash_tip);
      drawable = R.drawable.mz_ic_barcode_flash_off;
      QRCodeUtils.setLastDecodeTime(System.currentTimeMillis());
    }
    flashTipView.setText(text);
    Drawable flashDrawable = ContextCompat.getDrawable(context, drawable);
    if (flashDrawable != null) {
      // setCompoundDrawables draws a drawable only within bounds set beforehand, so they are set
      // here from its minimum size.
      flashDrawable.setBounds(0, 0, flashDrawable.getMinimumWidth(), flashDrawable.getMinimumHeight());
      flashTipView.setCompoundDrawables(null, flashDrawable, null, null);
    }
  }


  private void analyzeImage(ImageProxy imageProxy) {
    Context context = getContext();
    // Every path closes the ImageProxy, because ImageAnalysis delivers no further frames while an
    // image is left open.
    if (!isAdded() || context == null) {
      imageProxy.close();
      return;
    }
    // Plane 0 of the default YUV_420_888 format holds luminance; its row stride is used as the
    // width because rows may be padded past the image width.
    ImageProxy.PlaneProxy mainPlane = imageProxy.getPlanes()[0];
    int rowStride = mainPlane.getRowStride();
    int height = imageProxy.getHeight();
    ByteArrayWrapper wrapper = QRCodeUtils.wrapImageBuffer(imageProxy);
    Rect scanRect = computeScanRect(context, rowStride, height);
    // Decoding runs here on the analysis thread, so the next frame waits until it returns.
    QRCodeUtils.decodeFrameUtf8(wrapper, rowStride, height, scanRect);
    imageProxy.close();
  }

  public final Rect computeScanRect(Context context, int rowStride, int height) {
    Rect previewRect = new Rect(0, 0, rowStride, height);
    if (previewLayer != null) {
      Rect rect = previewLayer.getScanFrameRect();
      WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
      DisplayMetrics dm = new DisplayMetrics();
      manager.getDefaultDisplay().getRealMetrics(dm);
      int screenHeight = Math.max(dm.heightPixels, dm.widthPixels);
      double divide = rowStride * 1.0 / screenHeight;
      previewRect.set(((int) (rect.top * divide)),
          (int) (rect.left * divide),
          (int) (rect.bottom * divide),
          (int) (rect.right * divide));
    }
    // The returned rect spans the whole frame, from (0, 0) to (rowStride, height).
    previewRect.set(0, 0, rowStride, height);
    return previewRect;
  }

  private void onFlashClicked(View view) {
    if (cameraInfo == null || cameraControl == null) return;
    // The torch is turned on when its state is 0, and off for any other value, including null
    // before a state is known.
    cameraControl.enableTorch(Integer.valueOf(0).equals(cameraInfo.getTorchState().getValue()));
  }

  private void postFlashVisibility(boolean show) {
    // Posting moves the change onto the flash tip's UI thread, whichever thread QRCodeUtils calls
    // back on.
    flashTipView.post(() -> updateFlashVisibility(show));
  }

  private void updateFlashVisibility(boolean show) {
    // While the torch state is 1, the tip stays visible whatever show says; otherwise show picks
    // VISIBLE or GONE.
    if (cameraInfo != null && Integer.valueOf(1).equals(cameraInfo.getTorchState().getValue())) {
      flashTipView.setVisibility(View.VISIBLE);
    } else {
      flashTipView.setVisibility(show ? View.VISIBLE : View.GONE);
    }
  }

  public final int chooseAspectRatio(int width, int height) {
    // Picks whichever of 4:3 and 16:9 is nearer the long-to-short ratio, with ties going to 4:3;
    // for example, 1080x2340 gives 2.17, which is 0.39 from 16:9 against 0.83 from 4:3, so the
    // result is RATIO_16_9.
    double previewRatio = 1.0 * Math.max(width, height) / Math.min(width, height);
    if (Math.abs(previewRatio - 4.0 / 3) <= Math.abs(previewRatio - 16.0 / 9)) {
      return AspectRatio.RATIO_4_3;
    }
    return AspectRatio.RATIO_16_9;
  }
}
