/*
 * Declares the data-access interface for the local account database; it has no query methods.
 */
package com.meizu.account.data.local;

public interface AccountDao {
}
