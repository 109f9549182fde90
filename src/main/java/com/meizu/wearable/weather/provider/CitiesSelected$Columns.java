/*
 * Builds the selected-cities table URI. It uses the alternate weather package as the authority
 * when that package is installed, and the default package otherwise.
 */
package com.meizu.wearable.weather.provider;

import android.content.Context;
import android.net.Uri;
import android.provider.BaseColumns;

import com.meizu.wearable.weather.utils.PackageUtils;

public final class CitiesSelected$Columns implements BaseColumns {
  public static Uri getContentUri(Context context) {
    String pkgName = "com.meizu.flyme.weather";
    if (PackageUtils.isPackageInstalled(context, "com.hy.weather.mz")) {
      pkgName = "com.hy.weather.mz";
    }
    return Uri.parse("content://" + pkgName + "/cities_selected");
  }
}
