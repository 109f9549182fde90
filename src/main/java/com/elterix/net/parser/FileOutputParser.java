/*
 * Streams a response body into a file named filename under destDir, creating the directory when
 * needed, and returns the file's absolute path. After each chunk it posts a PROGRESS message with
 * the bytes written so far and the declared length. Failures are printed and give a null path
 * rather than an exception.
 */
package com.elterix.net.parser;

import android.os.Handler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Response;

public final class FileOutputParser implements IResponseParser<String> {

  private String destDir;
  private String filename;

  private Handler mHandler;

  public FileOutputParser(String filename, String destDir, Handler handler) {
    this.destDir = destDir;
    this.filename = filename;
    mHandler = handler;
  }

  public String parse(Response response) {
    InputStream input = null;
    byte[] buffer = new byte[2048];
    FileOutputStream output = null;
    String path = null;

    try {
      input = response.body().byteStream();
      File dir = new File(this.destDir);
      // A missing directory that cannot be created ends the download with null before any file is
      // opened.
      if (!dir.exists() && !dir.mkdirs()) {
        return null;
      }

      File file = new File(dir, this.filename);
      output = new FileOutputStream(file);
      long written = 0L;
      // OkHttp reports -1 when the length is unknown, and that -1 is passed on as the total.
      long contentLength = response.body().contentLength();

      while (true) {
        int read = input.read(buffer);
        if (read == -1) {
          break;
        }

        output.write(buffer, 0, read);
        written += (long) read;
        // 3 is the PROGRESS message handled by ResultCallback.ResultHandler
        this.mHandler.sendMessage(this.mHandler.obtainMessage(3, new long[]{written, contentLength}));
      }

      output.flush();
      path = file.getAbsolutePath();
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      if (output != null) {
        try {
          output.close();
          input.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }

    return path;
  }
}
