/*
 * Static helpers for Android file storage: recursive copying (either by streams or by running the
 * system cp binary), recursive size and deletion, zipping a directory or gzip-compressing a single
 * file, and downscaling images into JPEGs in the app's external cache. The copy and size code
 * recurses directly. Directory deletion and directory zipping instead walk the tree with an
 * explicit Stack: a helper handles one directory and pushes its subdirectories, and the caller's
 * loop pops them. No state is shared between calls, and failures are mostly reported by
 * printStackTrace and a null, false or silent return rather than thrown.
 */
package com.meizu.feedback.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.Stack;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class FileUtils {

	private static final String SUB_TAG = "FileUtils";

	/**
	 * 将图片压缩后保存到外部缓存路径
	 */
	public static File compressImage(Context context, Bitmap bitmap, String reportId) {
		// getExternalCacheDir returns null when shared storage is unavailable, and then no file
		// can be written.
		if (context.getExternalCacheDir() == null) {
			return null;
		}
		String filePath = context.getExternalCacheDir().toString();
		// The report id is the whole file name, with no extension, so a second call with the same
		// id overwrites the earlier image.
		File compressedFile = new File(filePath + File.separator + reportId);
		FileOutputStream fileOutputStream = null;

		try {
			fileOutputStream = new FileOutputStream(compressedFile);
			// The bitmap is always encoded as JPEG at quality 90, whatever format it was decoded
			// from.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream);
			fileOutputStream.flush();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			// 关闭流
			if (fileOutputStream != null) {
				try {
					fileOutputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return compressedFile;
	}

	/**
	 * Mirrors the tree under dir: each directory becomes a same-named subdirectory and is recursed
	 * into, and each plain file goes through cpFileToDir. fList itself must not be null.
	 */
	public static void cpFilesToDir(File[] fList, String dir) {
		for (File aFList : fList) {
			if (aFList.isDirectory()) {
				String destDir = dir + File.separator + aFList.getName();
				File file = new File(destDir);
				if (!file.exists()) {
					// mkdir is not recursive, so this subdirectory is only created if dir exists;
					// files below it still arrive because cpFileToDir creates missing destinations
					// with mkdirs.
					file.mkdir();
				}
				File[] subList = aFList.listFiles();
				if (subList != null) {
					cpFilesToDir(subList, destDir);
				}
			} else {
				cpFileToDir(aFList, dir);
			}
		}
	}

	/**
	 * Copies only plain files directly inside srcDir whose names start with prefix, and skips
	 * subdirectories. A missing srcDir does nothing, and an empty prefix matches every file.
	 */
	public static void cpFileStartWith(String destDir, String srcDir, String prefix) {
		File file = new File(srcDir);

		File[] fList = file.listFiles();

		if (fList == null) {
			return;
		}

		for (int i = 0; i < fList.length; i++) {
			File aFList = fList[i];
			if (aFList.isFile()) {
				if (aFList.getName().startsWith(prefix)) {
					cpFileToDir(aFList, destDir);
				}
			}
		}
	}

	/**
	 * Copies by running the system cp binary in a child process and blocking until it exits. The
	 * exit code is not read, so the caller cannot tell whether the copy happened.
	 */
	public static void cpFileToDir(File aFList, String destDir) {
		File destDirFile = new File(destDir);
		if (!destDirFile.exists()) {
			if (!destDirFile.mkdirs()) {
				return;
			}
		}

		try {
			ProcessBuilder pb = new ProcessBuilder("/system/bin/cp",
			        aFList.getPath(), destDir + "/" + aFList.getName());
			pb.redirectErrorStream(true);
			Process process = pb.start();
			process.waitFor();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Example: "/sdcard/a.png" of 2048 bytes gives "PNG  2048". The size part is the raw byte
	 * count, not the formatted text of getFileSizeString.
	 */
	public static String getFileFormatAndSize(String fileUri) {
		return getFileFormat(fileUri).toUpperCase() + "  " + getFileSize(fileUri);
	}

	public static long getFileSize(String fileUri) {
		// An empty path returns 0 directly instead of building a File from it.
		if (fileUri.isEmpty()) {
			return 0;
		}
		return getFileSize(new File(fileUri));
	}

	/**
	 * For a directory, adds its own length() to the recursive size of each entry. Missing files
	 * and unlistable directories count as 0.
	 */
	public static long getFileSize(File file) {

		long size = 0;
		if (file == null || !file.exists()) {
			return size;
		}

		if (file.isFile()) {
			return file.length();
		} else {
			File[] fList = file.listFiles();
			if (fList == null) {
				return size;
			}
			size = file.length();

			for (File aFList : fList) {
				size += getFileSize(aFList);
			}
		}
		return size;
	}

	/**
	 * Returns the text after the last dot: "a.tar.gz" gives "gz", while "a." and "readme" both
	 * give "".
	 */
	public static String getFileFormat(String fileName) {
		if (fileName == null || fileName.length() <= 0 ){
			return "";
		}
		int point = fileName.lastIndexOf('.');

		if (point > -1 && point < fileName.length() - 1) {
			return fileName.substring(point + 1);
		} else{
			return "";
		}
	}

	/**
	 * Returns the part between the last '/' and the last '.', or null if either is missing.
	 */
	public static String getFileName(String path) {
		// Example: "/sdcard/log.txt" has slash 7 and point 11, so substring(8, 11) is "log".
		int slash = path.lastIndexOf("/");
		int point = path.lastIndexOf(".");
		if (slash != -1 && point != -1) {
			return path.substring(slash + 1, point);
		}
		return null;
	}

	/**
	 * Creates the directory and any missing parents. The mkdirs result is ignored, so the returned
	 * File may not exist.
	 */
	public static File getDir(File parent, String name) {
		File dir = new File(parent, name);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dir;
	}

	/**
	 * The extension goes through getFileFormat and is lowercased, so "PHOTO.JPG" counts as an
	 * image and a name with no extension does not.
	 */
	public static boolean isImage(String strFileName) {
		String temp = getFileFormat(strFileName).toLowerCase();

		switch (temp) {
			case "bmp":
			case "gif":
			case "jpg":
			case "jpeg":
			case "png":
			case "raw":
			case "jepg":
				return true;

			default:
				return false;
		}
	}

	/**
	 * Depth-first: files and subdirectories are removed before dir itself. A non-directory path is
	 * ignored, a dir whose listing returns null is left in place, and exceptions are only printed.
	 */
	public static void deleteDir(String path) {
		try {
			File dir = new File(path);
			if (!dir.isDirectory()) {
				return;
			}
			File[] listFile = dir.listFiles();
			if (listFile != null) {
				for (File aListFile : listFile) {
					if (aListFile.isDirectory()) {
						deleteDir(aListFile.getAbsolutePath());
					} else {
						aListFile.delete();
					}
				}
				dir.delete();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void makeDir(String path) {
		File dir = new File(path);
		if (!dir.exists()) {
			dir.mkdirs();
		}
	}

	public static boolean isSDCardReady() {
		return (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED));
	}

	/**
	 * Uses File.length(), which is 0 for a missing file, with 1024-based units. The "#.00" pattern
	 * always prints two decimals and drops a leading zero: 1536 bytes gives "1.50K", 500 gives
	 * "500.00B", and 0 gives ".00B".
	 */
	public static String getFileSizeString(String file) {
		File currentFile = new File(file);
		long currentFileSize = currentFile.length();
		DecimalFormat df = new DecimalFormat("#.00");
		String fileSizeString;
		if (currentFileSize < 1024L) {
			fileSizeString = df.format((double) currentFileSize) + "B";
		} else if (currentFileSize < 1048576L) {
			fileSizeString = df.format((double) currentFileSize / 1024.0) + "K";
		} else if (currentFileSize < 1073741824L) {
			fileSizeString = df.format((double) currentFileSize / 1048576.0) + "M";
		} else {
			fileSizeString = df.format((double) currentFileSize / 1073741824.0) + "G";
		}

		return fileSizeString;
	}

	/*
	 * Renames src to the given destination path.
	 */
	private static boolean simpleMoveFile(File src, File destDir) {
		return src.renameTo(destDir);
	}

	public static boolean simpleMoveFile(String srcFileName, String destFileName) {
		return simpleMoveFile(new File(srcFileName), new File(destFileName));
	}

	/**
	 * A directory becomes a zip archive whose entries are relative to the directory's parent; a
	 * single file becomes a gzip stream with no entry name. Any existing target is deleted first.
	 */
	public static boolean zipFile(File srcFile, File targetFile) {
		if (srcFile == null || targetFile == null){
			return false;
		}

		if (!srcFile.exists()) {
			return false;
		}

		if (targetFile.exists()) {
			targetFile.delete();
		}

		if (srcFile.isDirectory()) {
			return zipDir(srcFile, targetFile);
		} else {
			return gZipFile(srcFile, targetFile);
		}
	}

	/**
	 * Streams src through a 1 MB buffer into the gzip writer. The gzip trailer is written when
	 * zipOutputStream is closed in finally, so the file is complete only after that close.
	 */
	private static boolean gZipFile(File src, File dest) {

		GZIPOutputStream zipOutputStream = null;
		FileInputStream fileInputStream = null;
		FileOutputStream fileOutputStream = null;

		try {
			dest.createNewFile();
			fileOutputStream = new FileOutputStream(dest);
			zipOutputStream = new GZIPOutputStream(new BufferedOutputStream(
					fileOutputStream));

			fileInputStream = new FileInputStream(src);

			byte buff[] = new byte[1024 * 1024];
			int len = 0;
			while ((len = fileInputStream.read(buff)) > 0) {
				zipOutputStream.write(buff,0,len);
			}

			zipOutputStream.flush();
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}finally {
			// Closing the gzip stream finishes it and closes the buffered and file streams beneath
			// it, so the later close of fileOutputStream has no further effect.
			if (zipOutputStream != null){
				try {
					zipOutputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			if (fileOutputStream != null){
				try {
					fileOutputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			if (fileInputStream != null){
				try {
					fileInputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return true;
	}

	/*
	 * Deletes the plain files of dir and pushes dir and its subdirectories onto
	 * the stack; an empty dir is deleted directly.
	 */
	private static boolean delDir(Stack<File> stack, File dir) {
		File[] fileLists = dir.listFiles();

		// An empty or unlistable dir is the base case, and deleting it here is what finally
		// removes a directory once its contents are gone.
		if (fileLists == null || fileLists.length < 1) {
			if (!dir.delete()) {
				System.out.println("delete dir " + dir + " unsuccessfully.");
				return false;
			}
		} else {
			// dir is pushed before its subdirectories, so they are popped and emptied first and
			// dir is revisited last, when it is empty. Example: A holding file f and empty B
			// deletes f and pushes A, then B; popping B deletes B, and popping A deletes A.
			stack.push(dir);
			for (File aFileLists : fileLists) {
				if (aFileLists.isDirectory()) {
					stack.push(aFileLists);
				} else {
					if (!aFileLists.delete()) {
						System.out.println("delete file "
								+ aFileLists.getAbsolutePath()
								+ " unsuccessfully.");
						return false;
					}
				}
			}
		}

		return true;
	}

	/**
	 * Iterative post-order delete that stops at the first failure and leaves the rest of the tree
	 * in place.
	 */
	private static boolean delDir(File file) {
		Stack<File> stack;

		stack = new Stack<>();
		if (!delDir(stack, file)) {
			return false;
		}
		while (stack.size() > 0) {
			if (!delDir(stack, stack.pop())) {
				return false;
			}
		}

		return true;
	}

	/**
	 * A null file is a failure; a file that does not exist counts as already deleted and returns
	 * true.
	 */
	public static boolean delete(File file) {

		if (file == null) {
			return false;
		}
		if (!file.exists()) {
			return true;
		}

		boolean result;
		if (file.isDirectory()) {
			result = delDir(file);
		} else {
			result = file.delete();
			if (!result) {
				System.out.println("delete file " + file
						+ " unsuccessfully.");
			}
		}
		return result;
	}

	/**
	 * Copies the plain files the filter accepts into destDir, creating destDir first even when
	 * nothing matches. With subDir, each accepted subdirectory is copied into a same-named child
	 * of destDir using the same filter. A null filter accepts every entry.
	 */
	public static void copyFolder(File srcDir, File destDir,
			boolean subDir, FilenameFilter fileNameFilter) {

		if (srcDir == null || destDir == null) {
			return;
		}

		if (!srcDir.exists()) {
			return;
		}
		if (!destDir.exists()) {
			if (!destDir.mkdirs()) {
				return;
			}
		}

		File[] fList = srcDir.listFiles(fileNameFilter);

		if (fList == null || fList.length == 0) {
			return;
		}

		for (File aFList : fList) {
			if (aFList.isFile()) {
				String filenameNew = destDir.getAbsolutePath()
						+ File.separator + aFList.getName();
				copyFile(aFList, new File(filenameNew));
			} else if (subDir && aFList.isDirectory()) {
				// destFileName holds the child path under srcDir and srcFileName the child path
				// under destDir, and they are passed to the recursion in that order.
				String destFileName = srcDir.getAbsolutePath() + File.separator
						+ aFList.getName();
				String srcFileName = destDir.getAbsolutePath() + File.separator
						+ aFList.getName();
				copyFolder(new File(destFileName), new File(srcFileName),
						subDir, fileNameFilter);
			}
		}

	}

	/**
	 * Flat copy of top-level files only, with no filter.
	 */
	public static void copyFolder(File srcDir, File targetDir) {

		copyFolder(srcDir, targetDir, false, null);
	}

	public static void copyFolder(String srcDirName, String targetDirName) {

		copyFolder(srcDirName, targetDirName, false, null);
	}

	public static void copyFolder(String srcDirName, String targetDirName,
			boolean subDir) {

		copyFolder(srcDirName, targetDirName, subDir, null);
	}

	public static void copyFolder(String srcDirName, String targetDirName,
			boolean subDir, FilenameFilter fileNameFilter) {

		copyFolder(new File(srcDirName), new File(targetDirName), subDir,
				fileNameFilter);
	}

	public static void copyFolder(String srcDirName, String targetDirName,
			FileFilter fileFilter) {

		copyFolder(new File(srcDirName), new File(targetDirName), fileFilter);
	}

	/**
	 * Here the filter applies only at the top level: each accepted subdirectory is copied in full
	 * with subDir true and no filter. destDir is created only after at least one entry matched.
	 */
	public static void copyFolder(File srcDir, File destDir,
			FileFilter fileFilter) {

		if (srcDir == null || destDir == null) {
			return;
		}
		if (!srcDir.exists()) {
			return;
		}

		File[] fList = srcDir.listFiles(fileFilter);
		if (fList == null || fList.length == 0) {
			return;
		}

		if (!destDir.exists()) {
			if (!destDir.mkdirs()) {
				return;
			}
		}

		for (File aFList : fList) {
			if (aFList.isFile()) {
				String destFileName = destDir.getAbsolutePath()
						+ File.separator + aFList.getName();
				copyFile(aFList, new File(destFileName));
			} else if (aFList.isDirectory()) {
				String destFileName = srcDir.getAbsolutePath()
						+ File.separator + aFList.getName();
				String srcFileName = destDir.getAbsolutePath() + File.separator
						+ aFList.getName();
				copyFolder(new File(destFileName), new File(srcFileName),
						true, null);
			}
		}
	}

	/**
	 * Overwrites destFile byte for byte through a 4 KB buffer; a missing or unreadable source does
	 * nothing. Afterwards the source's modification time is copied onto the destination.
	 */
	private static void copyFile(File srcFile, File destFile) {

		if (!srcFile.exists()) {
			return;
		}
		if (!srcFile.canRead()) {
			return;
		}
		if (!destFile.exists()) {
			try {
				destFile.createNewFile();
			} catch (IOException e1) {
				e1.printStackTrace();
				return;
			}
		}

		FileInputStream from = null;
		FileOutputStream to = null;
		try {
			from = new FileInputStream(srcFile);
			to = new FileOutputStream(destFile);
			byte[] buffer = new byte[4096];
			int bytesRead;
			while ((bytesRead = from.read(buffer)) != -1){
				to.write(buffer, 0, bytesRead); // write
			}
			to.flush();
		} catch (IOException e) {
			e.printStackTrace();
		}finally {
			close(from);
			close(to);
		}
		// change the last modify time
		destFile.setLastModified(srcFile.lastModified());
	}

	/*
	 * Adds newFile's directory entry and its plain files to the zip; its
	 * subdirectories are pushed onto the stack to be handled later.
	 */
	private static boolean zipDir(Stack<File> stack, String destFileName,
			File newFile, ZipOutputStream zipOutputStream) {

		String bundleFileName = "";
		String fullName = newFile.getAbsolutePath();
		if (fullName.length() < 1) {
			return false;
		}

		File[] files;
		FileInputStream in = null;
		try {
			// Entry names are paths relative to destFileName, the parent of the zipped root, so
			// every entry starts with the root's own name. Example: root /sdcard/logs gives the
			// entry "logs/" and file entries such as "logs/a.txt". A path no longer than the
			// prefix plus a separator is rejected.
			if (fullName.length() > destFileName.length()
					+ File.separator.length()) {
				bundleFileName = fullName.substring(destFileName.length()
						+ File.separator.length());
				if (!bundleFileName.endsWith(File.separator)) {
					bundleFileName = bundleFileName + File.separator;
				}

				// A name ending in the separator marks a directory entry, so empty directories are
				// kept in the archive.
				ZipEntry zipEntry = new ZipEntry(bundleFileName);
				zipOutputStream.putNextEntry(zipEntry);
				zipOutputStream.flush();
				zipOutputStream.closeEntry();
			} else {
				return false;
			}

			files = newFile.listFiles();
			if (files == null || files.length < 1) {
				return true;
			}

			byte[] buff = new byte[1024 * 1024];
			int len = 0;

			for (File temp : files) {
				if (temp == null || !temp.exists()) {
					continue;
				}

				if (temp.isDirectory()) {
					stack.push(temp);
				} else {
					in = new FileInputStream(temp);
					zipOutputStream.putNextEntry(new ZipEntry(bundleFileName
							+ temp.getName()));
					while ((len = in.read(buff)) > 0) {
						zipOutputStream.write(buff,0,len);
					}

					zipOutputStream.flush();
					zipOutputStream.closeEntry();
					// Each file's stream is closed inside the loop; the finally block only matters
					// for a stream left open by an exception.
					in.close();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}finally {
			if (in != null){
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return true;
	}

	/**
	 * Entry names are taken relative to the root's parent, so the root folder's name is kept, with
	 * "/" as the prefix when there is no parent. The loop pops subdirectories until the stack is
	 * empty, and closing the zip stream writes the archive's central directory.
	 */
	private static boolean zipDir(File srcFile, File targetFile) {
		Stack<File> stack = new Stack<>();
		String srcDirName = srcFile.getParent();
		if (srcDirName == null) {
			srcDirName = "/";
		}

		ZipOutputStream zipOutputStream = null;
		FileOutputStream fileOutputStream = null;
		try {
			targetFile.createNewFile();
			fileOutputStream = new FileOutputStream(targetFile);
			zipOutputStream = new ZipOutputStream(new BufferedOutputStream(
					fileOutputStream));

			if (!zipDir(stack, srcDirName, srcFile, zipOutputStream)) {
				return false;
			}

			while (stack.size() > 0) {
				if (!zipDir(stack, srcDirName, stack.pop(), zipOutputStream)) {
					return false;
				}
			}

		}catch (IOException e) {
			e.printStackTrace();
			return false;
		}finally {
			if (zipOutputStream != null){
				try {
					zipOutputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			if (fileOutputStream != null){
				try {
					fileOutputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return true;
	}

	/**
	 * The first decode fills only the bounds in options; the second decodes with a sample size
	 * measured against 1080x1920. Example: 4000x3000 gives widthRatio 4 and heightRatio 2, 2/4 is
	 * 0, so ratio is 2. A tall 1080x12000 gives 1 and 6, and 6/1 > 5, so ratio is widthRatio*2 =
	 * 2. Widths under 540 round widthRatio to 0 and skip sampling.
	 */
	public static File getImage(Context mContext, String imgPath, String fileName) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		Bitmap image = BitmapFactory.decodeFile(imgPath,options);
		options.inJustDecodeBounds = false;
		int width = options.outWidth;
		int height = options.outHeight;
		int widthBasic = 1080;
		int heightBasic = 1920;
		int widthRatio = Math.round(width / (float)widthBasic);
		int heightRatio = Math.round(height / (float)heightBasic);
		int ratio = 0;
		if (widthRatio != 0){
			if ((heightRatio / widthRatio) > 5){
				ratio = widthRatio * 2;
			}else {
				ratio = heightRatio;
			}
		}
		else {
			ratio = 1;
		}
		// Short images round heightRatio to 0; this keeps the sample size at least 1.
		ratio = (ratio > 0) ? ratio : 1;
		options.inSampleSize = ratio;
		image = BitmapFactory.decodeFile(imgPath,options);

		if (image == null){
			return null;
		}

		// The result is written into the external cache under fileName.
		return compressImage(mContext,image,fileName);
	}

	/**
	 * Downscales by the longer side against 480x800, with truncating division. Landscape 4000x3000
	 * gives 8, portrait 3000x4000 gives 5, and a square image or one within bounds stays at 1.
	 */
	public static File getImage(Context mContext, String imgPath) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		Bitmap image = BitmapFactory.decodeFile(imgPath,options);
		options.inJustDecodeBounds = false;
		int width = options.outWidth;
		int height = options.outHeight;
		int widthBasic = 480;
		int heightBasic = 800;
		int ratio = 0;
		if (width > height && width > widthBasic){
			ratio = (int) (width / (float) widthBasic);
		}else if (width < height && height > heightBasic){
			ratio = (int) (height / (float) heightBasic);
		}else{
			ratio = 1;
		}
		ratio = (ratio > 0) ? ratio : 1;
		options.inSampleSize = ratio;
		image = BitmapFactory.decodeFile(imgPath,options);

		if (image == null){
			return null;
		}

		return compressImage(mContext,image);
	}

	/**
	 * Always writes the same img.jpg in the external cache, so each call replaces the file
	 * returned by the previous one.
	 */
	public static File compressImage(Context mContext, Bitmap image){

		if (mContext.getExternalCacheDir() == null) {
			return null;
		}
		String filePath = mContext.getExternalCacheDir().toString();
		File compressedFile = new File(filePath + "/img.jpg");
		FileOutputStream fileOutputStream = null;
		try {
			fileOutputStream = new FileOutputStream(compressedFile);
			image.compress(Bitmap.CompressFormat.JPEG,90,fileOutputStream);
			fileOutputStream.flush();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}finally {
			if (fileOutputStream != null){
				try {
					fileOutputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return compressedFile;
	}

	/**
	 * Null is ignored and a close failure is only printed, so this can sit in a finally block
	 * without masking an earlier exception.
	 */
	public static void close(Closeable closeable) {
		try {
			if (closeable != null){
				closeable.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
