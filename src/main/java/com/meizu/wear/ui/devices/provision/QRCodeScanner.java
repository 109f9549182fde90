/*
 * Launches the QR scan activity and turns its result broadcast into a CompletableFuture.
 * scanQrCode registers an application-context receiver that completes a CompletableSupplier with
 * the scanned text, fails it with OperationCanceledException on the cancel marker, or fails it
 * otherwise. A consumer unregisters the receiver once the supplier finishes. scanForCompanion maps
 * the text through AppLinkTransformer.
 */
package com.meizu.wear.ui.devices.provision;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.meizu.mlink.companion.Companion;
import com.meizu.mlink.companion.ads.AppLinkTransformer;
import com.meizu.mlink.exception.OperationCanceledException;
import com.meizu.mlink.sdk.concurrent.CompletableSupplier;
import com.meizu.mlink.sdk.concurrent.MExecutors;
import com.meizu.qrcodelib.ScanActivity;

import java.util.concurrent.CompletableFuture;

public class QRCodeScanner {
    public static void unregisterScanReceiver(Context context, BroadcastReceiver receiver, String result) {
        context.unregisterReceiver(receiver);
    }

    public static CompletableFuture<Companion> scanForCompanion(Context context) {
        return scanQrCode(context).thenApply(QRCodeScanner::toCompanion);
    }

    public static CompletableFuture<String> scanQrCode(Context context) {
        final Context app = context.getApplicationContext();
        final CompletableSupplier<String> supplier = new CompletableSupplier<>();
        // Long.MAX_VALUE makes the wait effectively unbounded, so the future waits for as long as
        // the scan screen is open.
        supplier.setTimeout(Long.MAX_VALUE);

        final BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                final String action = intent.getAction();
                if ("qr_code_result_action".equals(action)) {
                    final String data = intent.getStringExtra("qr_code_result_extra_key");
                    if (!TextUtils.isEmpty(data)) {
                        if ("cancel_scan_result".equals(data)) {
                            supplier.fail(new OperationCanceledException());
                        } else {
                            supplier.complete(data);
                        }
                        return;
                    }
                }
                // A wrong action or empty data fails the supplier rather than leaving it pending.
                supplier.failUnknown();
            }
        };

        final Intent intent = new Intent(context, ScanActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        // Registered on the application context so it outlives the calling activity; as not
        // exported, it gets only in-app broadcasts.
        app.registerReceiver(receiver, new IntentFilter("qr_code_result_action"),
                Context.RECEIVER_NOT_EXPORTED);

        supplier.addConsumer(result -> unregisterScanReceiver(app, receiver, result));
        // Runs on MExecutors.singleExecutor, so the caller's thread does not wait for the scan.
        return CompletableFuture.supplyAsync(supplier, MExecutors.singleExecutor);
    }

    public static Companion toCompanion(String content) {
        return AppLinkTransformer.readCompanion(content);
    }
}
