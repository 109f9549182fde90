/*
 * Runs requests with HttpURLConnection. It opens a POST connection, applies the given headers and
 * an optional SSL socket factory, and writes params as a URL-encoded UTF-8 form body. It returns a
 * UrlResponse holding the status code, plus the response headers and UTF-8 body only for status
 * 200. The connection is disconnected in a finally block before returning.
 */
package com.meizu.gslb2;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

class UrlExecutor implements ServerRequest.IExecutor {
    /**
     * Applied only when non-null and the URL opens an HTTPS connection; otherwise the connection
     * keeps its default factory.
     */
    public SSLSocketFactory sslSocketFactory;
    /**
     * Filled by execute; headers and body stay null unless the status was 200.
     */
    public class UrlResponse implements ServerRequest.IStringResponse {
        public int statusCode;
        public Map<String, List<String>> headers;
        public String body;
        @Override
        public String getHeader(String name) {
            if(headers != null) {
                List<String> values = headers.get(name);
                if(values != null && values.size() > 0) {
                    return values.get(0);
                }
            }
            return null;
        }

        @Override
        public int getStatusCode() {
            return statusCode;
        }

        @Override
        public String getBody() {
            return body;
        }
    }
    public UrlExecutor(SSLSocketFactory factory) {
        this.sslSocketFactory = factory;
    }

    @Override
    public ServerRequest.IStringResponse execute(String url, Map<String, String> params, Map<String, String> headers) throws  IOException{
        UrlResponse response = new UrlResponse();
        URL httpUrl = new URL(url);
        HttpURLConnection urlConnection = (HttpURLConnection) httpUrl.openConnection();
        if(sslSocketFactory != null && urlConnection instanceof HttpsURLConnection) {
            ((HttpsURLConnection) urlConnection).setSSLSocketFactory(sslSocketFactory);
        }
        urlConnection.setRequestMethod("POST");
        if(headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                urlConnection.setRequestProperty(entry.getKey(), entry.getValue());
            }
        }

        try {
            // With no params, no body is written. Otherwise the form body is written and closed
            // before getResponseCode reads the status.
            if(params != null && params.size() > 0) {
                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(urlConnection.getOutputStream(),"UTF-8"));
                try {
                    String query = buildQuery(params);
                    writer.write(query);
                } finally {
                    writer.close();
                }
            }

            response.statusCode = urlConnection.getResponseCode();
            // Non-200 responses come back with only the status code, so getHeader and getBody
            // return null for them.
            if(response.statusCode ==  HttpURLConnection.HTTP_OK) {
                response.headers = urlConnection.getHeaderFields();
                response.body = readResponse(urlConnection);
            }
        } finally {
            urlConnection.disconnect();
        }
        return response;
    }

    /**
     * Joins entries as key=value pairs separated by & in the map's iteration order, with each side
     * URL-encoded as UTF-8. For example, {name=a b, v=2} gives name=a+b&v=2 when iterated in that
     * order.
     */
    public final String buildQuery(Map<String, String> params) throws UnsupportedEncodingException {
        StringBuilder result = new StringBuilder();
        boolean first = true;
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (first)
                first = false;
            else
                result.append('&');

            result.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
            result.append('=');
            result.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
        }
        return result.toString();
    }

    /**
     * Reads the whole stream into memory in 1024-byte chunks and decodes the full buffer once, so
     * a multi-byte UTF-8 character split across chunks still decodes correctly.
     */
    public final String readResponse(HttpURLConnection urlConnection) throws IOException {
        InputStream input = urlConnection.getInputStream();
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        int len = 0;
        try {
            while((len = input.read(buf, 0, 1024)) != -1) {
                output.write(buf, 0, len);
            }
        } finally {
            // The input stream is closed even when a read throws.
            input.close();
        }
        byte[] data = output.toByteArray();
        return new String(data, "UTF-8");
    }
}
