/*
 * Drives an eSIM management settings screen: an enable switch, a stored phone number, two dial
 * shortcuts and an eSIM removal action. Enable and remove requests go to the first node from the
 * NodeClient over the MessageClient, and their outcomes come back later as separate PDUs on result
 * paths handled by two receivers. Both send outcomes and result PDUs become numbered Handler
 * messages that update dialogs, the switch and which rows are visible. The enabled, enableFinished
 * and enableResultPending fields are shared between these paths, and onPreferencesCreated must run
 * before clicks or onStart, since it looks up the preferences and registers the receivers.
 */
package com.meizu.wear.esim.management;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceScreen;
import androidx.preference.SwitchPreference;

import com.blankj.utilcode.util.SPUtils;
import com.meizu.mlink.internal.PduProtos$Pdu;
import com.meizu.mlink.sdk.Node;
import com.meizu.mlink.sdk.protocol.AnyUtils;
import com.meizu.mwear.MWear;
import com.meizu.mwear.MessageClient;
import com.meizu.mwear.NodeClient;
import com.meizu.mwear.RpcServerPduReceiver;
import com.meizu.statsapp.v3.UsageStatsProxy3;
import com.meizu.wear.common.settings.WatchSettingsBasePreferenceController;
import com.meizu.wear.common.widgets.EditTextDialog;
import com.meizu.wear.esim.ESimActivateFragment;
import com.meizu.wear.esim.ESimProtos$LpaEnableRequest;
import com.meizu.wear.esim.ESimProtos$LpaEnableResult;
import com.meizu.wear.esim.ESimProtos$LpaProfileInfo;
import com.meizu.wear.esim.ESimProtos$LpaRemoveResult;
import com.meizu.wear.esim.R;
import com.meizu.wear.esim.utils.ESimPreference;
import com.meizu.wear.esim.utils.ESimUtils;
import com.meizu.wear.esim.utils.ProgressDialogUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.concurrent.CompletionStage;

import timber.log.Timber;

public class ESimManagementController extends WatchSettingsBasePreferenceController {
    public SwitchPreference enableSwitch;
    /**
     * Last requested enable state; set on a switch click before the request is sent and flipped
     * back by messages 8 and 10 on failure, so it can differ from what the remote side reports.
     */
    public boolean enabled;
    public Context context2;
    /**
     * Initial status from the caller; 3 starts the switch checked, any other value starts it
     * unchecked.
     */
    public int status;
    public Fragment fragment2;
    public PreferenceScreen preferenceScreen2;
    public MessageClient messageClient;
    public NodeClient nodeClient;
    public PreferenceScreen phoneNumberPreference;
    public ESimPreference removePreference;
    public PreferenceScreen openZhuanjiePreference;
    public PreferenceScreen closeZhuanjiePreference;
    public EnableReceiver enableReceiver;
    public RemoveReceiver removeReceiver;
    public ProgressDialogUtil progressDialogUtil;
    /**
     * Set when an enable result PDU arrives; message 7 reads it so no progress dialog is shown
     * after the result is already in.
     */
    public boolean enableFinished;
    /**
     * True from a switch toggle until the first status-3 result is handled, so only one message 9
     * is posted per toggle.
     */
    public boolean enableResultPending;

    public ESimManagementController(Context context, PreferenceScreen preferenceScreen, Fragment fragment, int status) {
        super(context, preferenceScreen, fragment);
        Timber.d("ESimManagementController status: %d", status);
        this.context2 = context;
        this.preferenceScreen2 = preferenceScreen;
        this.fragment2 = fragment;
        this.status = status;
        this.messageClient = MWear.createMessageClient(context);
        this.nodeClient = MWear.createNodeClient(context);
    }

    /**
     * Sends the switch value (1 for on, 0 for off) as a proto request on /esim/enable; the
     * returned stage completes with the reply.
     */
    private CompletionStage<Object> sendEnableRequest(int status, Node node) {
        return this.messageClient.requestProto(node.getId(), "/esim/enable",
                ESimProtos$LpaEnableRequest.newBuilder().setEnable(status).build());
    }

    private void onEnableSuccess(Integer status) {
        Timber.d("---------------- Send enable esim success. Status = %s", status);
        // Message 7 means the request was delivered; the handler then shows a progress dialog
        // unless the result has already arrived.
        handler.sendEmptyMessage(7);
    }

    private Void onEnableError(Throwable error) {
        Timber.d("---------------- Send enable esim status failed.");
        // Message 8 means the request could not be sent; the handler shows a dialog and reverts
        // the switch.
        handler.sendEmptyMessage(8);
        Timber.e("enableESim error: %s", error.getMessage());
        return null;
    }

    public final void setEsimEnabled(int enableStatus) {
        Timber.d("enableESim(%d)", enableStatus);
        // Returns at once and runs asynchronously: takes the first node, sends the request, casts
        // the reply to Integer and posts message 7; any failure in the chain, such as an empty
        // node list (get(0) throws) or a reply that is not an Integer, ends in onEnableError
        // instead.
        this.nodeClient.getNodes()
                .thenApply(nodes -> nodes.get(0))
                .thenCompose(node -> sendEnableRequest(enableStatus, node))
                .thenApply(status -> (Integer) status)
                .thenAccept(status -> onEnableSuccess(status))
                .exceptionally(throwable -> onEnableError(throwable));
    }

    /**
     * This override and the next two only log the key and defer to the superclass.
     */
    @Override
    public int getListPreferenceValue(ListPreference preference, String key) {
        Timber.d("getListPreferenceValue key:  %s", key);
        return super.getListPreferenceValue(preference, key);
    }

    @Override
    public CharSequence getPreferenceSummary(Preference preference, String key) {
        CharSequence summary = super.getPreferenceSummary(preference, key);
        Timber.d("getSummary key: %s, value: %s", key, summary);
        return summary;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, String key, Object newValue) {
        Timber.d("onPreferenceChange key: %s", key);
        return super.onPreferenceChange(preference, key, newValue);
    }

    /**
     * Sends a plain request with no payload on /esim/remove to the given node.
     */
    private CompletionStage<Object> sendRemoveRequest(Node node) {
        return messageClient.request(node.getId(), "/esim/remove");
    }

    private void onRemoveSuccess(Integer status) {
        Timber.d("---------------- Send remove esim success. Status = %s", status);
        // Message 3 shows the removal progress dialog while the result PDU is awaited.
        handler.sendEmptyMessage(3);
    }

    private Void onRemoveError(Throwable error) {
        Timber.d("---------------- Send remove esim status failed.");
        // Message 4 shows the no-connection dialog; no progress dialog was opened for this path.
        handler.sendEmptyMessage(4);
        Timber.e("removeESim error: %s", error.getMessage());
        return null;
    }

    public final void removeESim() {
        Timber.d("removeESim");
        // Same chain shape as setEsimEnabled: first node, request, Integer cast, then message 3 on
        // success or message 4 on any failure.
        this.nodeClient.getNodes()
                .thenApply(nodes -> nodes.get(0))
                .thenCompose(node -> sendRemoveRequest(node))
                .thenApply(status -> (Integer) status)
                .thenAccept(integer -> onRemoveSuccess(integer))
                .exceptionally(throwable -> onRemoveError(throwable));

        // The analytics event is logged right away, before the request completes and whatever its
        // outcome.
        HashMap<String, String> eventMap = new HashMap<>();
        int operatorCode = SPUtils.getInstance("esim_preferences").getInt("esim_operator", 0);
        // Operator code 20 gives "ct", 10 gives "cu", and anything else, including the default 0
        // when nothing is stored, gives "cm".
        String operatorName = operatorCode == 20 ? "ct" :
                (operatorCode == 10 ? "cu" : "cm");
        eventMap.put("esim_operator", operatorName);
        UsageStatsProxy3.getInstance().onEvent("esim_remove", "ESimManagementController", eventMap);
    }

    /**
     * Opens an edit dialog prefilled from the preference summary; with isCall true the saved
     * number is also dialled.
     */
    public final void showPhoneNumberDialog(Preference preference, boolean isCall) {
        // Requires a PreferenceScreen with a non-null summary; trimming keeps stray spaces from
        // defeating the placeholder check below.
        String oldNumber = ((PreferenceScreen) preference).getSummary().toString().trim();
        // If the summary still shows one of the two prompt strings, the dialog starts empty
        // instead of offering the prompt as a number.
        if (oldNumber.equals(context2.getResources().getString(R.string.esim_management_lpa_enter_esim_number))
                || oldNumber.equals(context2.getResources().getString(R.string.esim_management_lpa_phone_call_open_zhuanjie_kjm))) {
            oldNumber = "";
        }
        String title = getString(R.string.esim_management_lpa_esim_number);
        EditTextDialog dialog = new EditTextDialog(getContext(), title, oldNumber, oldNumber, "", 3);
        dialog.setOnDialogDismissListener(new EditTextDialog.OnDialogDismissListener() {
            @Override
            public void onDismiss(String text, boolean positiveButton) {
                // Only the positive button saves: the number is persisted through ESimUtils and
                // shown as the summary, which the open shortcut reads later, and it is dialled
                // when isCall is set.
                if (positiveButton) {
                    ESimUtils.setEsimNumber(text);
                    preference.setSummary(text);
                    if (isCall) {
                        ESimUtils.dialNumber(context2, text);
                    }
                }
            }
        });
        dialog.setOnTextChangedListener(new EditTextDialog.OnTextChangedListener() {
            @Override
            public void onTextChanged2(String str) {
                // More than 16 characters only shows an error text inside the dialog.
                if (str.length() > 16) {
                    String errorInfo = getString(R.string.esim_management_lpa_esim_number_length);
                    dialog.showError(errorInfo);
                }
            }
        });
    }

    /**
     * Visible shows both dial shortcuts and takes the remove row off the screen; not visible hides
     * the shortcuts and puts the remove row back, so removal is offered only while the switch is
     * off.
     */
    public final void updateViewVisibility(boolean visible) {
        Timber.d("updateViewVisibility %b", visible);
        if (visible) {
            openZhuanjiePreference.setVisible(true);
            closeZhuanjiePreference.setVisible(true);
            preferenceScreen2.removePreference(removePreference);
        } else {
            openZhuanjiePreference.setVisible(false);
            closeZhuanjiePreference.setVisible(false);
            preferenceScreen2.addPreference(removePreference);
        }
    }

    @Override
    public boolean isSwitchPreferenceChecked(Preference preference, String key) {
        Timber.d("isSwitchPreferenceChecked key: %s", key);
        // For the switch key the in-memory enabled flag is returned instead of the superclass
        // value.
        if ("esim_management_fragment_enable_switch".equals(key)) {
            return enabled;
        }
        return super.isSwitchPreferenceChecked(preference, key);
    }

    @Override
    public void onPreferencesCreated() {
        super.onPreferencesCreated();
        Timber.d("onCreate");
        enableSwitch = (SwitchPreference) findPreference("esim_management_fragment_enable_switch");
        // Status 3 starts the switch checked and any other value unchecked, and enabled is kept in
        // step with it.
        if (this.status == 3) {
            enableSwitch.setChecked(true);
            Timber.d("setManageESimView set checked true");
            enabled = true;
        } else {
            enableSwitch.setChecked(false);
            Timber.d("setManageESimView set checked false");
            enabled = false;
        }

        SPUtils utils = SPUtils.getInstance("esim_preferences");
        int operator = utils.getInt("esim_operator", 0);
        phoneNumberPreference = (PreferenceScreen) findPreference("esim_management_fragment_phone_number");
        Timber.d("operator = %d", operator);
        // Code 20 picks the telecom title and 10 the unicom title; any other value keeps the title
        // from the layout.
        if (operator == 20) {
            phoneNumberPreference.setTitle(R.string.esim_operator_telecom);
        } else if (operator == 10) {
            phoneNumberPreference.setTitle(R.string.esim_operator_unicom);
        }
        String oldNumber = utils.getString("esim_number", "");
        Timber.d("old number:[%s]", oldNumber);
        // With no stored number the summary from the layout stays in place.
        if (!TextUtils.isEmpty(oldNumber)) {
            phoneNumberPreference.setSummary(oldNumber);
        }
        openZhuanjiePreference = (PreferenceScreen) findPreference("esim_management_fragment_open_zhuanjie");
        closeZhuanjiePreference = (PreferenceScreen) findPreference("esim_management_fragment_close_zhuanjie");
        removePreference = (ESimPreference) findPreference("esim_management_fragment_remove_esim");
        // The remove row starts off the screen; onStart calls updateViewVisibility, which adds it
        // back when the switch is off.
        preferenceScreen2.removePreference(removePreference);

        // Receivers left from an earlier call are unregistered first, so after this method the
        // controller has one receiver registered per result path.
        if (enableReceiver != null) {
            enableReceiver.removePath("/esim/enable_result");
            messageClient.removePduReceiver(enableReceiver);
            enableReceiver = null;
        }
        if (removeReceiver != null) {
            removeReceiver.removePath("/esim/remove_result");
            messageClient.removePduReceiver(removeReceiver);
            removeReceiver = null;
        }
        if (enableReceiver == null) {
            enableReceiver = new EnableReceiver();
            enableReceiver.addPath("/esim/enable_result");
            messageClient.addPduReceiver(enableReceiver);
        }
        if (removeReceiver == null) {
            removeReceiver = new RemoveReceiver();
            removeReceiver.addPath("/esim/remove_result");
            messageClient.addPduReceiver(removeReceiver);
        }
        // Created lazily; onDestroy sets it back to null, which is why the handler checks it for
        // null before each use.
        if (progressDialogUtil == null) {
            progressDialogUtil = new ProgressDialogUtil();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Timber.d("onDestroy");
        // Unregisters both receivers so results arriving after destroy no longer reach this
        // controller.
        if (enableReceiver != null) {
            enableReceiver.removePath("/esim/enable_result");
            messageClient.removePduReceiver(enableReceiver);
            enableReceiver = null;
        }

        if (removeReceiver != null) {
            removeReceiver.removePath("/esim/remove_result");
            messageClient.removePduReceiver(removeReceiver);
            removeReceiver = null;
        }

        // Drops queued and delayed messages, such as a message 10 still waiting out its 2 seconds,
        // so no dialog or switch change happens after destroy.
        handler.removeCallbacksAndMessages(null);

        if (null != progressDialogUtil) {
            progressDialogUtil.dismissDialog();
            progressDialogUtil = null;
        }
    }

    @Override
    public boolean onPreferenceTreeClick(Preference preference, String key) {
        Timber.d("onPreferenceTreeClick key: %s", key);
        if ("esim_management_fragment_enable_switch".equals(key)) {
            boolean checked = ((SwitchPreference) preference).isChecked();
            Timber.d("onCheckedChanged checked = %b", checked);
            // Comparing the checked state with enabled means a click that leaves them equal sends
            // nothing.
            if (enabled != checked) {
                enabled = checked;
                // Resetting both flags before sending lets message 7 show the progress dialog and
                // lets the next status-3 result post message 9 once; for example, turning the
                // switch on sends 1, and a status-3 result then shows the shortcuts and hides the
                // remove row.
                enableFinished = false;
                enableResultPending = true;
                setEsimEnabled(checked ? 1 : 0);
            } else {
                Timber.w("not change status");
            }
            return true;
        }
        if ("esim_management_fragment_phone_number".equals(key)) {
            showPhoneNumberDialog(preference, false);
            return true;
        } else if ("esim_management_fragment_open_zhuanjie".equals(key)) {
            // Reads the number from the row summary, which showPhoneNumberDialog keeps in step
            // with the saved number.
            String phoneNumber = phoneNumberPreference.getSummary().toString().trim();
            Timber.d("phone number[%s]", phoneNumber);
            // A prompt or empty summary opens the number dialog in call mode, so the number is
            // dialled once entered; otherwise it is dialled at once.
            if (phoneNumber.equals(context2.getResources().getString(R.string.esim_management_lpa_enter_esim_number))
                    || TextUtils.isEmpty(phoneNumber)) {
                showPhoneNumberDialog(phoneNumberPreference, true);
                return true;
            }
            ESimUtils.dialNumber(context2, phoneNumber);
            return true;
        } else if ("esim_management_fragment_close_zhuanjie".equals(key)) {
            String closeCode = "#61#";
            try {
                // URL-encoding turns each '#' into %23, so "#61#" becomes "%2361%23"; left raw,
                // the first '#' would begin the fragment of the tel: URI rather than the number.
                // On an encoding error the raw code is used.
                closeCode = URLEncoder.encode(closeCode, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                Timber.e("encode phone number error: %s", e.getMessage());
            }
            Timber.d("closeCode【%s]", closeCode);
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + closeCode));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context2.startActivity(intent);
            return true;
        } else if ("esim_management_fragment_remove_esim".equals(key)) {
            Timber.d("remove eSim ...");
            // The removal request is sent only from the dialog's positive button; this branch then
            // goes on to the superclass call instead of returning true.
            ESimUtils.showDialogNegativePositive(context2,
                    context2.getResources().getString(R.string.esim_management_lpa_remove_esim_title),
                    context2.getResources().getString(R.string.esim_management_lpa_remove_esim_info),
                    context2.getResources().getString(R.string.esim_cancel),
                    context2.getResources().getString(R.string.esim_remove),
                    (dialog, which) -> removeESim());
        }
        return super.onPreferenceTreeClick(preference, key);
    }

    @Override
    public void onStart() {
        super.onStart();
        Timber.d("onStart");
        // Re-applies row visibility from enabled each time the screen starts.
        updateViewVisibility(enabled);
    }

    /**
     * Built during construction with the constructing thread's Looper, so each numbered message is
     * handled on that thread no matter which thread posted it.
     */
    public Handler handler = new Handler(new Handler.Callback() {
        @SuppressLint("StringFormatInvalid")
        @Override
        public boolean handleMessage(Message msg) {
            Timber.i("msg.what = %d", msg.what);
            // Codes: 3 and 4 mean the remove request was sent or failed to send, 5 and 6 the
            // remove result succeeded or failed, 7 and 8 the enable request was sent or failed to
            // send, 9 the enable result applied, and 10 the enable result failed.
            switch (msg.what) {
                case 4:
                    ESimUtils.showDialogWithTitle(context2, null,
                            context2.getResources().getString(R.string.esim_management_lpa_remove_esim_failed_no_connect), null);
                    break;
                case 5:
                    if (progressDialogUtil != null) {
                        progressDialogUtil.dismissDialog();
                    }
                    // Removal succeeded, so the screen is swapped for the activation fragment;
                    // commitAllowingStateLoss lets the swap go through even if the activity has
                    // already saved its state.
                    Fragment activate = new ESimActivateFragment();
                    FragmentTransaction fTransaction = fragment2.getActivity().getSupportFragmentManager().beginTransaction();
                    if (fTransaction != null) {
                        fTransaction.replace(R.id.esim_management_container, activate, ESimActivateFragment.class.getSimpleName());
                        fTransaction.commitAllowingStateLoss();
                    }
                    break;
                case 6:
                    if (progressDialogUtil != null) {
                        progressDialogUtil.dismissDialog();
                    }
                    ESimUtils.showDialogWithTitle(context2, null,
                            context2.getResources().getString(R.string.esim_management_lpa_remove_esim_failed), null);
                    break;
                case 9:
                    // Status-3 result after a toggle: rows follow the new enabled value and the
                    // progress dialog closes.
                    Timber.d("er onRespond current request: %b", enabled);
                    updateViewVisibility(enabled);
                    if (progressDialogUtil != null) {
                        progressDialogUtil.dismissDialog();
                    }
                    break;
                case 3:
                    if (progressDialogUtil != null) {
                        progressDialogUtil.showDialog(context2,
                                context2.getResources().getString(R.string.esim_management_lpa_remove_esim_alert_info));
                    }
                    break;
                case 8:
                    // Nothing is done if the activity is finishing or destroyed; the switch then
                    // also stays as the user toggled it.
                    if (fragment2.getActivity() != null
                            && fragment2.getActivity().isFinishing()) {
                        Timber.w("activity is finishing");
                        break;
                    }
                    if (fragment2.getActivity() != null
                            && fragment2.getActivity().isDestroyed()) {
                        Timber.w("activity is destroyed");
                        break;
                    }
                    // Otherwise the no-connection dialog is shown and both enabled and the switch
                    // return to their state before the click.
                    ESimUtils.showDialogWithTitle(context2, null,
                            context2.getResources().getString(R.string.esim_management_lpa_remove_esim_failed_no_connect), null);
                    if (enableSwitch != null) {
                        enabled = !enabled;
                        Timber.d("change mBoolEnableRequest to %b", enabled);
                        enableSwitch.setChecked(!enableSwitch.isChecked());
                    }
                    break;
                case 7:
                    // Skips the progress dialog when the result PDU was handled first, so it is
                    // not shown after the outcome is already known.
                    if (enableFinished) {
                        Timber.d("WOW, enable has finished :)");
                        break;
                    }
                    Timber.d("mBoolEnableRequest: %b", enabled);
                    // Dialog text follows the requested direction: the enabling text when turning
                    // on, the disable-profile text when turning off.
                    int string_id = enabled ? R.string.esim_enabling : R.string.esim_disable_profile;
                    if (null != progressDialogUtil) {
                        progressDialogUtil.showDialog(context2, context2.getResources().getString(string_id));
                    }
                    break;

                case 10:
                    // Reached 2 seconds after a -2 result: the failure text matches the requested
                    // direction, and enabled and the switch are flipped back.
                    int message_id = enabled ? R.string.esim_enable_failed : R.string.esim_disable_profile_failed;
                    if (null != progressDialogUtil) {
                        progressDialogUtil.dismissDialog();
                    }
                    ESimUtils.showDialogWithTitle(context2, null,
                            context2.getResources().getString(message_id), null);

                    if (enableSwitch != null) {
                        enabled = !enabled;
                        Timber.d("change mBoolEnableRequest to %b", enabled);
                        enableSwitch.setChecked(!enableSwitch.isChecked());
                    }
                    break;

            }

            return false;
        }
    });

    /**
     * Handles enable result PDUs and returns their status as the built response; PDUs on any other
     * path get null.
     */
    public class EnableReceiver extends RpcServerPduReceiver {

        @Override
        public Object buildResponse(Context context, PduProtos$Pdu pdu) {
            Timber.d("er onRespond ---------------- handle pdu: %s", pdu);
            if ("/esim/enable_result".equals(pdu.getPath())) {
                // Set before the status is checked, so for any result a message 7 handled
                // afterwards skips its progress dialog.
                enableFinished = true;
                ESimProtos$LpaEnableResult lpaRequest = (ESimProtos$LpaEnableResult) AnyUtils.unpack(pdu.getData());
                int er_status = lpaRequest.getStatus();
                Timber.d("er status = %d", er_status);
                // Status -2 clears every queued message, including a pending 7 or 9, then posts
                // message 10 after 2000 ms.
                if (er_status == -2) {
                    handler.removeCallbacksAndMessages(null);
                    handler.sendEmptyMessageDelayed(10, 2000);
                } else if (er_status == 3 && enableResultPending) {
                    handler.sendEmptyMessage(9);
                    enableResultPending = false;
                }
                return er_status;
            } else {
                return null;
            }
        }

    }

    /**
     * Handles remove result PDUs, returning their status as the built response or null for any
     * other path.
     */
    public class RemoveReceiver extends RpcServerPduReceiver {

        @Override
        public Object buildResponse(Context context, PduProtos$Pdu pdu) {
            Timber.d("---------------- handle pdu: %s", pdu);
            if ("/esim/remove_result".equals(pdu.getPath())) {
                Timber.d("lpaRequest(raw) is %s", pdu.getData());
                ESimProtos$LpaRemoveResult lpaRequest = (ESimProtos$LpaRemoveResult) AnyUtils.unpack(pdu.getData());
                int rr_status = lpaRequest.getStatus();
                Timber.d("rr status = %d", rr_status);
                // Status 1 posts message 5 (switch to the activation screen) and 0 posts message 6
                // (failure dialog); other values are only logged and returned.
                switch (rr_status) {
                    case 1:
                        handler.obtainMessage(5).sendToTarget();
                        break;
                    case 0:
                        handler.obtainMessage(6).sendToTarget();
                        break;
                    default:
                        break;
                }
                return rr_status;
            } else {
                return null;
            }
        }
    }
}
