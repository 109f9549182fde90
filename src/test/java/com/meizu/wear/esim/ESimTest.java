/*
 * Drives the esim screens under Robolectric while the test answers the phone's requests as the
 * watch would. message() builds a protobuf payload by hand from field numbers. answer() waits for
 * a request on a path and replies with the same rpc id. openWithProfile chains the router, the
 * started activity and the profile answer until the management fragment is shown. Enable and
 * remove each take two replies: a direct answer to the request, then a separate result request
 * sent from the watch. The operator-selection tests click through screens and recreate the
 * activity to check which values survive.
 */
package com.meizu.wear.esim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.preference.Preference;
import androidx.preference.SwitchPreference;

import com.google.protobuf.Any;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.meizu.mlink.internal.PduProtos$Pdu;
import com.meizu.mlink.sdk.protocol.AnyUtils;
import com.meizu.wear.base.router.ModuleRouter;
import com.meizu.wear.esim.management.ESimManagementFragment;
import com.meizu.wear.watch.watchface.LinkedWatch;

import flyme.support.v7.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.time.Duration;

/**
 * The esim route: the screen shows the watch's profile, and the profile is enabled and removed on
 * the watch (the watch stand-in answers).
 */
@RunWith(RobolectricTestRunner.class)
public class ESimTest {
    private LinkedWatch link;
    private ESimMainActivity activity;

    @Before
    public void setUp() throws Exception {
        link = new LinkedWatch();
    }

    /** A status message (status = 1, provider = 2) as the watch packs it. */
    private static Any message(Class<?> type, int status, String provider) throws Exception {
        // Encodes field 1 as int32 status and, if given, field 2 as string provider, which gives
        // the wire bytes a generated message with those fields would produce. The bytes are then
        // wrapped in Any under the type's class name so AnyUtils can unpack them.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        out.writeInt32(1, status);
        // A null provider leaves field 2 out; the result messages carry only a status.
        if (provider != null) {
            out.writeString(2, provider);
        }
        // CodedOutputStream buffers its writes, so without flush the byte array could be empty or
        // short.
        out.flush();
        return Any.newBuilder().setTypeUrl(AnyUtils.TYPE_PROTO_PREFIX + "/" + type.getName())
                .setValue(ByteString.copyFrom(bytes.toByteArray())).build();
    }

    /** The watch answers the phone's request on this path. */
    private void answer(String path, Any data) throws Exception {
        // Waits until the phone has sent on this path, so the reply never comes before the
        // request. The request's rpc_req id is copied into rpc_rsp, or an empty id if there is
        // none.
        PduProtos$Pdu request = link.awaitSent(path);
        link.watch.deliverPdu(PduProtos$Pdu.newBuilder().setScheme("mlink").setNodeId(LinkedWatch.WATCH_ID)
                .setPath(path).putQuery("rpc_rsp", request.getQueryOrDefault("rpc_req", "")).setData(data).build());
    }

    /** Opens the esim route and lets the watch report a profile with this status. */
    private ESimManagementFragment openWithProfile(int status) throws Exception {
        // The device tab opens the route from its activity.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Robolectric only records the start, so the recorded intent is used to build
        // ESimMainActivity.
        ModuleRouter.open(host, "esim/ESimMainActivity");
        Intent started = shadowOf(host).getNextStartedActivity();
        activity = Robolectric.buildActivity(ESimMainActivity.class, started).setup().get();
        // Status 3 shows the switch checked, as the first test asserts; with status 2 the tests
        // then click the switch to enable the profile.
        answer("/esim/profile", message(ESimProtos$LpaProfileInfo.class, status, "CHINAUNICOM"));
        // The management fragment appears only after the profile answer is handled, so this wait
        // is what keeps the returned fragment from being null.
        LinkedWatch.await(() -> activity.getSupportFragmentManager()
                .findFragmentById(R.id.esim_management_container) instanceof ESimManagementFragment);
        return (ESimManagementFragment) activity.getSupportFragmentManager().findFragmentById(R.id.esim_management_container);
    }

    private static void idle(long millis) {
        // Moves the main looper's clock forward by this many milliseconds and runs any delayed
        // work that falls due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void theRouteShowsTheWatchsProfile() throws Exception {
        ESimManagementFragment fragment = openWithProfile(3);
        // 100 ms lets posted updates reach the preferences before they are read.
        idle(100);
        assertTrue(((SwitchPreference) fragment.findPreference("esim_management_fragment_enable_switch")).isChecked());
        // The provider code CHINAUNICOM is shown as the title China Unicom.
        assertEquals("China Unicom", fragment.findPreference("esim_management_fragment_phone_number").getTitle().toString());
    }

    @Test
    public void aRecreatedScreenKeepsTheProfilesStatus() throws Exception {
        // Built without the router intent, unlike openWithProfile.
        ActivityController<ESimMainActivity> controller = Robolectric.buildActivity(ESimMainActivity.class).setup();
        activity = controller.get();
        answer("/esim/profile", message(ESimProtos$LpaProfileInfo.class, 3, "CHINAUNICOM"));
        LinkedWatch.await(() -> activity.getSupportFragmentManager()
                .findFragmentById(R.id.esim_management_container) instanceof ESimManagementFragment);
        // recreate destroys and rebuilds the activity, and the new fragment is read at once with
        // no second profile answer. The checked switch must therefore come from state carried
        // across the rebuild.
        ESimManagementFragment fragment = (ESimManagementFragment) controller.recreate().get().getSupportFragmentManager()
                .findFragmentById(R.id.esim_management_container);
        assertTrue(((SwitchPreference) fragment.findPreference("esim_management_fragment_enable_switch")).isChecked());
    }

    @Test
    public void aProfileThatArrivesAfterTheScreenIsLeftIsStillTakenIn() throws Exception {
        // The activity is paused, has saved its state and is stopped before the profile arrives.
        activity = Robolectric.buildActivity(ESimMainActivity.class).setup().pause()
                .saveInstanceState(new Bundle()).stop().get();
        answer("/esim/profile", message(ESimProtos$LpaProfileInfo.class, 2, "CHINAUNICOM"));
        // The fragment is still added even though the activity is stopped with its state saved.
        LinkedWatch.await(() -> activity.getSupportFragmentManager()
                .findFragmentById(R.id.esim_management_container) instanceof ESimManagementFragment);
    }

    @Test
    public void theSwitchEnablesTheProfileOnTheWatch() throws Exception {
        ESimManagementFragment fragment = openWithProfile(2);
        idle(100);
        // With status 2 the forwarding entry starts hidden; it is shown once the watch reports the
        // profile enabled.
        Preference forwarding = fragment.findPreference("esim_management_fragment_open_zhuanjie");
        assertFalse(forwarding.isVisible());
        fragment.findPreference("esim_management_fragment_enable_switch").performClick();
        PduProtos$Pdu enable = link.awaitSent("/esim/enable");
        assertEquals(1, ((ESimProtos$LpaEnableRequest) AnyUtils.unpack(enable.getData())).getEnable());
        // The first reply is the direct answer to the enable request, a serialised 1.
        answer("/esim/enable", AnyUtils.packSerializable(1));
        // In the second step the watch itself sends enable_result with status 3, under its own rpc
        // id e1.
        link.request("/esim/enable_result", message(ESimProtos$LpaEnableResult.class, 3, null), "e1");
        LinkedWatch.await(forwarding::isVisible);
    }

    @Test
    public void aRefusedEnableTurnsTheSwitchBack() throws Exception {
        ESimManagementFragment fragment = openWithProfile(2);
        idle(100);
        SwitchPreference enableSwitch = fragment.findPreference("esim_management_fragment_enable_switch");
        enableSwitch.performClick();
        answer("/esim/enable", AnyUtils.packSerializable(1));
        // Status -2 refuses the enable.
        link.request("/esim/enable_result", message(ESimProtos$LpaEnableResult.class, -2, null), "e2");
        // 2100 ms lets the delayed handling of the refusal run; that handling turns the switch off
        // and shows a dialog.
        idle(2100);
        assertFalse(enableSwitch.isChecked());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void removingTheProfileReturnsToActivation() throws Exception {
        ESimManagementFragment fragment = openWithProfile(2);
        idle(100);
        // Removal asks for confirmation, and the latest dialog's positive button confirms it
        // before the remove request is answered.
        fragment.findPreference("esim_management_fragment_remove_esim").performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        answer("/esim/remove", AnyUtils.packSerializable(1));
        // Removal result status 1 returns the container to the activation fragment.
        link.request("/esim/remove_result", message(ESimProtos$LpaRemoveResult.class, 1, null), "r1");
        LinkedWatch.await(() -> activity.getSupportFragmentManager()
                .findFragmentById(R.id.esim_management_container) instanceof ESimActivateFragment);
    }

    @Test
    public void theBluetoothScreenOpensNetworkSharing() throws Exception {
        ESIMSelectOperatorsActivity operators = Robolectric.buildActivity(ESIMSelectOperatorsActivity.class).setup().get();
        // Telecom leads to the bluetooth screen, and idling lets the screen change run.
        operators.findViewById(R.id.esim_select_telecom).performClick();
        idle(500);
        operators.findViewById(R.id.esim_bluetooth_open_settings_btn).performClick();
        // The screen is asked for by its action: Android resolves it through the manifest.
        Intent pan = shadowOf(operators).getNextStartedActivity();
        assertEquals(com.meizu.wear.phoneservice.PanActivity.class.getName(),
                operators.getPackageManager().resolveActivity(pan, 0).activityInfo.name);
    }

    @Test
    public void theBluetoothScreenAndTheGuideKeepTheirOperatorWhenRecreated() throws Exception {
        // A recreate follows each step, so the operator chosen on the first screen must survive
        // two rebuilds to appear on the guide as China Telecom.
        ActivityController<ESIMSelectOperatorsActivity> controller = Robolectric.buildActivity(ESIMSelectOperatorsActivity.class).setup();
        controller.get().findViewById(R.id.esim_select_telecom).performClick();
        idle(500);
        controller.recreate();
        idle(500);
        controller.get().findViewById(R.id.esim_bluetooth_next_btn).performClick();
        idle(500);
        controller.recreate();
        idle(500);
        assertEquals("China Telecom", ((TextView) controller.get().findViewById(R.id.esim_operator_type_tv)).getText().toString());
    }

    @Test
    public void theOfflineGuideAndTheDownloadKeepTheirValuesWhenRecreated() throws Exception {
        ActivityController<ESIMSelectOperatorsActivity> controller = Robolectric.buildActivity(ESIMSelectOperatorsActivity.class).setup();
        // Mobile leads to the offline guide, and the business-hall entry picks the text for its
        // second step.
        controller.get().findViewById(R.id.esim_select_mobile).performClick();
        idle(500);
        controller.get().findViewById(R.id.esim_mobile_offline_yingyeting_cl).performClick();
        idle(500);
        controller.recreate();
        idle(500);
        // After a recreate the second step still shows the string for that entry.
        assertEquals(controller.get().getString(R.string.esim_mobile_offline_activation_yyt_esim_second),
                ((TextView) controller.get().findViewById(R.id.esim_offline_second_tv)).getText().toString());
        ((TextView) controller.get().findViewById(R.id.esim_offline_code_et)).setText("LPA:1$code");
        // The code typed before next must still be in the download fragment after another
        // recreate.
        controller.get().findViewById(R.id.esim_offline_next_btn).performClick();
        idle(500);
        controller.recreate();
        idle(500);
        ((ESimDownloadESimFragment) controller.get().getSupportFragmentManager()
                .findFragmentByTag("ESimDownloadESimFragment")).sendActivationCode();
        // The /esim/lpa payload is parsed from the Any's raw value and must hold the code exactly
        // as typed.
        assertEquals("LPA:1$code", ESimProtos$LpaRequest.parseFrom(link.awaitSent("/esim/lpa").getData().getValue())
                .getActivationCode());
    }
}
