/*
 * Deletes the files inside a directory, optionally only those a filter accepts, and optionally the
 * directory itself, reporting whether every attempted delete succeeded.
 */
package com.meizu.imagepicker.utils;

import java.io.File;
import java.io.FileFilter;

public class FileUtils {
    public interface Renamer {
    }

    public static final Renamer defaultRenamer = new Renamer() {
    };

    public static final Renamer fallbackRenamer = new Renamer() {
    };

    public static boolean deleteRecursivelyWithFilter(File file,boolean recursively, FileFilter filter) {
        if (!file.exists() || !file.isDirectory()) return false;

        boolean success = true;
        File[] entries = file.listFiles();
        if (entries == null) return false;
        for (File entry : entries) {
            if (entry.isDirectory()) {
                // Subdirectories are always passed true, so each one is removed after its filtered
                // contents. It fails if filtered-out files remain in it.
                success &= deleteRecursivelyWithFilter(entry, true, filter);
            }else{
                if (filter == null || filter.accept(entry)) {
                    success &= entry.delete();
                }
            }
        }
        // The non-short-circuit & still attempts the directory delete after earlier failures.
        return recursively ? success & file.delete() : success;
    }

    public static boolean deleteRecursively(File file, boolean recursively){
        return deleteRecursivelyWithFilter(file, recursively, null);
    }
}
