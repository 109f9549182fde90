/*
 * Delivers a Pdu to local apps as broadcasts. send turns the packet into an Intent via
 * PduUtils.toIntent and sets the PDU_RECEIVED action and the protobuf category.
 * broadcastToReceivers then sends one explicit copy to every receiver the PackageManager matches.
 */
package com.meizu.mlink.sdk.scheme;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.meizu.mlink.internal.PduProtos$Pdu;

import java.util.List;

import timber.log.Timber;

public class MLinkSender {

    public Context context;

    public MLinkSender(Context context) {
        this.context = context;
    }


    public final List<ResolveInfo> queryReceivers(Intent sending) {
        PackageManager manager = this.context.getPackageManager();
        // Flags 0 requests no extra resolution options.
        return manager.queryBroadcastReceivers(sending, 0);
    }


    public final void broadcastToReceivers(Intent intent) {
        List<ResolveInfo> receivers = queryReceivers(intent);
        // With no matching receiver nothing is sent, so the intent is never broadcast implicitly.
        if (receivers == null || receivers.isEmpty()) return;
        for (ResolveInfo resolveInfo : receivers) {
            // Each receiver gets its own copy, so setting one component does not retarget the
            // intent used for the next.
            Intent newIntent = new Intent(intent);
            ActivityInfo activityInfo = resolveInfo.activityInfo;
            newIntent.setClassName(activityInfo.packageName,
                    activityInfo.name);
            Timber.tag("MLinkSender").d("dispatching sent broadcast to %s", resolveInfo.activityInfo.packageName);
            this.context.sendBroadcast(newIntent);
        }
    }


    public void send(PduProtos$Pdu packet) {
        Timber.tag("MLinkSender").d("sending broadcast %s", packet.getPath());
        Intent intent = PduUtils.toIntent(packet);
        {
            intent.setAction("com.meizu.mlink.PDU_RECEIVED");
            intent.addCategory("meizu.intent.category.USE_PROTOBUF3");
            broadcastToReceivers(intent);
        }
    }
}
