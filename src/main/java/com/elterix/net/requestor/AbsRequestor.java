/*
 * Holds the URL, parameters, headers, content type and tag that GetRequestor and PostRequestor
 * read through the getters when they build a Request. When no tag is supplied, the first two
 * constructors use the URL as the tag.
 */
package com.elterix.net.requestor;

import com.elterix.net.RequestParams;

import java.util.Map;

public abstract class AbsRequestor implements IRequestor {
  private Object tag;
  private String url;
  private Map params;
  private Map headers;
  private String contentType;

  public AbsRequestor(RequestParams requestParams) {
    this(requestParams.getUrl(), requestParams.getHeaders(), requestParams.getParams(), requestParams.getContentType(), requestParams.getTag());
    if (requestParams.getTag() == null) {
      this.tag = requestParams.getUrl();
    }

  }

  public AbsRequestor(String url, Map params, Object tag) {
    this(url, (Map) null, params, (String)null, tag);
    if (tag == null) {
      this.tag = url;
    }

  }

  /**
   * Stores each value as given, nulls included; no tag fallback happens here.
   */
  public AbsRequestor(String url, Map headers, Map params, String contentType, Object tag) {
    this.url = url;
    this.tag = tag;
    this.params = params;
    this.headers = headers;
    this.contentType = contentType;
  }

  public String getContentType() {
    return this.contentType;
  }

  public Map getHeaders() {
    return this.headers;
  }

  public Map getParams() {
    return this.params;
  }

  public Object getTag() {
    return this.tag;
  }

  public String getUrl() {
    return this.url;
  }
}
