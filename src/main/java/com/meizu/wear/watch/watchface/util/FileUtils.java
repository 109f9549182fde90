package com.meizu.wear.watch.watchface.util;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.zip.Deflater;

/**
 * Files of the photo faces kept on the phone, and the compression of what goes to the watch.
 */
public final class FileUtils {

    private FileUtils() {}

    /**
     * Writes the bitmap as PNG to dir/name. mkdirs creates the folder, overwrite replaces an
     * existing file (otherwise it is kept and nothing is written).
     */
    public static void saveBitmap(Bitmap bitmap, String dir, String name, boolean mkdirs, boolean overwrite) throws IOException {
        File folder = new File(dir);
        if (mkdirs && !folder.exists() && !folder.mkdirs()) {
            throw new IOException("cannot create " + folder);
        }
        File file = new File(folder, name);
        if (file.exists() && !overwrite) {
            return;
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    public static byte[] readFileBytes(String path) throws IOException {
        return Files.readAllBytes(new File(path).toPath());
    }

    /**
     * Deletes the file, or the folder with everything in it.
     */
    public static void deleteRecursively(File file) throws IOException {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        if (file.exists() && !file.delete()) {
            throw new IOException("cannot delete " + file);
        }
    }

    /**
     * Removes the file's folder when the file was the last thing in it.
     */
    public static void cleanUp(File file) {
        File parent = file.getParentFile();
        String[] rest = parent == null ? null : parent.list();
        if (rest != null && rest.length == 0) {
            parent.delete();
        }
    }

    /**
     * Deflates the bytes; nowrap leaves out the zlib header and checksum (raw deflate).
     */
    public static byte[] deflate(byte[] data, boolean nowrap) {
        Deflater deflater = new Deflater(Deflater.DEFAULT_COMPRESSION, nowrap);
        deflater.setInput(data);
        deflater.finish();
        ByteArrayOutputStream out = new ByteArrayOutputStream(Math.max(64, data.length / 2));
        byte[] buffer = new byte[8192];
        while (!deflater.finished()) {
            out.write(buffer, 0, deflater.deflate(buffer));
        }
        deflater.end();
        return out.toByteArray();
    }
}
