/*
 * A bound Android service that serves the two IPrivateWalletService calls. It passes the caller's
 * command string, together with the SEConstants.isMeizuTsm() flag, to the SEManager obtained for
 * the application context and returns its string answer. Any exception on that path becomes a
 * BaseResult carrying code -1500000 and the exception message, so the caller receives a string
 * instead of a binder failure.
 */
package com.meizu.tsmagent.se;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import com.meizu.cardwallet.Constants;
import com.meizu.tsmagent.data.result.BaseResult;
import com.meizu.tsmagent.utils.Logger;

public class PrivateWalletService extends Service {
    private static final String TAG = "PrivateWalletService";
    /**
     * Created once per service instance and handed out by onBind for every bind.
     */
    private IBinder mSEBinder = new IPrivateWalletService.Stub() {
        public String getCmdList(String command) throws RemoteException {
            Logger.log(TAG, String.format("getCmdList: command = %s", new Object[]{command}));
            String response;
            BaseResult baseResult;
            try {
                response = SEManager.getInstance(PrivateWalletService.this.getApplicationContext(), null).getCmdList(SEConstants.isMeizuTsm(), command);
                Logger.log(TAG, String.format("getCmdList: response = %s", new Object[]{response}));
            } catch (Exception e) {
                // Catches Exception, not Error. The result message may be null when the exception
                // carries none.
                e.printStackTrace();
                baseResult = new BaseResult();
                baseResult.setResult_code("-1500000");
                baseResult.setResult_msg(e.getMessage());
                response = baseResult.toString();
            }
            return response;
        }

        public String resetTsmData(String command) throws RemoteException {
            Logger.log(TAG, String.format("resetTsmData: command = %s", new Object[]{command}));
            String response;
            BaseResult baseResult;
            try {
                response = SEManager.getInstance(PrivateWalletService.this.getApplicationContext(), null).resetTsmData(SEConstants.isMeizuTsm(), command);
                Logger.log(TAG, String.format("resetTsmData: response = %s", new Object[]{response}));
            } catch (Exception e) {
                e.printStackTrace();
                baseResult = new BaseResult();
                baseResult.setResult_code("-1500000");
                baseResult.setResult_msg(e.getMessage());
                response = baseResult.toString();
            }
            return response;
        }
    };

    public IBinder onBind(Intent intent) {
        if (Constants.V) {
            new StringBuilder().append("onBind: action = ").append(intent.getAction());
        }
        return this.mSEBinder;
    }

    public void onCreate() {
        super.onCreate();
        // Calls SEManager.getInstance when the service starts, before any binder call arrives; the
        // returned instance is not kept here.
        SEManager.getInstance(this, null);
    }
}
