/*
 * Keeps a small key-to-bytes store in one text file at directory/fileName, one entry per line: the
 * Base64 key, a colon, then a 16-character checksum prefix followed by the Base64 value. put and
 * remove both open the file read-write under an exclusive lock, load every line into a map with
 * readMap, change the map and write it all back. get scans the lines under a shared lock and
 * returns the first entry whose key matches and whose prefix passes checkMd5. appendMd5 and
 * checkMd5 build and verify that prefix, and releaseQuietly frees the lock and channel in each
 * finally block. I/O failures are logged through StorageLogger and swallowed, so callers only see
 * a missing result.
 */
package com.meizu.storage2;

import android.text.TextUtils;
import android.util.Base64;

import com.meizu.flyme.internet.util.Md5;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class GlobalStorage implements IStorage {

    private final static String TAG = "GlobalStorage";

    /**
     * Parent directory and name of the backing file; both are read again on every call, so
     * changing them points later calls at another file.
     */
    public String directory;
    public String fileName;

    public GlobalStorage(String directory, String fileName) {
        this.directory = directory;
        this.fileName = fileName;
    }

    @Override
    public void put(String key, byte[] data) {
        FileChannel channel = null;
        FileLock lock = null;
        FileWriter writer = null;
        try {
            // Mode rw creates the file, and openFile first creates missing parent directories, so
            // the first put on a fresh path starts from an empty map.
            RandomAccessFile file = openFile("rw");
            channel = file.getChannel();
            // Exclusive lock over the whole file, held until releaseQuietly, so another process's
            // put, remove or shared-lock get cannot interleave with this read-modify-write.
            lock = channel.lock();

            Map<String, String> map = readMap(file);
            // NO_WRAP Base64 has no colon or line break, so each entry fits on one line and splits
            // cleanly at ':'. Example: key "a" with bytes "ABC" is stored as YQ== followed by the
            // 16 checksum characters and QUJD. Empty data makes appendMd5 return null, which is
            // written as the text null and later fails checkMd5 in get.
            map.put(Base64.encodeToString(key.getBytes(), Base64.NO_WRAP), appendMd5(Base64.encodeToString(data, Base64.NO_WRAP)));

            // A new FileWriter truncates the file, so the whole map is written back, in HashMap
            // order rather than insertion order; the lock stays on the separate channel meanwhile.
            writer = new FileWriter(new File(directory, fileName));
            Iterator iterator = map.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                // The \r\n ending is stripped by RandomAccessFile.readLine when the file is read
                // back.
                String newLine = entry.getKey() + ":" + entry.getValue() + "\r\n";
                writer.write(newLine);
            }
        } catch (IOException ioe) {
            StorageLogger.logErrorWithThrowable(TAG, "set " + key, ioe);
        } finally {
            // The writer is closed before the lock is released, so the rewritten content is
            // flushed while the file is still locked.
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                }
            }

            releaseQuietly(lock, channel);
        }
    }

    @Override
    public byte[] get(String key) {
        // A null or empty key returns null without touching the file.
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        FileLock lock = null;
        FileChannel channel = null;
        try {
            File file = new File(directory, fileName);
            // A missing file means nothing was stored; get never creates it, unlike put and
            // remove.
            if (!file.exists()) {
                return null;
            }
            RandomAccessFile accessFile = new RandomAccessFile(file, "r");
            channel = accessFile.getChannel();
            // Shared lock over the whole file: readers can overlap, but this waits while a writer
            // holds the exclusive lock; a shared lock needs a readable channel, which mode r
            // gives.
            lock = channel.lock(0,Long.MAX_VALUE,true);

            String newLine;
            String[] keyValue;
            // readLine returns null at end of file, and TextUtils.isEmpty treats null and a blank
            // line alike, so scanning also stops at the first empty line.
            while (!TextUtils.isEmpty(newLine = accessFile.readLine())) {
                keyValue = newLine.split(":");
                // Lines that do not split into exactly two parts are skipped, and the key is
                // compared in its stored Base64 form. With repeated keys the first line that
                // passes checkMd5 wins; a failing line does not end the search.
                if (keyValue.length == 2 && Base64.encodeToString(key.getBytes(), Base64.NO_WRAP).equals(keyValue[0])) {
                    if (checkMd5(keyValue[1])) {
                        // Drops the 16-character checksum prefix and decodes the rest back to the
                        // stored bytes.
                        return Base64.decode(keyValue[1].substring(16, keyValue[1].length()), Base64.NO_WRAP);
                    }
                }
            }
        } catch (Exception ioe) {
            // Catches every Exception, including a Base64 decode error, so a malformed entry
            // yields null.
            StorageLogger.logErrorWithThrowable(TAG, "get " + key, ioe);
        } finally {
            releaseQuietly(lock, channel);
        }
        return null;
    }

    /**
     * Prefixes content with characters 4 through 19 of the digest string from Md5.hexDigest, 16
     * characters in all; checkMd5 and get depend on this fixed width. Returns null for empty
     * content or an empty digest.
     */
    public final String appendMd5(String content) {
        if (!TextUtils.isEmpty(content)) {
            String md5 = Md5.hexDigest(content.getBytes());
            if (!TextUtils.isEmpty(md5)) {
                return md5.substring(4, 20) + content;
            }
        }

        StorageLogger.logError(TAG, "appendMd5 failed " + content + " !!!");
        return null;
    }

    /**
     * Splits at index 16 into prefix and content, recomputes the same digest slice for the content
     * and compares case-insensitively. It needs more than 16 characters, so an entry with empty
     * content or the text null is rejected.
     */
    public final boolean checkMd5(String storedContent) {
        if (storedContent != null && storedContent.length() > 16) {
            String md5 = storedContent.substring(0, 16);
            String content = storedContent.substring(16, storedContent.length());

            String contentMd5 = Md5.hexDigest(content.getBytes());
            if (!TextUtils.isEmpty(contentMd5) && md5.equalsIgnoreCase(contentMd5.substring(4, 20))) {
                return true;
            }
        }

        StorageLogger.logError(TAG, "checkMd5 failed " + storedContent + " !!!");
        return false;
    }

    /**
     * The lock is released before the channel is closed, because releasing a lock whose channel is
     * already closed throws; IOExceptions from either step are ignored and null arguments are
     * skipped.
     */
    public final void releaseQuietly(FileLock lock, FileChannel channel) {
        if (lock != null) {
            try {
                lock.release();
            } catch (IOException ioe2) {
            }
        }
        if (channel != null) {
            try {
                channel.close();
            } catch (IOException ioe) {
            }
        }
    }

    /**
     * The mkdirs result is not checked; if the directories cannot be made, the open below fails
     * with FileNotFoundException.
     */
    public final RandomAccessFile openFile(String mode) throws FileNotFoundException {
        RandomAccessFile file;
        File targetFile = new File(directory, fileName);
        if (!targetFile.exists()) {
            File parent = targetFile.getParentFile();
            if (!parent.exists()) {
                parent.mkdirs();
            }
        }

        file = new RandomAccessFile(new File(directory, fileName), mode);
        return file;
    }


    /**
     * Reads from the current position, the start of a freshly opened file, until end of file or a
     * blank line. Keys and values stay in their stored encoded form, and a repeated key keeps its
     * last line.
     */
    public final Map<String, String> readMap(RandomAccessFile file) throws IOException {
        Map<String, String> map = new HashMap();
        String newLine;
        String[] keyValue;
        while (!TextUtils.isEmpty(newLine = file.readLine())) {
            keyValue = newLine.split(":");
            if (keyValue.length == 2) {
                map.put(keyValue[0], keyValue[1]);
            }
        }
        return map;
    }

    @Override
    public void remove(String key) {
        FileChannel channel = null;
        FileLock lock = null;
        FileWriter writer = null;
        try {
            RandomAccessFile file = openFile("rw");
            channel = file.getChannel();
            lock = channel.lock();
            Map<String, String> map = readMap(file);
            map.remove(Base64.encodeToString(key.getBytes(), Base64.NO_WRAP));

            if (map.size() > 0) {
                writer = new FileWriter(new File(directory, fileName));
                Iterator iterator = map.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) iterator.next();
                    String newLine = entry.getKey() + ":" + entry.getValue() + "\r\n";
                    writer.write(newLine);
                }
            } else {
                // No entries left: empty the file so the removed entry is gone too
                file.setLength(0);
            }
        } catch (IOException ioe) {
            StorageLogger.logErrorWithThrowable(TAG, "remove " + key, ioe);
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                }
            }

            releaseQuietly(lock, channel);
        }
    }
}
