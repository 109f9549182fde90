/*
 * Callback that receives a named event with a list of string values and a boolean flag.
 */
package com.meizu.gslb2;

import java.util.List;

public interface IEventListener {
    void onEvent(String name, List<String> values, boolean flag);
}
