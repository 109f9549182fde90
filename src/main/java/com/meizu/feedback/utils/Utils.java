/*
 * Static helpers for an Android feedback screen. They cover an MD5 hex digest of the input plus a
 * fixed seed, color parsing with a red fallback, dp/px conversion and date formatting. They also
 * read display metrics, kill processes and clear user data through ActivityManager, null out
 * InputMethodManager view references by reflection, provide a lazily created main-thread Handler,
 * resolve an image path from a content Uri and compute a view's offset inside an ancestor. The
 * methods do not call one another; the only shared state is the cached reflection Fields and the
 * Handler, both filled on first use.
 */
package com.meizu.feedback.utils;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore.Images.Media;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Utils {
    public static final String PERMISSION_INTERNET_ENABLED = "permission_internet_enabled";
    private static final String SUB_TAG = "FeedbackUtils";
    public static boolean DEBUG = false;
    // Whether to show debug log
    public static boolean SHOW_LOG = false;
    public static final String TAG = "FeedbackCenter";
    public static final Boolean SHOW_OBJECT_INFO = true;
    /**
     * Appended to every non-empty input before hashing in md5, so the digest differs from a plain
     * MD5 of the same text.
     */
    public static final String SECRET_SEED = "YOUR_SECRET_SEED";
    private static Handler sMainThreadHandler;

    /**
     * Reflection handles into InputMethodManager's view fields, resolved on the first
     * fixInputMethodManagerLeak call and reused on later calls.
     */
    private static Field f_mCurRootView;
    private static Field f_mServedView;
    private static Field f_mNextServedView;


    /**
     * Returns null for null or empty input and an empty string if MD5 is unavailable; otherwise 32
     * lowercase hex characters for the 16-byte digest. getBytes uses the platform default charset,
     * so non-ASCII input hashes in that encoding.
     */
    public static String md5(String input) {
        if (input != null && !input.equals("")) {
            try {
                String secretInput = input + SECRET_SEED;
                MessageDigest ex = MessageDigest.getInstance("MD5");
                ex.update(secretInput.getBytes());
                byte[] mds = ex.digest();
                StringBuffer sb = new StringBuffer();

                for (int offset = 0; offset < mds.length; ++offset) {
                    // Masking with 255 turns the signed byte into 0..255 so %02x prints exactly
                    // two digits, e.g. byte -1 gives ff rather than ffffffff.
                    sb.append(String.format("%02x", mds[offset] & 255));
                }

                return sb.toString();
            } catch (NoSuchAlgorithmException e) {
                return "";
            }
        } else {
            return null;
        }
    }

    @SuppressWarnings({"ResultOfMethodCallIgnored", "unused"})
    public static int string2Color(String color) {
        try {
            return Color.parseColor(color);
        } catch (Exception e) {
            return Color.parseColor( "red");
        }
    }

    public static int dip2px(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds non-negative values to nearest: 10dp at density
        // 2.75 is 27.5 + 0.5 = 28px.
        return (int) ((dipValue * scale) + 0.5f);
    }

    public static int px2dip(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Same rounding in reverse: 28px at density 2.75 is about 10.18, and adding 0.5 then
        // truncating gives 10dp.
        return (int) ((pxValue / scale) + 0.5f);
    }

    @SuppressWarnings("UnusedParameters")
    public static void killProcess(Context context, String processName) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
        List recentApplications = activityManager.getRunningAppProcesses();
        Iterator iterator = recentApplications.iterator();

        while (iterator.hasNext()) {
            Object recentApplication = iterator.next();
            ActivityManager.RunningAppProcessInfo processInfo =
                    (ActivityManager.RunningAppProcessInfo) recentApplication;
            if (processInfo.processName.equals(processName)) {
                android.os.Process.killProcess(processInfo.pid);
            }
        }
    }

    public static void initiateClearUserData(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService("activity");
        // clearApplicationUserData clears this app's own data; its boolean result is not checked
        // here.
        am.clearApplicationUserData();
    }

    /**
     * Nulls InputMethodManager's mCurRootView, mServedView and mNextServedView so the manager
     * stops referencing views tied to the given context. Any reflection failure, such as a field
     * absent on this platform build, is caught and printed.
     */
    public static void fixInputMethodManagerLeak(Context destContext) {
        if (destContext != null) {
            try {
                InputMethodManager imm =
                        (InputMethodManager) destContext.getSystemService("input_method");
                if (imm != null) {
                    if (f_mCurRootView == null) {
                        f_mCurRootView = imm.getClass().
                                getDeclaredField("mCurRootView");
                    }
                    if (f_mNextServedView == null) {
                        f_mServedView = imm.getClass()
                                .getDeclaredField("mServedView");
                    }
                    if (f_mNextServedView == null) {
                        f_mNextServedView = imm.getClass()
                                .getDeclaredField("mNextServedView");
                    }
                    // getDeclaredField returns non-public fields, which need setAccessible before
                    // get or set; each field is cleared only when it currently holds a value.
                    if (!f_mCurRootView.isAccessible()) {
                        f_mCurRootView.setAccessible(true);
                    }
                    if (f_mCurRootView.get(imm) != null) {
                        f_mCurRootView.set(imm, null);
                    }
                    if (!f_mServedView.isAccessible()) {
                        f_mServedView.setAccessible(true);
                    }
                    if (f_mServedView.get(imm) != null) {
                        f_mServedView.set(imm, null);
                    }
                    if (!f_mNextServedView.isAccessible()) {
                        f_mNextServedView.setAccessible(true);
                    }
                    if (f_mNextServedView.get(imm) != null) {
                        f_mNextServedView.set(imm, null);
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    @SuppressLint("SimpleDateFormat")
    public static String formatToDateTime(long milliseconds) {
        // A new formatter per call avoids sharing a SimpleDateFormat, which is not thread-safe;
        // output uses the default time zone, e.g. 0 ms in UTC gives 1970-01-01.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return simpleDateFormat.format(new Date(milliseconds));
    }

    @SuppressLint("SimpleDateFormat")
    public static String formatSecondToDateTime(long seconds) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // The 1000L literal makes the multiplication long, so large second counts don't overflow
        // int; 86400 seconds becomes 86400000 ms, one day after the epoch.
        return simpleDateFormat.format(new Date(1000L * seconds));
    }

    public static float getDefaultDisplayDensity(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService("window");
        android.util.DisplayMetrics outDisplayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outDisplayMetrics);
        return outDisplayMetrics.density;
    }

    public static int getDefaultDisplayWidth(Context cotnext) {
        WindowManager wm = (WindowManager) cotnext.getSystemService("window");
        return wm.getDefaultDisplay().getWidth();
    }

    @SuppressWarnings("unused")
    public static int getDefaultDisplayHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService("window");
        return wm.getDefaultDisplay().getHeight();
    }

    @SuppressWarnings("unused")
    public static boolean isActivityInvalid(Activity context) {
        // A null, finishing or destroyed activity counts as invalid for UI work.
        return context == null || context.isFinishing()
                || context.isDestroyed();
    }

    public static boolean hasFroyo() {
        return true;
    }

    @SuppressWarnings("BooleanMethodIsAlwaysInverted")
    public static boolean isNumOrLetters(String str) {
        // Requires one or more ASCII letters, digits or underscores across the whole string; an
        // empty string fails, and null throws from Pattern.matcher.
        Pattern p = Pattern.compile("^[A-Za-z0-9_]+$");
        Matcher m = p.matcher(str);
        return m.matches();
    }

    public static Handler getMainThreadHandler() {
        // Built on first call and bound to the main Looper, so work posted through it runs on the
        // UI thread whatever thread calls this.
        if (sMainThreadHandler == null) {
            sMainThreadHandler = new Handler(Looper.getMainLooper());
        }

        return sMainThreadHandler;
    }

    @TargetApi(21)
    public static Interpolator getPathInterpolator(float controlX1, float controlY1, float controlX2,
                                                   float controlY2) {
        // PathInterpolator needs API 21; the four values are the two control points of a cubic
        // Bezier curve from (0,0) to (1,1).
        return new PathInterpolator(controlX1, controlY1, controlX2, controlY2);
    }

    /**
     * Reads the MediaStore DATA column of the first row for the Uri. A null cursor leaves the
     * empty string, and an exception such as an empty cursor or a missing column also yields the
     * empty string after printing the trace.
     */
    public static String findImgPathByUri(Context context, Uri uri) {
        String img_path = "";
        Cursor cursor = null;

        String[] proj;
        try {
            proj = new String[]{Media.DATA};
            cursor = context.getContentResolver().query(uri, proj,
                    null, null, null);
            if (cursor != null) {
                cursor.moveToFirst();
                img_path = cursor.getString(cursor.getColumnIndex(proj[0]));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                // Runs on both the success and exception paths so the cursor is always released.
                cursor.close();
            }
        }

        return img_path;
    }

    /**
     * Climbs from child through its parents, mapping child's origin into each parent's coordinates
     * by subtracting scroll, applying the view matrix and adding left/top. When the next parent is
     * the given parent, the rounded point goes into location[0] and location[1], so location needs
     * at least two slots. If a non-View parent is reached first, location becomes (0,0). Example:
     * a direct child at left 10, top 20 with no scroll or transform gives (10,20).
     */
    public static void getLocationInParent(View child, ViewGroup parent, int[] location) {
        float[] position = new float[]{0.0F, 0.0F};

        View v = child;
        while (true) {
            position[0] -= (float) v.getScrollX();
            position[1] -= (float) v.getScrollY();
            // A non-identity matrix (translation, scale or rotation) is mapped before the left/top
            // offset is added.
            if (v.getMatrix() != null && !v.getMatrix().isIdentity()) {
                v.getMatrix().mapPoints(position);
            }

            position[0] += (float) v.getLeft();
            position[1] += (float) v.getTop();
            ViewParent nextParent = v.getParent();
            if (!(nextParent instanceof View)) {
                break;
            }

            View nextView = (View) nextParent;
            if (nextView == parent) {
                // Adding 0.5 rounds non-negative coordinates to the nearest pixel, e.g. 12.6
                // becomes 13.
                location[0] = (int) (position[0] + 0.5F);
                location[1] = (int) (position[1] + 0.5F);
                return;
            }
            v = nextView;
        }

        location[0] = 0;
        location[1] = 0;
    }
}
