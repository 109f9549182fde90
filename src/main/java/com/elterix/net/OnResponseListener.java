package com.elterix.net;

/**
 * RequestManager calls these on the main thread and skips a null listener.
 */
public interface OnResponseListener<T> {
  /**
   * Response successful
   */
  void onSuccess(T response);

   /**
    * Request failed
    */
  void onFailure(int errorCode, String msg);
}
