package com.elterix.net.parser;

import okhttp3.Response;

/**
 * Called on OkHttp's worker thread; ResultCallback closes the body afterward.
 */
public interface IResponseParser<T> {
  /**
   * parse okhttp response after request success
   */
  T parse(Response response);
}
