/*
 * Turns an OkHttp asynchronous callback, which runs on a network thread, into IResultCallback
 * calls on the Android main thread. The OkHttp-facing methods pack each outcome into a Message
 * tagged SUCCESSFUL, FAILED or PROGRESS and post it to a ResultHandler bound to the main looper,
 * which unpacks it. Bodies are parsed by a parser fixed at construction: one the caller supplies,
 * a FileOutputParser that posts progress through the same handler, or a StringParser.
 */
package com.elterix.net;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.elterix.net.parser.FileOutputParser;
import com.elterix.net.parser.IResponseParser;
import com.elterix.net.parser.StringParser;

import java.io.IOException;
import java.lang.ref.WeakReference;

import okhttp3.Call;
import okhttp3.Response;

public abstract class ResultCallback<T> implements okhttp3.Callback, IResultCallback<T> {
  public static final int FAILED = 2;
  public static final int PROGRESS = 3;
  public static final int SUCCESSFUL = 1;
  private IResponseParser<T> mParser;
  private ResultCallback.ResultHandler mHandler;

  public ResultCallback(IResponseParser<T> parser) {
    if (parser == null) {
      throw new IllegalArgumentException("Respnose Parser can\'t be null");
    } else {
      this.mParser = parser;
      this.mHandler = new ResultCallback.ResultHandler(this);
    }
  }

  /**
   * The handler is created first because FileOutputParser needs it to post its PROGRESS messages.
   */
  public ResultCallback(String filename, String destDir) {
    this.mHandler = new ResultCallback.ResultHandler(this);
    this.mParser = (IResponseParser<T>) new FileOutputParser(filename, destDir, this.mHandler);
  }

  public ResultCallback() {
    this.mHandler = new ResultCallback.ResultHandler(this);
    this.mParser = (IResponseParser<T>) new StringParser();
  }

  public Handler getHandler() {
    return this.mHandler;
  }

  @Override
  public void onFailure(Call call, IOException e) {
    // Transport failures such as timeouts carry no HTTP status, so the reported error code is -1.
    ResponseException exception = new ResponseException(-1, "IOException:" + e.getMessage());
    this.mHandler.sendMessage(this.mHandler.obtainMessage(FAILED, exception));
  }


  @Override
  public void onResponse(Call call, Response response) throws IOException {
    if (response.isSuccessful()) {
      try {
        // Parsing runs on the OkHttp thread; any parser exception becomes a FAILED message with
        // the HTTP status, so a 200 response whose parse throws reports code 200.
        T result = this.mParser.parse(response);
        this.mHandler.sendMessage(this.mHandler.obtainMessage(SUCCESSFUL, result));
      } catch (Exception e) {
        this.mHandler.sendMessage(this.mHandler.obtainMessage(FAILED, new ResponseException(response.code(), e.getMessage())));
      } finally {
        // Closing here releases the connection whether or not parsing succeeded.
        if (response.body() != null) {
          response.body().close();
        } else {
          throw new IOException("okhttp Response: " + response);
        }
      }
    } else {
      // Non-2xx statuses such as 404 go to onFailure with the status code and reason phrase,
      // without reading the body.
      ResponseException exception = new ResponseException(response.code(), response.message());
      if (response.body() != null) {
        response.body().close();
      }
      this.mHandler.sendMessage(this.mHandler.obtainMessage(FAILED, exception));
    }
  }


  @Override
  public void onProgress(long current, long total) {

  }

  /**
   * Also holds the callback strongly, so a pending message keeps it alive until the message is
   * delivered.
   */
  public static class ResultHandler<T> extends Handler {

    private WeakReference<ResultCallback<T>> mWeakReference;
    private final ResultCallback<T> mCallback;

    public ResultHandler(ResultCallback<T> callback) {
      super(Looper.getMainLooper());
      this.mWeakReference = new WeakReference(callback);
      this.mCallback = callback;
    }

    /**
     * Runs on the main thread, and message.obj must match what: the result for SUCCESSFUL, a
     * ResponseException for FAILED, and a two-element long array for PROGRESS.
     */
    public void handleMessage(Message message) {
      ResultCallback callback;
      ResponseException exception;
      long[] progress;
      switch (message.what) {
        case SUCCESSFUL:
          Object result = message.obj;
          callback = this.mWeakReference.get();
          if (callback != null) {
            callback.onResponse(result);
          }
          break;
        case FAILED:
          exception = (ResponseException) message.obj;
          callback = this.mWeakReference.get();
          if (callback != null) {
            callback.onFailure(exception.getErrCode(), exception.getMessage());
          }
          break;
        case PROGRESS:
          progress = (long[]) message.obj;
          callback = this.mWeakReference.get();
          if (callback != null) {
            callback.onProgress(progress[0], progress[1]);
          }
          break;
        default:
          super.handleMessage(message);
      }

    }
  }
}
