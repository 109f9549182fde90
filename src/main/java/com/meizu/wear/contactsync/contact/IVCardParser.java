/*
 * Declares one parse operation that feeds its results into a VCardInterpreter.
 */
package com.meizu.wear.contactsync.contact;

public interface IVCardParser {
    void parse(VCardInterpreter interpreter);
}
