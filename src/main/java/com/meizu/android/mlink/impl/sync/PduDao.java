/*
 * Abstract data-access base with no members; SyncPduStore casts it to PduDaoImpl.
 */
package com.meizu.android.mlink.impl.sync;

public abstract class PduDao {
}
