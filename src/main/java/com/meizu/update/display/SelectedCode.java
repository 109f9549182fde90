package com.meizu.update.display;

/**
 * The user's answer to an update dialog.
 */
public enum SelectedCode {
    POSITIVE, NEGATIVE, NEUTRAL, CANCELED
}
