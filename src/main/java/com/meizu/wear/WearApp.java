/*
 * Application object that sets up stats, MMKV storage and Timber logging in every process, and
 * does the heavier setup only in the process named exactly "com.meizu.wear". In that main process
 * it builds, by reflection, the components named in AppConfig.appClassNames and keeps them in a
 * list that receives onTerminate and onTrimMemory. It also requests a device refresh at start and
 * again whenever a default network becomes available, then starts MLinkService. Every process also
 * loads a native library and calls its native hi method on an RxJava io thread; the subscription
 * is held in a CompositeDisposable that is disposed on termination.
 */
package com.meizu.wear;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Build;
import android.util.Log;

import androidx.camera.camera2.Camera2Config;
import androidx.camera.core.CameraXConfig;

import com.blankj.utilcode.util.Utils;
import com.meizu.android.mlink.impl.MLinkService;
import com.meizu.mlink.sdk.Requests;
import com.meizu.statsapp.v3.PkgType;
import com.meizu.statsapp.v3.UsageStatsProxy3;
import com.meizu.wear.base.AppComponent;
import com.meizu.wear.base.AppConfig;
import com.meizu.wear.devices.DeviceJobService;
import com.meizu.wear.phoneservice.onemind.MLinkOptimizer;
import com.tencent.mmkv.MMKV;
import com.tencent.mmkv.MMKVLogLevel;

import io.reactivex.Completable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;

import timber.log.Timber;

public class WearApp extends Application implements CameraXConfig.Provider {

    static {
        // Runs once when the class loads, before onCreate, so the native methods hi and statsKey
        // are bound before initStats or loadChecker call them.
        System.loadLibrary("checker");
    }

    /**
     * Assigned at the start of onCreate; get() returns null if called before that.
     */
    public static WearApp instance;
    public CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Filled only in the main process; elsewhere it stays empty, so onTerminate and onTrimMemory
     * forward to nothing.
     */
    public ArrayList<AppComponent> components = new ArrayList<>();
    public boolean isMainProcess = false;

    /**
     * Called on an io thread by loadCheckerAsync. The returned true only satisfies the Callable,
     * and any exception reaches the error consumer, which prints it.
     */
    public static Object loadChecker() throws Exception {
        Timber.d("Loading checker for process %s", Requests.getCurrentProcessName());
        hi();
        return true;
    }

    public static native void hi();

    public static void onCheckerLoaded() throws Exception {
    }

    public static WearApp get() {
        return instance;
    }

    private static native String statsKey();

    @Override
    public CameraXConfig getCameraXConfig() {
        return Camera2Config.defaultConfig();
    }

    /**
     * Drops VERBOSE and DEBUG, sends ERROR to Log.e, and sends WARN and ASSERT to Log.w. INFO
     * matches no branch, so for an INFO call only its throwable, if present, is printed.
     */
    public static class CrashReportingTree extends Timber.Tree {

        private CrashReportingTree() {
        }

        @SuppressLint("LogNotTimber")
        @Override
        public void log(int priority, String tag, String message, Throwable t) {
            if (priority == Log.VERBOSE || priority == Log.DEBUG) {
                return;
            }
            if (priority == Log.ERROR) {
                Log.e(tag, message, t);
            } else if (priority == Log.WARN || priority == Log.ASSERT) {
                Log.w(tag, message, t);
            }
            if (t != null) {
                t.printStackTrace();
            }
        }
    }

    public void initComponents() {
        for (String componentClsName : AppConfig.appClassNames) {
            createComponent(componentClsName);
        }
    }

    /**
     * Each named class needs a constructor taking Application; reflection failures are printed and
     * that class is skipped, so the other names are still created. The component is added to the
     * list before its onCreate runs.
     */
    public final void createComponent(String componentClsName) {
        try {
            Constructor constructor = Class.forName(componentClsName).getDeclaredConstructor(Application.class);
            AppComponent component = (AppComponent) constructor.newInstance(WearApp.this);
            components.add(component);
            component.onCreate();
        } catch (ClassNotFoundException | InvocationTargetException | NoSuchMethodException | InstantiationException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each time a default network becomes available, a refresh is scheduled with argument 1; if
     * the connectivity service is unavailable, no callback is registered.
     */
    public final void registerNetworkCallback() {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            connectivityManager.registerDefaultNetworkCallback(new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    super.onAvailable(network);
                    DeviceJobService.scheduleRefresh(getApplicationContext(), 1);
                }
            });
        }
    }

    public final void loadCheckerAsync() {
        Disposable disposable = Completable.fromCallable(WearApp::loadChecker)
                .subscribeOn(Schedulers.io())
                .subscribe(WearApp::onCheckerLoaded, Throwable::printStackTrace);
        disposables.add(disposable);
    }

    public final void initMainProcess() {
        Utils.init(this);
        initComponents();
        DeviceJobService.requestDeviceRefresh(this);
        registerNetworkCallback();
        MLinkOptimizer.init(this);
        startMLinkService();
    }

    public final void startMLinkService() {
        // The action is the package plus the service's simple name, e.g. "com.meizu.wear.MLinkService";
        // the component is the service class itself.
        String action = this.getPackageName() + "." + MLinkService.class.getSimpleName();
        Intent intent = new Intent(action).setClassName(this.getPackageName(), MLinkService.class.getName());
        // From Android O, startForegroundService is used because background apps may not start
        // plain services there; the started service must then call startForeground promptly or the
        // system stops it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            this.startForegroundService(intent);
        } else {
            this.startService(intent);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        initStats();
        MMKV.initialize(this);
        Timber.plant(new CrashReportingTree());
        MMKV.setLogLevel(MMKVLogLevel.LevelNone);
        // Exact comparison, so secondary processes whose names add a ":suffix" take the non-main
        // path.
        isMainProcess = "com.meizu.wear".equals(Requests.getCurrentProcessName());
        if (isMainProcess) {
            initMainProcess();
        }
        // Runs in every process, not only the main one.
        loadCheckerAsync();
    }

    /**
     * Components are notified before super and the disposables are disposed last, which cancels a
     * checker load that is still running; Android does not call onTerminate on production devices.
     */
    @Override
    public void onTerminate() {
        for (AppComponent component : components) {
            component.onTerminate();
        }
        super.onTerminate();
        disposables.dispose();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        for (AppComponent component : components) {
            component.onTrimMemory(level);
        }
    }

    public final void initStats() {
        // The value returned by the native statsKey is passed as the key for the stats proxy.
        UsageStatsProxy3.init(this, PkgType.APP, statsKey());
    }

}
