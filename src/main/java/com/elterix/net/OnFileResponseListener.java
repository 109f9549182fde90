package com.elterix.net;

/**
 * Receives String results, as FileOutputParser produces them, plus download progress updates.
 */
public interface OnFileResponseListener extends OnResponseListener<String> {
  /**
   * File downloading progress callback
   */
  void onProgress(long totalBytes, long percent);
}
