package com.meizu.update;

/**
 * A dialog that the update component shows.
 */
public interface UcDisplayDialog {
}
