package com.meizu.wear.contactsync.contact;

import java.util.List;
import java.util.Set;

/**
 * Receives what a vCard parser reads: the start and end of each entry and, in between, each
 * property with its TYPE parameters (upper case) and its values (split at unescaped ';' and
 * unescaped).
 */
public interface VCardInterpreter {
    void onEntryStarted();

    void onPropertyCreated(String name, Set<String> types, List<String> values);

    void onEntryEnded();
}
