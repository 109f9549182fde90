/*
 * Abstract Room database for account data, extended by the concrete implementation.
 */
package com.meizu.account.data.local;

import androidx.room.RoomDatabase;

public abstract class AccountDatabase extends RoomDatabase{
}
