/*
 * A VCardInterpreter that fills one VCardEntry for each parsed vCard. onEntryStarted creates a
 * fresh entry for the account, onPropertyCreated copies the known properties into it, and
 * onEntryEnded passes it to the committer and then drops it. setEntryCommitter must be called
 * before entries end; otherwise finished entries are discarded.
 */
package com.meizu.wear.contactsync.contact;

import android.accounts.Account;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.util.Pair;

import java.util.List;
import java.util.Set;

/**
 * Builds a VCardEntry from each parsed vCard and hands it to the committer set with setEntryCommitter.
 */
public class VCardEntryConstructor implements VCardInterpreter {
    private final Account account;
    private VCardEntryCommitter handler;
    private VCardEntry current;

    public VCardEntryConstructor(int vCardType, Account account) {
        this.account = account;
    }

    public void setEntryCommitter(VCardEntryCommitter handler) {
        this.handler = handler;
    }

    @Override
    public void onEntryStarted() {
        current = new VCardEntry(account);
    }

    @Override
    public void onPropertyCreated(String name, Set<String> types, List<String> values) {
        // A property that arrives outside an entry, meaning before onEntryStarted or after
        // onEntryEnded, is ignored.
        if (current == null || values.isEmpty()) {
            return;
        }
        String value = values.get(0);
        switch (name) {
            case "FN":
                // The parser split the value at unescaped ';', so the parts are joined back:
                // FN:A;B arrives as [A, B] and is stored as A;B.
                current.displayName = String.join(";", values);
                break;
            // The parts are in family;given;middle;prefix;suffix order. N:Doe;John;;Dr. gives
            // family Doe, given John, an empty middle name, prefix Dr. and an empty suffix,
            // because part 4 is missing.
            case "N":
                current.familyName = value;
                current.givenName = part(values, 1);
                current.middleName = part(values, 2);
                current.prefix = part(values, 3);
                current.suffix = part(values, 4);
                break;
            case "TEL":
                // Only the first ';'-separated part is kept as the number.
                current.phones.add(new Pair<>(phoneType(types), value));
                break;
            case "EMAIL":
                // HOME wins over WORK when both are listed; any other type set maps to TYPE_OTHER.
                current.emails.add(new Pair<>(types.contains("HOME") ? Email.TYPE_HOME
                        : types.contains("WORK") ? Email.TYPE_WORK : Email.TYPE_OTHER, value));
                break;
            case "ORG":
                // Only the first component, the company name, is kept; any units after it are
                // dropped.
                current.organization = value;
                break;
            case "NOTE":
                current.note = String.join(";", values);
                break;
            default:
                break;
        }
    }

    @Override
    public void onEntryEnded() {
        // Clearing current afterwards means properties that follow END are ignored until the next
        // BEGIN.
        if (current != null && handler != null) {
            handler.commit(current);
        }
        current = null;
    }

    private static String part(List<String> values, int index) {
        return index < values.size() ? values.get(index) : "";
    }

    /**
     * The order of the checks decides mixed sets. FAX is checked first, and FAX without HOME gives
     * TYPE_FAX_WORK. CELL is checked before HOME, so {HOME, CELL} gives TYPE_MOBILE. A set like
     * {VOICE} gives TYPE_OTHER.
     */
    static int phoneType(Set<String> types) {
        if (types.contains("FAX")) {
            return types.contains("HOME") ? Phone.TYPE_FAX_HOME : Phone.TYPE_FAX_WORK;
        }
        if (types.contains("CELL")) {
            return Phone.TYPE_MOBILE;
        }
        if (types.contains("HOME")) {
            return Phone.TYPE_HOME;
        }
        if (types.contains("WORK")) {
            return Phone.TYPE_WORK;
        }
        return types.contains("PAGER") ? Phone.TYPE_PAGER : Phone.TYPE_OTHER;
    }
}
