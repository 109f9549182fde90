/*
 * Implements the empty account DAO interface; getRequiredConverters returns an empty list, since
 * no query needs a type converter.
 */
package com.meizu.account.data.local;

import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class AccountDao_Impl implements AccountDao {
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
