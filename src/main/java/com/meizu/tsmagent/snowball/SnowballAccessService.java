/*
 * Publishes a bound Android service that lets an external access SDK discover the phone's
 * secure-element device and query its version. onCreate builds a single-entry device array holding
 * an ISeDevicePhoneImpl, and the binder returned by onBind answers lookups by scanning that array.
 * The device-name list is computed from the model string with the same rules that
 * ISeDevicePhoneImpl.getName uses, so a name obtained from getDevices resolves in getDevice.
 */
package com.meizu.tsmagent.snowball;

import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.meizu.cardwallet.Constants;
import com.meizu.tsmagent.mzserver.NativeMzServerUtils;
import com.meizu.tsmagent.se.SEManager;
import com.meizu.tsmagent.utils.Logger;
import com.elterix.access.ISeDevice;
import com.elterix.access.ISeService;

/**
 * Implementation of AccessSDK, for provide the service of bus card issue for meizu tsm
 */
public class SnowballAccessService extends Service {

    private static final String TAG = "SnowballAccessService";

    public SEManager seManager = null;

    /**
     * Filled in onCreate; getDevice iterates it, so it must be set before any binder call arrives.
     */
    public ISeDevice[] devices;

    public IBinder binder = new ISeService.Stub() {

        @Override
        public ISeDevice getDevice(String s) throws RemoteException {
            Logger.log(TAG, String.format("getDevice: deviceName = %s", s));
            if (s == null) {
                Log.w(TAG, "The input param 'device' is null");
                return null;
            }
            // Each device's name is computed on every comparison, so the match follows the current
            // model string rather than a cached name.
            for (ISeDevice device : devices) {
                if (s.equals(device.getName())) {
                    return device;
                }
            }
            Log.w(TAG, String.format("getDevice: unknown device: %s", s));
            return null;
        }

        @Override
        public String[] getDevices() throws RemoteException {
            Logger.log(TAG, "getDevices");
            // Repeats the model-to-name table of ISeDevicePhoneImpl.getName; both must stay in
            // step or getDevice will not find the names listed here.
            if ("PRO 6 Plus".equals(NativeMzServerUtils.getDeviceModel()) || "m9690".equals(NativeMzServerUtils.getDeviceModel())) {
                return new String[]{"phone-MEIZU-PRO 6 Plus-00000004"};
            } else if ("PRO 5".equals(NativeMzServerUtils.getDeviceModel())) {
                return new String[]{"phone-MEIZU-PRO 5-00000003"};
            } else if ("MX4 Pro".equals(NativeMzServerUtils.getDeviceModel())) {
                return new String[]{"phone-MEIZU-MX4 Pro-00000002"};
            } else {
                Log.w(TAG, String.format("new phone type: %s", NativeMzServerUtils.getDeviceModel()));
                return new String[]{"phone-MEIZU-" + NativeMzServerUtils.getDeviceModel() + "-00000001"};
            }
        }

        @Override
        public String getVersion() throws RemoteException {
            Logger.log(TAG, "getVersion");

            // "-1" is returned if the package lookup fails or throws anything else, since both
            // catch blocks leave it unchanged.
            String result = "-1";

            PackageInfo packageInfo;
            try {
                String packageName = getPackageName();
                PackageManager packageManager = getPackageManager();
                packageInfo = packageManager.getPackageInfo(packageName, 0);

                // The version reported is the integer versionCode as a string, e.g. 12 gives "12";
                // versionName is not returned.
                result = packageInfo.versionCode + "";

                if (Constants.D) {
                    String info = String.format("package: %s, versionCode: %d, versionName: %s",
                            packageName, packageInfo.versionCode, packageInfo.versionName);
                }

            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            } catch (Exception e){
                e.printStackTrace();
            }

            return result;
        }

        @Override
        public void basicTypes(int anInt, long aLong, boolean aBoolean, float aFloat, double aDouble, String aString) throws RemoteException {
            Logger.log(TAG, "basicTypes");
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        if (Constants.V) {
            String info = "onBind: action = " + intent.getAction();
        }
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Obtains the SEManager instance with this service as the context, so it exists before any
        // client binds.
        seManager = SEManager.getInstance(this, null);
        devices = new ISeDevice[] {
                new ISeDevicePhoneImpl(this)
        };
    }

}
