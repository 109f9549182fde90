/*
 * Persists sync pdus in the SyncPdu table, one row per pdu path, and reads them back by that key.
 * loadPdu and savePdu bypass the abstract DAO by casting it to PduDaoImpl and using its database
 * and insertion adapter directly. They therefore depend on SyncDatabase returning that
 * implementation. The version helpers read and write a numeric version kept in the pdu's query map
 * under a fixed key.
 */
package com.meizu.android.mlink.impl.sync;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.google.protobuf.InvalidProtocolBufferException;
import com.meizu.mlink.internal.PduProtos$Pdu;

import timber.log.Timber;

public final class SyncPduStore {

  public final PduDao dao;

  public SyncPduStore(Context context) {
    dao = SyncDatabase.getInstance(context).pduDao();
  }

  // Reads the sync version stored in the pdu's query; 0 when absent or not a number.
  public final long getVersion(PduProtos$Pdu pdu) {
    if (pdu == null) {
      return 0;
    }
    String version = pdu.getQueryOrDefault("_msync_version_", "");
    if (TextUtils.isEmpty(version)) {
      return 0;
    }
    try {
      return Long.parseLong(version);
    } catch (NumberFormatException e) {
      return 0;
    }
  }

  /**
   * Returns a rebuilt copy, because protobuf messages are immutable, so the caller must save the
   * result. Any existing version entry is overwritten.
   */
  public final PduProtos$Pdu withVersion(PduProtos$Pdu pdu, long version) {
    Timber.tag("SyncService").d("update pdu version %s to %s", pdu.getPath(), version);
    return pdu.toBuilder()
        .putQuery("_msync_version_", String.valueOf(version))
        .build();
  }

  /**
   * True only when the _msync_ query value is exactly "*" or "."; a missing entry defaults to
   * empty and yields false.
   */
  public final boolean isSyncMarker(PduProtos$Pdu pdu) {
    final String marker = pdu.getQueryOrDefault("_msync_", "");
    return "*".equals(marker)
        || ".".equals(marker);
  }

  public final PduProtos$Pdu loadPdu(String key) {
    Timber.tag("SyncService").d("get pdu %s", key);
    PduDaoImpl daoImpl = (PduDaoImpl) dao;
    RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM SyncPdu WHERE `key` = ? LIMIT 1", 1);
    if (key == null) {
      query.bindNull(1);
    } else {
      query.bindString(1, key);
    }
    daoImpl.__db.assertNotSuspendingTransaction();
    Cursor cursor = DBUtil.query(daoImpl.__db, query, false, null);
    PduEntity pduEntity;
    try {
      int keyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "key");
      int pduIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pdu");
      if (cursor.moveToFirst()) {
        String storedKey = cursor.getString(keyIndex);
        byte[] blob = cursor.getBlob(pduIndex);
        PduProtos$Pdu pdu;
        // A null blob, an empty blob or bytes that fail to parse all yield a null pdu. Callers
        // therefore cannot tell a stored but unreadable row from a missing one.
        if (blob != null && blob.length > 0) {
          try {
            pdu = PduProtos$Pdu.parseFrom(blob);
          } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
            pdu = null;
          }
        } else {
          pdu = null;
        }
        pduEntity = new PduEntity(storedKey, pdu);
      } else {
        pduEntity = null;
      }
    } finally {
      // The cursor is closed and the pooled query released even when a column lookup throws.
      cursor.close();
      query.release();
    }
    return pduEntity != null ? pduEntity.pdu : null;
  }

  public final void savePdu(PduProtos$Pdu pdu) {
    // The pdu path is the row key, so saving another pdu with the same path replaces the earlier
    // row.
    PduEntity pduEntity = new PduEntity(pdu.getPath(), pdu);
    PduDaoImpl daoImpl = (PduDaoImpl) dao;
    daoImpl.__db.assertNotSuspendingTransaction();
    // endTransaction commits only if setTransactionSuccessful was reached; otherwise it rolls back
    // the insert.
    daoImpl.__db.beginTransaction();
    try {
      daoImpl.__insertionAdapterOfPduEntity.insert(pduEntity);
      daoImpl.__db.setTransactionSuccessful();
    } finally {
      daoImpl.__db.endTransaction();
    }
  }
}
