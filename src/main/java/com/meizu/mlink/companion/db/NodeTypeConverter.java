/*
 * Empty class with no members; CompanionDaoImpl holds one instance in a field.
 */
package com.meizu.mlink.companion.db;

public final class NodeTypeConverter {
}
