package com.meizu.mlink.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.meizu.mlink.internal.PduProtos$Pdu;
import com.meizu.mlink.sdk.scheme.PduUtils;

import java.util.HashSet;
import java.util.Set;

/**
 * Receiver class that parses the received pdu and hands it to
 * {@link #onPduReceived(Context, PduProtos$Pdu)}.
 */
public abstract class PduReceiver extends BroadcastReceiver {
    /**
     * Contains pdu paths that request to fetch.
     */
    public final Set<String> paths = new HashSet<>();

    public String name;

    public PduReceiver() {

    }

    public PduReceiver(String path) {
        addPath(path);
    }

    /**
     * Use this filter to register a {@link PduReceiver}.
     */
    public IntentFilter buildFilter() {
        IntentFilter filter = new IntentFilter("com.meizu.mlink.PDU_RECEIVED");
        filter.addCategory("meizu.intent.category.USE_PROTOBUF3");
        paths.forEach(new DataPathAdder(filter));
        return filter;
    }

    /**
     * 配置需要监听的路由
     */
    public void addPath(String path) {
        paths.add(path);
    }

    public void removePath(String path) {
        paths.remove(path);
    }

    /**
     * Invoked when receives a new {@link PduProtos$Pdu}.
     */
    public abstract void onPduReceived(Context context, PduProtos$Pdu pdu);

    @Override
    public void onReceive(Context context, Intent intent) {
        final PendingResult pendingResult = goAsync();
        //这里new Thread(),callback回调执行成功时，finish()
        //BroadcastReceiver 实例在调用 onReceive() 后是不再有效的(没有引用)，所以你不能异步使用它或保持实例，
        //如果你需要做一个异步工作，可以通过调用 goAsync() 返回了一个 PendingResult，并启动新线程，
        //当完成时你调用 PendingResult#finish(),那么系统将执行后续的提交等工作
        new Thread(new Runnable() {
            @Override
            public void run() {
                PduProtos$Pdu pdu = PduUtils.buildPdu(intent);
                onPduReceived(context, pdu);
                pendingResult.finish();
            }
        }).start();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("[");
        if (!TextUtils.isEmpty(name)) {
            builder.append("name:").append(name).append(",");
        }
        builder.append("paths:[");
        for (String path : paths) {
            builder.append(path).append(",");
        }
        // Replace the trailing comma, if any path was appended
        if (builder.charAt(builder.length() - 1) == ',') {
            builder.replace(builder.length() - 1, builder.length(), "]");
        } else {
            builder.append("]");
        }
        builder.append("]");
        return builder.toString();
    }
}
