/*
 * Holds the client parser together with the port and host that forwardRequest passes to that
 * parser's connect when it reads a Host header.
 */
package com.meizu.mlink.http;

public class ParserForwardTarget implements BaseHttpParser.ForwardCallback {
    public final ProxyClientParser parser;
    public final String host;
    public final int port;

    public ParserForwardTarget(ProxyClientParser parser, int port, String host) {
        this.parser = parser;
        this.port = port;
        this.host = host;
    }

}
