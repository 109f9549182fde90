/*
 * Collects the settings of one HTTP request, filled in through the nested Builder. The class has
 * no setters for url, headers, content type or tag, so only params and parser can change after
 * build.
 */
package com.elterix.net;

import com.elterix.net.parser.IResponseParser;

import java.util.HashMap;
import java.util.Map;

/** One HTTP request: url, headers, parameters, content type, tag and the parser of its answer. */
public class RequestParams {
    private String url;
    private Map<String, String> headers;
    private HashMap<String, String> params;
    private String contentType;
    private Object tag;
    private IResponseParser parser;

    public String getUrl() {
        return url;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public HashMap<String, String> getParams() {
        return params;
    }

    public void setParams(HashMap<String, String> params) {
        this.params = params;
    }

    public String getContentType() {
        return contentType;
    }

    public Object getTag() {
        return tag;
    }

    public IResponseParser getParser() {
        return parser;
    }

    public void setParser(IResponseParser parser) {
        this.parser = parser;
    }

    @Override
    public String toString() {
        // The parser is left out of the text.
        return "RequestParams{url='" + url + "', headers=" + headers + ", params=" + params
                + ", contentType='" + contentType + "', tag=" + tag + '}';
    }

    /**
     * The builder holds one instance from its creation, and build hands out that same instance, so
     * builder calls made after build still change it.
     */
    public static class Builder {
        private final RequestParams p = new RequestParams();

        public Builder setUrl(String url) {
            p.url = url;
            return this;
        }

        /**
         * Replaces the whole map, so headers added earlier through addHeader are dropped when this
         * call comes later.
         */
        public Builder setHeaders(Map<String, String> headers) {
            p.headers = headers;
            return this;
        }

        public Builder addHeader(String name, String value) {
            // The map is created on first use; if setHeaders supplied one, new entries go into
            // that caller's map.
            if (p.headers == null) {
                p.headers = new HashMap<>();
            }
            p.headers.put(name, value);
            return this;
        }

        public Builder setParams(HashMap<String, String> params) {
            p.params = params;
            return this;
        }

        public Builder setContentType(String contentType) {
            p.contentType = contentType;
            return this;
        }

        public Builder setTag(Object tag) {
            p.tag = tag;
            return this;
        }

        public Builder setParser(IResponseParser parser) {
            p.parser = parser;
            return this;
        }

        /**
         * Calling build twice returns the same object.
         */
        public RequestParams build() {
            return p;
        }
    }
}
