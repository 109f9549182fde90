package com.meizu.feedback.even;

/**
 * Posted on the event bus when the list at the given request path should be loaded again.
 */
public class LoadDataEvent {
    public final String url;

    public LoadDataEvent(String url) {
        this.url = url;
    }
}
