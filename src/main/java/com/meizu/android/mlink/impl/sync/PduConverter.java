/*
 * Empty helper with no members; PduDaoImpl keeps one instance.
 */
package com.meizu.android.mlink.impl.sync;

public final class PduConverter {
}
