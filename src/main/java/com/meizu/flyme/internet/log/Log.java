/*
 * Logging contract with error, info and warning calls, each taking a tag.
 */
package com.meizu.flyme.internet.log;

public interface Log {

    void e(String tag, String message, Throwable throwable);

    void i(String tag, String message);

    void w(String tag, String message);
}
