/*
 * Keeps the lock-screen password as a salted hash plus its length in the shared data manager,
 * checks typed passwords against that hash, and keeps a timed lockout after repeated failures.
 * Saving, removing and verifying run on AsyncTask's background executor. Verification either
 * hashes locally through matchesPassword or, when the settings version is at least 1, sends the
 * password over the sync key, and the outcome must then come back through notifyVerifyResult,
 * which reports to the listener saved by verifyPasswordAsync. On the fifth failure
 * notifyVerifyResult stores an elapsed-realtime deadline, which getLockoutDeadline later reads,
 * caps or clears.
 */
package com.meizu.wear.watchsettings.security;

import android.content.Context;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.text.TextUtils;

import com.meizu.wear.watchsettings.data.WatchSettingsDataHelper;
import com.meizu.wear.watchsettings.data.WatchSettingsDataManager;
import com.meizu.wear.watchsettings.utils.HexEncoding;
import com.meizu.wear.watchsettings.utils.Logger;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;

public class WatchPasswordHelper {
    /**
     * Failures counted before a lockout starts; the counter goes back to zero when it reaches
     * this.
     */
    private static final int MAX_FAILED_ATTEMPT_COUNT = 5;
    /**
     * Lockout length in milliseconds: 60 000, which is one minute.
     */
    private static final long LOCKOUT_MILLIS = 60 * 1000;
    /**
     * Set lazily by getInstance.
     */
    public static WatchPasswordHelper instance;
    public Context context;
    public WatchSettingsDataManager dataManager;
    /**
     * Failures since the last lockout; a successful check leaves it unchanged, and it lives only
     * in memory.
     */
    public int failedAttemptCount;
    /**
     * Listener from the latest verifyPasswordAsync call; notifyVerifyResult reports to it.
     */
    public OnVerifyPasswordListener verifyListener;

    public WatchPasswordHelper(Context context) {
        this.context = context;
        this.dataManager = WatchSettingsDataManager.getInstance(context);
    }

    /**
     * synchronized so that concurrent first calls create only one instance, which holds the
     * application context rather than the caller's context.
     */
    public static synchronized WatchPasswordHelper getInstance(Context context) {
        if (instance == null) {
            instance = new WatchPasswordHelper(context.getApplicationContext());
        }

        return instance;
    }

    /**
     * Returns the stored deadline, or 0 when none is set or it has passed, and clears both stored
     * values in that case. Example: deadline 500 000, timeout 60 000, now 10 000 (the clock
     * restarts at boot) gives the cap 70 000, which is stored and returned.
     */
    public final long getLockoutDeadline() {
        final long timeDeadline = dataManager.getLong("lockscreen.lockoutattemptdeadline", 0);
        final long timeTimeoutMs = dataManager.getLong("lockscreen.lockoutattempttimeoutmss", 0L);
        // Elapsed realtime ignores wall-clock changes but starts again from zero at boot.
        final long currentTime = SystemClock.elapsedRealtime();
        // The != 0 test keeps the "no lockout" value from causing needless clearing writes.
        if (timeDeadline < currentTime && timeDeadline != 0) {
            dataManager.setLongDefault("lockscreen.lockoutattemptdeadline", 0);
            dataManager.setLongDefault("lockscreen.lockoutattempttimeoutmss", 0);
            return 0;
        }
        final long deadline = currentTime + timeTimeoutMs;
        // a deadline further away than the stored timeout is pulled back to now plus that timeout
        if (timeDeadline > deadline) {
            dataManager.setLongDefault("lockscreen.lockoutattemptdeadline", deadline);
            return deadline;
        }
        return timeDeadline;
    }

    /**
     * Zero or less means not locked; with no deadline the result is minus the current elapsed
     * time.
     */
    public long getRemainingLockoutTime() {
        long lockedDeadLine = getLockoutDeadline() - SystemClock.elapsedRealtime();
        return lockedDeadLine;
    }

    /**
     * Defaults to 4 when nothing is stored, while hasPassword defaults to 0.
     */
    public int getPasswordLength() {
        return dataManager.getInt("lockscreen.password.length", 4);
    }

    /**
     * Only the stored length is checked, not whether a hash exists.
     */
    public boolean hasPassword() {
        return dataManager.getInt("lockscreen.password.length", 0) > 0;
    }

    /**
     * Deletes the length and the hash but keeps the salt. With isSync, the payload is logInfo plus
     * ",rm", e.g. "abc" becomes "abc,rm".
     */
    public void removePassword(final String logInfo, final boolean isSync) {
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                dataManager.removeKey("lockscreen.password.length");
                dataManager.removeKey("lockscreen.password");

                if (isSync) {
                    String syncData = logInfo + ",rm";
                    dataManager.sendString("watch_settings_lockscreen.password.sync", syncData, null);
                }
            }
        });

    }

    /**
     * Same as savePasswordWithSync with syncing on.
     */
    public void savePassword(final String logInfo, final String password, OnSavePasswordListener listener) {
        savePasswordWithSync(logInfo, password, listener, true);
    }

    /**
     * An empty password makes hashPassword return null, so nothing is stored and the listener is
     * not called. The sync payload is the password, prefixed by logInfo and a comma when logInfo
     * is non-empty, e.g. "x" and "1234" give "x,1234". The listener runs on the background thread
     * and only ever gets true.
     */
    public void savePasswordWithSync(final String logInfo, final String password, OnSavePasswordListener listener, final boolean isSync) {
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                // Uses the default charset, as matchesPassword does, so both sides hash the same
                // bytes.
                String hashValue = hashPassword(password.getBytes());
                if (!TextUtils.isEmpty(hashValue)) {
                    dataManager.setStringWithSync("lockscreen.password", hashValue, null, false);
                    // The stored length is the char count of the password.
                    dataManager.setIntWithSync("lockscreen.password.length", password.length(), null, false);

                    if (isSync) {
                        String syncPwd = password;
                        if (!TextUtils.isEmpty(logInfo)) {
                            syncPwd = logInfo + "," + syncPwd;
                        }
                        dataManager.sendString("watch_settings_lockscreen.password.sync", syncPwd, null);
                    }
                    if (listener != null) {
                        listener.onPasswordSaved(true);
                    }
                }
            }
        });
    }

    public void setPasswordLength(int value) {
        dataManager.setIntWithSync("lockscreen.password.length", value, null, false);
    }

    /**
     * Stores deadline = now + time, plus time itself, which getLockoutDeadline uses as a cap.
     * Example: now 10 000 and time 60 000 give the deadline 70 000.
     */
    public final long startLockout(final long time) {
        long now = SystemClock.elapsedRealtime();
        long deadline = now + time;
        dataManager.setLongDefault("lockscreen.lockoutattemptdeadline", deadline);
        dataManager.setLongDefault("lockscreen.lockoutattempttimeoutmss", time);

        return deadline;
    }

    /**
     * On each fifth failure the counter resets and a lockout starts. The listener's second
     * argument is the lockout length (60 000 then, otherwise 0), not a deadline.
     */
    public void notifyVerifyResult(boolean result) {
        Logger.logDebug("WatchPasswordHelper", "setPasswordVerifyResult:" + result);
        long nextLockOutTime = 0;
        // The increment sits after the && test, so it only happens on a failed check.
        if (!result && (++failedAttemptCount) >= MAX_FAILED_ATTEMPT_COUNT) {
            failedAttemptCount = 0;
            nextLockOutTime = LOCKOUT_MILLIS;
            startLockout(nextLockOutTime);
        }

        if (verifyListener != null) {
            verifyListener.onPasswordVerified(result, nextLockOutTime);
        }
    }

    /**
     * Created once and stored, then returned as lowercase hex without leading zeros, e.g. 255
     * becomes "ff"; a negative long gives 16 digits.
     */
    public final String getPasswordSalt() {
        long salt = dataManager.getLong("lockscreen.password_salt", 0);
        if (salt == 0) {
            try {
                // Throws IllegalStateException if the SHA1PRNG provider is missing.
                salt = SecureRandom.getInstance("SHA1PRNG").nextLong();
                dataManager.setLongDefault("lockscreen.password_salt", salt);
            } catch (NoSuchAlgorithmException e) {
                throw new IllegalStateException("Couldn't get SecureRandom number", e);
            }
        }
        return Long.toHexString(salt);
    }

    /**
     * Appends the salt's hex bytes to the password bytes, then joins SHA-1 (20 bytes) and MD5 (16
     * bytes) of that buffer into 36 bytes, hex-encoded by HexEncoding. Null or empty input returns
     * null, which callers treat as failure. It reads the salt on each call and may create it.
     */
    public String hashPassword(byte[] password) {
        if (password == null || password.length == 0) {
            return null;
        }
        try {
            byte[] saltPassword = getPasswordSalt().getBytes();

            // copyOf pads the buffer with zeros to make room, then arraycopy writes the salt in.
            // E.g. "1234" and a 16-char salt give 20 bytes.
            byte[] saltedPassword = Arrays.copyOf(password, password.length + saltPassword.length);
            System.arraycopy(saltPassword, 0, saltedPassword, password.length, saltPassword.length);

            byte[] sha1 = MessageDigest.getInstance("SHA-1").digest(saltedPassword);
            byte[] md5 = MessageDigest.getInstance("MD5").digest(saltedPassword);
            byte[] combined = new byte[sha1.length + md5.length];

            System.arraycopy(sha1, 0, combined, 0, sha1.length);
            System.arraycopy(md5, 0, combined, sha1.length, md5.length);

            final char[] hexEncoded = HexEncoding.toHexChars(combined);
            // Zeroes the password-plus-salt buffer after both digests; the caller's array is left
            // as is.
            Arrays.fill(saltedPassword, (byte) 0);

            return new String(hexEncoded);
        } catch (NoSuchAlgorithmException e) {
            throw new AssertionError("Missing digest algorithm: ", e);
        }
    }

    /**
     * Returns the stored hash text as bytes, or an empty array when nothing is stored, since the
     * default "" yields no bytes.
     */
    public final byte[] getStoredPassword() {
        //get stored password
        byte[] nullData = new byte[0];
        byte[] storedPasswordBytes = dataManager.getString("lockscreen.password", "").getBytes();
        if (storedPasswordBytes == null || storedPasswordBytes.length <= 0) {
            return nullData;
        }

        return storedPasswordBytes;
    }

    /**
     * Compares the UTF-8 bytes of a fresh hash with the stored ones. If no hash is stored, the
     * empty array never equals the 36-byte encoding, so the result is false.
     */
    public final boolean matchesPassword(String password) {
        String hashValue = hashPassword(password.getBytes());
        if (TextUtils.isEmpty(hashValue)) {
            return false;
        }
        byte[] inputPasswordBytes = hashValue.getBytes(StandardCharsets.UTF_8);
        byte[] storedPasswordBytes = getStoredPassword();
        if (storedPasswordBytes == null) {
            return false;
        }
        if (Arrays.equals(inputPasswordBytes, storedPasswordBytes)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The listener goes into a shared field, so a later call replaces it before an earlier result
     * arrives. With version 1 or higher, the password is sent with ",verify" appended (e.g.
     * "1234,verify") and no result is reported here; otherwise the local check reports through
     * notifyVerifyResult on the background thread.
     */
    public void verifyPasswordAsync(final String password, final OnVerifyPasswordListener verifyListener) {
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                int version = WatchSettingsDataHelper.getSettingsVersion(context);
                WatchPasswordHelper.this.verifyListener = verifyListener;
                if (version >= 1) {
                    String syncPwd = password + ",verify";
                    dataManager.sendString("watch_settings_lockscreen.password.sync", syncPwd, null);
                    Logger.logDebug("WatchPasswordHelper", "do password verify.");
                } else {
                    //verify locally
                    boolean result = matchesPassword(password);
                    notifyVerifyResult(result);
                }
            }
        });
    }

    /**
     * Called on the background thread after a successful save.
     */
    public interface OnSavePasswordListener {
        void onPasswordSaved(boolean success);
    }

    /**
     * The second argument is the lockout length in ms that this failure started, or 0.
     */
    public interface OnVerifyPasswordListener {
        void onPasswordVerified(boolean success, long deadlineMillis);
    }
}
