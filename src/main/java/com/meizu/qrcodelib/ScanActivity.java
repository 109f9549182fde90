/*
 * Hosts the scanner: hides the system bars, shows the permission screen in fl_container, and swaps
 * in the camera screen when showCameraFragment is called. A decoded text or the back key is
 * delivered both as the activity result and as a package-local broadcast, after which the decode
 * callback is cleared.
 */
package com.meizu.qrcodelib;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public class ScanActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);
        //隐藏状态栏和导航栏
        hideSystemUi();
        showPermissionFragment();
        // Runs on a decode pool thread and finishes this activity with the text.
        QRCodeUtils.setScanResultCallback(result -> {
            finishWithResult(result);
        });
    }

    private void finishWithResult(String result) {
        sendResult(result);
        finish();
    }

    public final void hideSystemUi() {
        View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }


    public final void showPermissionFragment() {
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container,
                new PermissionFragment(), "Permission").commit();
    }

    /**
     * 展示相机页面
     */
    public void showCameraFragment() {
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container,
                new CameraXFragment(), "CameraX").commit();
    }

    public final void sendResult(String result) {
        // Cleared first so later decoded frames cannot send a second result.
        QRCodeUtils.setScanResultCallback(null);
        Intent intent = new Intent();
        intent.putExtra("qr_code_result_extra_key", result);
        intent.setAction("qr_code_result_action");
        setResult(200, intent);
        // setPackage limits the broadcast to receivers in this app.
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        sendResult("cancel_scan_result");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the pooled frame buffers once the scanner is gone.
        ByteArrayWrapper.clearPool();
    }
}
