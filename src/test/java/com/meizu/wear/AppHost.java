package com.meizu.wear;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.provider.Settings;

import androidx.test.platform.app.InstrumentationRegistry;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowInstrumentation;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.FutureTask;

/**
 * What Android does for an installed app and Robolectric leaves out, and no more: creates the
 * manifest's content providers, grants the manifest's permissions, runs the app's own services
 * (one instance each) when the app binds them, handing bindService their real binders, or starts
 * them, and gives the phone a media store. As a map it stands in for the shadow's bindService
 * answers (by intent), resolving the app's own services as it is asked.
 */
public final class AppHost extends HashMap<Intent.FilterComparison, Object> {
    private final Map<ComponentName, Service> running = new HashMap<>();
    private final List<Intent.FilterComparison> bound = new ArrayList<>();
    private int startId;

    /**
     * The app as Android installs and starts it, on a device with its ANDROID_ID: services (from
     * the app's creation on, when it is created lazily), permissions, providers, media store.
     */
    public static AppHost install() throws Exception {
        AppHost host = services();
        Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "1a2b3c4d");
        grantPermissions(app);
        for (ProviderInfo provider : app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class))
                    .create(provider);
        }
        TestMediaStore.install();
        host.runStartedServices();
        return host;
    }

    /** Grants the permissions that the manifest requests. */
    public static void grantPermissions(Application app) throws PackageManager.NameNotFoundException {
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
    }

    /**
     * From now on the app's bindService to its own services gets their real binders. The shadow
     * keeps its answers in a private map: this host takes its place (answers set by hand stay).
     */
    @SuppressWarnings("unchecked")
    public static AppHost services() throws ReflectiveOperationException {
        Object instrumentation = Shadow.extract(InstrumentationRegistry.getInstrumentation());
        Field answers = ShadowInstrumentation.class.getDeclaredField("serviceConnectionDataForIntent");
        answers.setAccessible(true);
        Object given = answers.get(instrumentation);
        if (given instanceof AppHost) {
            return (AppHost) given;
        }
        AppHost host = new AppHost();
        host.putAll((Map<Intent.FilterComparison, Object>) given);
        answers.set(instrumentation, host);
        return host;
    }

    /** The app's own service, created as Android creates it on its first start or bind. */
    public <T extends Service> T service(Class<T> cls) throws Exception {
        return cls.cast(service(new ComponentName(RuntimeEnvironment.getApplication(), cls)));
    }

    /** Creates the service once, on the main thread as Android does, whichever thread asks. */
    private Service service(ComponentName component) throws Exception {
        synchronized (this) {
            if (running.containsKey(component)) {
                return running.get(component);
            }
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            FutureTask<Service> create = new FutureTask<>(() -> service(component));
            new Handler(Looper.getMainLooper()).post(create);
            return create.get();
        }
        Service service = Robolectric.buildService(Class.forName(component.getClassName()).asSubclass(Service.class),
                new Intent().setComponent(component)).create().get();
        synchronized (this) {
            running.put(component, service);
        }
        return service;
    }

    /** The app's own service that the intent names, or null. */
    private static ComponentName resolve(Intent intent) {
        Application app = RuntimeEnvironment.getApplication();
        ResolveInfo info = app.getPackageManager().resolveService(intent, 0);
        return info == null || !app.getPackageName().equals(info.serviceInfo.packageName) ? null
                : new ComponentName(info.serviceInfo.packageName, info.serviceInfo.name);
    }

    /** The shadow's bindService asks here for the binder of the intent. */
    @Override
    public Object getOrDefault(Object key, Object fallback) {
        Intent.FilterComparison filter = (Intent.FilterComparison) key;
        ComponentName own = resolve(filter.getIntent());
        if (own != null) {
            try {
                IBinder binder = service(own).onBind(filter.getIntent());
                synchronized (this) {
                    bound.add(filter);
                    if (!containsKey(filter)) {
                        shadowOf(RuntimeEnvironment.getApplication())
                                .setComponentNameAndServiceForBindServiceForIntent(filter.getIntent(), own, binder);
                    }
                }
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return super.getOrDefault(key, fallback);
    }

    /**
     * Runs the app's own services that it started since the last call (the shadow lists binds
     * among its starts: those are left out).
     */
    public void runStartedServices() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            ComponentName own = resolve(intent);
            boolean wasBind;
            synchronized (this) {
                wasBind = bound.remove(new Intent.FilterComparison(intent));
            }
            if (own != null && !wasBind) {
                service(own).onStartCommand(intent, 0, ++startId);
            }
        }
    }
}
