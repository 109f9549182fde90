/*
 * Pretty-prints JSON for logs in one character scan. An opening brace or bracket raises the depth
 * and starts a new line, a closing one lowers the depth first, and each comma breaks the line at
 * the current depth; indent supplies three spaces per level. For example {"a":1} becomes "{", then
 * a newline, three spaces and "a":1, then a newline and "}".
 */
package com.meizu.tsmcommon.log;

/**
 * JSON格式化工具（仅用于日志输出）
 */
public class LogFormatTool {
    public static String INDENT = "   "; // 用于json格式化用（3个空格）

    /**
     * 处理json,缩进格式化json，使json具有可读性
     */
    public static String format(String json) {
        StringBuffer result = new StringBuffer();
        char prev, cur;
        int dd = 0;

        for (int i = 0, N = json.length(); i < N; i++) {
            cur = json.charAt(i);
            if (cur == '{' || cur == '[') {
                // An opener right after a colon, as in "a":{, is first moved to its own line at
                // the current depth.
                if (i - 1 > 0) {
                    prev = json.charAt(i - 1);
                    if (prev == ':') {
                        result.append('\n');
                        result.append(indent(dd));
                    }
                }
                result.append(cur);
                result.append('\n');
                dd++;
                result.append(indent(dd));
                continue;
            }
            // Lowering the depth before indenting lines the closer up with its opener. A newline
            // follows unless a comma comes next, which keeps the comma on the closer's line; the
            // final character gets no trailing newline.
            if (cur == '}' || cur == ']') {
                result.append('\n');
                dd--;
                result.append(indent(dd));
                result.append(cur);
                if (i + 1 < N && json.charAt(i + 1) != ',') {
                    result.append('\n');
                }
            } else if (cur == ',') {
                result.append(cur);
                result.append('\n');
                result.append(indent(dd));
            } else {
                result.append(cur);
            }
        }
        return result.toString();
    }

    /**
     * 对json添加缩进空格
     */
    public static String indent(int number) {
        // A count of 0 or less gives an empty string.
        StringBuffer result = new StringBuffer();
        for (int i = 0; i < number; i++) {
            result.append(INDENT);
        }
        return result.toString();
    }


}
