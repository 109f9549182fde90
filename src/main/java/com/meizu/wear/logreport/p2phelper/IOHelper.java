/*
 * Reads a length-prefixed file from a socket stream and writes it into the watchlog folder on
 * external storage; also holds small close helpers that accept null. The wire format read by
 * receiveAndSave is a 4-byte big-endian name length, the name bytes, a 4-byte big-endian file
 * length, then the file bytes. receiveToFile opens the target truncated, and writeStream copies
 * the announced byte count while recording progress in a sidecar ".log" properties file. An early
 * end of stream raises EOFException, which callers see as an IOException.
 */
package com.meizu.wear.logreport.p2phelper;

import android.os.Environment;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.Socket;
import java.util.Properties;

/**
 * 文件接收 IO 类。
 */

public class IOHelper {

    public static final String saveDirectory;
    /**
     * Set to the target path before the file is opened, so it names the last file attempted even
     * when that transfer fails.
     */
    public static String receivedFilePath = "";

    static {
        saveDirectory = Environment.getExternalStorageDirectory().getAbsolutePath() + "/watchlog";


    }

    public static void closeInputStream(InputStream inputStream) {
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Flush and close are tried separately so a failing flush still lets close run; both errors
     * are only printed.
     */
    public static void closeOutputStream(OutputStream outputStream) {
        if (outputStream != null) {
            try {
                outputStream.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static void closeSocket(Socket socket) {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 以读写的模式打开文件
     *
     * @param file 要打开的文件
     * @return 文件的RandomAccessFile流
     */
    public static RandomAccessFile openRandomAccessFile(File file) throws IOException {
        // rw 读写模式
        RandomAccessFile raf = new RandomAccessFile(file, "rw");

        Log.e("LogReport:UserSettings", "RandomAccessFile    raf  " + raf);
        // Opening in "rw" mode already creates a missing file, so by this point the file usually
        // exists and the else branch cuts its old content to zero length.
        if (!file.exists()) {
            Log.e("LogReport:UserSettings", "RandomAccessFile    createNewFile  ");
            file.createNewFile();
        } else {
            raf.setLength(0); // 发送方从头发送整个文件，清空已有的内容
            Log.e("LogReport:UserSettings", "RandomAccessFile    file.length()   " + file.length());

        }
        return raf;
    }

    /**
     * 读取要传输文件的文件名 & 大小，并保存文件
     *
     * @param inputStream 从Socket中读取的输入流
     * @throws IOException IO异常
     */
    public static void receiveAndSave(InputStream inputStream) throws IOException {

        // The name must be read before the file length, because that is the order of the fields in
        // the stream.
        String name = readFileName(inputStream);// 读取服务器发送过来的文件名
        int length = readLength(inputStream);// 读取文件长度

        Log.e("LogReport:UserSettings", " ServerSocketHelper readAndSave 接收文件：" + name + "，长度：" + length);
        // The size shown is in whole kilobytes, with 1 used below 1024 bytes: 500 bytes shows 1kb,
        // 3000 bytes shows 2kb.
        String startMsg = "开始接收文件,文件名: " + name + "文件大小: " + (length / 1024 == 0 ? 1 : length / 1024) + "kb";
        Log.e("LogReport:UserSettings", "ServerSocketHelper readAndSave  startReceive  " + startMsg);

        // mkdir creates only the last folder and its result is not checked. The received name is
        // reduced to its last path element before it is joined to the folder, so "a/../x.txt" is
        // saved as "x.txt".
        File dir = new File(saveDirectory);
        if (!dir.exists()) {
            dir.mkdir();
        }

        // 只取文件名，防止写到保存目录之外
        receiveToFile(inputStream, saveDirectory + "/" + new File(name).getName(), length);

        String msg = "文件保存成功（" + length / 1024 + "kb）。";
        Log.e("LogReport:UserSettings", "ServerSocketHelper readAndSave  msg  " + msg);
    }

    /**
     * 接收文件保存到本地
     *
     * @param inputStream 输入流
     * @param filePath    文件本地路径
     * @param length      长度
     * @throws IOException
     */
    public static void receiveToFile(InputStream inputStream, String filePath, int length) throws IOException {
        receivedFilePath = filePath;
        Log.e("LogReport:UserSettings", "readAndSave0  RECEIVE_FILE_PATH " + receivedFilePath);
        File file = new File(receivedFilePath);
        RandomAccessFile outputStream = IOHelper.openRandomAccessFile(file);

        try {
            // The finally closes the file even when writeStream throws, so a partial file holding
            // the bytes received so far stays on disk.
            writeStream(inputStream, outputStream, length, file);
        } finally {
            outputStream.close();
        }
    }

    /**
     * 从输入流中读取数据并写入文件中
     *
     * @param inputStream  输入流
     * @param outputStream 随机读写
     * @param length       需要读取的长度
     * @param file         文件
     * @throws IOException
     */
    public static void writeStream(InputStream inputStream, RandomAccessFile outputStream, int length, File file) throws IOException {
        Log.e("LogReport:UserSettings", "readAndWrite    ======");
        // The large buffered wrapper is never closed here; the caller still owns the socket stream
        // underneath it.
        BufferedInputStream bis = new BufferedInputStream(inputStream, 10485760); // 输入流缓冲区
        byte[] buffer = new byte[10240]; // 10kb的缓存

        int hasRead = 0;
        // 读取记录类，使用Properties类记录读取的长度
        Properties pro = new Properties();
        File resumeFile = new File(file.getParent(), file.getName() + ".log");
        FileOutputStream proFile = new FileOutputStream(resumeFile, false);
        try {
            // Reads continue until the announced length is reached. Example: for 25000 bytes with
            // full reads, the chunks are 10240, 10240 and 4520.
            while (hasRead < length) {
                int len = bis.read(buffer);
                if (len == -1) {
                    throw new EOFException();
                }
                outputStream.write(buffer, 0, len);
                hasRead += len;
                pro.put("length", String.valueOf(hasRead));
                // The progress stream is opened once without append, and each store writes a new
                // entry after the previous ones, so the file holds one record per chunk and the
                // last one is the latest total.
                pro.store(proFile, null); // 写入记录文件
            }
        } finally {
            // Only the progress file is closed here; the socket stream and the RandomAccessFile
            // belong to the callers.
            closeOutputStream(proFile);
        }
    }

    /**
     * 从输入流中读取文件名称
     */
    public static String readFileName(InputStream inputStream) throws IOException {
        int nameLength = readLength(inputStream); // 先读取文件名的长度
        // A negative value comes from a first length byte with its top bit set.
        if (nameLength < 0) {
            throw new IOException("Invalid file name length: " + nameLength);
        }
        ByteArrayOutputStream nameBytes = new ByteArrayOutputStream();
        // The buffer is capped at 1024 bytes, and each read is capped at the remaining count, so
        // no bytes of the following file-length field are consumed. The name is decoded with the
        // platform default charset.
        byte[] buffer = new byte[Math.min(nameLength, 1024)];
        int remaining = nameLength;
        while (remaining > 0) {
            int len = inputStream.read(buffer, 0, Math.min(buffer.length, remaining));
            if (len == -1) {
                throw new EOFException();
            }
            nameBytes.write(buffer, 0, len);
            remaining -= len;
        }
        return new String(nameBytes.toByteArray());
    }

    public static int readLength(InputStream inputStream) throws IOException {
        byte[] lengthByte = new byte[4];
        int off = 0;
        // A single read may return fewer than 4 bytes, so this loops until all 4 are in or the
        // stream ends.
        while (off < 4) {
            int len = inputStream.read(lengthByte, off, 4 - off);
            if (len == -1) {
                throw new EOFException();
            }
            off += len;
        }
        return bytesToInt(lengthByte);
    }

    public static int bytesToInt(byte[] byteArray) {
        int res = 0;
        for (int i = 0; i < 4; i++) {
            int shift = (3 - i) * 8;
            // Masking keeps each byte unsigned before the shift. Example: bytes 00 00 01 02 give
            // (1 << 8) + 2 = 258; a first byte of 0x80 or more makes the result negative.
            res += (byteArray[i] & 0x000000FF) << shift;
        }
        return res;
    }
}
