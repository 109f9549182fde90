/*
 * Shares one OkHttp client, set up with 15-second connect, read and write timeouts and no cookie
 * storage, through a lazily created singleton. Each get or post validates the RequestParams and
 * turns them into a Request with GetRequestor or PostRequestor. It then either enqueues the
 * Request with a ResultCallback that relays to an OnResponseListener, or runs it blocking and
 * returns the raw Response. The client exists only after finishInitialize builds it, so that call
 * must come before any request.
 */
package com.elterix.net;

import com.elterix.net.requestor.GetRequestor;
import com.elterix.net.requestor.PostRequestor;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.CookieJar;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class RequestManager {
  private static volatile RequestManager mInstance;
  private static final Object mLock = new Object();
  public OkHttpClient mOkHttpClient;
  /**
   * Holds the constructor's settings; later changes to it reach mOkHttpClient only when
   * finishInitialize builds a new client.
   */
  public OkHttpClient.Builder mOkHttpClientBuilder;

  /**
   * An instance built directly has no client yet, so addRequest or executeRequest fails until
   * finishInitialize has run.
   */
  public RequestManager() {
    mOkHttpClientBuilder = new OkHttpClient.Builder();
    mOkHttpClientBuilder.connectTimeout(15, TimeUnit.SECONDS);
    mOkHttpClientBuilder.readTimeout(15, TimeUnit.SECONDS);
    mOkHttpClientBuilder.writeTimeout(15L, TimeUnit.SECONDS);
    mOkHttpClientBuilder.cookieJar(CookieJar.NO_COOKIES);
  }

  public static RequestManager getInstance() {
    if (mInstance == null) {
      synchronized (mLock) {
        if (mInstance == null) {
          mInstance = new RequestManager();
          mInstance.finishInitialize();
        }
      }
    }
    return mInstance;
  }

  /**
   * Either returns true or throws IllegalArgumentException, for a null params object or a null or
   * empty URL.
   */
  private boolean validateParams(RequestParams params) {
    if (params == null) {
      throw new IllegalArgumentException("params can\'t be empty,at last has a url");
    } else if ((params == null || params.getUrl() == null || params.getUrl().length() <= 0)) {
      throw new IllegalArgumentException("request url can\'t be empty");
    }
    return true;
  }

  /**
   * Asynchronous: the listener may be null and is called on the main thread with the value from
   * the params' parser; a null parser makes the ResultCallback constructor throw.
   */
  public <T> void get(RequestParams params, final OnResponseListener<T> listener) {
    if (this.validateParams(params)) {
      Request request = (new GetRequestor(params)).buildRequest();
      ResultCallback<T> callback = new ResultCallback<T>(params.getParser()) {
        public void onFailure(int errCode, String errMsg) {
          if (listener != null) {
            listener.onFailure(errCode, errMsg);
          }
        }

        public void onResponse(T response) {
          if (listener != null) {
            listener.onSuccess(response);
          }
        }
      };
      this.addRequest(request, callback);
    }
  }

  public <T> void post(RequestParams params, final OnResponseListener<T> listener) {
    if (this.validateParams(params)) {
      Request request = (new PostRequestor(params)).buildRequest();
      ResultCallback<T> callback = new ResultCallback<T>(params.getParser()) {
        public void onFailure(int errCode, String errMsg) {
          if (listener != null) {
            listener.onFailure(errCode, errMsg);
          }
        }

        public void onResponse(T response) {
          if (listener != null) {
            listener.onSuccess(response);
          }
        }
      };
      this.addRequest(request, callback);
    }
  }

  /**
   * Blocks the calling thread until the response arrives; the caller owns the returned Response
   * and should close it.
   */
  public Response get(RequestParams params) throws IOException {
    if(validateParams(params)) {
    Request request = (new GetRequestor(params)).buildRequest();
    return executeRequest(request);
  }
    return null;
  }

  public Response post(RequestParams params) throws IOException {
    if (this.validateParams(params)) {
      Request request = (new PostRequestor(params)).buildRequest();
      return this.executeRequest(request);
    }
    return null;
  }

  /**
   * OkHttp calls the callback on its own worker thread, and ResultCallback moves the outcome to
   * the main looper.
   */
  public void addRequest(Request request, ResultCallback callback) {
    this.mOkHttpClient.newCall(request).enqueue(callback);
  }

  public Response executeRequest(Request request) throws IOException {
    return this.mOkHttpClient.newCall(request).execute();
  }

  public void finishInitialize() {
    this.mOkHttpClient = this.mOkHttpClientBuilder.build();
  }
}
