/*
 * An empty LiveScanner subclass that receives the jobs startFullScan enqueues.
 */
package com.meizu.imagepicker.scanner;

public class FullScanService extends LiveScanner {
}
