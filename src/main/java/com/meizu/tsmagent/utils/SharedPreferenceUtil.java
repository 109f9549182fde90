/*
 * Wraps one private preferences file from DefaultSharedPrefs as a lazily built, process-wide
 * singleton that callers reach through getInstance. It stores two AID sets with their version
 * string, plus secure-element default-card flags and a query time. saveAids writes through the
 * editor made in the constructor, while each setter opens a fresh editor. Every write uses
 * apply(), so it is queued rather than committed before the call returns.
 */
package com.meizu.tsmagent.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.meizu.mznfcpay.common.util.DefaultSharedPrefs;

import java.util.Set;

public final class SharedPreferenceUtil {

    private static final String PREF = "cardManagerPref";
    public static volatile SharedPreferenceUtil instance;

    public SharedPreferences.Editor editor = null;
    public SharedPreferences prefs = DefaultSharedPrefs.getPrefsPrivate(PREF);
    public SharedPreferenceUtil(Context context) {
        editor = prefs.edit();
    }

    /**
     * Double-checked locking: the volatile field lets the unlocked first check see a fully built
     * object, and the second check inside the lock stops two threads from both constructing one.
     */
    public static SharedPreferenceUtil getInstance(Context context) {
        if (instance == null) {
            synchronized (SharedPreferenceUtil.class) {
                if (instance == null) {
                    instance = new SharedPreferenceUtil(context);
                }
            }
        }
        return instance;
    }

    /**
     * After this, any method called on this same object throws NullPointerException, and the next
     * getInstance call builds a new instance.
     */
    public void clear() {
        prefs = null;
        editor = null;
        instance = null;
    }

    /**
     * The two sets and the version go through one editor and one apply(), so they are applied
     * together. The method is synchronized with the three AID getters on the same object.
     */
    public synchronized void saveAids(Set<String> ignoredAids, Set<String> buscardAids, String version) {
        editor.putStringSet("ignored_aids", ignoredAids);
        editor.putStringSet("buscard_aids", buscardAids);
        editor.putString("aids_version", version);
        editor.apply();
    }

    public boolean isSeDefaultCards() {
        return prefs.getBoolean("get_se_default_cards", false);
    }

    /**
     * Returns null until saveAids has stored a set.
     */
    public synchronized Set<String> getBuscardAids() {
        return prefs.getStringSet("buscard_aids", null);
    }

    public synchronized Set<String> getIgnoredAids() {
        return prefs.getStringSet("ignored_aids", null);
    }

    /**
     * Falls back to "0000000" before any saveAids call.
     */
    public synchronized String getAidsVersion() {
        return prefs.getString("aids_version", "0000000");
    }

    /**
     * Defaults to true, unlike isSeDefaultCards, which defaults to false.
     */
    public boolean isSeMultiDefaultCards() {
        return prefs.getBoolean("se_multi_default_cards", true);
    }

    /**
     * Returns 0 when no time has been stored yet.
     */
    public long getQuerySeDefaultCardsTime() {
        return prefs.getLong("query_se_default_cards_time", 0l);
    }

    public void setSeDefaultCards(boolean hasDefaultCard) {

        prefs.edit()
                .putBoolean("get_se_default_cards",
                        hasDefaultCard).apply();
    }

    public void setSeMultiDefaultCards(boolean isMultiCards) {
        prefs.edit()
                .putBoolean("se_multi_default_cards", isMultiCards)
                .apply();
    }

    public void setQuerySeDefaultCardsTime(long time) {
        prefs.edit()
                .putLong("query_se_default_cards_time", time)
                .apply();
    }

}
