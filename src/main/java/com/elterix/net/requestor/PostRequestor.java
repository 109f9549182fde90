/*
 * Builds an OkHttp POST request with any headers and the tag. Its body is either the whole
 * parameter map serialized to JSON under a caller-given media type, or a form body of the
 * parameters.
 */
package com.elterix.net.requestor;

import android.text.TextUtils;

import com.elterix.net.RequestParams;
import com.meizu.tsmcommon.util.JsonUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public final class PostRequestor extends AbsRequestor {
  public PostRequestor(String url, Map headers, Map params, String contentType, Object tag) {
    super(url, headers, params, contentType, tag);
  }

  public PostRequestor(RequestParams requestParams) {
    super(requestParams);
  }

  public Request buildRequest() {
    // Stays null when there is no content type and no parameter map.
    RequestBody body = null;
    if (TextUtils.isEmpty(getUrl())) {
      throw new IllegalArgumentException("request url can\'t be empty or null!");
    } else {
      FormBody.Builder formBuilder = new FormBody.Builder();
      // A non-null content type takes precedence: the params map goes through
      // JsonUtil.getJsonString and is sent with that media type, such as application/json, and the
      // form branch is skipped.
      if (getContentType() != null) {
        body = RequestBody.create(MediaType.parse(getContentType()), JsonUtil.getJsonString(getParams()));
      } else if (getParams() != null) {
        // Form fields skip entries with an empty key or a null value, and the remaining values
        // must be Strings because of the cast.
        Iterator paramIterator = ((HashMap) getParams()).entrySet().iterator();

        while (paramIterator.hasNext()) {
          Map.Entry param = (Map.Entry) paramIterator.next();
          if (!TextUtils.isEmpty((CharSequence) param.getKey()) && param.getValue() != null) {
            formBuilder.add((String) param.getKey(), (String) param.getValue());
          }
        }

        body = formBuilder.build();
      }

      Request.Builder requestBuilder = new Request.Builder();
      if (getHeaders() != null) {
        Iterator headerIterator = getHeaders().entrySet().iterator();

        while (headerIterator.hasNext()) {
          Map.Entry header = (Map.Entry) headerIterator.next();
          requestBuilder.addHeader((String) header.getKey(), (String) header.getValue());
        }
      }

      requestBuilder.url(getUrl()).post(body);
      if (getTag() != null) {
        requestBuilder.tag(getTag());
      }

      return requestBuilder.build();
    }
  }
}
