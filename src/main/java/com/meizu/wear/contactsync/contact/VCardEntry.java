package com.meizu.wear.contactsync.contact;

import android.accounts.Account;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

/**
 * One contact read from a vCard: its names, numbers and addresses with their ContactsContract
 * types, company and note, and whether it is starred. Missing names are empty strings.
 */
public class VCardEntry {
    final Account account;
    String displayName = "";
    String familyName = "";
    String givenName = "";
    String middleName = "";
    String prefix = "";
    String suffix = "";
    final List<Pair<Integer, String>> phones = new ArrayList<>();
    final List<Pair<Integer, String>> emails = new ArrayList<>();
    String organization = "";
    String note = "";
    boolean starred;

    public VCardEntry(Account account) {
        this.account = account;
    }

    public void setStarred(boolean starred) {
        this.starred = starred;
    }

    /** The display name: FN, or else the name parts, or else the first number. */
    public String getDisplayName() {
        if (!displayName.isEmpty()) {
            return displayName;
        }
        String name = String.join(" ", prefix, givenName, middleName, familyName, suffix).trim().replaceAll(" +", " ");
        return name.isEmpty() && !phones.isEmpty() ? phones.get(0).second : name;
    }

    public String getFamilyName() {
        return familyName;
    }

    public String getGivenName() {
        return givenName;
    }

    @Override
    public String toString() {
        return getDisplayName() + " " + phones.size() + " numbers, " + emails.size() + " emails, starred=" + starred;
    }
}
