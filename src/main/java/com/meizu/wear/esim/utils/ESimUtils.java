/*
 * Static helpers for managing the eSIM of a paired watch from the phone. Watch queries find the
 * nearby node through WatchApi and send a request on /esim/profile, /esim/network or /esim/remove
 * through the MessageClient. The getter chains end in an exceptionally handler that logs and
 * returns null or false, so callers get a completed value instead of an exception. Local state
 * lives in the "esim_preferences" SPUtils store under esim_downloaded, esim_number and
 * esim_operator. The other helpers show dialogs on an Activity, launch apps or the dialer, read
 * and write small files, and build request signatures through ParamSignUtil.
 */
package com.meizu.wear.esim.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.meizu.mlink.sdk.Node;
import com.meizu.mwear.CapabilityClient;
import com.meizu.mwear.MessageClient;
import com.meizu.mwear.NodeClient;
import com.meizu.statsapp.v3.UsageStatsProxy3;
import com.meizu.wear.common.mwear.WatchApi;
import com.meizu.wear.esim.ESimMainActivity;
import com.meizu.wear.esim.ESimProtos$LpaProfileInfo;
import com.meizu.wear.esim.R;

import flyme.support.v7.app.ActionBar;
import flyme.support.v7.app.AlertDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import timber.log.Timber;

public class ESimUtils {

    /**
     * Returns true only when getPackageInfo finds the package. A missing package throws
     * NameNotFoundException, which is logged and leaves packageInfo null, so the result is false.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            Timber.e("isPkgInstalled error: %s", e.toString());
        }

        return packageInfo != null;
    }

    /**
     * Check eSim enabled
     *
     */
    public static CompletableFuture<Boolean>
    isEsimEnabledByNetwork(Context context, MessageClient messageClient) {
        Timber.d("isEsimEnabled");
        // identityBoolean passes the network flag through unchanged, so a failed request, already
        // turned into false by onGetWatchNetworkFailed, completes this future with false.
        return getWatchNetwork(context, messageClient)
                .thenApplyAsync(result -> identityBoolean(result));

    }

    /**
     * Failure handler for getEsimInfo. It returns null so the chain completes normally, and
     * isEsimStatusActive later maps that null to false.
     */
    public static ESimProtos$LpaProfileInfo
    onGetESimInfoFailed(Throwable e) {
        Timber.d("---------------- Send get eSim info failed.");
        Timber.e("getESimInfo error: %s", e.getMessage());
        return null;
    }

    /**
     * Failure handler for getWatchNetwork. It runs on whichever thread completed the future, so
     * the RPC-failed dialog is posted through runOnUiThread. The cast requires context to be an
     * Activity. It returns false as the network result.
     */
    public static Boolean
    onGetWatchNetworkFailed(Context context, Throwable e) {
        Timber.d("---------------- Send get watch network failed.");

        ((Activity) context).runOnUiThread(() -> showDialog(context,
                context.getResources().getString(R.string.esim_rpc_failed),
                (dialog, which) -> onRetryClick(dialog, which)));

        Timber.e("getWatchNetwork error: %s", e.getMessage());
        return false;
    }

    public static void onRetryClick(DialogInterface dialog, int which) {
        Timber.d("@_@ ------ ...");
    }

    /**
     * Any status above zero counts as active. A null info, which is what a failed getEsimInfo
     * yields, counts as inactive.
     */
    public static Boolean isEsimStatusActive(ESimProtos$LpaProfileInfo info) {
        return info != null && info.getStatus() > 0;
    }

    public static Boolean identityBoolean(Boolean status) {
        return status;
    }

    /**
     * Remove eSim
     */
    public static void removeEsim(NodeClient nodeClient, MessageClient messageClient) {
        Timber.d("removeESim");

        // Runs without waiting: it finds the nearby node, sends /esim/remove, casts the reply to
        // Integer and clears the local downloaded flag on success. Any failure, including a reply
        // that is not an Integer, ends in onRemoveEsimFailed and leaves the flag unchanged.
        WatchApi.getNearbyNodeOf(nodeClient)
                .thenCompose(node -> requestRemove(messageClient, node))
                .thenApply(object -> (Integer) object)
                .thenAccept(status -> onRemoveEsimSuccess(status))
                .exceptionally(e -> onRemoveEsimFailed(e));

        // The stats event is sent at once, whatever the asynchronous removal above does, so it is
        // reported even when that request later fails.
        HashMap<String, String> map = new HashMap<>();
        // Maps the stored operator code to a label. 20 gives "ct" and 10 gives "cu". Anything else
        // gives "cm", including the default 0 when setEsimOperator was never called.
        int operator = SPUtils.getInstance("esim_preferences").getInt("esim_operator", 0);
        String oper;
        if (operator == 20) {
            oper = "ct";
        } else if (operator == 10) {
            oper = "cu";
        } else {
            oper = "cm";
        }
        map.put("esim_operator", oper);
        UsageStatsProxy3.getInstance().reportEvent("esim_remove", "ESimUtils", map);
    }

    public static CompletionStage<Object> requestRemove(MessageClient messageClient, Node node) {
        return messageClient.request(node.getId(), "/esim/remove");
    }

    public static void onRemoveEsimSuccess(Integer status) {
        Timber.d("---------------- Send remove esim success. Status = %d", status);
        setEsimDownloaded(false);
    }

    /**
     * Returns null only because exceptionally needs a Void result.
     */
    public static Void onRemoveEsimFailed(Throwable e) {
        Timber.d("---------------- Send remove esim status failed.");
        Timber.e("removeESim error: %s", e.getMessage());
        return null;
    }

    /**
     * Starts the first launcher activity found in the given package. It returns quietly when the
     * package is not installed or has no launcher activity.
     */
    public static void openApp(Context context, String packageName) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            Timber.e("openApp error: %s", e.toString());
        }
        if (packageInfo == null) {
            return;
        }

        // A MAIN/LAUNCHER query limited to this one package lists only that app's launcher
        // entries.
        Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
        resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        resolveIntent.setPackage(packageInfo.packageName);

        List<ResolveInfo> resolveInfoList = context.getPackageManager()
                .queryIntentActivities(resolveIntent, 0);

        // A package without a launcher activity yields an empty list
        ResolveInfo resolveInfo = resolveInfoList.isEmpty() ? null : resolveInfoList.iterator().next();
        if (resolveInfo != null) {
            String pkgName = resolveInfo.activityInfo.packageName;
            String className = resolveInfo.activityInfo.name;

            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            // FLAG_ACTIVITY_NEW_TASK lets a context that is not an Activity start the app.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ComponentName cn = new ComponentName(pkgName, className);
            intent.setComponent(cn);
            context.startActivity(intent);
        }
    }

    /**
     * Open dialer
     */
    public static void openDialer(Context context, String number) {
        String mark = "*61*";
        String end = "#";
        String phone = mark + number + end;
        try {
            // The code becomes "*61*" + number + "#", so "123" gives "*61*123#". URL-encoding
            // turns the '#' into %23, so Uri.parse does not read it as a fragment; '*' is left as
            // it is. With the UTF-8 charset, which is always present, the catch branch is not
            // expected to run.
            phone = URLEncoder.encode(phone, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Timber.e("openDialer error: %s", e.toString());
        }
        // ACTION_DIAL only opens the dialer with the number filled in; the user still has to place
        // the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Alias of openDialer, so the number also gets the "*61*" prefix and the "#" suffix.
     */
    public static void dialNumber(Context context, String number) {
        openDialer(context, number);
    }

    /**
     * Open wechat
     */
    public static void openWechat(Context context) {
        Timber.d("open wechat ...");
        Intent intent = new Intent();
        // Targets one fixed package and activity by explicit component. The NEW_TASK flag lets a
        // context that is not an Activity launch it.
        ComponentName cn = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        intent.setAction("android.intent.action.MAIN");
        intent.addCategory("android.intent.category.LAUNCHER");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setComponent(cn);
        context.startActivity(intent);
    }

    /**
     * Read file content.
     */
    public static String readFile(String filename) {
        FileInputStream inStream = null;
        ByteArrayOutputStream stream = null;
        // Returns null when the file does not exist or reading fails, and "" for an empty file.
        // The finally block still runs on the early return, with both streams null.
        try {
            File file = new File(filename);
            if (!file.exists()) {
                return null;
            }
            inStream = new FileInputStream(file);
            stream = new ByteArrayOutputStream();

            byte[] buffer = new byte[1024];
            int len = 0;
            while ((len = inStream.read(buffer)) != -1){
                stream.write(buffer, 0, len);
            }
            // The bytes are copied in 1 KB chunks and decoded once, at the end, by
            // ByteArrayOutputStream.toString() with the platform default charset.
            return stream.toString();
        } catch (FileNotFoundException e) {
            Timber.e("readFile file not found error: %s", e.toString());
        } catch(IOException e){
            Timber.e("readFile IOException error: %s", e.toString());
        } finally {
            // Each stream is closed in its own try, so a failure while closing one still lets the
            // other be closed.
            try {
                if (stream != null) {
                    stream.close();
                }
            } catch (IOException e) {
                Timber.e("readFile close stream error: %s", e.toString());
            }
            try {
                if (inStream != null) {
                    inStream.close();
                }
            } catch (IOException e) {
                Timber.e("readFile close in stream error: %s", e.toString());
            }
        }

        return null;
    }

    /**
     * Save package name to json file.
     */
    public static void savePackageName(String json, String path) {
        FileOutputStream stream = null;
        try {
            File file = new File(path);
            // Missing parent directories and the file are created first. An existing file is
            // opened without append, so its old content is replaced.
            if (!file.exists()) {
                File dir = new File(file.getParent());
                dir.mkdirs();
                file.createNewFile();
            }
            stream = new FileOutputStream(file);
            // getBytes() encodes the JSON in the platform default charset.
            stream.write(json.getBytes());
            Timber.d("savePackageName success");
        } catch (IOException e) {
            Timber.e("savePackageName error: %s", e.toString());
        } finally {
            try {
                if (stream != null) {
                    stream.close();
                }
            } catch (IOException e) {
                Timber.e("savePackageName close stream error: %s", e.toString());
            }

        }
    }

    /**
     * Signs in two steps. HMAC of the sorted query "questionId=5&timestamp=1000" becomes the key
     * for an HMAC over "5" alone.
     */
    public static String buildQuestionIdSign(int questionId, long timestamp) {
        String key = "SIGN_KEY_PLACEHOLDER";
        Map<String, String> params = new HashMap<>();
        params.put("questionId", String.valueOf(questionId));
        params.put("timestamp", "" + timestamp);
        // If signParams fails it returns null. The second step then throws on key.getBytes()
        // inside signHmacSha256Safe, which also yields null, so a failure anywhere gives a null
        // signature.
        String paramsSign = ParamSignUtil.signParams(params, key);
        return ParamSignUtil.signHmacSha256Safe(String.valueOf(questionId), paramsSign);

    }

    /**
     * Same two-step scheme as buildQuestionIdSign; the query is "operCode=<code>&timestamp=<ts>".
     */
    public static String buildOperCodeSign(String operCode, long timestamp) {
        String key = "SIGN_KEY_PLACEHOLDER";
        Map<String, String> params = new HashMap<>();
        // A null operCode is left out of the query by buildSortedQuery, and the second step then
        // fails on null data, so the result is null.
        params.put("operCode", operCode);
        params.put("timestamp", "" + timestamp);
        String paramsSign = ParamSignUtil.signParams(params, key);
        return ParamSignUtil.signHmacSha256Safe(operCode, paramsSign);
    }

    /**
     * Same two-step scheme; the query is "languageCode=<code>&timestamp=<ts>".
     */
    public static String buildLanguageCodeSign(String languageCode, long timestamp) {
        String key = "SIGN_KEY_PLACEHOLDER";
        Map<String, String> params = new HashMap<>();
        params.put("languageCode", languageCode);
        params.put("timestamp", "" + timestamp);
        String paramsSign = ParamSignUtil.signParams(params, key);
        return ParamSignUtil.signHmacSha256Safe(languageCode, paramsSign);
    }

    /** The operator list is keyed by language code. */
    public static String getOperatorSign(String languageCode, long timestamp) {
        return buildLanguageCodeSign(languageCode, timestamp);
    }

    /** The question list is keyed by operator code. */
    public static String getQuestionSign(String operCode, long timestamp) {
        return buildOperCodeSign(operCode, timestamp);
    }

    public static void startEsimManagement(Context context) {
        Timber.d("start eSim management activity ...");
        Intent intent = new Intent();
        intent.setClass(context, ESimMainActivity.class);
        // With FLAG_ACTIVITY_CLEAR_TOP, when ESimMainActivity is already in the task, the
        // activities above it are cleared instead of piling up. No NEW_TASK flag is added, so the
        // call relies on context being an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        context.startActivity(intent);
    }

    /**
     * Check whether eSim is downloaded.
     *
     */
    public static boolean isEsimDownloaded() {
        Timber.d("isEsimEnabled");
        // Reads only the local flag and asks the watch nothing. The flag is false until
        // setEsimDownloaded(true) runs, and onRemoveEsimSuccess sets it back to false.
        boolean enable = SPUtils.getInstance("esim_preferences").getBoolean("esim_downloaded", false);
        Timber.d("enable = %b", enable);
        return enable;
    }

    /**
     * Check eSim enabled
     *
     */
    public static CompletableFuture<Boolean>
    isEsimEnabled(MessageClient messageClient) {
        Timber.d("isEsimEnabled");
        // Asks the watch for its profile. The result is true only when a profile arrives with a
        // status above zero, and false when getEsimInfo's failure handler has produced null.
        return getEsimInfo(messageClient)
                .thenApplyAsync(result -> isEsimStatusActive(result));

    }

    /** Same local flag as isEsimDownloaded. */
    public static boolean isEsimEnabled() {
        return isEsimDownloaded();
    }

    /**
     * Writes the same esim_downloaded key, so this method and setEsimDownloaded can be used in
     * place of each other.
     */
    public static void setEsimEnabled(boolean enabled) {
        setEsimDownloaded(enabled);
    }

    /** Asks the watch whether it holds a profile; false when it cannot be asked. */
    public static CompletableFuture<Boolean> queryEsimDownloaded(MessageClient messageClient) {
        return isEsimEnabled(messageClient);
    }

    /**
     * Save is esim downloaded
     *
     */
    public static void setEsimDownloaded(boolean downloaded) {
        SPUtils.getInstance("esim_preferences").put("esim_downloaded", downloaded);
    }

    public static void setEsimNumber(String esimNumber) {
        SPUtils.getInstance("esim_preferences").put("esim_number", esimNumber);
    }

    /**
     * removeEsim reads this code back to label its stats event.
     */
    public static void setEsimOperator(int opCode) {
        SPUtils.getInstance("esim_preferences").put("esim_operator", opCode);
    }

    public static void showDialog(Context context, String message, DialogInterface.OnClickListener listener) {
        Timber.d("dialog");
        // An empty title makes showDialogWithTitle leave out the title bar.
        showDialogWithTitle(context, "", message, listener);
    }

    public static void showMessageDialog(Context context, String message, DialogInterface.OnClickListener listener) {
        showDialog(context, message, listener);
    }

    public static void showTitleMessageDialog(Context context, String title, String message,
                                              DialogInterface.OnClickListener listener) {
        showDialogWithTitle(context, title, message, listener);
    }

    public static void showDialogWithTitle(Context context,
                                           String title,
                                           String message,
                                           DialogInterface.OnClickListener listener) {
        Timber.d("dialog ...");
        // context must be an Activity. When it is finishing or destroyed, only a warning is logged
        // and no dialog is attached to a window that is going away.
        if (((Activity) context).isFinishing() || ((Activity) context).isDestroyed()) {
            Timber.w("dialog activity is not running");
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            // TextUtils.isEmpty covers both null and "", so either one shows no title.
            if (!TextUtils.isEmpty(title)) {
                builder.setTitle(title);
            }

            builder.setMessage(message);
            builder.setPositiveButton(context.getResources().getString(R.string.esim_ok), listener);
            Dialog dialog = builder.create();
            // Taps outside the dialog do not dismiss it.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            Timber.d("dialog show ...");
        }
    }

    public static void showDialogNegativePositive(Context context, String title,
                                                  String message,
                                                  String negativeButton,
                                                  String positiveButton,
                                                  DialogInterface.OnClickListener onPositiveListener) {
        Timber.d("dialogNegativePositive");
        if (((Activity) context).isFinishing() || ((Activity) context).isDestroyed()) {
            Timber.w("dialogNegativePositive activity is not running");
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            if (!TextUtils.isEmpty(title)) {
                builder.setTitle(title);
            }

            builder.setMessage(message);
            builder.setPositiveButton(positiveButton, onPositiveListener);
            // The negative button always cancels the dialog; only the positive button calls back
            // to the caller.
            builder.setNegativeButton(negativeButton, (dialog, which) -> cancelDialog(dialog, which));
            AlertDialog alertDialog = builder.create();
            alertDialog.setCanceledOnTouchOutside(false);
            // The positive button (-1 is DialogInterface.BUTTON_POSITIVE) gets the other style
            // only when its label equals the R.string.esim_remove text. The choice follows the
            // label string, not the action the listener runs.
            if (context.getResources().getString(R.string.esim_remove).equals(positiveButton)) {
                alertDialog.setButtonStyle(-1, 2);
            }
            alertDialog.show();
            Timber.d("dialog show ...");
        }
    }

    public static void cancelDialog(DialogInterface dialog, int which) {
        dialog.cancel();
    }

    public static int getActivityContentHeight(Activity activity) {
        View container = activity.getWindow().findViewById(android.R.id.content);
        Rect rect = new Rect();
        // getDrawingRect fills the content view's bounds in its own coordinates, so the result is
        // that view's height, which is 0 before the first layout pass.
        container.getDrawingRect(rect);
        return rect.height();
    }

    /**
     * Get eSim info asynchronously.
     */
    public static CompletableFuture<ESimProtos$LpaProfileInfo>
    getEsimInfo(MessageClient messageClient) {

        // Finds the nearby node from the client's context, requests /esim/profile and casts the
        // reply, with the later stages on the default async executor. A reply of another type
        // throws in the cast and, like any earlier failure, reaches onGetESimInfoFailed, so the
        // future completes with null instead of failing.
        return WatchApi.getNearbyNode(messageClient.getContext())
                .thenComposeAsync(node -> requestProfile(messageClient, node))
                .thenApplyAsync(object -> (ESimProtos$LpaProfileInfo) object)
                .exceptionally(e -> onGetESimInfoFailed(e));
    }

    public static CompletionStage<Object> requestProfile(MessageClient messageClient, Node node) {
        return messageClient.request(node.getId(), "/esim/profile");
    }

    /**
     * Shared pool, created on the first getThreadPool call and then returned by every later call.
     */
    public static ExecutorService executor = null;

    /**
     * Get thread pool
     */
    public static ExecutorService getThreadPool() {
        if (null == executor) {
            // One core thread, at most two threads, and extra threads end after 1000 ms idle. A
            // second thread starts only when the queue refuses a task, and the unbounded
            // LinkedBlockingQueue never does, so tasks wait behind the single core thread. Threads
            // are named "ESimUtils-ThreadPool-1" and onward.
            executor = new ThreadPoolExecutor(1, 2,
                    1000, TimeUnit.MILLISECONDS,
                    new LinkedBlockingQueue<>(),
                    new ESimThreadFactory("ESimUtils-ThreadPool"));
        }
        return executor;
    }

    /**
     * Get watch network asynchronously.
     */
    public static CompletableFuture<Boolean>
    getWatchNetwork(Context context, MessageClient messageClient) {
        // Same chain as getEsimInfo, but on /esim/network with a Boolean reply. Failures show the
        // RPC-failed dialog through onGetWatchNetworkFailed and complete with false.
        return WatchApi.getNearbyNode(messageClient.getContext())
                .thenComposeAsync(node -> requestNetwork(messageClient, node))
                .thenApplyAsync(object -> (Boolean) object)
                .exceptionally(e -> onGetWatchNetworkFailed(context, e));
    }

    public static CompletionStage<Object> requestNetwork(MessageClient messageClient, Node node) {
        return messageClient.request(node.getId(), "/esim/network");
    }

    public static void writePackageInfoJson(Context context) {
        // The path is the external storage root, then "/com.cu.rsp/", then the package name and
        // ".txt". For a package com.example.app the file is com.example.app.txt inside that
        // folder.
        final String jsonFilePath = Environment.getExternalStorageDirectory()
                + "/com.cu.rsp/" + context.getPackageName() + ".txt";

        // The file is written only when it is missing or empty, because readFile then gives null
        // or "". Any existing content is kept unchanged.
        String json = readFile(jsonFilePath);
        if (!TextUtils.isEmpty(json)) {
            return;
        }

        try {
            // The stored JSON has three keys: packageName, interface-version set to "1.0", and
            // oem-name.
            JSONObject object = new JSONObject();
            object.put("packageName", context.getPackageName());
            object.put("interface-version", "1.0");
            object.put("oem-name", "MEIZU");

            savePackageName(object.toString(), jsonFilePath);
        } catch (Exception e){
            Timber.e("handlerJson error: %s", e.toString());
        }
    }

    public static void setupActionBar(ActionBar actionBar) {
        // Shows the up arrow and makes the home button clickable; a null bar is skipped.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayUseLogoEnabled(true);
            actionBar.setTitleTextColor(Color.BLACK);
        }
    }

    /**
     * Check device has network capability.
     *
     * @return if true, means device has the network capability.
     */
    public static boolean isCapabilityAvailable(Context context) {
        return CapabilityClient.hasActiveNetworkCapability(context);
    }

}
