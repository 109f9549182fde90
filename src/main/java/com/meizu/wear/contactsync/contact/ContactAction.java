/*
 * Backs up the device's contacts to vCard files in a fixed external-storage folder, restores them
 * from those files into the contacts provider, and builds a compact name|number string of local
 * phone rows that is sent in hex segments. A process-wide instance from getInstance holds the
 * shared state: local name maps filled by getLocalContactNumber, the entries gathered by the last
 * parse, and a cancel flag that the parse, commit and backup loops check.
 * handleClientContactChange chains the steps. It counts the backup and increment entries and the
 * local contacts, then re-parses the main backup without committing. Next it writes an increment
 * file of local contacts whose names match no parsed entry, and lists parsed names that have no
 * local match. Restores commit only entries whose display name is missing from the matching local
 * map, so getLocalContactNumber should run before startRecover.
 */
package com.meizu.wear.contactsync.contact;

import android.accounts.Account;
import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.OperationApplicationException;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.RemoteException;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.text.TextUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class ContactAction {

    private static final String TAG = "ContactAction";
    /**
     * Created on the first getInstance call with no Handler reference, and keeps the Context
     * passed on that call.
     */
    public static ContactAction instance = null;
    public boolean DEBUG = true;
    public VCardComposer mVCardComposer = null;
    public VCardParser mVCardParser = null;
    public Context mContext = null;
    /**
     * Set by parseWithCommitter and copied into the starred flag of every entry the committer
     * receives.
     */
    public boolean isStar = false;
    /**
     * When true, parsed entries are still collected in mVCardEntries but never written to the
     * provider; startRecover sets it from its isIncrement argument.
     */
    public boolean isRecover = false;

    public String mContactVcfFilePath;
    public String mStarVcfFilePath;
    public String mBackupDir;
    public String mContactDir;
    public boolean started;
    /**
     * Checked by the parse loop, the commit callback and the backup loop. This class only ever
     * sets it false, in the constructor, so once it is set every later backupContacts call returns
     * false.
     */
    public AtomicBoolean cancelFlag;
    public boolean isIncrementChanged = false;
    public boolean isLocalCountChanged = false;

    public Cursor cursor = null;
    /**
     * Entries of the most recent parse, rebuilt by each parseWithCommitter call; isContactNameSame
     * and getDeleteContactListSize iterate it, so a parse must have run first.
     */
    public List<VCardEntry> mVCardEntries = null;
    /**
     * Passed to VCardComposer.init when the target is the increment file.
     */
    public static final String[] PHONES_PROJECTION = {
            "_id",
            "display_name",
    };
    /**
     * Keys are display names read from the phone table, with value "0"; lookups trim the queried
     * name, but keys are stored exactly as read.
     */
    public final Map<String, String> mLoacalContactMap = new HashMap<String, String>();
    /**
     * Star-only counterpart of the map above, filled from rows with starred = 1, with value "1".
     */
    public final Map<String, String> mLocalStarContactMap = new HashMap<String, String>();
    /**
     * Filled by getDeleteContactListSize; cleared by isContactNameSame and clearDeleteList.
     */
    public List<String> mLocalDeleteContactList = new ArrayList<String>();
    /**
     * Passed unchanged to every VCardEntryConstructor; backupContacts gives the same literal to
     * VCardComposer.
     */
    public int mvCardType = -1065353215;
    /**
     * Last string built by buildLocalContactData; getVcardSegment and getEncodedLength both derive
     * their hex text from it.
     */
    public static String localContactData = "";
    public static String localContactCrc = "";

    /**
     * Returns the shared instance and creates it on first use; later context arguments are ignored
     * once it exists.
     */
    public static ContactAction getInstance(Context context) {
        if (instance == null) {
            synchronized (ContactAction.class) {
                instance = new ContactAction(context, null);
            }
        }
        return instance;
    }

    /**
     * Fixes every path under the external storage root's Download/DataMigration folder:
     * contact.vcf directly inside it, and contact_star.vcf inside its contact subfolder.
     */
    public ContactAction(Context context, WeakReference<Handler> reference) {
        mContext = context;
        context.getExternalCacheDir();
        mBackupDir = Environment.getExternalStorageDirectory().getPath() + "/Download/DataMigration";
        mContactDir = mBackupDir + "/contact";
        mContactVcfFilePath = getContactVcfPath();
        mStarVcfFilePath = mContactDir + File.separator + "contact_star.vcf";
        started = false;
        cancelFlag = new AtomicBoolean(false);
    }

    /**
     * Creates the folder and any missing parents when the path is absent; an existing path is left
     * as it is.
     */
    public static void ensureDir(String dir) throws IOException {
        File file = new File(dir);
        if (!file.exists()) {
            file.mkdirs();
            LogUtils.d(TAG, "Created new dir: " + dir);
        }
    }


    /**
     * Starts a fresh entry list and registers a constructor, bound to a "DeviceOnly" account,
     * whose committer handles each parsed entry. A null isStar throws on unboxing when it is
     * assigned to the boolean field.
     */
    public final void parseWithCommitter(VCardParser vp, int vCardType, Boolean isStar) {
        VCardEntryConstructor entryconstructor;
        final String acName, actype;
        acName = actype = "DeviceOnly";

        entryconstructor = new VCardEntryConstructor(vCardType, new Account(acName, actype));
        this.isStar = isStar;
        // Dropping the old list means mVCardEntries holds only this parse's entries, so later name
        // checks compare against the file just read.
        if (mVCardEntries != null) {
            mVCardEntries.clear();
            mVCardEntries = null;
        }
        if (mVCardEntries == null) {
            mVCardEntries = new ArrayList<VCardEntry>();
        }

        // Collects every parsed entry; commits it only when not recovering and not already present locally.
        entryconstructor.setEntryCommitter(new VCardEntryCommitter(mContext.getContentResolver()) {
            @Override
            public void commit(VCardEntry vCardEntry) {
                if (DEBUG) {
                    LogUtils.logVerbose(">>>>>>>vcardEntry = " + vCardEntry);
                }
                if (cancelFlag.get()) {
                    return;
                }
                vCardEntry.setStarred(ContactAction.this.isStar);
                mVCardEntries.add(vCardEntry);
                // The single bar evaluates isContactInLocal even while recovering, and it trims
                // the display name first; for example an entry "Ann " is skipped when the local
                // map has the key "Ann".
                if (isContactInLocal(vCardEntry.getDisplayName(), isStar) | isRecover) {
                    return;
                }
                super.commit(vCardEntry);
            }
        });
        vp.c().addInterpreter(entryconstructor);
    }

    /**
     * Returns true when contactName equals the display, family or given name of any parsed entry.
     * Because the bars do not short-circuit, all three getters are called and must return
     * non-null. It also empties mLocalDeleteContactList on every call.
     */
    public boolean isContactNameSame(String contactName){
        mLocalDeleteContactList.clear();
        for (VCardEntry vCardEntry : mVCardEntries) {
            if (vCardEntry.getDisplayName().equals(contactName)
                    | vCardEntry.getFamilyName().equals(contactName)
                    | vCardEntry.getGivenName().equals(contactName)) {
                if (DEBUG) {
                    LogUtils.logVerbose(">>>>>>>vcardEntry:. isContactNameSame: getFamilyName="
                            + vCardEntry.getFamilyName() + "name=" + contactName);
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Exact, case-sensitive key lookup after trimming; the star flag selects which of the two maps
     * is searched.
     */
    public boolean isContactInLocal(String contactName, boolean isStar) {
        contactName = contactName.trim();
        Map<String, String> map = isStar ? mLocalStarContactMap : mLoacalContactMap;
        return map.containsKey(contactName);
    }


    /**
     * Phone.CONTENT_URI yields one row per phone number, so a contact with two numbers appears
     * twice. Returns null when the query throws or the provider returns null, and callers must
     * close the cursor.
     */
    public Cursor queryPhoneContacts() {
        try {
            ContentResolver cr = mContext.getContentResolver();
            return cr.query(Phone.CONTENT_URI, null, null, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Replaces fileName with the bytes HQCodec.hexToBytes returns for strings. Only mBackupDir is
     * created beforehand, not the file's own parent, and I/O errors are logged rather than thrown.
     */
    public void writeDecodedFile(String strings, String fileName) {
        byte[] contents = HQCodec.hexToBytes(strings);
        File mFile;
        FileOutputStream fos = null;
        mFile = new File(fileName);
        LogUtils.logTag(TAG, "read2Io:filePath=" + fileName);
        try {
            if (mFile.exists()) {
                mFile.delete();
            }
            ensureDir(mBackupDir);
            mFile.createNewFile();
            fos = new FileOutputStream(mFile);
            fos.write(contents, 0, contents.length);
            fos.flush();
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * False both for a missing file and for one of zero length.
     */
    public static boolean isNonEmptyFile(final String fileName) {
        final File file = new File(fileName);
        return file.exists() && file.length() >0 ;
    }

    /**
     * Reads the vCard file at the given path and commits its entries to the
     * contacts database (using VCardParser).
     *
     * @param uri the path of the vCard file
     */

    public final void restoreFromVcf(Context context, String uri, Boolean isIncrement) throws Exception {
        Uri test = Uri.parse("file://" + uri);
        LogUtils.log(">>>>>>uri = " + test);
        if (test != null) {
            InputStream inputStream = null;
            try {
                inputStream = context.getContentResolver().openInputStream(test);
                if (mVCardParser == null) {
                    mVCardParser = new VCardParser_V30(uri);
                }
                if (uri.indexOf("contact_star.vcf") != -1) {
                    parseWithCommitter(mVCardParser, mvCardType, true);
                } else {
                    parseWithCommitter(mVCardParser, mvCardType, false);
                }
                LogUtils.log("restore total : " + mVCardParser.getEntryCount());
                // parseOne runs at least once even if cancel is already set, then repeats until it
                // returns false at end of input or the flag is set.
                do {
                    if (!mVCardParser.parseOne(inputStream))
                        break; /* EOF */
                } while (!cancelFlag.get());
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                LogUtils.d(TAG, ">>>file not found!!!");
            } catch (IOException e) {
                e.printStackTrace();
                LogUtils.d(TAG, ">>>>has IO exception!!!");
            } catch (Exception e) {
                e.toString().contains("version");
                LogUtils.logError("throw : ", e);
                throw e;
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (mVCardParser != null) {
                    mVCardParser.release();
                    mVCardParser = null;
                }
            }
            LogUtils.log(">>>>>>end");
        }
    }

    /**
     * isIncrement goes into isRecover: true only gathers entries for later name comparison, while
     * false commits entries that are not local. Returns false only when restoreFromVcf rethrows,
     * so a missing file still returns true.
     */
    public boolean startRecover(String uri, boolean isIncrement) {
        LogUtils.log("startRecoverImpl contacts: " + uri);
        LogUtils.log("[DM-PerfDebug]: start recovering ");
        isRecover = isIncrement;
        try {
            restoreFromVcf(mContext, uri, false);
        } catch (Exception e) {
            LogUtils.d(TAG, "Failed to restore contact: " + e);
            e.printStackTrace();
            return false;
        }
        LogUtils.log("[DM-PerfDebug]: end recovering ");
        return true;
    }

    /**
     * Queues a delete of the raw contact behind every phone row; a raw contact with several
     * numbers gets several deletes of the same URI. All of them go in one applyBatch with yields
     * allowed, and batch failures are only logged.
     */
    public void deleteAllContacts() {
        ArrayList<ContentProviderOperation> ops = new ArrayList<>();
        LogUtils.logTag(TAG, "testDeleteAllContact start");
        Cursor mCurcor = queryPhoneContacts();
        if (mCurcor == null) {
            return;
        }
        LogUtils.logTag(TAG, "testDeleteAllContact query");
        while (mCurcor.moveToNext()) {
            long contactId = mCurcor.getLong(mCurcor.getColumnIndex("raw_contact_id"));
            String name = mCurcor.getString(mCurcor.getColumnIndex("display_name"));
            Uri uri = ContactsContract.RawContacts.CONTENT_URI;
            ContentProviderOperation.Builder builder = ContentProviderOperation.newDelete(
                    ContentUris.withAppendedId(uri, contactId)
            );
            builder.withYieldAllowed(true);
            ops.add(builder.build());
        }
        mCurcor.close();
        LogUtils.logTag(TAG, "testDeleteAllContact query 2");
        try {
            mContext.getContentResolver().applyBatch(ContactsContract.AUTHORITY, ops);
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        LogUtils.logTag(TAG, "testDeleteAllContact end");
    }

    /**
     * No-op for a missing path; the result of delete is not checked.
     */
    public static void deleteFile(final String filePath) {
        final File file = new File(filePath);
        if (!file.exists()) {
            return;
        }
        file.delete();

    }

    /**
     * Returns -1 for a missing or empty file, deleting an empty one, and also -1 when the parser
     * throws; otherwise it returns the parser's entry count. The parser is always released.
     */
    public static int getBackUpContactVcfNumber(final String filePath, Boolean isCacheDir) {

        int count = -1;
        VCardParser vp = null;
        try {
            LogUtils.log("getBackUpContactVcfNumber:parse=: " + filePath);
            if(!isNonEmptyFile(filePath)) {
                deleteFile(filePath);
                return -1;
            }
            vp = new VCardParser_V30(filePath);
            count = vp.getEntryCount();
            LogUtils.log("getBackUpContactVcfNumber:restore total : " + count);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            LogUtils.d(TAG, ">>>file not found!!!");
        } catch (IOException e) {
            e.printStackTrace();
            LogUtils.d(TAG, ">>>>has IO exception!!!");
        } catch (Exception e) {
            LogUtils.logError("throw : ", e);
        } finally {
            if (vp != null) {
                vp.release();
            }
        }
        return count;
    }

    public static String getContactVcfPath() {
        String mBackupDir = Environment.getExternalStorageDirectory().getPath() + "/Download/DataMigration";
        return mBackupDir + File.separator + "contact.vcf";
    }

    /**
     * Rewrites the full backup, ignoring its result, then removes the increment file so the next
     * comparison starts from the new full backup.
     */
    public void resetBackup() {
        backupContacts(getContactVcfPath(), 0);
        String mIncrementContactVcfFilePath = getIncrementVcfPath();
        LogUtils.log(">>>>>delete file: " + mIncrementContactVcfFilePath);
        File file = new File(mIncrementContactVcfFilePath);
        if (file.exists()) {
            file.delete();
        }
    }


    public static String getIncrementVcfPath() {
        String mBackupDir = Environment.getExternalStorageDirectory().getPath() + "/Download/DataMigration";
        return mBackupDir + File.separator + "contact_increament.vcf";
    }

    /**
     * Deletes the raw contact behind each phone row whose display_name, untrimmed, is in
     * contactsName; an empty list still applies an empty batch.
     */
    public void deleteContactsByName(final List<String> contactsName) {
        ArrayList<ContentProviderOperation> ops = new ArrayList<>();
        Cursor mCurcor = queryPhoneContacts();
        if (mCurcor == null) {
            return;
        }
        LogUtils.logTag(TAG, "deleteContactFromLocal query");
        while (mCurcor.moveToNext()) {
            long contactId = mCurcor.getLong(mCurcor.getColumnIndex("raw_contact_id"));
            String name = mCurcor.getString(mCurcor.getColumnIndex("display_name"));
            if (contactsName.contains(name)) {
                ops.add(ContentProviderOperation.newDelete(
                        ContentUris.withAppendedId(ContactsContract.RawContacts.CONTENT_URI, contactId))
                        .withYieldAllowed(true).build());
            }
        }
        mCurcor.close();
        LogUtils.logTag(TAG, "deleteContactFromLocal query 2");

        try {
            mContext.getContentResolver().applyBatch(ContactsContract.AUTHORITY, ops);
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        LogUtils.logTag(TAG, "testDeleteAllContact end");
    }


    /**
     * For each phone row with a non-empty name and number, it appends the name with commas and
     * spaces removed, then "|", the number and ",". For example "Ann Lee" with "123" gives
     * "AnnLee|123,". With no cursor or no rows the result is empty. The result and its checksum
     * are stored in the static fields.
     */
    public String buildLocalContactData() {
        int mLocalNumber = -1;
        String localContactStr = "";

        Cursor cursor = queryPhoneContacts();
        mLocalNumber = cursor != null ? cursor.getCount() : -1;

        if (cursor != null) {
            while (cursor.moveToNext()) {
                long contactId = cursor.getLong(cursor.getColumnIndex("raw_contact_id"));
                String name = cursor.getString(cursor
                        .getColumnIndex("display_name"));
                String phoneNumber = cursor.getString(cursor
                        .getColumnIndex("data1"));
                if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(phoneNumber)) {
                    localContactStr += name.replace(",", "").replace(" ", "") + "|" + phoneNumber + ",";
                }
            }
            cursor.close();

        }

        localContactData = localContactStr;
        String mHexString = HQCodec.bytesToHex(localContactStr.getBytes());
        // The checksum is taken over the platform-default encoding of the string, the same bytes
        // that getVcardSegment hex-encodes.
        localContactCrc = String.valueOf(checksum(localContactStr.getBytes()));
        LogUtils.logTag(TAG, "getAllLocalContactDbData count=" + mLocalNumber + "crc:" + localContactCrc);
        LogUtils.logTag(TAG, "getAllLocalContactDbData, size = " + mHexString.length() + ",value=" + mHexString);
        return localContactStr;

    }

    /**
     * Offsets count characters of the hex string, not contact bytes. It returns at most
     * transferCount characters from start: for a total length of 10, start 8 and count 4, it
     * returns the last 2. A start equal to the length gives "", and a larger start throws.
     */
    public String getVcardSegment(int start, int transferCount, ClientSendStateEnum state) {
        String total = HQCodec.bytesToHex(localContactData.getBytes());
        String currentSendData = "";
        currentSendData = total.substring(start);
        if (currentSendData.length() > transferCount) {
            currentSendData = total.substring(start, start + transferCount);
        }
        LogUtils.logTag(TAG,
                "total=" + total.length() + ",start = " + start + ",transfercount = " + transferCount + ",currensen=" + currentSendData.length());
        LogUtils.logTag(TAG, "vcard data:size=" + currentSendData.length() + ",contecnt=" + currentSendData);
        return currentSendData;
    }

    /**
     * For each parsed entry whose trimmed display name is no key of mLoacalContactMap, appends
     * that name. The list is not cleared first, so the size returned includes anything already in
     * it unless isContactNameSame or clearDeleteList emptied it.
     */
    public final int getDeleteContactListSize() {
        if (DEBUG) {
            LogUtils.logVerbose("getDeleteContactListSize: mLocalDeleteContactList, mLocalContactMap=" + mLoacalContactMap);
        }
        LogUtils.logVerbose("getDeleteContactListSize: mLocalDeleteContactList, sizeof(mLocalContactMap)="
                + mLoacalContactMap.size());
        boolean isExis = false;
        for (VCardEntry mVCardEntry : mVCardEntries) {
            isExis=false;
            for (Map.Entry<String, String> entry : mLoacalContactMap.entrySet()) {
                if (entry.getKey().equals(mVCardEntry.getDisplayName().trim())) {
                    isExis = true;
                    break;
                }
            }
            if (isExis==false) {
                LogUtils.logVerbose("getDeleteContactListSize: mLocalDeleteContactList, add new name = " + mVCardEntry.getDisplayName().trim());
                mLocalDeleteContactList.add(mVCardEntry.getDisplayName().trim());
            }
        }
        return mLocalDeleteContactList.size();
    }

    /**
     * Zero rows return 0; for the all-contacts case it also stores 0 when the saved count differs
     * and raises isLocalCountChanged. A failed query (-1) returns the saved count. Otherwise it
     * clears both name maps, refills only the chosen one, saves the count of distinct names and
     * returns it. isSever is only logged.
     */
    public  int getLocalContactNumber(boolean isStarContact, boolean isSever) {
        int mLocalNumber = -1;
        Cursor cursor = null;
        try {
            if (isStarContact) {
                cursor = mContext.getContentResolver().query(Phone.CONTENT_URI, null, "starred = 1 ", null, null);
            } else {
                cursor = mContext.getContentResolver().query(Phone.CONTENT_URI, null, null, null, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        mLocalNumber = cursor != null ? cursor.getCount() : -1;
        // Star counts are stored under "loc_contact_num_key", all-contact counts under "loc_contact_star_num_key".
        if (mLocalNumber == 0) {
            int savedNumber = getPrefs().getInt(isStarContact ? "loc_contact_num_key"
                    : "loc_contact_star_num_key", 0);
            // The isStarContact guard means a star query that finds nothing never updates the
            // stored count.
            if (isStarContact == false && mLocalNumber != savedNumber) {
                getPrefs().edit()
                        .putInt(isStarContact ? "loc_contact_num_key"
                                : "loc_contact_star_num_key", mLocalNumber).apply();
                isLocalCountChanged = true;
            }
        } else if (mLocalNumber > 0) {
            String name;
            LogUtils.log("getLocalContactNumber: star save displayname");
            // Both maps are cleared even though only one is refilled, so a star query leaves
            // mLoacalContactMap empty.
            mLocalStarContactMap.clear();
            mLoacalContactMap.clear();
            while (cursor != null && cursor.moveToNext()) {
                name = cursor.getString(cursor.getColumnIndex(Phone.DISPLAY_NAME));
                if (isStarContact) {
                    if (mLocalStarContactMap.containsKey(name) == false)
                        mLocalStarContactMap.put(name, "1");
                } else {
                    if (mLoacalContactMap.containsKey(name) == false)
                        mLoacalContactMap.put(name, "0");
                }
            }

            // The distinct-name count replaces the row count: three rows for "Ann", "Ann", "Bob"
            // give 2.
            mLocalNumber = isStarContact ? mLocalStarContactMap.size() : mLoacalContactMap
                    .size();

            if (DEBUG) {
                LogUtils.log("getLocalContactNumber: starname " + mLocalStarContactMap.toString());
                LogUtils.log("getLocalContactNumber: contactname" + mLoacalContactMap.toString());
            }
            LogUtils.log("getLocalContactNumber: end save displayname, local=" + mLoacalContactMap.size() + ",star=" + mLocalStarContactMap.size());

            getPrefs().edit()
                    .putInt(isStarContact ? "loc_contact_num_key"
                            : "loc_contact_star_num_key", mLocalNumber).apply();
        } else {
            mLocalNumber = getPrefs().getInt(isStarContact ? "loc_contact_num_key"
                    : "loc_contact_star_num_key", 0);
        }
        if (cursor != null) {
            cursor.close();
        }
        LogUtils.log("getLocalContactNumber: total =" + mLocalNumber + ", isSever=" + isSever + ",isStar=" + isStarContact);
        return mLocalNumber;

    }


    /**
     * Adds signed bytes, so bytes at 0x80 or above subtract; "AB" gives 65 + 66 = 131. Large
     * inputs wrap around in int.
     */
    public int checksum(byte[] buf) {
        int sum = 0;
        for (int i = 0; i < buf.length; i++) sum += buf[i];
        return sum;
    }

    /**
     * The file name picks the composer query: star rows for "contact_star.vcf", PHONES_PROJECTION
     * plus name filtering for "contact_increament.vcf", and all contacts otherwise. It returns
     * false on init failure, zero rows, exceptions, cancellation, or an increment that writes no
     * entry. The composer is terminated and cleared in finally.
     */
    public boolean backupContacts(String uri, int countNum) {
        FileOutputStream outputStream = null;
        Writer writer = null;
        boolean ret = true;
        boolean isIncreament = false;
        LogUtils.log(">>>>>>>backup Contact: " + uri);
        try {
            if (mVCardComposer == null) {
                LogUtils.d(TAG, " VCardComposer init filepath=" + uri);
                mVCardComposer = new VCardComposer(mContext, -1065353215, true);
                if (uri.indexOf("contact_star.vcf") != -1) {
                    if ((mVCardComposer.init("starred = 1 " ,
                            null)) == false) {
                        LogUtils.log("Failed to init VCardComposer");
                        return false;
                    }
                } else if (uri.indexOf("contact_increament.vcf") != -1) {
                    if (mVCardComposer.init(PHONES_PROJECTION) == false) {
                        LogUtils.log("Failed to init VCardComposer");
                        return false;
                    }

                    isIncreament = true;
                } else {
                    if (!mVCardComposer.init()) {
                        LogUtils.log("Failed to init VCardComposer");
                        return false;
                    }
                    ret = true;
                }
            }
            int size = mVCardComposer.getCount();
            int oldcount = 0;
            if (size == 0) {
                LogUtils.d(TAG, ">>>>>>>>>total is 0 !!!");
            }
            // Zero rows still create and write an empty file, but the call reports false.
            ret = size == 0 ? false : true;
            final VCardComposer composer = mVCardComposer;
            LogUtils.log(">>>>>backup contact total is " + size);
            try {
                ensureDir(mBackupDir);
                File backupFile = new File(uri);
                backupFile.createNewFile();
                LogUtils.log(">>>>>create dir: " + mBackupDir);
                // If opening fails, outputStream stays null, the writer constructor then throws,
                // and the outer catch returns false.
                outputStream = new FileOutputStream(uri);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            writer = new BufferedWriter(new OutputStreamWriter(outputStream));

            // createOneEntry is the only step that moves the composer on for written rows; rows
            // skipped below move the cursor themselves before continue, otherwise the loop would
            // repeat the same row.
            while (!mVCardComposer.isAfterLast()) {
                if (cancelFlag.get()) {
                    break;
                }
                if (isIncreament) {
                    Cursor cursor = composer.getCursor();
                    String name = cursor.getString(cursor.getColumnIndex("display_name"));
                    // A local contact is left out of the increment when its display name matches a
                    // display, family or given name from the last parsed backup.
                    if (isContactNameSame(name)) {
                        composer.getCursor().moveToNext();
                        continue;
                    }
                    oldcount++;
                    LogUtils.log("..not same name=" + name + ",increamentCount" + oldcount);
                }
                try {
                    writer.write(mVCardComposer.createOneEntry());
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtils.logError("throw: ",e);
                }
            }

            // An increment with no new contact reports false even though the file was written.
            if (isIncreament) {
                if (oldcount <=0) {
                    ret = false;
                }
            }

            LogUtils.log("Successfully finished exporting vCard");
        } catch (Exception e) {
            LogUtils.log("Failed to backup contacts: " + e);
            return false;
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    LogUtils.logWarning( "IOException is thrown during close(). Ignored. " + e);
                }
            }

            if (mVCardComposer != null) {
                mVCardComposer.terminate();
                mVCardComposer = null;
            }
        }
        // Cancellation overrides every other result.
        if (cancelFlag.get()) {
            return false;
        }
        return ret;
    }

    /**
     * Transfer phases, mapped to the codes 1 to 4 by stateToCode and codeToState.
     */
    public enum ClientSendStateEnum {
        CONTACT_PRIMARY,
        CONTACT_INCREAMENT,
        CONTACT_STAR,
        CONTACT_END
    }

    /**
     * Maps CONTACT_PRIMARY through CONTACT_END to 1 through 4; null gives 0.
     */
    public static int stateToCode(ClientSendStateEnum state) {
        int errorMessage = 0;
        if (state == ClientSendStateEnum.CONTACT_PRIMARY) {
            errorMessage = 1;
        } else if (state == ClientSendStateEnum.CONTACT_INCREAMENT) {
            errorMessage = 2;
        } else if (state == ClientSendStateEnum.CONTACT_STAR) {
            errorMessage = 3;
        } else if (state == ContactAction.ClientSendStateEnum.CONTACT_END) {
            errorMessage = 4;
        }
        return errorMessage;
    }

    /**
     * Any code outside 1 to 3, such as 0 or 7, yields CONTACT_END.
     */
    public static ContactAction.ClientSendStateEnum codeToState(int errorMessage) {
        ContactAction.ClientSendStateEnum rec = ContactAction.ClientSendStateEnum.CONTACT_END;
        if (errorMessage == 1) {
            rec = ContactAction.ClientSendStateEnum.CONTACT_PRIMARY;
        } else if (errorMessage == 2) {
            rec = ContactAction.ClientSendStateEnum.CONTACT_INCREAMENT;
        } else if (errorMessage == 3) {
            rec = ContactAction.ClientSendStateEnum.CONTACT_STAR;
        } else if (errorMessage == 4) {
            rec = ContactAction.ClientSendStateEnum.CONTACT_END;
        }
        return rec;
    }

    /**
     * Removes all three backup files; each missing one is skipped.
     */
    public static void deleteBackupFiles() {
        deleteFile(getContactVcfPath());
        deleteFile(getIncrementVcfPath());
        deleteFile(getStarVcfPath());
    }

    /**
     * This path lies directly in DataMigration, while mStarVcfFilePath points into its contact
     * subfolder.
     */
    public static String getStarVcfPath() {
        String mBackupDir = Environment.getExternalStorageDirectory().getPath() + "/Download/DataMigration";
        return mBackupDir + File.separator + "contact_star.vcf";
    }

    /**
     * Returns true only when a backup write succeeds. With a positive backup count it takes the
     * increment path; with a negative count (missing, empty or unreadable backup) it writes a full
     * backup; with a count of 0 it returns false.
     */
    public boolean handleClientContactChange() {
        LogUtils.d(TAG, "handleClientContactChange");
        isIncrementChanged = false;
        boolean isChanged = false;
        int mTotalCount = 0;
        int increamentCount = 0;

        String filePath = getContactVcfPath();
        String increamentPath = getIncrementVcfPath();
        mTotalCount = getBackUpContactVcfNumber(filePath, false);
        increamentCount = getBackUpContactVcfNumber(increamentPath, false);

        final int phoneCount = getLocalContactNumber(false, false);
        LogUtils.d(TAG, "handleClientContactChange, count=" + mTotalCount + "," + phoneCount + ",increacount=" + increamentCount);
        // The left side is 0 when both file counts sum to 0 or less, else the increment count. For
        // total 5, increment -1 and 5 phones, the sum is 4, so -1 != 5 and syncing proceeds. For
        // -1, -1 and 0 phones, 0 == 0 and it returns false.
        if ((mTotalCount + increamentCount <= 0 ? 0: increamentCount) != phoneCount) {
            if (mTotalCount > 0) {
                LogUtils.d(TAG, "handleClientContactChange, increatment vcard");
                // Parses the full backup without committing so that the increment filter and the
                // delete list can compare names against it.
                startRecover(filePath, true);
                boolean ret = backupContacts(increamentPath, phoneCount);
                if (ret) {
                    isIncrementChanged = true;
                    isChanged = true;
                }
                int size = getDeleteContactListSize();
                if (size > 0) {
                    LogUtils.log("backup:mLocalDeleteContactList=" + mLocalDeleteContactList.toString());
                }
            } else if (mTotalCount != 0) {
                boolean ret = backupContacts(filePath, phoneCount);
                if (ret) {
                    isChanged = true;
                }
            }
        } else {
            LogUtils.d(TAG, "handleClientContactChange, no sync data");
            return false;
        }
        return isChanged;
    }

    /**
     * Refreshes the chosen local name map first so that only contacts missing from it are
     * committed. Whether entries are starred depends on the file name, not on isStar.
     */
    public void handleServiceContactChange(String filePath, boolean isStar) {
        LogUtils.d(TAG, "handleServiceContactChange");
        getLocalContactNumber(isStar, true);
        startRecover(filePath, false);
    }

    public boolean isIncrementChanged() {
        return isIncrementChanged;
    }

    public void clearDeleteList() {
        mLocalDeleteContactList.clear();
    }

    /**
     * Length in characters of the hex form of localContactData, the bound for getVcardSegment
     * offsets.
     */
    public int getEncodedLength() {
        String total = HQCodec.bytesToHex(localContactData.getBytes());
        return total.length();
    }

    /**
     * Counts are kept in the private "contact_sync" preferences file.
     */
    public final SharedPreferences getPrefs() {
        return mContext.getSharedPreferences("contact_sync", Context.MODE_PRIVATE);
    }

    /**
     * Returns the list object itself, so callers see and can change the live contents.
     */
    public List<String> getDeleteList() {
        return mLocalDeleteContactList;
    }

}
