/*
 * Stateless helpers for amount and date formatting, date validation, icon URL choice, map-to-JSON
 * conversion, phone-number checks, partly clickable text and installed-package checks. None keeps
 * state between calls. SimpleDateFormat and Pattern objects are built anew on every call.
 */
package com.meizu.mznfcpay.common.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.mzpay.log.MPLog;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class AppUtils {

    private static final String TAG = "AppUtils";

    /**
     * Treats amount as hundredths: it divides by 100, formats to two decimals, then strips
     * trailing zeros and a bare point. For example, 1050 gives "10.50" and then "10.5". 1000 goes
     * "10.00", "10.0", "10." and ends as "10", and 0 gives "0". The contains(".") test keeps the
     * loop from eating zeros of the integer part.
     */
    public static String formatAmount(int amount) {
        DecimalFormat floatformat = new DecimalFormat("#0.00");
        String result = floatformat.format(BigDecimal.valueOf(amount).divide(new BigDecimal(
                100.0D)));
        if (result != null) {
            while (result.contains(".") && result.endsWith("0") || result.endsWith(".")) {
                result = result.substring(0, result.length() - 1);
            }
        }
        return result;
    }

    /**
     * Returns null when parsing throws and also when the parsed date, formatted back, differs from
     * the input. That round trip rejects text the lenient parser accepts, such as an unpadded
     * month or a day past month end rolling over.
     */
    public static Date parseDate(String timestampRaw) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Date date = null;
        try {
            date = sdf.parse(timestampRaw);
            String str = sdf.format(new Date(date.getTime()));
            if (timestampRaw.equals(str)) {
            } else {
                return null;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Uses the default time zone and locale; the calendar round trip yields the same instant.
     */
    public static String formatDateTime(long mills) {
        Date date = new Date(mills);
        GregorianCalendar ca = new GregorianCalendar();
        ca.setTime(date);
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return df.format(ca.getTime());
    }

    /**
     * Returns mzIconUrl if it is not empty, otherwise iconUrl
     *
     * @param iconUrl
     * @param mzIconUrl
     * @return icon url
     */
    public static String getIconUrl(final String iconUrl, final String mzIconUrl) {
        MPLog.debugTagged(TAG, "getIconUrl: iconUrl = " + iconUrl + ", mzIconUrl = " + mzIconUrl);

        if (!TextUtils.isEmpty(mzIconUrl)) {
            return mzIconUrl;
        }
        return iconUrl;
    }

    public static String mapToJson(Map<String, String> map) {
        // Any Map implementation is accepted.
        Set<Map.Entry<String, String>> set = map.entrySet();
        Iterator<Map.Entry<String, String>> iterator = set.iterator();
        JSONObject jsonObject = new JSONObject();
        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            // Null or empty keys are skipped. A JSONException on one entry is printed and the
            // remaining entries still go in.
            if (!TextUtils.isEmpty(entry.getKey())) {
                try {
                    jsonObject.put(entry.getKey(), entry.getValue());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return jsonObject.toString();
    }

    public static boolean isPhoneNumber(String mobile) {
        // Matches exactly 11 digits starting with 1; the case-insensitive flag has no effect on
        // digits.
        Pattern pattern = Pattern.compile("^1\\d{10}$", Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(mobile);
        return matcher.matches();
    }

    /**
     * Null parts become empty, and the span covers only textMark: a 6-char textPre and a 5-char
     * textMark give span 6 to 11. The false flags come after setMovementMethod, which turns
     * focusable and clickable on.
     */
    public static void setClickableText(TextView textView, String textPre, String textMark, int textColor, ClickableSpanWithOutUnderline clickSpan) {
        textPre = textPre==null?"":textPre;
        textMark = textMark==null?"":textMark;
        int start = textPre.length();
        int end = start + textMark.length();
        SpannableString spannableString = new SpannableString(textPre + textMark);
        spannableString.setSpan(clickSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
        textView.setLinkTextColor(textColor);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setFocusable(false);
        textView.setClickable(false);
        textView.setLongClickable(false);
    }

    /**
     * Draws the span in the paint's link color, which setClickableText sets, and without an
     * underline; subclasses supply onClick.
     */
    public static abstract class ClickableSpanWithOutUnderline extends ClickableSpan {

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(ds.linkColor);
            ds.setUnderlineText(false);
        }
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            return packageInfo != null;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isWeChatInstalled(Context context) {
        return isAppInstalled(context, "com.tencent.mm");
    }
}
