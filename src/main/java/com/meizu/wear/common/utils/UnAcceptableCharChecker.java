/*
 * Rejects text holding forbidden symbols: a fixed table of ASCII and full-width punctuation,
 * checked one char at a time, and emoji, found anywhere in a string by a regular expression. A
 * single shared instance is created lazily by getInstance.
 */
package com.meizu.wear.common.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 不接受的符号或者文本；
 */
public class UnAcceptableCharChecker {

    public final static char[] INVALID_CHARS = {'|', '\\', '/', ':', '?', '*', '"', '<', '>', '%', '％', '、', '：', '？', '|', '×', '“', '”'};
    public final static int INVALID_CHAR_COUNT = INVALID_CHARS.length;
    /**
     * Matches code points U+1F000 to U+1FBFF and the symbol block U+2600 to U+27FF; find() reports
     * true on the first match anywhere in the string.
     */
    public final Pattern emojiPattern = Pattern.compile(
            "[\\x{1F000}-\\x{1F3FF}]|[\\x{1F400}-\\x{1F7FF}]|[\\x{1F800}-\\x{1FBFF}]|[\\x{2600}-\\x{27ff}]", Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

    public static UnAcceptableCharChecker instance;

    public static UnAcceptableCharChecker getInstance() {
        if (instance == null) {
            instance = new UnAcceptableCharChecker();
        }

        return instance;
    }

    /**
     * 判断传入的字符是否有效字符；
     *
     * @param c 传入的字符；
     * @return 如果传入的字符不是有效字符，返回true；
     */
    public boolean isUnacceptableChar(char c) {
        // Linear scan of the table; any char not in it, letters and digits included, returns
        // false.
        for (int i = 0; i < INVALID_CHAR_COUNT; i++) {
            if (c == INVALID_CHARS[i]) {
                return true;
            }
        }

        return false;
    }

    /**
     * 判断字符串是否包含 emoji 表情；
     *
     * @param source 传入待检测的字符串；
     * @return 如果字符串包含emoji表情，则返回true；
     */
    public boolean containsEmoji(String source) {
        Matcher emojiMatcher = emojiPattern.matcher(source);
        if (emojiMatcher.find()) {
            return true;
        }

        return false;
    }
}
