/*
 * Validates an ID number and extracts its birth date. The constructor trims the input and turns a
 * 15-digit number into 18 characters. isValid then requires 18 characters, 17 leading digits and a
 * matching mod-11 check character. It also requires a birth date, read from characters 6 to 13,
 * that parses exactly and lies between minBirthDate and now. The verdict and the parsed date are
 * cached in public fields after first use.
 */
package com.meizu.wear.meizupay.ui.entrance.auth;

import com.meizu.mznfcpay.common.util.MeizuPayRunningException;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 身份证号码校验算法
 */
public class IdNumberChecker {
    // 出生日期下限
    public static final Date minBirthDate = new Date(-2209017600000L);

    public static final char[] checkCodes = {
            '1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'
    };

    public static final int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};

    public final String idNumber;
    public Boolean valid = null;
    public Date birthDate = null;

    public IdNumberChecker(String idNumber) {
        if (null != idNumber) {
            idNumber = idNumber.trim();
            // 15位身份证转换为18位
            if (15 == idNumber.length() && idNumber.matches("[0-9]{15}")) {
                idNumber = toEighteenDigits(idNumber);
            }
        }
        this.idNumber = idNumber;
    }

    /**
     * Precondition: the first 17 characters are digits. Each digit is multiplied by the weight for
     * its position, and the sum mod 11 picks the character. For example, a sum of 13 gives 13 % 11
     * = 2, which selects 'X'.
     */
    public static char computeCheckCode(CharSequence idNumber) {
        int code = 0;
        for (int i = 0; i < 17; i++) {
            code += (idNumber.charAt(i) - 48) * weights[i]; //这里的48是'0'
        }

        return checkCodes[code % 11];
    }

    public static String toEighteenDigits(String idNumber15) {
        final StringBuilder sb = new StringBuilder(18);
        sb.append(idNumber15.substring(0, 6)); // 地址码
        sb.append("19");                       // 年份前两位
        sb.append(idNumber15.substring(6));    // 年份后两位、月日和3位序列号
        sb.append(computeCheckCode(sb));

        return sb.toString();
    }

    public final SimpleDateFormat getDateFormat() {
        return new SimpleDateFormat("yyyyMMdd");
    }

    public final String getBirthDateText() {
        return idNumber.substring(6, 14);
    }

    public Date getBirthDate() {
        if (null == birthDate) {
            try {
                birthDate = getDateFormat().parse(getBirthDateText());
            } catch (Exception e) {
                throw new MeizuPayRunningException("身份证的出生日期无效");
            }
        }

        return new Date(birthDate.getTime()); // defensive copy
    }

    public boolean isValid() {
        if (null == idNumber || 0 == idNumber.length()) {
            return false;
        }

        if (null == valid) {
            valid = 18 == (null != idNumber ? idNumber.length() : 0);
            for (int i = 0; valid && i < 17; i++) {
                char c = idNumber.charAt(i);

                valid = valid && (c >= '0' && c <= '9');
            }
            // Because && short-circuits, this only runs once the length and digit checks have
            // passed; a lowercase 'x' in the last place is accepted.
            valid = valid && computeCheckCode(idNumber) == Character.toUpperCase(idNumber.charAt(17));

            try {
                Date birthDate = getBirthDate();
                valid = valid && null != birthDate;

                valid = valid && birthDate.before(new Date());
                valid = valid && birthDate.after(minBirthDate);

                // Default SimpleDateFormat parsing is lenient, so an impossible date such as the
                // 30th of February rolls into March. Formatting the date back and comparing it
                // with the original eight characters rejects such dates.
                String birthStr1 = getBirthDateText();
                String birthStr2 = getDateFormat().format(birthDate);
                valid = valid && birthStr1.equals(birthStr2);
            } catch (Exception e) {
                // 出生日期无效
                valid = false;
            }
        }

        return valid;
    }

}
