/*
 * Integer priorities for job Params; defaultValue stays 0, the lowest.
 */
package com.meizu.mznfcpay.job;

/**
 * Job执行的优先级
 */
public class Priority {
    public static int defaultValue;
    public static int mediumPriority = 500;
    public static int highPriority = 1000;
}
