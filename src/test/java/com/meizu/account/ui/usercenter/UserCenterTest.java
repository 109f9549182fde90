/*
 * Signs in before each test, then opens screens the way the app does: route calls
 * ModuleRouter.route from a blank host activity, takes the intent it started and builds the named
 * activity class from it. The tests cover the user centre display, closing through home after a
 * recreate, password and phone changes with codes from the server, the phone-brand picker, and
 * logout. Each change is checked on the server's account record, and where shown also on the
 * account service.
 */
package com.meizu.account.ui.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.meizu.account.AccountServerRule;
import com.meizu.account.R;
import com.meizu.accountserver.AccountServer;
import com.meizu.wear.base.router.ModuleRouter;
import com.meizu.wear.common.ServiceFactory;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

/**
 * The user centre and its settings screens, opened through their routes as the app opens them.
 * WearApp is not in the build yet, so a plain Application runs and the rule starts LoginApp.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserCenterTest {

    /**
     * The masked "138****0005" in accountRouteShowsTheSignedInUser is this number with its middle
     * four digits hidden.
     */
    private static final String PHONE = "13800000005";

    @Rule
    public AccountServerRule rule = new AccountServerRule();
    /**
     * The live server record, set again before each test, so field reads later in a test see what
     * the screens changed on the server.
     */
    private AccountServer.Account account;

    @Before
    public void signIn() throws Exception {
        account = rule.server.addAccount(PHONE, "pass1234", false);
        rule.signIn(PHONE, "pass1234");
    }

    private Activity route(String path, Object... extras) {
        // ModuleRouter starts the screen from an activity, so a plain one built with setup serves
        // as the host.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ModuleRouter.route(host, path, extras);
        // If the route started nothing this is null, and intentClass fails with a
        // NullPointerException.
        Intent intent = shadowOf(host).getNextStartedActivity();
        return (Activity) Robolectric.buildActivity(intentClass(intent), intent).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> intentClass(Intent intent) {
        try {
            // The cast is unchecked because Class.forName returns Class<?>; the class named by the
            // intent's component is loaded.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            // Wrapping the checked exception in an AssertionError makes a route to an unknown
            // class fail the test without a throws clause.
            throw new AssertionError(e);
        }
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void accountRouteShowsTheSignedInUser() throws Exception {
        Activity activity = route("account/UserCenterActivity");
        assertTrue(activity instanceof UserCenterActivity);
        TextView nickname = activity.findViewById(R.id.nickname);
        // The nickname appears only after the screen's load finishes, so it is waited for; the
        // other two fields are read only after that.
        rule.waitFor(() -> account.nickname.equals(nickname.getText().toString()));
        // The account name is the record's login name with a fixed domain appended.
        assertEquals(account.flyme + "@account.example",
                ((TextView) activity.findViewById(R.id.account_name)).getText().toString());
        assertEquals("138****0005", ((TextView) activity.findViewById(R.id.bound_phone)).getText().toString());
    }

    @Test
    public void homeClosesTheUserCenterAfterARecreate() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ModuleRouter.route(host, "account/UserCenterActivity");
        ActivityController<UserCenterActivity> controller = Robolectric
                .buildActivity(UserCenterActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        // recreate destroys and rebuilds the activity, so home must still work on the new instance
        // that get() returns.
        controller.recreate();
        // android.R.id.home is the id of the toolbar's up button.
        controller.get().onOptionsItemSelected(new RoboMenuItem(android.R.id.home));

        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void changePasswordWithThePhoneCode() throws Exception {
        // The extra picks which page the settings container shows.
        Activity activity = route("settingcontainer/SettingContainerActivity", "modify_password");
        type(activity, R.id.input_pwd, "pass1234");
        activity.findViewById(R.id.next_btn).performClick();
        // The click asks the server to send a code to the bound phone; the wait holds until it has
        // one.
        rule.waitFor(() -> rule.server.codeFor(PHONE) != null);
        // A wrong code is refused; the right code typed after it is still taken.
        type(activity, R.id.input_vcode, rule.server.codeFor(PHONE).startsWith("0") ? "111111" : "000000");
        // The wrong code from above differs from the real one in its first digit, so this click
        // must show error_tips.
        activity.findViewById(R.id.next_btn).performClick();
        rule.waitFor(() -> activity.findViewById(R.id.error_tips).isShown());
        type(activity, R.id.input_vcode, rule.server.codeFor(PHONE));
        activity.findViewById(R.id.next_btn).performClick();
        // The server drops the code once it has been used, so null here shows the right code was
        // accepted.
        rule.waitFor(() -> rule.server.codeFor(PHONE) == null);
        rule.waitFor(() -> activity.findViewById(R.id.input_new_pwd).isShown());
        type(activity, R.id.input_new_pwd, "newpass5678");
        type(activity, R.id.confirm_new_pwd, "newpass5678");
        activity.findViewById(R.id.next_btn).performClick();

        // The new password must reach the server record.
        rule.waitFor(() -> "newpass5678".equals(account.password));
    }

    @Test
    public void changeBoundPhoneWithCodes() throws Exception {
        Activity activity = route("settingcontainer/SettingContainerActivity", "modify_phone");
        type(activity, R.id.input_pwd, "pass1234");
        activity.findViewById(R.id.next_btn).performClick();
        rule.waitFor(() -> rule.server.codeFor(PHONE) != null);
        // Here the right code goes in at once.
        type(activity, R.id.input_vcode, rule.server.codeFor(PHONE));
        activity.findViewById(R.id.next_btn).performClick();
        rule.waitFor(() -> activity.findViewById(R.id.input_new_phone).isShown());
        type(activity, R.id.input_new_phone, "13900000009");
        // A second code goes to the new number and is kept under that number.
        activity.findViewById(R.id.send_vcode_to_new_phone).performClick();
        rule.waitFor(() -> rule.server.codeFor("13900000009") != null);
        type(activity, R.id.input_new_phone_vcode, rule.server.codeFor("13900000009"));
        activity.findViewById(R.id.next_btn).performClick();

        rule.waitFor(() -> "13900000009".equals(account.phone));
        // The new number must reach both the server record and the account service.
        rule.waitFor(() -> "13900000009".equals(ServiceFactory.getInstance().getAccountService().getPhoneNumber()));
    }

    @Test
    public void permissionSettingsPickThePhoneBrand() {
        Activity activity = route("settingcontainer/SettingContainerActivity", "protect_permission");
        activity.findViewById(R.id.phone_type_select_card).performClick();
        // The brand list has no id in the activity, so find searches the dialog's views for the
        // first ListView.
        ListView brands = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        // Picks position 1, the second entry, whose name then shows as the card title.
        brands.performItemClick(null, 1, 1);

        assertEquals("XiaomiPhone brand", ((TextView) activity.findViewById(R.id.phone_type_title)).getText().toString());
    }

    /**
     * Depth first: the view itself if it matches, else its children in order; null when nothing in
     * the tree matches.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void logoutWithThePassword() throws Exception {
        Activity activity = route("account/UserCenterActivity");
        activity.findViewById(R.id.item_logout).performClick();
        // The latest dialog after the logout click is cast to LogoutDialog, so its password field
        // can be filled directly.
        LogoutDialog dialog = (LogoutDialog) ShadowDialog.getLatestDialog();
        dialog.passwordInput.setText("pass1234");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The user centre finishes once logout succeeds; both the server and the account service
        // must then report signed out.
        rule.waitFor(activity::isFinishing);
        assertFalse(account.loggedIn);
        assertFalse(ServiceFactory.getInstance().getAccountService().isLoggedIn());
    }
}
