/*
 * Handles incoming messages from the watch by path: it refreshes the account token, sends the user
 * info, or starts or stops the find sound. Token refreshes are posted to the main looper. They are
 * skipped if the last successful refresh was under 12 hours ago, unless the caller forces one. A
 * forced refresh sends the user info only after the token update reports success.
 */
package com.meizu.wear.find;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.meizu.mlink.internal.PduProtos$Pdu;
import com.meizu.mlink.sdk.PduReceiver;
import com.meizu.wear.common.ServiceFactory;
import com.meizu.wear.common.service.IAccountService;

import timber.log.Timber;

public class FindPduReceiver extends PduReceiver {

    @Override
    public void onPduReceived(Context context, PduProtos$Pdu pdu) {
        // A null message maps to an empty path, which matches no case and is ignored.
        String path = pdu == null ? "" : pdu.getPath();
        Timber.d("%s:onPduReceived:%s", "FindPduReceiver", path);

        switch (path) {
            case "/meizu/find/refresh_token": {
                // update token
                scheduleRefresh(context, true);
                break;
            }
            case "/meizu/find/get_user_info":{
                // send user info
                scheduleRefresh(context, false);
                sendLocalUserInfo();
                break;
            }
            case "/meizu/find/play":{
                FindUtils.startPlaySound(context);
                break;
            }
            case "/meizu/find/stop":{
                FindUtils.stopPlaySound(context);
                break;
            }

        }
    }

    public final void scheduleRefresh(Context context, boolean notify) {
        // Posting to the main looper runs the account call on the main thread, whichever thread
        // delivered the message.
        new Handler(Looper.getMainLooper()).post(() -> {
            refreshToken(context, notify);
        });
    }

    private void refreshToken(Context context, final boolean notify) {
        long time = FindUtils.getRefreshTime(context);
        long now = System.currentTimeMillis();
        // 43200000 ms is 12 hours. With a stored time of 0 (never refreshed) the gap exceeds it,
        // so the first request always refreshes.
        if (now - time > 43200000L || notify) {
            ServiceFactory.getInstance().getAccountService().updateToken(context, true,
                    new IAccountService.OnUpdateTokenListener() {
                        @Override
                        public void onTokenUpdated(String twoFactor, String errorMsg) {
                            Timber.d("%s:onSuccess", "FindPduReceiver");
                            // The time is saved only here, so an error leaves it unchanged and the
                            // next request tries again.
                            FindUtils.saveRefreshTime(context, System.currentTimeMillis());
                            if (notify) {
                                sendLocalUserInfo();
                            }
                        }

                        @Override
                        public void onAuthIntent(Intent intent) {
                            Timber.d("%s:onHandleIntent", "FindPduReceiver");
                        }

                        @Override
                        public void onError(int errorCode, String errorMsg) {
                            Timber.d("%s:onError:%s", "FindPduReceiver", errorMsg);
                        }
                    });
        }
    }

    public final void sendLocalUserInfo() {
        UserInfo userInfo = FindUtils.buildUserInfo();
        FindMLinkHelper.sendUserInfo(userInfo);
    }

}
