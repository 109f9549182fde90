package com.meizu.imagepicker.scanner;

/**
 * A separate subclass, so scans of single changes are enqueued under their own job id, 1001.
 */
public class PartialScanService extends LiveScanner {
}
