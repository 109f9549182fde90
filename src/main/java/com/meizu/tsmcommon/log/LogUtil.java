/*
 * Sends every log call to logcat under one fixed tag, folding any caller tag into the text and
 * pretty-printing messages that contain a brace. It can also copy the device's main and system
 * logcat buffers into a StringWriter. In that path, findPids runs ps through a shell to collect
 * the PIDs on lines that match a filter. catchLogcatMainSystemLog2 then greps logcat for those
 * PIDs plus this process's own PID, up to a line limit taken from the client log parameters.
 */
package com.meizu.tsmcommon.log;

import android.text.TextUtils;
import android.util.Log;

import com.meizu.business.bean.ExtraInfo;
import com.meizu.business.util.CommonUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

/**
 * 该包下的log实现全部采用logcat实现
 * <p>
 * info log： logcat tag：MeizuPay level：info
 * error log：logcat tag：MeizuPay level：error
 * <p>
 * 所有的log输出最终在logInternal中打印
 */
public class LogUtil {
    private static final String TAG = "MeizuPay";

    /**
     * info and d log untagged at info level; infoWithTag adds a tag at info level, while
     * errorWithTag and e add a tag at error level.
     */
    public static void info(String msg) {
        logInternal("", msg, 0);
    }

    public static void infoWithTag(String tag, String msg) {
        logInternal(tag, msg, 0);
    }

    public static void errorWithTag(String tag, String msg) {
        logInternal(tag, msg, 1);
    }

    public static void d(String msg) {
        logInternal("", msg, 0);
    }

    public static void e(String tag, String msg) {
        logInternal(tag, msg, 1);
    }

    public static void debugWithTag(String tag, String msg) {

    }


    public static List<Object> logs = new ArrayList<>();

    /**
     * 输出log的底层方法，所有的log输出将在此方法中输出
     * 目前仅使用logcat输出；type为0时输出info，为1时输出error
     */
    public static void logInternal(String tag, String msg, int type) {
        // A non-empty tag turns tag "Pay" with msg "ok" into "TSM-Pay_ok"; a null msg throws
        // NullPointerException at contains, and a type other than 0 or 1 prints nothing.
        if (!TextUtils.isEmpty(tag)) {
            msg = "TSM-" + tag + "_" + msg;
        }
        if (msg.contains("{"))
            msg = LogFormatTool.format(msg);
        switch (type) {
            case 0:
                Log.i(TAG, msg);
                break;
            case 1:
                Log.e(TAG, msg);
                break;
        }

    }

    public static void catchLogcatMainSystemLog2(StringWriter sw) {
        int maxline = -1;
        ExtraInfo.ClientLogParams params = CommonUtils.getInstance().getClientLogParams();
        if (params == null) {
            maxline = -1;
        } else {
            maxline = params.getMaxLogLine();
        }
        // Missing params, or a negative limit from them, falls back to 50,000 lines; a limit of 0
        // copies nothing.
        if (maxline < 0) {
            maxline = 50000;
        }
        Log.i(TAG, "LogUtil-catchLogcatMainSystemLog() read Log max line: " + maxline);

        Process pro = null;
        BufferedReader in2 = null;
        try {
            String regex = null;
            if (params != null) {
                regex = params.getRegx();
            }
            String regex2 = findPids(regex);
            // findPids ends its list with "|", so appending this process's PID completes the
            // alternation: "123|456|" plus 789 gives "123|456|789". With no matches, only the
            // process's own PID is used.
            String regex3 = (regex2 != null)
                    ? (regex2 + android.os.Process.myPid())
                    : ("" + android.os.Process.myPid());

            // The pattern is passed as a positional argument and read as "$1" inside the script,
            // so grep gets it as one case-insensitive extended regex instead of it being spliced
            // into the command text. The -d flag makes logcat dump its buffers and exit, so the
            // read loop can finish.
            pro =
                    Runtime.getRuntime().exec(
                            new String[] {
                                    "sh",
                                    "-c",
                            "logcat -d -v threadtime -b main -b system|grep -iE \"$1\"",
                                    "sh",
                                    regex3 });
            in2 = new BufferedReader(new InputStreamReader(pro.getInputStream()), 1024);
            String line = in2.readLine();
            int l = 0;
            // Stops at the end of the output or after maxline lines, whichever comes first.
            while (line != null && l < maxline) {
                sw.append(line + "\n");
                line = in2.readLine();
                l++;
            }
        } catch (IOException e) {
            e.printStackTrace();

        } finally {
            try {
                // Closes the reader and destroys the shell process whether the loop finished or
                // threw an IOException.
                if ( in2 != null){
                    in2.close();
                }
                if (pro != null) {
                    pro.destroy();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 从ps输出中取出匹配filter的进程PID，以"|"连接
     */
    public static String findPids(String filter) {

        String res = null;
        BufferedReader in2 = null;
        BufferedReader in3 = null;
        Process pro = null;
        if (filter == null) {
            // ps output is grepped with the same pattern, so the header line survives only when
            // the pattern matches it; a filter that never matches the header ends with null below.
            filter = "\"PID|nfc|openmobileapi|nfceeapi|bad pid '-ef'\"";
        }
        String pattern = unquote(filter);
        try {
            StringBuilder sb = new StringBuilder();
            pro = Runtime.getRuntime().exec(
                    new String[] { "sh", "-c", "ps -ef|grep -iE \"$1\"", "sh", pattern });
            in2 = new BufferedReader(new InputStreamReader(pro.getInputStream()), 1024);
            String title = in2.readLine();
            int indexPID = -1;
            if (title != null && title.contains("PID")) {
                // Finds which whitespace-separated header column reads PID: the header "UID PID
                // PPID" gives index 1, which then picks the PID out of every later line.
                String[] titleArr = title.split("\\s+");
                int index = 0;
                for (String s : titleArr) {
                    if ("PID".equals(s.trim())) {
                        indexPID = index;
                        break;
                    }
                    index++;
                }
            }
            if (indexPID == -1) {
                // With no PID column the method returns null, unless the first line appears inside
                // the text "bad pid '-ef'", in which case it runs plain ps with the same pattern.
                if (title == null || !"bad pid '-ef'".contains(title)) {
                    return res;
                } else {
                    // ps不支持-ef参数时改用ps重新查询
                    in2.close();
                    pro.destroy();
                    pro =
                            Runtime.getRuntime().exec(
                                    new String[] { "sh", "-c", "ps |grep -iE \"$1\"", "sh", pattern });
                    in3 = new BufferedReader(new InputStreamReader(pro.getInputStream()), 1024);
                    title = in3.readLine();
                    if (title != null && title.contains("PID")) {
                        String[] titleArr = title.split("\\s+");
                        int index = 0;
                        for (String s : titleArr) {
                            if ("PID".equals(s.trim())) {
                                indexPID = index;
                                break;
                            }
                            index++;
                        }
                    }
                    if (indexPID == -1) {
                        return res;
                    }
                    // The retry reader takes over as in2 so the shared loop below reads the rest
                    // of its output, and in3 is cleared so finally does not close that reader
                    // twice.
                    in2 = in3;
                    in3 = null;
                }
            }
            String line = in2.readLine();
            while (line != null) {
                // Each remaining line adds its PID column and a "|", so PIDs 123 and 456 give
                // "123|456|".
                String pid = line.split("\\s+")[indexPID].trim();
                sb.append(pid + "|");
                line = in2.readLine();
            }
            // With no data lines, the result stays null rather than an empty string.
            if (sb.length() > 0) {
                res = sb.toString();
            }
        } catch (IOException e) {
            e.printStackTrace();

        } finally {
            try {
                if ( in2 != null){
                in2.close();
                }
                if (in3 != null) {
                    in3.close();
                }
                if (pro != null) {
                    pro.destroy();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return res;
    }

    /**
     * 去掉filter两端成对的引号，得到grep使用的表达式
     */
    private static String unquote(String s) {
        // Strips one matching pair of outer quotes, double or single, so "\"a|b\"" becomes a|b;
        // mismatched quotes and strings shorter than two characters come back unchanged.
        if (s.length() >= 2) {
            char first = s.charAt(0);
            if ((first == '"' || first == '\'') && s.charAt(s.length() - 1) == first) {
                return s.substring(1, s.length() - 1);
            }
        }
        return s;
    }

}
