/*
 * Creates and migrates the SQLite database mznfcpay.db at schema version 10. It holds cards,
 * supported cards, trades, payment accounts, account trades and usage data. A new database runs
 * onCreate, which builds each table with its latest columns, while an existing one runs onUpgrade
 * from the step for its old version through every later step. Most steps add columns and catch and
 * print their SQLException, so one failing statement does not stop the steps after it. getInstance
 * hands out a single lazily created helper.
 */
package com.meizu.mznfcpay.db;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public final class MzNFCPayDatabaseHelper extends SQLiteOpenHelper {
  /**
   * Set by the first getInstance call and reused afterwards; the synchronized method keeps two
   * threads from each creating a helper.
   */
  public static MzNFCPayDatabaseHelper instance;

  public static synchronized MzNFCPayDatabaseHelper getInstance(Context context) {
    if (instance == null) {
      instance = new MzNFCPayDatabaseHelper(context);
    }
    return instance;
  }

  public MzNFCPayDatabaseHelper(Context paramContext) {
    // Raising the version given here only migrates existing databases if onUpgrade gains a
    // matching step.
    super(paramContext, "mznfcpay.db", null, 10);
  }

  public final void addAccountTradeExtDataColumn(SQLiteDatabase paramSQLiteDatabase) {
    // SQLite reports adding a column that already exists as an SQLException, which is caught here
    // so the upgrade continues.
    try {
      paramSQLiteDatabase.execSQL("ALTER TABLE pay_account_trade ADD COLUMN ext_data TEXT");
      return;
    } catch (SQLException localSQLException) {
      localSQLException.printStackTrace();
    }
  }

  public final void addCardCityColumns(SQLiteDatabase paramSQLiteDatabase) {
    // Both columns share one try block, so if the first ALTER fails the second is skipped.
    try {
      paramSQLiteDatabase.execSQL("ALTER TABLE card ADD COLUMN card_city_code TEXT");
      paramSQLiteDatabase.execSQL("ALTER TABLE card ADD COLUMN card_id TEXT");
      return;
    } catch (SQLException localSQLException) {
      localSQLException.printStackTrace();
    }
  }

  public final void addCardSecurityLockColumn(SQLiteDatabase paramSQLiteDatabase) {
    try {
      // NOT NULL with DEFAULT 0 fills existing rows with 0, which CardStore maps to false.
      paramSQLiteDatabase.execSQL("ALTER TABLE card ADD COLUMN security_lock INTEGER NOT NULL DEFAULT 0");
      return;
    } catch (SQLException localSQLException) {
      localSQLException.printStackTrace();
    }
  }

  public final void addPayAccountSecurityLockColumn(SQLiteDatabase paramSQLiteDatabase) {
    try {
      paramSQLiteDatabase.execSQL("ALTER TABLE pay_account ADD COLUMN security_lock INTEGER NOT NULL DEFAULT 0");
      return;
    } catch (SQLException localSQLException) {
      localSQLException.printStackTrace();
    }
  }

  public final void addApplyFeeOriginColumn(SQLiteDatabase paramSQLiteDatabase) {
    try {
      paramSQLiteDatabase.execSQL("ALTER TABLE supported_card ADD COLUMN apply_fee_origin TEXT");
      return;
    } catch (SQLException localSQLException) {
      localSQLException.printStackTrace();
    }
  }

  public final void addShiftProtocolColumns(SQLiteDatabase paramSQLiteDatabase) {
    try {
      paramSQLiteDatabase.execSQL("ALTER TABLE supported_card ADD COLUMN shift_protocol_title TEXT");
      paramSQLiteDatabase.execSQL("ALTER TABLE supported_card ADD COLUMN shift_protocol_url TEXT");
      return;
    } catch (SQLException localSQLException) {
      localSQLException.printStackTrace();
    }
  }

  public final void addSupportedCardProtocolColumns(SQLiteDatabase paramSQLiteDatabase) {
    // The four statements run in order, and a failure skips the rest of this step.
    try {
      paramSQLiteDatabase.execSQL("ALTER TABLE supported_card ADD COLUMN protocol_title TEXT");
      paramSQLiteDatabase.execSQL("ALTER TABLE supported_card ADD COLUMN protocol_url TEXT");
      paramSQLiteDatabase.execSQL("ALTER TABLE supported_card ADD COLUMN user_rule TEXT");
      paramSQLiteDatabase.execSQL("ALTER TABLE supported_card ADD COLUMN user_rule_desc TEXT");
      return;
    } catch (SQLException localSQLException) {
      localSQLException.printStackTrace();
    }
  }

  public final void updateTradeType(SQLiteDatabase paramSQLiteDatabase) {
    try {
      // Rewrites existing rows so trade_type 4 becomes 1000; other values are left alone.
      paramSQLiteDatabase.execSQL("UPDATE trade SET trade_type = 1000 WHERE trade_type = 4");
      return;
    } catch (SQLException localSQLException) {
      localSQLException.printStackTrace();
    }
  }

  /**
   * Uses the IF NOT EXISTS table statements, so it does not fail when the account tables already
   * exist.
   */
  public final void upgradeToVersion1(SQLiteDatabase paramSQLiteDatabase) {
    createPayAccountTable(paramSQLiteDatabase);
    createPayAccountTradeTable(paramSQLiteDatabase);
  }

  public final void upgradeToVersion10(SQLiteDatabase paramSQLiteDatabase) {
    addAccountTradeExtDataColumn(paramSQLiteDatabase);
  }

  public final void upgradeToVersion2(SQLiteDatabase paramSQLiteDatabase) {
    addSupportedCardProtocolColumns(paramSQLiteDatabase);
  }

  public final void upgradeToVersion3(SQLiteDatabase paramSQLiteDatabase) {
    addApplyFeeOriginColumn(paramSQLiteDatabase);
  }

  public final void upgradeToVersion4(SQLiteDatabase paramSQLiteDatabase) {
    addCardCityColumns(paramSQLiteDatabase);
  }

  public final void upgradeToVersion5(SQLiteDatabase paramSQLiteDatabase) {
    updateTradeType(paramSQLiteDatabase);
    addShiftProtocolColumns(paramSQLiteDatabase);
  }

  public final void upgradeToVersion8(SQLiteDatabase paramSQLiteDatabase) {
    Log.i("MzNFCPayDatabaseHelper", "upgradeToVersion8");
    addCardSecurityLockColumn(paramSQLiteDatabase);
    addPayAccountSecurityLockColumn(paramSQLiteDatabase);
  }

  /**
   * usage_data is created with IF NOT EXISTS, so a database that already has it is left as it is.
   */
  public final void upgradeUsageDataTable(SQLiteDatabase paramSQLiteDatabase) {
    createUsageDataTable(paramSQLiteDatabase);
  }

  public final void createCardTable(SQLiteDatabase paramSQLiteDatabase) {
    // Already holds every column later upgrades add, such as card_city_code, card_id and
    // security_lock, so a new database needs no upgrade steps. Unlike the account tables it has no
    // IF NOT EXISTS, so running it on a database that has the table throws.
    paramSQLiteDatabase.execSQL("CREATE TABLE card(_id INTEGER PRIMARY KEY AUTOINCREMENT,card_aid TEXT,card_name TEXT,card_desc TEXT,card_type INTEGER,card_number TEXT,card_balance INTEGER,card_fee INTEGER,card_activate_status INTEGER,card_status INTEGER,card_icon_url TEXT,sp_id TEXT,sp_name TEXT,balance_unit INTEGER,service_phone TEXT,insert_time INTEGER,update_time INTEGER,payment_channel TEXT,e_card_number TEXT,virtual_card_ref_id TEXT,defalut_card INTEGER,mz_card_icon_url TEXT,card_number_md5 TEXT,lock INTEGER DEFAULT 0,ext_data TEXT,card_city_code TEXT,card_id TEXT,security_lock INTEGER NOT NULL DEFAULT 0);");
  }

  public final void createPayAccountTable(SQLiteDatabase paramSQLiteDatabase) {
    paramSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS pay_account(_id INTEGER PRIMARY KEY AUTOINCREMENT,account_type INTEGER NOT NULL DEFAULT 0,sort_value TEXT,user_id TEXT NOT NULL,access_token TEXT,refresh_token TEXT,expires_in TEXT,re_expires_in TEXT,avatar TEXT,city TEXT,gender TEXT,nick_name TEXT,province TEXT,email TEXT,mobile TEXT,status INTEGER NOT NULL DEFAULT 0,is_default INTEGER NOT NULL DEFAULT 0,security_lock INTEGER NOT NULL DEFAULT 0);");
  }

  public final void createPayAccountTradeTable(SQLiteDatabase paramSQLiteDatabase) {
    paramSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS pay_account_trade(_id INTEGER PRIMARY KEY AUTOINCREMENT,account_type INTEGER NOT NULL,user_id TEXT NOT NULL,total_disc_amount TEXT,origin_amount TEXT,real_amount TEXT,pay_success_date TEXT,guide_detail TEXT,guide_action TEXT,rate_text TEXT,ad TEXT,shop_name TEXT,os_fee_text TEXT,out_biz_no TEXT,ext_data TEXT);");
  }

  public final void createSupportedCardTable(SQLiteDatabase paramSQLiteDatabase) {
    // Also carries the protocol, fee-origin and shift-protocol columns that upgrade steps 2, 3 and
    // 5 add to older databases.
    paramSQLiteDatabase.execSQL("CREATE TABLE supported_card(_id INTEGER PRIMARY KEY AUTOINCREMENT,type INTEGER,sptsm_owner INTEGER,name TEXT,logo TEXT,bank_types TEXT,app_id TEXT,scdesc TEXT,icon TEXT,service_phone TEXT,apply_fee TEXT,apply_fee_origin TEXT,promotion_flag TEXT,payment_channel_list TEXT,recharge_fee TEXT,promotion_recharge_fee TEXT,ext_data TEXT,protocol_title TEXT,protocol_url TEXT,user_rule TEXT,user_rule_desc TEXT,shift_protocol_title TEXT,shift_protocol_url TEXT);");
  }

  public final void createTradeTable(SQLiteDatabase paramSQLiteDatabase) {
    paramSQLiteDatabase.execSQL("CREATE TABLE trade(_id INTEGER PRIMARY KEY AUTOINCREMENT,card_aid TEXT,trade_type TEXT,trade_time TEXT,trade_status TEXT,trade_amount INTEGER,order_no TEXT,pay_channel TEXT,location TEXT,ext_data TEXT);");
  }

  public final void createUsageDataTable(SQLiteDatabase paramSQLiteDatabase) {
    paramSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS usage_data(_id INTEGER PRIMARY KEY AUTOINCREMENT,time INTEGER NOT NULL,card_aid TEXT NOT NULL,card_type INTEGER,longitude TEXT,latitude TEXT,wifi_ssid TEXT,wifi_bssid TEXT,cell_info TEXT,extra_info TEXT);");
  }

  @Override
  public void onCreate(SQLiteDatabase paramSQLiteDatabase) {
    createCardTable(paramSQLiteDatabase);
    createSupportedCardTable(paramSQLiteDatabase);
    createTradeTable(paramSQLiteDatabase);
    createPayAccountTable(paramSQLiteDatabase);
    createPayAccountTradeTable(paramSQLiteDatabase);
    createUsageDataTable(paramSQLiteDatabase);
  }

  // Cases fall through so that every later upgrade step runs as well.
  @Override
  public void onUpgrade(SQLiteDatabase paramSQLiteDatabase, int paramInt1, int paramInt2) {
    // Worked path: an old version of 5 runs upgradeToVersion5, upgradeToVersion8,
    // upgradeUsageDataTable and upgradeToVersion10 in that order. Old versions 6 and 7 both enter
    // at the security-lock step. An old version outside 1 to 9 matches no case, so nothing runs.
    switch (paramInt1) {
      case 1:
        upgradeToVersion1(paramSQLiteDatabase);
      case 2:
        upgradeToVersion2(paramSQLiteDatabase);
      case 3:
        upgradeToVersion3(paramSQLiteDatabase);
      case 4:
        upgradeToVersion4(paramSQLiteDatabase);
      case 5:
        upgradeToVersion5(paramSQLiteDatabase);
      case 6:
      case 7:
        upgradeToVersion8(paramSQLiteDatabase);
      case 8:
        upgradeUsageDataTable(paramSQLiteDatabase);
      case 9:
        upgradeToVersion10(paramSQLiteDatabase);
        break;
    }
  }
}
