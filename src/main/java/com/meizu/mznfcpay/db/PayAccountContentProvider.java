/*
 * Exposes the pay_account and pay_account_trade tables of the shared helper's database through
 * three URIs: the account table, accounts of one account_type, and the account trade table. Each
 * operation maps the URI to a table through URI_MATCHER and throws IllegalArgumentException for
 * anything else. The per-type URI can be queried and deleted but not inserted into or updated.
 * Writes notify observers of the URI only when rows actually change.
 */
package com.meizu.mznfcpay.db;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.util.Log;

public class PayAccountContentProvider extends ContentProvider {
  public static final UriMatcher URI_MATCHER;
  /**
   * Taken from the process-wide helper singleton in onCreate, so this provider shares the database
   * with other users of that helper.
   */
  public MzNFCPayDatabaseHelper databaseHelper;

  static {
    // Unregistered URIs match as -1, which sends them to each method's default branch.
    URI_MATCHER = new UriMatcher(-1);
    URI_MATCHER.addURI("com.meizu.wear.mznfcpay.pay_account", "account", 0);
    // The # wildcard matches only a numeric segment, which later serves as the account_type value.
    URI_MATCHER.addURI("com.meizu.wear.mznfcpay.pay_account", "account/type/#", 1);
    URI_MATCHER.addURI("com.meizu.wear.mznfcpay.pay_account", "trade", 2);
  }

  public final void notifyUriChange(Uri paramUri, ContentObserver paramContentObserver) {
    getContext().getContentResolver().notifyChange(paramUri, paramContentObserver);
  }

  public int delete(Uri paramUri, String paramString, String[] paramArrayOfString) {
    new StringBuilder().append("delete uri = ").append(paramUri.toString());
    int i = URI_MATCHER.match(paramUri);
    SQLiteDatabase localSQLiteDatabase = this.databaseHelper.getWritableDatabase();
    int k;
    switch (i) {
      default:
        throw new IllegalArgumentException("uri not match:" + paramUri);
      case 0:
        k = localSQLiteDatabase.delete("pay_account", paramString, paramArrayOfString);
        break;
      case 1:
        // For the per-type URI the caller's selection and arguments are ignored; rows are chosen
        // by the last path segment, so account/type/2 deletes accounts of type 2.
        k = localSQLiteDatabase.delete("pay_account", "account_type=?", new String[]{paramUri.getLastPathSegment()});
        break;
      case 2:
        k = localSQLiteDatabase.delete("pay_account_trade", paramString, paramArrayOfString);
        break;
    }
    if (k > 0) {
      notifyUriChange(paramUri, null);
    }
    new StringBuilder().append("delete count = ").append(k);
    return k;
  }

  public String getType(Uri paramUri) {
    return null;
  }

  public Uri insert(Uri paramUri, ContentValues paramContentValues) {
    new StringBuilder().append("insert uri = ").append(paramUri.toString());
    Uri localObject = null;
    int j = URI_MATCHER.match(paramUri);
    String str = null;
    switch (j) {
      default:
        throw new IllegalArgumentException("uri not match:" + paramUri);
      case 0:
        str = "pay_account";
        break;
      case 1:
        throw new IllegalArgumentException("uri cant insert:" + paramUri);
      case 2:
        str = "pay_account_trade";
        break;
    }
    SQLiteDatabase writableDatabase = this.databaseHelper.getWritableDatabase();
    // SQLiteDatabase.insert returns -1 on failure, so no URI is built, no change is sent and null
    // is returned. On success the row id is appended, so id 7 on the trade URI gives .../trade/7.
    long l = writableDatabase.insert(str, null, paramContentValues);
    if (l > 0L) {
      localObject = ContentUris.withAppendedId(paramUri, l);
      notifyUriChange(localObject, null);
    }
    return localObject;
  }

  public boolean onCreate() {
    // Returning true reports success; the database itself opens on the first getWritableDatabase
    // or getReadableDatabase call.
    this.databaseHelper = MzNFCPayDatabaseHelper.getInstance(getContext());
    return true;
  }

  public Cursor query(Uri paramUri, String[] paramArrayOfString1, String paramString1, String[] paramArrayOfString2, String paramString2) {
    Log.i("PayAccountProvider", "query uri = " + paramUri + ", selection = " + paramString1);
    SQLiteQueryBuilder localSQLiteQueryBuilder = new SQLiteQueryBuilder();
    switch (URI_MATCHER.match(paramUri)) {
      default:
        throw new IllegalArgumentException("uri not match:" + paramUri);
      case 0:
        localSQLiteQueryBuilder.setTables("pay_account");
        break;
      case 1:
        localSQLiteQueryBuilder.setTables("pay_account");
        // The query builder ANDs this type filter with any selection the caller passes.
        localSQLiteQueryBuilder.appendWhere("account_type=" + paramUri.getLastPathSegment());
        break;
      case 2:
        localSQLiteQueryBuilder.setTables("pay_account_trade");
        break;
    }
    return localSQLiteQueryBuilder.query(this.databaseHelper.getReadableDatabase(), paramArrayOfString1, paramString1, paramArrayOfString2, null, null, paramString2);
  }

  public int update(Uri paramUri, ContentValues paramContentValues, String paramString, String[] paramArrayOfString) {
    Log.i("PayAccountProvider", "update uri = " + paramUri + ", selection = " + paramString);
    SQLiteDatabase localSQLiteDatabase = this.databaseHelper.getWritableDatabase();
    int k=0;
    switch (URI_MATCHER.match(paramUri)) {
      default:
        throw new IllegalArgumentException("uri not match:" + paramUri);
      case 0:
        k = localSQLiteDatabase.update("pay_account", paramContentValues, paramString, paramArrayOfString);
        break;
      case 1:
        throw new IllegalArgumentException("uri cant update:" + paramUri);
      case 2:
        k = localSQLiteDatabase.update("pay_account_trade", paramContentValues, paramString, paramArrayOfString);
        break;
    }
    if (k > 0) {
      notifyUriChange(paramUri, null);
    }
    new StringBuilder().append("update count = ").append(k);
    return k;
  }
}
