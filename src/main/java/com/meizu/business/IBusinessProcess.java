/*
 * Defines a single operation that takes a task, an Android Context and an input string, and
 * returns a string.
 */
package com.meizu.business;

import android.content.Context;

import com.meizu.business.user.task.WTaskBase;

public interface IBusinessProcess {
    String process(WTaskBase task, Context context, String input);
}
