/*
 * Declares an empty class with no declared members.
 */
package com.meizu.flyme.internet.timer;

public class Timer {
}
