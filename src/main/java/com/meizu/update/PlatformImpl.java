package com.meizu.update;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.meizu.update.component.CheckListener;
import com.meizu.update.component.StateListener;
import com.meizu.update.component.UpdateEndListener;
import com.meizu.update.display.UdResultDisplayManager;
import com.meizu.update.display.UpdateDisplayManager;
import com.meizu.update.util.Loger;
import com.meizu.update.util.Utility;

import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The update component: asks the update server whether a newer version of the app exists, shows
 * the update dialog, and tells the state listeners how checking, downloading and installing go
 * (0 idle, 1 checking, 2 checked without update, 3 update found, 4 downloading, 5 downloaded,
 * 6 download failed, 7 download cancelled, 8 installing, 9 install failed, 10 installer opened).
 * The server's address stays as written; the system property {@code update.server} (for example
 * {@code http://127.0.0.1:8080}) sends the requests to that scheme, host and port instead.
 */
public class PlatformImpl {
    public static final String CHECK_URL = "https://update-api.update.example/v1/check";
    /** Extras of an intent that offers an update already downloaded. */
    public static final String EXTRA_APK_PATH = "apk_path";
    public static final String EXTRA_VERSION_NAME = "version_name";

    private static final List<StateListener> stateListeners = new CopyOnWriteArrayList<>();
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    private static OkHttpClient client;

    public static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(chain -> {
                        Request request = chain.request();
                        String server = System.getProperty("update.server");
                        HttpUrl target = server == null || server.isEmpty() ? null : HttpUrl.parse(server);
                        if (target != null) {
                            request = request.newBuilder().url(request.url().newBuilder()
                                    .scheme(target.scheme()).host(target.host()).port(target.port()).build()).build();
                        }
                        return chain.proceed(request);
                    })
                    .build();
        }
        return client;
    }

    /**
     * Checks on a background thread and answers the listener there: code 0 with what the server
     * found, 1 with no info when the server can't be asked or answers with an error.
     */
    public static void checkUpdate(final Context context, final CheckListener listener, long delay, boolean manual) {
        final Context app = context.getApplicationContext();
        notifyState(1, false);
        EXECUTOR.execute(() -> {
            UpdateInfo info = null;
            HttpUrl url = HttpUrl.parse(CHECK_URL).newBuilder()
                    .addQueryParameter("package_name", app.getPackageName())
                    .addQueryParameter("version_code", String.valueOf(Utility.getVersionCode(app, app.getPackageName())))
                    .addQueryParameter("version_name", Utility.getVersionName(app, app.getPackageName()))
                    .build();
            try (Response response = client().newCall(new Request.Builder().url(url).build()).execute()) {
                if (response.isSuccessful() && response.body() != null) {
                    JSONObject json = new JSONObject(response.body().string());
                    if (json.optInt("code") == 200 && json.optJSONObject("value") != null) {
                        info = UpdateInfo.parse(json.getJSONObject("value"));
                    }
                }
            } catch (Exception e) {
                Loger.log("check update failed: " + e.getMessage());
            }
            if (info == null) {
                notifyState(2, true);
            } else {
                notifyState(info.mExistsUpdate ? 3 : 2, false);
            }
            if (listener != null) {
                listener.onUpdateChecked(info != null ? 0 : 1, info);
            }
        });
    }

    /** Shows the update dialog for a version that the check found; null when there is none. */
    public static UcDisplayDialog showUpdateDialog(Activity activity, UpdateEndListener endListener, UpdateInfo info,
                                                   boolean forced, boolean manual) {
        if (activity == null || activity.isFinishing() || info == null || !info.mExistsUpdate) {
            return null;
        }
        UpdateDisplayManager manager = new UpdateDisplayManager(activity, endListener, info, forced);
        manager.setPushFlag(!manual);
        return manager.display();
    }

    /** Offers to install the update that the intent names, when it has been downloaded. */
    public static boolean handleIntent(Context context, Intent intent) {
        String path = intent == null ? null : intent.getStringExtra(EXTRA_APK_PATH);
        if (path == null || !new java.io.File(path).exists()) {
            return false;
        }
        UpdateInfo info = new UpdateInfo();
        info.mExistsUpdate = true;
        info.mVersionName = intent.getStringExtra(EXTRA_VERSION_NAME);
        new UdResultDisplayManager(context, info, path, false).display();
        return true;
    }

    public static boolean handleUri(Context context, String uri) {
        try {
            return handleIntent(context, Intent.parseUri(uri, 0));
        } catch (Exception e) {
            return false;
        }
    }

    public static void addStateListener(Context context, StateListener listener) {
        if (listener != null && !stateListeners.contains(listener)) {
            stateListeners.add(listener);
        }
    }

    public static void removeStateListener(Context context, StateListener listener) {
        stateListeners.remove(listener);
    }

    public static void notifyState(int state, boolean flag) {
        for (StateListener l : stateListeners) {
            l.onStateChanged(state, flag);
        }
    }

    public static void notifyProgress(int progress) {
        for (StateListener l : stateListeners) {
            l.onProgress(progress);
        }
    }
}
