/*
 * Base for socket helpers: it holds an OnReceiveListener and a main-thread Handler that passes the
 * text of each message's object to that listener. release removes pending messages and drops both,
 * after which nothing more is delivered.
 */
package com.meizu.wear.logreport.p2phelper;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public abstract class SocketBase {

    public static final String deviceModel = Build.BRAND + " - " + Build.MODEL;

    public OnReceiveListener receiveListener;

    public Handler mainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages without an object are dropped, and the listener is read when the message is
            // handled, so one cleared by release is skipped.
            if (msg != null && msg.obj != null) {
                if (getReceiveListener(SocketBase.this) != null) {
                    getReceiveListener(SocketBase.this).onReceive(msg.obj.toString());
                }
            }
        }
    };

    public static OnReceiveListener getReceiveListener(SocketBase socketBase) {
        return socketBase.receiveListener;
    }

    public SocketBase(OnReceiveListener onReceiveListener) {
        this.receiveListener = onReceiveListener;
    }

    /**
     * 释放资源
     */
    public void release() {
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
            mainHandler = null;
        }
        receiveListener = null;
    }

    /**
     * 从服务端读取消息的回调
     */
    public interface OnReceiveListener {
        void onReceive(String msg);
    }

}
