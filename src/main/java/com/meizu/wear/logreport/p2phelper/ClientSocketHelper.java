/*
 * Connects as a client to a server socket at a given address and receives one file into the save
 * folder through IOHelper, reporting the outcome through a callback. connectAsync does the connect
 * and receive on a new thread and keeps the socket and streams in fields. release closes those
 * together with the base handler.
 */
package com.meizu.wear.logreport.p2phelper;

import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

/**
 * 作为客户端连接服务端 Socket 并接收文件
 */

public class ClientSocketHelper extends SocketBase {

    // 传输结果回调
    public interface ReceiveFileCallback {
        void onResult(int result);
    }

    public Socket socket = null;

    // 输入流，读取从服务端发送的数据
    public InputStream inputStream = null;

    // 输出流
    public OutputStream outputStream = null;

    // ip
    public String hostAddress;

    public ClientSocketHelper(OnReceiveListener onReceiveListener) {
        super(onReceiveListener);
    }

    @Override
    public void release() {
        super.release();

        IOHelper.closeOutputStream(outputStream);
        IOHelper.closeInputStream(inputStream);
        IOHelper.closeSocket(socket);
    }

    /**
     * 建立连接
     *
     * @param hostAddress    服务端ip
     * @param receiveFileCallback receiveFileCallback 回调
     */
    public void connectAsync(String hostAddress, ReceiveFileCallback receiveFileCallback) {

        // An empty address returns at once with no thread started, and the callback is never
        // called.
        if (TextUtils.isEmpty(hostAddress)) {
            return;
        }

        this.hostAddress = hostAddress;

        new Thread(new Runnable() {
            @Override
            public void run() {
                // The port is fixed at 65431, and the blocking connect happens on this worker
                // thread. The callback gets 1 after receiveAndSave returns and 2 on any
                // IOException, including an early end of stream.
                try {
                    socket = new Socket(hostAddress, 65431);
                    inputStream = socket.getInputStream();
                    outputStream = socket.getOutputStream();
                    //读取服务器发来的文件
                    IOHelper.receiveAndSave(inputStream);

                    // 1：接收成功
                    receiveFileCallback.onResult(1);

                } catch (IOException e) {
                    // Only IOException is caught, so any other exception ends the thread without a
                    // callback.
                    e.printStackTrace();
                    // 2：传输失败
                    receiveFileCallback.onResult(2);
                }
            }
        }).start();
    }
}
