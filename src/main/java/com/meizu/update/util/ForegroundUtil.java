/*
 * Checks whether a package owns the top activity of the most recent running task and logs the
 * outcome through Loger either way.
 */
package com.meizu.update.util;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.text.TextUtils;

public class ForegroundUtil {
	public static boolean isAppInForeground(Context c)
	{
		return isPackageOnTop(c, c.getPackageName());
	}
	
	public static boolean isPackageOnTop(Context c, String pkgName)
	{
	    ActivityManager am = (ActivityManager)c.getSystemService(Context.ACTIVITY_SERVICE);
        boolean top = false;  
        if( am.getRunningTasks( 1 ).size() > 0 )
        {  
        	ComponentName cn = am.getRunningTasks(1).get(0).topActivity;  
        	// An empty package name or a missing top activity counts as not on top.
        	top = !TextUtils.isEmpty( pkgName ) && cn != null && pkgName.equals( cn.getPackageName() );  
        	Loger.logWithContext(c, pkgName + " is current on top : " + top);
        	return top;
        }else
        {
        	// No running task is visible, so the result stays false and only the task count is
        	// logged.
        	String warning = pkgName + " RunningTasks's size : " + am.getRunningTasks(1).size();
        	Loger.logWithContext(c, warning);
        	return top;
        }
	}
}
