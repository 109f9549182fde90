/*
 * Exposes secure-element operations to bound clients through one binder stub whose methods each
 * call the SEManager instance obtained with the application context. Each method turns SEManager's
 * raw answer (a string, or an int code plus an out-array) into a result object and returns that
 * object's toString. Negative SEManager codes are passed through as the result code, and caught
 * exceptions become code "-1500000" with the exception message. onCreate sets up SEManager before
 * any client binds, and onBind hands every caller the same stub.
 */
package com.meizu.tsmagent.se;

import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.os.RemoteException;

import com.meizu.business.bean.Cplc;
import com.meizu.cardwallet.Constants;
import com.meizu.mznfcpay.common.util.TextUtilsExt;
import com.meizu.tsmagent.data.result.BaseResult;
import com.meizu.tsmagent.data.result.CplcResult;
import com.meizu.tsmagent.data.result.DefaultCardResult;
import com.meizu.tsmagent.data.result.InstanceId;
import com.meizu.tsmagent.data.result.SEMemoryResult;
import com.meizu.tsmagent.utils.Logger;

public  class WalletService extends Service {
    private static final String TAG = "WalletService";

    /**
     * A single stub instance is created with the service and returned for every bind, so all
     * clients share it.
     */
    private IBinder mSEBinder = new IWalletService.Stub() {
        @Override
        public String appletManage(String reqObj) throws RemoteException {
            Logger.log(TAG, String.format("appletManage: command = %s", reqObj));

            String result = null;
            // Any exception from SEManager becomes a BaseResult with code "-1500000" instead of
            // reaching the client, so RemoteException is never thrown here; if SEManager returns
            // null, null is returned.
            try {
                // The request string and the SEConstants flag are passed through unchanged, and
                // SEManager's string reply is returned as is.
                result = SEManager.getInstance(getApplicationContext(), null)
                        .appletManage(SEConstants.isMeizuTsm(), reqObj);

                Logger.log(TAG, String.format("appletManage: response = %s", result));
            } catch (Exception e) {
                e.printStackTrace();
                BaseResult baseResult = new BaseResult();
                baseResult.setResult_code("-1500000");
                baseResult.setResult_msg(e.getMessage());
                result = baseResult.toString();
            }

            return result;
        }

        @Override
        public String getAvailableMemory() throws RemoteException {
            Logger.log(TAG, "getAvailableMemory");

            // This call is not wrapped in try/catch, so an exception here propagates to the binder
            // caller.
            int memory = SEManager.getInstance(getApplicationContext(), null).getAvailableMemory();

            // Zero and above count as a memory size and anything negative as an error code: 2048
            // gives code "0" and memory "2048", while -5 gives code "-5", message
            // "getAvailableMemory Error:-5" and no memory field.
            boolean success = memory >= 0;
            String errorCode = (success ? "0":"" +memory);
            final SEMemoryResult result = new SEMemoryResult();
            result.setResult_code(errorCode);
            result.setResult_msg(success ? "success" : "getAvailableMemory Error:" + errorCode);
            if (success) {
                result.setSEMemory("" + memory);
            }

            Logger.log(TAG, "getAvailableMemory: " + result.toString());
            return result.toString();
        }

        @Override
        public String getCplc() throws RemoteException {
            Logger.log(TAG, "getCplc");

            String cplc = SEManager.getInstance(getApplicationContext(), null).getCplc();

            String errorCode = "0";
            boolean success = true;
            String errorMsg = "success";
            // The branches are checked in order: null gives -1000002; a numeric string that is not
            // 84 characters is taken as the error code and also used as the message; exactly 84
            // characters is success; anything else gets -1500000 with the raw string as the
            // message. An 84-character numeric string skips the second branch because of its
            // length check and counts as success.
            if (cplc == null) {
                errorCode = "-1000002";
                success = false;
                errorMsg = "getCplc Error: cplc is null";
            }  else if ((cplc.length() != 84) && TextUtilsExt.isNumber(cplc)) {
                // the returned value is an error code rather than a CPLC
                errorCode = cplc;
                success = false;
                errorMsg = cplc;
            } else if (cplc.length() == 84) {
                errorCode = "0";
                errorMsg = "success";
            } else {
                errorCode = "-1500000";
                success = false;
                errorMsg = cplc;
            }

            final CplcResult result = new CplcResult();
            result.setResult_code(errorCode);
            result.setResult_msg(errorMsg);
            // The Cplc object is attached only on success, so failed replies carry only a code and
            // a message.
            if (success) {
                Cplc cplcSE = new Cplc();
                cplcSE.setCplc(cplc);
                result.setCplc(cplcSE);
            }

            Logger.log(TAG, "getCplc: " + result.toString());
            return result.toString();
        }

        @Override
        public String getDefaultCard() throws RemoteException {
            Logger.log(TAG, "getDefaultCard");

            // SEManager fills this one-slot out-array; on failure aid[0] is only echoed into the
            // message, and on success it is stored in the InstanceId via setCplc.
            String[] aid = new String[1];
            final DefaultCardResult result = new DefaultCardResult();
            try {
                int codeError = SEManager.getInstance(getApplicationContext(), null).getDefaultCard(aid);
                // The raw int is copied as the code, with 0 meaning success; the catch block below
                // overwrites it with "-1500000".
                result.setResult_code("" + codeError);

                InstanceId instanceId = new InstanceId();
                if (codeError != 0) {
                    result.setResult_msg(String.format("getDefaultCard failed, errorCode: %d, errMsg: %s", codeError, aid[0]));
                } else {
                    result.setResult_msg("success");
                    instanceId.setCplc(aid[0]);
                    result.setInstanceId(instanceId);
                }
            } catch (Exception e) {
                e.printStackTrace();
                result.setResult_code("-1500000");
                result.setResult_msg(e.getMessage());
            }

            Logger.log(TAG, String.format("getDefaultCard: response = %s", result.toString()));
            return result.toString();
        }

        @Override
        public String getVersion() throws RemoteException{
            // Returns the package versionCode as a decimal string, or "-1" if the package lookup
            // or anything else in the try block throws.
            String appVersion = "-1";
            try{
                String packageName = WalletService.this.getPackageName();
                PackageManager packageManager = WalletService.this.getPackageManager();
                PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
                appVersion = "" + packageInfo.versionCode;

                if (Constants.D) {
                    String msg = String.format("package: %s, versionCode: %d, versionName: %s",
                            packageName, packageInfo.versionCode, packageInfo.versionName);
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return appVersion;
        }

        @Override
        public String setDefaultCard(String instanceId) throws RemoteException {
            Logger.log(TAG, String.format("setDefaultCard: instance_id = %s", instanceId));

            final BaseResult result = new BaseResult();
            try {
                // A return of 0 is success; any other value is echoed as the code and, together
                // with the requested instance id, in the message.
                int errorCode = SEManager.getInstance(getApplicationContext(), null).setDefaultCard(instanceId);
                result.setResult_code("" + errorCode);
                result.setResult_msg(errorCode == 0 ? "success" :
                        String.format("setDefaultCard failed, instance_id: %s, errorCode: %d", instanceId, errorCode));
            } catch (Exception e) {
                e.printStackTrace();
                result.setResult_code("-1500000");
                result.setResult_msg(e.getMessage());
            }

            Logger.log(TAG, String.format("setDefaultCard: response = %s", result.toString()));
            return result.toString();
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        if (Constants.V) {
            String msg = "onBind: action = " + intent.getAction();
        }

        return mSEBinder;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Init SEManager
        SEManager.getInstance(WalletService.this, null);
    }


}
