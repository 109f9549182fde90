/*
 * Bridges actions requested by an embedded web page to the app-center SDK. doAction dispatches a
 * string action with JSON or plain arguments to deeplink opening, listener registration,
 * statistics or download handling, and returns "true" or "false" as a string. Download and install
 * events come back through two listener kinds: DownloadCallback forwards them to a named
 * JavaScript function through the WebViewDelegate, and StatsDownloadCallback turns them into
 * ADStatsManager events. Per-package request IDs in requestIds tie a download to its statistics
 * events. onDestroy must come last: it unregisters the stored listeners, clears the maps and nulls
 * the context, delegate and handler.
 */
package com.meizu.flyme.appcenter.appcentersdk.h5;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.ContextThemeWrapper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.meizu.flyme.appcenter.appcentersdk.AppCenterAidlClient;
import com.meizu.flyme.appcenter.appcentersdk.AppCenterSdk;
import com.meizu.flyme.appcenter.appcentersdk.MstoreScheme;
import com.meizu.flyme.appcenter.appcentersdk.SdkUtils;
import com.meizu.flyme.appcenter.appcentersdk.SourceUtils;
import com.meizu.flyme.appcenter.appcentersdk.UrlConstants;
import com.meizu.flyme.appcenter.appcentersdk.stats.ADStatsInfo;
import com.meizu.flyme.appcenter.appcentersdk.stats.ADStatsManager;
import com.meizu.flyme.appcenter.appcentersdk.utils.MD5Util;
import com.meizu.flyme.appcenter.appcentersdk.utils.PhoneUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One instance serves one Activity-hosted page; its listeners, request IDs and pending main-thread
 * work live until onDestroy.
 */
public class AppCenterSdkH5 {
  private static final String TAG = "AppCenterSdkH5";
  /**
   * Static, so shared by all instances in the process; packages are added on their first reported
   * open or code 22 callback and never removed here, which limits the status 3 install event to
   * once per package per process.
   */
  public static final Set<String> mCachedOpen = new HashSet<>();
  public final String appPackageName;
  public WebViewDelegate webViewDelegate;
  /**
   * Main-looper handler used for every WebView load and JavaScript call; it is emptied and then
   * nulled in onDestroy.
   */
  public Handler mainHandler;
  public AppCenterSdk sdk;
  /**
   * Keyed by (JavaScript callback name, package name); global listeners use an empty package name,
   * which onDestroy uses to choose the global unregister call. Registration synchronizes on the
   * map itself.
   */
  public final HashMap<Pair<String, String>, AppCenterSdk.Listener> callbackListeners =
      new HashMap<>();
  /**
   * Keyed by the plain concatenation pkg + sourceInfo + keyword so one triple reuses a single
   * StatsDownloadCallback; every value is a StatsDownloadCallback, which the cast in onDestroy
   * relies on.
   */
  public final HashMap<String, AppCenterSdk.Listener> statsListeners = new HashMap<>();
  // 需为同一App的下载和ADStats定义一个唯一ID
  public final HashMap<String, String> requestIds = new HashMap<>();
  /**
   * Nulled in onDestroy; the package manager checks, app launches and ADStatsManager calls all
   * need it set.
   */
  public Context context;
  /**
   * Runs SDK registration and statistics calls off the caller's thread; a cached pool creates
   * threads as needed and reuses idle ones.
   */
  public ExecutorService executor = Executors.newCachedThreadPool();

  /**
   * The fields are assigned before the null check, so a null activity throws before sdk.init runs;
   * the SDK is initialised with the activity as its context.
   */
  public AppCenterSdkH5(Activity activity, WebViewDelegate webViewDelegate) {
    this.webViewDelegate = webViewDelegate;
    this.sdk = AppCenterSdk.getInstance();
    this.context = activity;
    if (activity == null) {
      throw new IllegalArgumentException("AppCenterSdkH5: argument context can not be null");
    }
    sdk.init(this.context);
    appPackageName = context.getPackageName();
    mainHandler = new Handler(Looper.getMainLooper());
  }

  /**
   * isSucceed starts true, so an unknown action, and the listener actions skipped when the SDK is
   * unsupported, still return "true"; it turns false on parse failures, missing required fields, a
   * failed launch, or a false result from openDeeplink or handleStatistics.
   */
  public String doAction(String action, String args) {
    boolean isSucceed = true;
    JSONObject argsObj = null;
    switch (action) {
      case "open_deeplink":
        isSucceed = openDeeplink(args);
        break;
      case "register_package_listener": {
        if (!AppCenterAidlClient.getInstance().isSdkSupported()) {
          break;
        }
        try {
          // args must be a JSON object; a null parse result is thrown as an exception so it shares
          // the logging and failure path with malformed input.
          argsObj = JSON.parseObject(args);
          if (argsObj == null) {
            throw new JSONException("args is empty");
          }
        } catch (Exception e) {
          Log.e(TAG, "doAction Fail : action :" + action + " | args = " + args);
          isSucceed = false;
          break;
        }
        String packageName = argsObj.getString("packageName");
        String jsFunctionName = argsObj.getString("callback");
        // getIntValue yields 0 when versionCode is absent, and that 0 is passed on to the SDK.
        int versionCode = argsObj.getIntValue("versionCode");
        if (!TextUtils.isEmpty(packageName) && !TextUtils.isEmpty(jsFunctionName)) {
          synchronized (callbackListeners) {
            // Registration is idempotent per (callback, package) pair: a repeated request only
            // logs a warning and adds no second listener.
            if (!callbackListeners.containsKey(Pair.create(jsFunctionName, packageName))) {
              DownloadCallback callback = new DownloadCallback(jsFunctionName, packageName);
              callbackListeners.put(Pair.create(jsFunctionName, packageName), callback);
              // The map entry is stored synchronously under the lock, while the SDK registration
              // itself is handed to the executor.
              executor.execute(
                  new Runnable() {
                    @Override
                    public void run() {
                      sdk.registerListener(packageName, versionCode, callback);
                    }
                  });
              // 如果要监听的game包名之前已安装，则直接回调通知应用已安装的状态
              if (SdkUtils.isPackageInstalled(context, packageName)) {
                JSONObject object = new JSONObject();
                object.put("packageName", packageName);
                // Called directly on this thread; DownloadCallback adds the code and the package
                // name and posts the JavaScript call to the main looper.
                callback.onCallback(21, object.toJSONString());
              }
            } else {
              Log.w(
                  TAG,
                  "doAction: has already register package listener : "
                      + packageName
                      + "_"
                      + jsFunctionName);
            }
          }
        } else {
          isSucceed = false;
          Log.e(
              TAG,
              "doAction: packageName or callback is null when register download package listener");
        }
        break;
      }
      case "register_global_listener":
        if (!AppCenterAidlClient.getInstance().isSdkSupported()) {
          break;
        }
        // For the global listener, args is the JavaScript function name itself rather than JSON.
        if (!TextUtils.isEmpty(args)) {
          synchronized (callbackListeners) {
            // The empty string marks the global entry; the DownloadCallback gets a null package,
            // so it never inserts a packageName field.
            if (!callbackListeners.containsKey(Pair.create(args, ""))) {
              DownloadCallback callback = new DownloadCallback(args, null);
              callbackListeners.put(Pair.create(args, ""), callback);
              executor.execute(() -> sdk.registerGlobalListener(callback));
            } else {
              Log.w(TAG, "doAction: has already register global listener");
            }
          }
        } else {
          isSucceed = false;
          Log.e(TAG, "doAction: callback is null when register all package listener");
        }
        break;
      case "statistics":
        isSucceed = handleStatistics(args);
        break;
      case "perform_download_click": {
        try {
          argsObj = JSON.parseObject(args);
          if (argsObj == null) {
            throw new JSONException("args is empty");
          }
        } catch (Exception e) {
          Log.e(TAG, "doAction Fail : action :" + action + " | args = " + args);
          isSucceed = false;
          break;
        }
        // A non-empty sourceInfo replaces the source info held by AppCenterAidlClient, which later
        // code such as the detail scheme builder reads back.
        String sourceInfo = argsObj.getString("sourceInfo");
        if (!TextUtils.isEmpty(sourceInfo)) {
          AppCenterAidlClient.getInstance().setSourceApkInfo(sourceInfo);
        }
        String pkg = argsObj.getString("packageName");
        if (!TextUtils.isEmpty(pkg)) {
          // The download uses the package's shared request ID and the stats listener for this
          // package, source and keyword, so its later callbacks are reported under the same ID.
          sdk.performDownloadClick(
              pkg,
              argsObj.getIntValue("versionCode"),
              getRequestId(pkg),
              getStatsListener(pkg, sourceInfo, argsObj.getString("q")));
        } else {
          isSucceed = false;
          Log.e(TAG, "doAction: ACTION_PERFORM_DOWNLOAD_CLICK but args is illegal!");
        }
        break;
      }
      case "goto_detail_and_download": {
        try {
          argsObj = JSON.parseObject(args);
          if (argsObj == null) {
            throw new JSONException("args is empty");
          }
        } catch (Exception e) {
          Log.e(TAG, "doAction Fail : action :" + action + " | args = " + args);
          isSucceed = false;
          break;
        }
        String sourceInfo = argsObj.getString("sourceInfo");
        if (!TextUtils.isEmpty(sourceInfo)) {
          AppCenterAidlClient.getInstance().setSourceApkInfo(sourceInfo);
        }
        String pkg = argsObj.getString("packageName");
        int versionCode = argsObj.getIntValue("versionCode");
        // Read as a long for the scheme and web URL, but openInstalledApp receives the raw appid
        // string instead.
        final long appId = argsObj.getLongValue("appid");
        String keyword = argsObj.getString("q");
        // Three paths: SDK supported and package missing starts the download and opens the detail
        // page; package installed launches it and reports an open; SDK unsupported loads the web
        // detail page through the delegate.
        if (AppCenterAidlClient.getInstance().isSdkSupported()) {
          if (!TextUtils.isEmpty(pkg)) {
            if (!SdkUtils.isPackageInstalled(context, pkg)) {
              sdk.performDownloadClick(pkg, versionCode, getRequestId(pkg), getStatsListener(pkg, sourceInfo, keyword));

              String openDeeplink = MstoreScheme.buildDetailScheme(pkg, appId, appPackageName,
                  AppCenterAidlClient.getInstance().getSourceApkInfo());
              if (!TextUtils.isEmpty(keyword)) {
                // The keyword is URI-encoded before appending, so q "a b" adds "&q=a%20b".
                openDeeplink = openDeeplink + "&q=" + Uri.encode(keyword);
              }
              // The result is ignored, so isSucceed stays true even when the deeplink cannot be
              // opened.
              openDeeplink(openDeeplink);
            } else {
              if (SdkUtils.launchApp(context, pkg)) {
                openInstalledApp(pkg, argsObj.getString("appid"), sourceInfo, keyword);
              } else {
                Log.e(TAG, "doAction: launch app fail : packageName = " + pkg);
                isSucceed = false;
              }
            }
          } else {
            isSucceed = false;
            Log.e(TAG, "doAction: ACTION_PERFORM_DOWNLOAD_CLICK but args is illegal!");
          }
        } else if (webViewDelegate != null) {
          // Posted to the main looper; this path leaves isSucceed true, and when webViewDelegate
          // is null nothing happens at all.
          mainHandler.post(
              new Runnable() {
                @Override
                public void run() {
                  webViewDelegate.loadUrl(
                      UrlConstants.buildDetailUrl(appId, pkg, SourceUtils.getSourceId(sourceInfo), 1));
                }
              });
        }
        break;
      }
    }
    return String.valueOf(isSucceed);
  }

  /**
   * Order matters: SDK listeners are unregistered, the caches cleared, pending posts dropped and
   * only then are the references nulled; DownloadCallback checks mainHandler for null, so
   * callbacks arriving afterwards post nothing.
   */
  public void onDestroy() {
    synchronized (callbackListeners) {
      if (callbackListeners.size() > 0) {
        for (Map.Entry<Pair<String, String>, AppCenterSdk.Listener> entry :
            callbackListeners.entrySet()) {
          // 设置了回调函数又没注册的，手动进行取消注册
          if (entry != null) {
            String packageName = entry.getKey().second;
            AppCenterSdk.Listener listener = entry.getValue();
            // An empty package name marks an entry from register_global_listener; per-package
            // entries are unregistered with version 0.
            if (TextUtils.isEmpty(packageName)) {
              sdk.unRegisterGlobalListener(listener);
            } else {
              sdk.unRegisterListener(packageName, 0, listener);
            }
          }
        }
      }
    }
    callbackListeners.clear();
    for (AppCenterSdk.Listener listener : statsListeners.values()) {
      // The cast holds because getStatsListener is the only method that fills statsListeners.
      sdk.unRegisterListener(((StatsDownloadCallback) listener).packageName, 0, listener);
    }
    statsListeners.clear();
    requestIds.clear();
    // A null token removes every pending runnable and message, dropping queued JavaScript
    // callbacks and WebView loads.
    mainHandler.removeCallbacksAndMessages(null);
    context = null;
    webViewDelegate = null;
    mainHandler = null;
    AppCenterAidlClient.getInstance().setSourceApkInfo(null);
  }

  /**
   * Expects a JSON object with actionName, an optional pageName and a properties field holding
   * event properties as a JSON string. Each event goes to two sinks: ADStatsManager on this thread
   * via reportStatsEvent, and sdk.statistics on the executor.
   */
  public final boolean handleStatistics(String args) {
    if (!AppCenterAidlClient.getInstance().isSdkSupported()) {
      return false;
    }
    String actionName;
    JSONObject argsObj = null;
    try {
      argsObj = JSON.parseObject(args);
      if (argsObj == null) {
        throw new JSONException("args is empty");
      }
    } catch (Exception e) {
      Log.e(TAG, "onStaticEvent Fail :  args = " + args);
      return false;
    }

    if (argsObj.containsKey("actionName")) {
      actionName = argsObj.getString("actionName");
    } else {
      Log.e(TAG, "doAction: actionName is null when statistics");
      return false;
    }
    final String pageName = argsObj.getString("pageName");
    argsObj.remove("actionName");
    argsObj.remove("pageName");
    // The one-element array lets the Runnable below capture a value that is assigned after its
    // declaration.
    final JSONObject[] property = new JSONObject[1];
    try {
      // properties is itself serialized JSON and is parsed separately; a missing or malformed
      // value leaves property[0] null, and an empty object replaces it below.
      property[0] = JSON.parseObject(argsObj.getString("properties"));
    } catch (Exception e) {
      Log.w(TAG, "doAction: ACTION_STATISTICS but parse properties data to JSONObject fail ");
    }
    if (property[0] != null && property[0].containsKey("apkname")) {
      // An exposure always forces a new request ID for the package and stores it, while other
      // actions reuse the stored one; a later download of that package then shares the new ID.
      boolean isExposure =
          "exposure".equals(actionName);
      property[0].put(
          "requestId", createRequestId(property[0].getString("apkname"), isExposure));
    }
    if (property[0] == null) {
      property[0] = new JSONObject();
    }
    property[0].put("source_launch_way", "sdk");
    property[0].put("source_apkname", appPackageName);
    reportStatsEvent(actionName, pageName, property[0]);
    if (AppCenterAidlClient.getInstance().isSdkSupported()) {
      final String action = actionName;
      executor.execute(
          new Runnable() {
            @Override
            public void run() {
              sdk.statistics(action, pageName, property[0]);
            }
          });
      return true;
    }
    return false;
  }

  // tag_list and category deeplinks are only valid with a url parameter
  public final boolean isValidDeeplink(String str) {
    Uri uri = Uri.parse(str);
    // A missing or empty url yields false, which sends openDeeplink to the web fallback even if an
    // app could handle the link.
    if (str.startsWith("mstore://tag_list") || str.startsWith("mstore://category")) {
      if (TextUtils.isEmpty(uri.getQueryParameter("url"))) {
        return false;
      }
    }
    return true;
  }

  /**
   * Tries an installed activity first; if none resolves, or the link fails isValidDeeplink, it
   * loads a matching web page through the delegate. The click is reported either way, and false is
   * returned when the fallback has no delegate or the prefix is unknown.
   */
  public final boolean openDeeplink(final String uriStr) {
    String deepLink = uriStr + "&source_apkname=" + appPackageName;
    boolean isSucceed = true;
    final Uri uri = Uri.parse(deepLink);
    final String sourceInfo = uri.getQueryParameter("source_info");
    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
    ComponentName activity = intent.resolveActivity(context.getPackageManager());
    if (activity != null && isValidDeeplink(uriStr)) {
      // An Activity is a ContextThemeWrapper; any other context needs FLAG_ACTIVITY_NEW_TASK to
      // start an activity.
      if (!(context instanceof ContextThemeWrapper)) {
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      }
      context.startActivity(intent);
      if (uriStr.startsWith("mstore://details")) {
        String pkg = uri.getQueryParameter("package_name");
        String keyword = uri.getQueryParameter("q");
        // Registers the shared stats listener for this package, so its later SDK callbacks become
        // install statistics carrying this source and keyword.
        AppCenterSdk.getInstance().registerListener(pkg, 0, getStatsListener(pkg, sourceInfo, keyword));
      }
    } else {
      if (uriStr.startsWith("mstore://details")) {
        if (this.webViewDelegate != null) {
          mainHandler.post(
              new Runnable() {
                @Override
                public void run() {
                  try {
                    // A missing app_id makes Long.parseLong(null) throw NumberFormatException,
                    // which is caught, so nothing loads.
                    String appid = uri.getQueryParameter("app_id");
                    String pkg = uri.getQueryParameter("package_name");
                    webViewDelegate.loadUrl(
                        UrlConstants.buildDetailUrl(Long.parseLong(appid), pkg, SourceUtils.getSourceId(sourceInfo), 0));
                  } catch (NumberFormatException e) {
                    Log.e(TAG, "NumberFormationException : open app detail with no value appid ");
                  }
                }
              });
        } else {
          isSucceed = false;
        }
      } else if (uriStr.startsWith("mstore://search")) {
        if (webViewDelegate != null) {
          mainHandler.post(
              new Runnable() {
                @Override
                public void run() {
                  String query = uri.getQueryParameter("q");
                  webViewDelegate.loadUrl(UrlConstants.buildSearchUrl(query, SourceUtils.getSourceId(sourceInfo)));
                }
              });
        } else {
          isSucceed = false;
        }
      } else if (uriStr.startsWith("mstore://tag_list")) {
        if (webViewDelegate != null) {
          mainHandler.post(
              new Runnable() {
                @Override
                public void run() {
                  // tag_list falls back to a search that uses the title as its query.
                  String title = uri.getQueryParameter("title");
                  webViewDelegate.loadUrl(UrlConstants.buildSearchUrl(title, SourceUtils.getSourceId(sourceInfo)));
                }
              });
        } else {
          isSucceed = false;
        }
      } else if (uriStr.startsWith("mstore://category")) {
        if (webViewDelegate != null) {
          mainHandler.post(
              new Runnable() {
                @Override
                public void run() {
                  // Category prefers q and uses title only when q is empty.
                  String query = uri.getQueryParameter("q");
                  String title =
                      TextUtils.isEmpty(query) ? uri.getQueryParameter("title") : query;
                  webViewDelegate.loadUrl(UrlConstants.buildSearchUrl(title, SourceUtils.getSourceId(sourceInfo)));
                }
              });
        } else {
          isSucceed = false;
        }
      } else {
        Log.w(TAG, "openDeeplink: fail with unkown uriStr : " + uriStr);
        isSucceed = false;
      }
    }
    // Reported with the original uriStr, so the appended source_apkname is not part of it.
    reportClickEvent(uriStr, sourceInfo);
    return isSucceed;
  }

  /**
   * Reports the click statistics for an opened mstore deeplink.
   */
  public final void reportClickEvent(String uriStr, String sourceInfo) {
    if (AppCenterAidlClient.getInstance().isSdkSupported()) {
      final JSONObject property = new JSONObject();
      String actionName = null;
      ADStatsInfo info = null;
      Uri uri = Uri.parse(uriStr);
      String keyword = uri.getQueryParameter("q");
      if (uriStr.startsWith("mstore://details")) {
        String appid = uri.getQueryParameter("app_id");
        String pkg = uri.getQueryParameter("package_name");
        property.put("appid", appid);
        property.put("apkname", pkg);
        // The click shares the package's request ID with any download started for it.
        String requestId = getRequestId(pkg);
        property.put("requestId", requestId);
        actionName = "click_detail";
        info = ADStatsInfo.builder()
            .withAction("detail")
            .withRequestId(requestId)
            .withDownloadPkg(pkg)
            .withKeyword(keyword)
            .withBiz(sourceInfo)
            .build();
      } else if (uriStr.startsWith("mstore://tag_list")) {
        property.put("name", uri.getQueryParameter("title"));
        String pkgName = uri.getQueryParameter("package_name");
        ADStatsInfo.Builder builder = ADStatsInfo.builder();
        // A request ID is attached only when the link names a package; otherwise the ADStats event
        // carries none.
        if (!TextUtils.isEmpty(pkgName)) {
          property.put("apkname", pkgName);
          String requestId = getRequestId(pkgName);
          property.put("requestId", requestId);
          builder.withRequestId(requestId);
        }
        actionName = "click_tag";
        info = builder
            .withAction("click_tag").withDownloadPkg(pkgName)
            .withKeyword(keyword).withBiz(sourceInfo)
            .build();
      } else if (uriStr.startsWith("mstore://category")) {
        property.put("name", uri.getQueryParameter("title"));
        String pkgName = uri.getQueryParameter("package_name");
        ADStatsInfo.Builder builder = ADStatsInfo.builder();
        if (!TextUtils.isEmpty(pkgName)) {
          property.put("apkname", pkgName);
          String requestId = getRequestId(pkgName);
          property.put("requestId", requestId);
          builder.withRequestId(requestId);
        }
        actionName = "click_category";
        info = builder
            .withAction("click_category").withDownloadPkg(pkgName)
            .withKeyword(keyword).withBiz(sourceInfo)
            .build();
      }
      if (null != actionName) {
        property.put("source_launch_way", "sdk");
        property.put("source_info", sourceInfo);
        property.put("source_apkname", appPackageName);
        final String action = actionName;
        executor.execute(new Runnable() {
          @Override
          public void run() {
            sdk.statistics(action, null, property);
          }
        });
        // Sent on the caller's thread, unlike the sdk.statistics call queued just above.
        ADStatsManager.getInstance(context).onEvent(info);
      }
    }
  }

  /**
   * Reports the open event of an installed app.
   */
  public final void openInstalledApp(String packageName, String appId, String sourceInfo,
      String keyword) {
    // Here sdk.statistics runs on the caller's thread, with sourceInfo passed in the page-name
    // position.
    if (sdk != null && AppCenterAidlClient.getInstance().isSdkSupported()) {
      JSONObject property = new JSONObject();
      property.put("apkname", packageName);
      property.put("appid", appId);
      property.put("source_info", sourceInfo);
      property.put("source_apkname", appPackageName);
      property.put("requestId", getRequestId(packageName));
      property.put("source_launch_way", "sdk");
      sdk.statistics("open", sourceInfo, property);

      reportInstallOnce(packageName, sourceInfo, keyword);
    }
  }

  /**
   * 只有第一次open操作时需上报install事件
   */
  public final void reportInstallOnce(String packageName, String sourceInfo, String keyword) {
    // Because the set is static, the first call for a package reports install status 3, and later
    // calls from any instance do nothing.
    if (!mCachedOpen.contains(packageName)) {
      mCachedOpen.add(packageName);
      ADStatsInfo info = ADStatsInfo.builder()
          .withAction("install").withStatus("3")
          .withDownloadPkg(packageName)
          .withBiz(sourceInfo).withRequestId(getRequestId(packageName))
          .withKeyword(keyword)
          .build();
      ADStatsManager.getInstance(context).onEvent(info);
    }
  }

  /**
   * For exposure the position is pos alone or pos_horPos (pos "3", hor_pos "2" gives "3_2"; an
   * empty hor_pos gives "3") and biz comes from the page property; other actions use pageName as
   * biz. property must be non-null for exposure, and handleStatistics always passes one.
   */
  public final void reportStatsEvent(String act, String pageName, JSONObject property) {
    ADStatsInfo.Builder builder = ADStatsInfo.builder();
    switch (act) {
      case "exposure":
        final String horPos = property.getString("hor_pos");
        final String pos = property.getString("pos");
        final String position =
            !TextUtils.isEmpty(horPos) ? pos + "_" + horPos : pos;
        builder
            .withAction(act).withBiz(property.getString("page"))
            .withPositionId(position);
        String pkg = property.getString("apkname");
        if (!TextUtils.isEmpty(pkg)) {
          builder.withDownloadPkg(pkg).withRequestId(getRequestId(pkg));
        }
        break;
      default:
        builder.withAction(act).withBiz(pageName);
        break;
    }
    if (property != null && property.containsKey("q")) {
      builder.withKeyword(property.getString("q"));
    }
    ADStatsManager.getInstance(context).onEvent(builder.build());
  }

  public final String getRequestId(String packageName) {
    return createRequestId(packageName, false);
  }

  /**
   * Returns "" for an empty package without storing anything. Otherwise the ID is the MD5 of the
   * current millisecond time concatenated with the IMEI, created on first use or when forced and
   * then reused; the map lock keeps the check and insert together across threads.
   */
  public final String createRequestId(String packageName, boolean forceCreate) {
    if (TextUtils.isEmpty(packageName)) {
      return "";
    }
    synchronized (requestIds) {
      final String requestId;
      if (forceCreate || !requestIds.containsKey(packageName)) {
        requestId =
            MD5Util.md5(System.currentTimeMillis() + PhoneUtils.getImei(context));
        requestIds.put(packageName, requestId);
      } else {
        requestId = requestIds.get(packageName);
      }
      return requestId;
    }
  }

  /**
   * The key is plain string concatenation, so a null part becomes "null": pkg "a", sourceInfo null
   * and keyword "k" give "anullk". This method takes no lock.
   */
  public final AppCenterSdk.Listener getStatsListener(String pkg, String sourceInfo, String keyword) {
    String key = pkg + sourceInfo + keyword;
    if (statsListeners.containsKey(key)) {
      return statsListeners.get(key);
    } else {
      final AppCenterSdk.Listener listener = new StatsDownloadCallback(pkg, sourceInfo, keyword);
      statsListeners.put(key, listener);
      return listener;
    }
  }

  /**
   * Reports install status 0 under the package's shared request ID; StatsDownloadCallback calls it
   * for code 10.
   */
  public final void sendInstallStats(String packageName, String sourceInfo, String keyword) {
    ADStatsInfo.Builder builder = ADStatsInfo.builder()
        .withRequestId(getRequestId(packageName))
        .withBiz(sourceInfo)
        .withDownloadPkg(packageName)
        .withAction("install")
        .withKeyword(keyword)
        .withStatus("0");
    ADStatsManager.getInstance(context).onEvent(builder.build());
  }

  /**
   * Implemented by the host to load URLs in its WebView, both page addresses and javascript:
   * calls; this class calls it only from runnables posted to the main looper.
   */
  public interface WebViewDelegate {
    /**
     * Loads the given URL.
     *
     * @param url URL to load
     */
    void loadUrl(String url);
  }

  /**
   * Maps SDK callback codes to ADStats install events for one package, source and keyword: 21
   * gives status 2, 13 gives status 1, 10 gives status 0 via sendInstallStats, and 22 gives the
   * once-per-process status 3 event; other codes send nothing.
   */
  public class StatsDownloadCallback implements AppCenterSdk.Listener {
    public String packageName;
    public String sourceInfo;
    public String keyword;
    /**
     * Consecutive duplicate codes are dropped; because it starts at 0, a first callback with code
     * 0 is dropped too.
     */
    public int lastCode;

    public StatsDownloadCallback(String pkg, String sourceInfo, String keyword) {
      this(pkg, sourceInfo, keyword, false);
    }

    public StatsDownloadCallback(String pkg, String sourceInfo, String keyword, boolean checkInfo) {
      packageName = pkg;
      this.sourceInfo = sourceInfo;
      this.keyword = keyword;
      this.checkSource = checkInfo;
    }

    /**
     * False through the three-argument constructor, which is the one getStatsListener uses, so
     * those listeners do no source filtering.
     */
    public boolean checkSource;

    /**
     * Accepts data only when its source_apkname is this host package and its source_info equals
     * this listener's; data lacking source_apkname is rejected.
     */
    public final boolean isFromSource(String data) {
      JSONObject json = JSON.parseObject(data);
      if (json.containsKey("source_apkname")) {
        String apkName = json.getString("source_apkname");
        String info = json.getString("source_info");
        return TextUtils.equals(apkName, appPackageName) && TextUtils.equals(info, sourceInfo);
      }
      return false;
    }

    @Override
    public void onCallback(int code, String data) {
      if (checkSource && !isFromSource(data)) {
        return;
      }
      if (lastCode == code) {
        return;
      }
      lastCode = code;
      ADStatsInfo.Builder builder = null;
      switch (code) {
        case 21:
          builder = ADStatsInfo.builder();
          builder.withRequestId(getRequestId(packageName))
              .withBiz(sourceInfo)
              .withDownloadPkg(packageName)
              .withAction("install")
              .withStatus("2");
          break;
        case 13:
          builder = ADStatsInfo.builder();
          builder.withRequestId(getRequestId(packageName))
              .withBiz(sourceInfo)
              .withDownloadPkg(packageName)
              .withAction("install")
              .withStatus("1");
          break;
        case 10:
          sendInstallStats(packageName, sourceInfo, keyword);
          break;
        case 22:
          reportInstallOnce(packageName, sourceInfo, keyword);
          break;
      }
      if (null != builder) {
        builder.withKeyword(keyword);
        ADStatsManager.getInstance(context).onEvent(builder.build());
      }
    }
  }

  /**
   * Relays SDK callbacks to the page by calling jsFunctionName with the event as a JSON string;
   * packageName is null for the global listener.
   */
  public class DownloadCallback implements AppCenterSdk.Listener {
    public final String jsFunctionName;
    public final String packageName;

    public DownloadCallback(String jsFunctionName, String packageName) {
      this.jsFunctionName = jsFunctionName;
      this.packageName = packageName;
    }

    @Override
    public void onCallback(final int code, String data) {
      JSONObject jsonObject = null;
      // data may not be JSON; it is then wrapped under "data"
      try {
        jsonObject = JSON.parseObject(data);
      } catch (JSONException ignored) {
      }
      if (null == jsonObject) {
        jsonObject = new JSONObject();
        jsonObject.put("data", data);
      }
      // Per-package callbacks fill in packageName when data lacks it; code is written last, so it
      // replaces any code field carried in data.
      if (!jsonObject.containsKey("packageName") && !TextUtils.isEmpty(packageName)) {
        jsonObject.put("packageName", packageName);
      }
      jsonObject.put("code", code);
      if (!TextUtils.isEmpty(jsFunctionName) && null != mainHandler) {
        final JSONObject finalJsonObject = jsonObject;
        mainHandler.post(
            new Runnable() {
              @Override
              public void run() {
                if (webViewDelegate != null) {
                  // escape for embedding in a single-quoted JS string literal
                  String json = JSON.toJSONString(finalJsonObject)
                      .replace("\\", "\\\\")
                      .replace("'", "\\'");
                  // Backslashes are doubled before quotes are escaped, since the reverse order
                  // would also double the backslash added for each quote; {"a":"it's"} becomes
                  // javascript:fn('{"a":"it\'s"}').
                  String jsFuc =
                      String.format(
                          "javascript:%s('%s')",
                          jsFunctionName, json);
                  webViewDelegate.loadUrl(jsFuc);
                }
              }
            });
      }
    }
  }
}
