/*
 * Decides whether a package is listed for update. It first queries a global update content
 * provider and, when that returns no rows or throws, reads a comma-separated package list from
 * external storage. isPackageInUpdateList wraps queryUpdateList and treats an empty name, a null
 * list or an empty list as false. The Context given to the constructor supplies the content
 * resolver.
 */
package com.meizu.update.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class GlobalAppUpdateHelper {
	
	public String updateListPath = Environment.getExternalStorageDirectory() + "/appupgrade/tmp/apps_upgrade_list";
	public Context context;

	public GlobalAppUpdateHelper(Context context)
	{
		this.context = context;
	}
	
	public final boolean isPackageInUpdateList(String pkg)
	{ 
		if(TextUtils.isEmpty(pkg))
		{
			return false;
		}
		
		List<String> appPkgNames = queryUpdateList(pkg);
		
		if(appPkgNames == null || appPkgNames.size() == 0)
		{
			return false;
		}else 
		{
			return appPkgNames.contains(pkg);
		}
	}
	
	
	/**
	 * Returns a one-element list when the provider has a row for pkg. Otherwise it returns every
	 * package in the file, or null when the file is missing, empty or cannot be read.
	 */
	public final List<String> queryUpdateList(String pkg) {
		List<String> appPkgNames = new ArrayList<String>();
		String where = "package_name=?";
		String[] selectionArgs = {pkg};
		Cursor c = null;

		try {
			String uri = "content://" + Utility.getAuthorityPrefix() + ".global_app_check/update_info";
			c = context.getContentResolver().query(Uri.parse(uri), null, where, selectionArgs, null);
			// Any matching row is enough. The finally block still closes the cursor before the
			// list is returned.
			if (c != null && c.getCount() > 0) {
				appPkgNames.add(pkg);
				return appPkgNames;
			}
		} catch (Exception e) {
			Loger.log(e.getMessage());
		} finally {
			if (c != null) {
				c.close();
			}
		}

		// fall back to the comma-separated list stored on external storage
		FileInputStream fileReader = null; 
		try {
			File file = new File(updateListPath);
			if(!file.exists())
				return null;
			
			fileReader = new FileInputStream(file);
			// available() is used as the file size, so one read is expected to fill the whole
			// buffer.
			int length = fileReader.available();

			if(length > 0)
			{
				byte[] buffer = new byte[length];
				fileReader.read(buffer);
				fileReader.close();

				String data = new String(buffer);
				// Splitting "a,,b" gives "a", "" and "b". The empty entry is skipped, which leaves
				// [a, b].
				String[] apps = data.split(",");
				if(apps != null && apps.length > 0)
				{
					for(int i = 0; i < apps.length; i++)
					{
						String app = apps[i];
						if(!TextUtils.isEmpty(app))
						{
							appPkgNames.add(app);
						}
					}
				}else
				{
					return null;
				}
			}else
			{
				return null;
			}
		}catch (FileNotFoundException e)
		{
			e.printStackTrace();
			return null;
		}catch (UnsupportedEncodingException e)
		{
			e.printStackTrace();
			return null;
		}catch (IOException e)
		{
			e.printStackTrace();
			return null;
		}catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}finally {
			try {
				if (fileReader != null) {
					fileReader.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
		return appPkgNames;
	}

	
}
