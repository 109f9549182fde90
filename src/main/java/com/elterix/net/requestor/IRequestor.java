package com.elterix.net.requestor;

import okhttp3.Request;

public interface IRequestor {
  /**
   * Build OkHttp3 Request
   *
   * @return okhttp Request
   */
  Request buildRequest();
}
