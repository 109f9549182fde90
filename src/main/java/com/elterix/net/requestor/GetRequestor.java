/*
 * Builds an OkHttp GET request by appending the parameter map to the URL as a query string and
 * attaching the tag.
 */
package com.elterix.net.requestor;

import android.text.TextUtils;

import com.elterix.net.RequestParams;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import okhttp3.Request;

public final class GetRequestor extends AbsRequestor {
  public GetRequestor(String url, Object tag) {
    super(url, null, tag);
  }

  public GetRequestor(String url, Map params, Object tag) {
    super(url, params, tag);
  }

  public GetRequestor(RequestParams requestParams) {
    super(requestParams);
  }

  /**
   * Throws when the URL is null or empty, apart from RequestManager's own check.
   */
  public Request buildRequest() {
    Request.Builder builder = new Request.Builder();
    if (TextUtils.isEmpty(getUrl())) {
      throw new IllegalArgumentException("request url can\'t be empty or null!");
    } else {
      StringBuilder urlBuilder = new StringBuilder();
      urlBuilder.append(getUrl());
      int size;
      // Entries are joined in the map's iteration order, with '&' added only while i is below
      // size: for URL /p with entries a=1 and b=2 the result is /p?a=1&b=2 or /p?b=2&a=1. A
      // non-null empty map leaves a trailing '?'.
      if (getParams() != null) {
        urlBuilder.append("?");
        HashMap params = (HashMap) getParams();
        Iterator iterator = params.entrySet().iterator();
        size = params.size();

        for (int i = 1; iterator.hasNext(); ++i) {
          Map.Entry entry = (Map.Entry) iterator.next();
          urlBuilder.append((String) entry.getKey() + "=" + (String) entry.getValue());
          if (i < size) {
            urlBuilder.append("&");
          }
        }
      }

      builder.url(urlBuilder.toString());
      if (getTag() != null) {
        builder.tag(getTag());
      }

      return builder.build();
    }
  }
}
