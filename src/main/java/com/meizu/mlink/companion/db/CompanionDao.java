/*
 * Declares the two companion storage operations: bulk insert and lookup by id.
 */
package com.meizu.mlink.companion.db;

import com.meizu.mlink.companion.Companion;

public abstract class CompanionDao {
    public abstract void insert(Companion... companions);

    public abstract Companion findById(String id);
}
