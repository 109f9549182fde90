/*
 * Receives a parsed result, progress counts, or an error code and message.
 */
package com.elterix.net;

public interface IResultCallback<T> {
  void onResponse(T response);

  void onProgress(long current, long total);

  void onFailure(int errCode, String errMsg);
}
