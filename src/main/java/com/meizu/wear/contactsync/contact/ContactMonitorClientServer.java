/*
 * Lets a paired node drive phone calls and receive call-state updates over the MWear message
 * channel. onCreate requires READ_PHONE_STATE and stops the service without it. Otherwise it
 * stores the application in static fields, starts ContactMlinkInterface in mode 2, creates node
 * and message clients and a worker handler thread, and watches the contacts provider. It then
 * obtains the telecom and telephony managers, registers a call-state listener, and only after that
 * hooks rpcReceiver onto "/phone_command_sync". Incoming InCallAction requests go through
 * handleInCallAction and are answered with its result code. Each call-state change is pushed to
 * the first node on "/phone_state_sync".
 */
package com.meizu.wear.contactsync.contact;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Application;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.provider.ContactsContract;
import android.telecom.PhoneAccount;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;
import android.telephony.PhoneStateListener;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyCallback;
import android.telephony.TelephonyManager;

import androidx.core.content.ContextCompat;

import com.meizu.mlink.internal.PduProtos$Pdu;
import com.meizu.mlink.sdk.concurrent.MExecutors;
import com.meizu.mlink.sdk.protocol.AnyUtils;
import com.meizu.mwear.MWear;
import com.meizu.mwear.MessageClient;
import com.meizu.mwear.NodeClient;
import com.meizu.mwear.RpcServerPduReceiver;
import com.meizu.wear.contactsync.PhoneStateProtos$InCallAction;
import com.meizu.wear.contactsync.PhoneStateProtos$InCallActionResponse;
import com.meizu.wear.contactsync.PhoneStateProtos$PhoneState;
import com.meizu.wear.contactsync.reflect.TelecomManagerReflector;

import java.util.List;

import timber.log.Timber;

public class ContactMonitorClientServer extends Service {
    /**
     * Set in onCreate and static, so the static contactObserver and the handler can reach it; it
     * stays null until the first onCreate.
     */
    public static Application application;
    public static Context appContext;
    public NodeClient nodeClient = null;
    public MessageClient messageClient = null;

    private static final int HANDLER_MESSAGE_ID_CHECK_CONTACT_CHOOSE = 102;
    private static final int HANDLER_MESSAGE_ID_CHECK_TELECOM_VALID = 104;

    public static String logTag = "ContactMonitorClientService";
    public boolean observerRegistered = false;

    public TelephonyManager telephonyManager = null;
    public TelecomManager telecomManager = null;
    /**
     * Replaced on every onCreate and read through getHandler by the handler's own re-posting, so
     * it always points at the latest instance's worker thread.
     */
    public static ContactMonitorClientHandler handler;

    /**
     * Static observer whose Handler binds to the looper of the thread that first initializes this
     * class; it is registered by registerContactObserver and removed in onDestroy.
     */
    public static ContentObserver contactObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange, Uri uri) {
            super.onChange(selfChange, uri);

            getTag();
            new StringBuilder().append("ContentObserver:onChange,uri=").append(uri.toString()).append(",selfchange=")
                    .append(selfChange);
            // Only changes made by other processes trigger a permission check; changes this app
            // causes itself are ignored.
            if(!selfChange){
                ContactMlinkInterface.getInstance(getAppInstance()).schedulePermissionCheck();
            }
        }
    };

    /**
     * Last state reported by either call-state listener, starting at IDLE before any callback
     * arrives.
     */
    public int callState = TelephonyManager.CALL_STATE_IDLE;

    public static String getTag() {
        return logTag;
    }

    public static Application getAppInstance() {
        return application;
    }

    public static ContactMonitorClientHandler getHandler() {
        return handler;
    }

    /**
     * These static accessors take the service instance explicitly so that anonymous and inner
     * classes can reach instance members through one entry point.
     */
    public static NodeClient getNodeClient(ContactMonitorClientServer instance) {
        return instance.nodeClient;
    }

    public static MessageClient getMessageClient(ContactMonitorClientServer instance) {
        return instance.messageClient;
    }

    public static TelecomManager getTelecomManager(ContactMonitorClientServer instance) {
        return instance.telecomManager;
    }

    public static void setCallState(ContactMonitorClientServer instance, int callState) {
        instance.callState = callState;
    }

    public static int dispatchInCallAction(ContactMonitorClientServer instance, int action, String number) {
        return instance.handleInCallAction(action, number);
    }

    public static void registerContactObserverFor(ContactMonitorClientServer instance, Context context) {
        instance.registerContactObserver(context);
    }

    public static boolean isHeadsetConnectedFor(ContactMonitorClientServer instance) {
        return instance.isHeadsetConnected();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // If the system kills the service, it is not recreated until something starts it again.
        return Service.START_NOT_STICKY;
    }

    // Result codes: 0 success, 3 no call-capable account, 5 missing permission or failure.
    public final int handleInCallAction(int action, String phonenumber) {
        LogUtils.logWithTag(logTag, "handleInCallActionFromWatch: " + action);
        // Action codes are 1 answer, 2 silence ringer, 3 end call and 4 place a call; any other
        // value does nothing and returns 0.
        switch (action) {
            case 1:
                // From P the ringing call is answered through TelecomManager under
                // ANSWER_PHONE_CALLS; older releases go through TelephonyManager and require
                // CALL_PHONE instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.ANSWER_PHONE_CALLS) != PackageManager.PERMISSION_GRANTED) {
                        LogUtils.logWithTag(logTag, "handleInCallActionFromWatch but no ANSWER_PHONE_CALLS permission!");
                        return 5;
                    }

                    try {
                        TelecomManagerReflector.acceptRingingCall(telecomManager);
                    } catch (Exception e) {
                        return 5;
                    }
                } else {
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        LogUtils.logWithTag(logTag, "handleInCallActionFromWatch but no CALL_PHONE permission!");
                        return 5;
                    }

                    try {
                        TelecomManagerReflector.acceptRingingCallLegacy(telephonyManager);
                    } catch (Exception e) {
                        return 5;
                    }
                }
                break;
            case 3:
                // Ending a call needs ANSWER_PHONE_CALLS from O onward; the pre-O path has no
                // permission check and reports 5 only if the call throws.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.ANSWER_PHONE_CALLS) != PackageManager.PERMISSION_GRANTED) {
                        LogUtils.logWithTag(logTag, "handleInCallActionFromWatch but no ANSWER_PHONE_CALLS permission!");
                        return 5;
                    }

                    try {
                        TelecomManagerReflector.endCall(telecomManager);
                    } catch (Exception e) {
                        return 5;
                    }
                } else {
                    try {
                        TelecomManagerReflector.endCallLegacy(telephonyManager);
                    } catch (Exception e) {
                        return 5;
                    }
                }
                break;
            case 2:
                // This branch has no permission check or try block, so it returns 0 unless
                // silenceRinger throws.
                telecomManager.silenceRinger();
                break;
            case 4:
                return placeCall(phonenumber);
        }

        return 0;
    }

    public final int placeCall(String phonenumber) {
        // Both READ_PHONE_STATE and CALL_PHONE must be granted, or the method returns 5 before
        // touching Telecom.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            LogUtils.logWithTag(logTag, "handleInCallActionFromWatch but no permission!");
            return 5;
        }

        List<PhoneAccountHandle> phoneAccountHandleList = telecomManager.getCallCapablePhoneAccounts();

        // No call-capable account gives result 3, kept distinct from the permission and failure
        // code 5.
        if (phoneAccountHandleList == null || phoneAccountHandleList.size() == 0) {
            return 3;
        }

        Bundle extras = new Bundle();
        PhoneAccountHandle selectedPhone = null;

        // With exactly one account, selectedPhone stays null and the extras carry a null handle;
        // an account is chosen only when there are two or more.
        if (phoneAccountHandleList.size() >= 2) {
            // 检查是否已经有默认设置：
            selectedPhone = telecomManager.getDefaultOutgoingPhoneAccount(PhoneAccount.SCHEME_TEL);

            if (selectedPhone == null) {
                // 反射方法
                for (PhoneAccountHandle accountHandle : phoneAccountHandleList) {
                    // slotId starts at 0 and is only updated from Q onward, so on older releases
                    // the first account always matches.
                    int slotId = 0;
                    PhoneAccount phoneAccount = telecomManager.getPhoneAccount(accountHandle);
                    int subId = SubscriptionManager.INVALID_SUBSCRIPTION_ID;

                    try {
                        subId = (int) Reflector.invoke(telephonyManager, phoneAccount, "getSubIdForPhoneAccount", PhoneAccount.class);
                    } catch (NoSuchMethodException e) {
                        e.printStackTrace();
                    }

                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        slotId = SubscriptionManager.getSlotIndex(subId);
                    }

                    new StringBuilder().append("placeCall getPhoneAccount subId: ").append(subId)
                            .append("; slotId: ").append(slotId);
                    if (slotId == 0) {
                        selectedPhone = accountHandle;
                        break;
                    }
                }
            }

            // If no account maps to slot 0, the first account in the list is used.
            if (selectedPhone == null) {
                selectedPhone = phoneAccountHandleList.get(0);
            }
        }

        // The number becomes the scheme-specific part of a tel: URI, with no fragment.
        Uri uri = Uri.fromParts(PhoneAccount.SCHEME_TEL, phonenumber, null);
        extras.putParcelable(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE, selectedPhone);

        try {
            telecomManager.placeCall(uri, extras);
        } catch (Exception e) {
            return 5;
        }

        return 0;
    }

    /**
     * The observerRegistered flag makes repeated calls harmless: later calls only log a warning. A
     * failed registration resets the flag so the next call retries. With notifyForDescendants set
     * to true, changes under any child URI of the contacts URI also fire.
     */
    public final void registerContactObserver(Context context) {
        if (!observerRegistered) {
            try {
                getContentResolver().registerContentObserver(ContactsContract.Contacts.CONTENT_URI, true, contactObserver);
                observerRegistered = true;
            } catch (Exception e) {
                e.printStackTrace();
                observerRegistered = false;
            }
        } else {
            Timber.w("ContactSyncObserver has been inited");
        }
    }

    @SuppressLint("MissingPermission")
    public final boolean isHeadsetConnected() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            int state = bluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEADSET);
            LogUtils.logWithTag(logTag, "BluetoothProfile.HEADSET state: " + state);

            if (state == BluetoothProfile.STATE_CONNECTED) {
                return true;
            } else {
                return false;
            }
        }

        return false;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.logWithTag(logTag, "onCreate.");

        // Both statics are assigned before the permission check, so they are already set even when
        // the service stops itself.
        ContactMonitorClientServer.appContext = getApplicationContext();
        application = getApplication();

        if (ContextCompat.checkSelfPermission(ContactMonitorClientServer.appContext, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            this.stopSelf();
            return;
        }

        // This service starts ContactMlinkInterface in mode 2, while ContactMonitorService uses
        // mode 1.
        ContactMlinkInterface.getInstance(application).ensureMonitorHandler();
        ContactMlinkInterface.getInstance(application).init(2);
        nodeClient = MWear.createNodeClient(application);
        messageClient = MWear.createMessageClient(application);

        HandlerThread handlerThread = new HandlerThread(logTag);
        handlerThread.start();
        handler = new ContactMonitorClientHandler(handlerThread.getLooper());

        // Registration is tried right away. The delayed message then polls READ_CONTACTS, starting
        // after 1000 ms and repeating every 500 ms until it is granted, and registers again then.
        registerContactObserver(application);
        handler.sendEmptyMessageDelayed(HANDLER_MESSAGE_ID_CHECK_CONTACT_CHOOSE, 1000);

        // The managers are fetched before rpcReceiver is attached, so handleInCallAction has them
        // by the time any request can arrive.
        telecomManager = (TelecomManager) application.getSystemService(Context.TELECOM_SERVICE);
        telephonyManager = (TelephonyManager) application.getSystemService(Context.TELEPHONY_SERVICE);

        if (telephonyManager != null) {
            // On S and later a TelephonyCallback runs on MExecutors.callbackExecutor; earlier
            // releases use the PhoneStateListener. Only one of the two fields is set, and
            // onDestroy checks the same way.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                phoneStateCallback = new CustomPhoneStateCallback();
                telephonyManager.registerTelephonyCallback(MExecutors.callbackExecutor, phoneStateCallback);
            } else {
                phoneStateListener = new CustcomPhoneStateListener();
                telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
            }
        }

        // The path is added before the receiver is attached to messageClient, which must already
        // exist at this point.
        rpcReceiver.addPath("/phone_command_sync");
        messageClient.addPduReceiver(rpcReceiver);
    }

    /**
     * Built as a field initializer, so it exists before onCreate adds its path.
     */
    public RpcServerPduReceiver rpcReceiver = new RpcServerPduReceiver() {
        @Override
        public Object buildResponse(Context context, PduProtos$Pdu request) {
            // Unpacks the request's Any payload as an InCallAction and replies with an
            // InCallActionResponse carrying the result code; for any other path it returns null.
            if ("/phone_command_sync".equals(request.getPath())) {
                PhoneStateProtos$InCallAction inCallAction = (PhoneStateProtos$InCallAction) AnyUtils.unpack(request.getData());
                int result = dispatchInCallAction(ContactMonitorClientServer.this, inCallAction.getAction(), inCallAction.getPhonenumber());
                getTag();
                new StringBuilder().append("onRespond result: ").append(result);
                return PhoneStateProtos$InCallActionResponse.newBuilder().setResult(result).build();
            }

            return null;
        }
    };

    public class ContactMonitorClientHandler extends Handler {
        public ContactMonitorClientHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // Keeps re-posting itself every 500 ms while READ_CONTACTS is denied, and registers
            // the contact observer once it is granted.
            if (msg.what == ContactMonitorClientServer.HANDLER_MESSAGE_ID_CHECK_CONTACT_CHOOSE) {
                int permissionCheck = ContextCompat.checkSelfPermission(getAppInstance().getApplicationContext(), Manifest.permission.READ_CONTACTS);
                if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                    //延期500ms执行
                    getHandler().sendEmptyMessageDelayed(HANDLER_MESSAGE_ID_CHECK_CONTACT_CHOOSE, 500);
                } else {
                    registerContactObserverFor(ContactMonitorClientServer.this, getAppInstance());
                }
            } else if (msg.what == ContactMonitorClientServer.HANDLER_MESSAGE_ID_CHECK_TELECOM_VALID) {
                TelecomManager telecomManager = getTelecomManager(ContactMonitorClientServer.this);
            }
        }
    }

    public CustcomPhoneStateListener phoneStateListener;

    public TelephonyCallback phoneStateCallback;

    public class CustcomPhoneStateListener extends PhoneStateListener {
        @Override
        public void onCallStateChanged(int state, String phoneNumber) {
            super.onCallStateChanged(state, phoneNumber);

            setCallState(ContactMonitorClientServer.this, state);
            getTag();
            new StringBuilder().append("onCallStateChanged, state: ").append(state)
                    .append(",incomingNumber: ").append(phoneNumber).append("; android version: ")
                    .append(Build.VERSION.SDK_INT);

            // A missing permission is only logged; the state is still sent below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && ContextCompat.checkSelfPermission(ContactMonitorClientServer.this, Manifest.permission.READ_CALL_LOG) != PackageManager.PERMISSION_GRANTED ||
                    Build.VERSION.SDK_INT < Build.VERSION_CODES.O && ContextCompat.checkSelfPermission(ContactMonitorClientServer.this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                LogUtils.logWithTag(getTag(), "onCallStateChanged but no permission!");
            }

            // Sends to the first node only. If the node list is empty, get(0) throws and the
            // exceptionally stage prints the error and completes with null.
            getNodeClient(ContactMonitorClientServer.this).getNodes()
                    .thenApply(nodes -> nodes.get(0))
                    .thenCompose((node) -> {
                        // Maps the integer state to a TelephonyManager EXTRA_STATE string; any
                        // state other than RINGING or OFFHOOK is reported as IDLE.
                        String stateName = TelephonyManager.EXTRA_STATE_IDLE;
                        if (state == TelephonyManager.CALL_STATE_RINGING) {
                            stateName = TelephonyManager.EXTRA_STATE_RINGING;
                        } else if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
                            stateName = TelephonyManager.EXTRA_STATE_OFFHOOK;
                        }

                        // Headset status is read at send time, inside the compose stage, not when
                        // the callback fires.
                        return getMessageClient(ContactMonitorClientServer.this).sendProtoMessage(node.getId(), "/phone_state_sync",
                                PhoneStateProtos$PhoneState.newBuilder().setState3(stateName).setPhonenumber3(phoneNumber).setBtHeadsetConnected3(isHeadsetConnectedFor(ContactMonitorClientServer.this)).build());
                    })
                    .exceptionally(throwable -> {
                        throwable.printStackTrace();
                        return null;
                    });
        }
    }

    /**
     * The S and later callback receives no phone number, so it sends an empty string for it.
     */
    public class CustomPhoneStateCallback extends TelephonyCallback implements TelephonyCallback.CallStateListener {
        @Override
        public void onCallStateChanged(int state) {
            setCallState(ContactMonitorClientServer.this, state);
            getTag();
            new StringBuilder().append("onCallStateChanged, state: ").append(state)
                    .append("; android version: ").append(Build.VERSION.SDK_INT);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && ContextCompat.checkSelfPermission(ContactMonitorClientServer.this, Manifest.permission.READ_CALL_LOG) != PackageManager.PERMISSION_GRANTED ||
                    Build.VERSION.SDK_INT < Build.VERSION_CODES.O && ContextCompat.checkSelfPermission(ContactMonitorClientServer.this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                LogUtils.logWithTag(getTag(), "onCallStateChanged but no permission!");
            }

            getNodeClient(ContactMonitorClientServer.this).getNodes()
                    .thenApply(nodes -> nodes.get(0))
                    .thenCompose((node) -> {
                        String stateName = TelephonyManager.EXTRA_STATE_IDLE;
                        if (state == TelephonyManager.CALL_STATE_RINGING) {
                            stateName = TelephonyManager.EXTRA_STATE_RINGING;
                        } else if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
                            stateName = TelephonyManager.EXTRA_STATE_OFFHOOK;
                        }

                        return getMessageClient(ContactMonitorClientServer.this).sendProtoMessage(node.getId(), "/phone_state_sync",
                                PhoneStateProtos$PhoneState.newBuilder().setState3(stateName).setPhonenumber3("").setBtHeadsetConnected3(isHeadsetConnectedFor(ContactMonitorClientServer.this)).build());
                    })
                    .exceptionally(throwable -> {
                        throwable.printStackTrace();
                        return null;
                    });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The static observer is unregistered whether or not registration succeeded.
        getContentResolver().unregisterContentObserver(contactObserver);

        if (telephonyManager != null) {
            if(phoneStateCallback != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
                telephonyManager.unregisterTelephonyCallback(phoneStateCallback);
            } else if (phoneStateListener != null) {
                telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
            }
        }

        if (handler != null) {
            // Pending permission polls are dropped first, then the looper is quit safely so that
            // any message already being handled can finish.
            handler.removeCallbacksAndMessages(null);
            handler.getLooper().quitSafely();
        }
    }
}
