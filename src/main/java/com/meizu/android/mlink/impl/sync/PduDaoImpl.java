/*
 * Holds the Room database and an insertion adapter that writes PduEntity rows into the SyncPdu
 * table. SyncPduStore reads the public __db and __insertionAdapterOfPduEntity fields directly to
 * run its own reads and inserts. The adapter upserts, so a row with an existing key is replaced.
 */
package com.meizu.android.mlink.impl.sync;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings("unchecked")
public final class PduDaoImpl extends PduDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<PduEntity> __insertionAdapterOfPduEntity;

  public final PduConverter converter = new PduConverter();

  public PduDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPduEntity = new EntityInsertionAdapter<PduEntity>(__db) {
      @Override
      public final String createQuery() {
        return "INSERT OR REPLACE INTO `SyncPdu` (`key`,`pdu`) VALUES (?,?)";
      }

      @Override
      public final void bind(SupportSQLiteStatement stmt, PduEntity value) {
        if (value.key == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.key);
        }
        final byte[] _tmp;
        // The pdu is stored as its serialized protobuf bytes, and a null pdu becomes SQL NULL,
        // which the nullable pdu column accepts.
        _tmp = value.pdu != null ? value.pdu.toByteArray() : null;
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindBlob(2, _tmp);
        }
      }
    };
  }

}
