package com.meizu.wear.notification.utils;

/**
 * Hears the outcome of installing the notification service app (Android Auto) that a reply needs;
 * every callback is optional.
 */
public interface ServiceApkInstaller$OnApkInstallerListener {
}
