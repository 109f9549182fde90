/*
 * Drives LoginActivity through its navigation graph with its real view ids, against the accounts
 * each test adds to the rule's server. open starts the activity with the router_action extra, nav
 * reaches the NavController through the primary navigation fragment, and type fills an EditText.
 * Each flow clicks a button and then uses rule.waitFor, which idles the main looper, until the
 * destination or a view changes. Password sign-in, a wrong password, the disabled button, code
 * sign-in, skip and forget-password each get one test.
 */
package com.meizu.account.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.meizu.account.AccountServerRule;
import com.meizu.account.R;
import com.meizu.accountserver.AccountServer;
import com.meizu.wear.common.ServiceFactory;
import com.meizu.wear.common.service.IAccountService;
import com.tencent.mmkv.MMKV;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Sign-in as MainActivity opens it (ModuleRouter.navigateWithNext with app/MainActivity next).
 * WearApp is not in the build yet, so a plain Application runs and the rule starts LoginApp.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginActivityTest {

    @Rule
    public AccountServerRule rule = new AccountServerRule();

    private LoginActivity open() {
        Intent intent = new Intent(rule.app, LoginActivity.class).putExtra("router_action", "app/MainActivity");
        // setup runs create, start, resume and visible, so the views and the nav host exist before
        // the test types.
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    private static NavController nav(LoginActivity activity) {
        // The primary navigation fragment is cast to NavHostFragment; its controller reports the
        // current destination the waits poll.
        return ((NavHostFragment) activity.getSupportFragmentManager().getPrimaryNavigationFragment()).getNavController();
    }

    private static void type(LoginActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void passwordSignInKeepsTheAccountAndOpensTheProfile() throws Exception {
        AccountServer.Account account = rule.server.addAccount("13800000001", "pass1234", false);
        LoginActivity activity = open();
        type(activity, R.id.username, "13800000001");
        type(activity, R.id.password, "pass1234");
        activity.findViewById(R.id.login).performClick();

        // Reaching navigation_sex marks sign-in as done; the account service must then hold the
        // server record's token, avatar URL and user id.
        rule.waitFor(() -> nav(activity).getCurrentDestination().getId() == R.id.navigation_sex);
        IAccountService service = ServiceFactory.getInstance().getAccountService();
        assertTrue(service.isLoggedIn());
        assertEquals(account.accessToken, service.getAccessToken());
        assertEquals(account.icon, service.getAvatarUrl());
        assertEquals(account.userId, service.getUserId());
    }

    @Test
    public void wrongPasswordShowsTheServerMessage() throws Exception {
        rule.server.addAccount("13800000002", "pass1234", false);
        LoginActivity activity = open();
        type(activity, R.id.username, "13800000002");
        type(activity, R.id.password, "wrong");
        activity.findViewById(R.id.login).performClick();

        TextView error = activity.findViewById(R.id.login_error);
        rule.waitFor(() -> error.getVisibility() == View.VISIBLE);
        // The text comes from the server's answer, and the destination must stay at
        // navigation_login.
        assertEquals("Wrong account or password", error.getText().toString());
        assertEquals(R.id.navigation_login, nav(activity).getCurrentDestination().getId());
        assertFalse(ServiceFactory.getInstance().getAccountService().isLoggedIn());
    }

    @Test
    public void emptyPhoneKeepsSignInDisabled() {
        LoginActivity activity = open();
        type(activity, R.id.password, "pass1234");
        // With only the password typed the button stays disabled; typing a phone number as well
        // enables it, with no looper idle in between.
        assertFalse(activity.findViewById(R.id.login).isEnabled());
        type(activity, R.id.username, "13800000003");
        assertTrue(activity.findViewById(R.id.login).isEnabled());
    }

    @Test
    public void codeSignInUsesTheCodeTheServerSent() throws Exception {
        // The true flag gives an account that needs a code after its password, as the wait for
        // navigation_validate below shows.
        rule.server.addAccount("13800000004", "pass1234", true);
        LoginActivity activity = open();
        type(activity, R.id.username, "13800000004");
        type(activity, R.id.password, "pass1234");
        activity.findViewById(R.id.login).performClick();

        // Needs both: the server has issued a code for this phone, and the screen has moved to
        // navigation_validate.
        rule.waitFor(() -> rule.server.codeFor("13800000004") != null
                && nav(activity).getCurrentDestination().getId() == R.id.navigation_validate);
        // The tips show the phone with its middle four digits masked, so 13800000004 appears as
        // 138****0004.
        rule.waitFor(() -> activity.findViewById(R.id.vcode_tips) != null
                && ((TextView) activity.findViewById(R.id.vcode_tips)).getText().toString().contains("138****0004"));
        // The user taps into the code field; Robolectric keeps the activity's focus itself.
        shadowOf(activity).setCurrentFocus(activity.findViewById(R.id.login_vcode));
        // A wrong code shows the server's message; the right code typed after it signs in.
        type(activity, R.id.login_vcode, rule.server.codeFor("13800000004").startsWith("0") ? "111111" : "000000");
        // The wrong code differs from the real one in its first digit: a real code starting with 0
        // gets 111111, any other gets 000000.
        activity.findViewById(R.id.vcode_complete).performClick();
        TextView tips = activity.findViewById(R.id.vcode_tips);
        // isShown also needs every ancestor visible, so this waits until the tips are really on
        // screen with the server's message.
        rule.waitFor(() -> tips.isShown() && "A verification code is needed".equals(tips.getText().toString()));
        type(activity, R.id.login_vcode, rule.server.codeFor("13800000004"));
        activity.findViewById(R.id.vcode_complete).performClick();

        // After the right code the flow ends at navigation_sex, as password sign-in does.
        rule.waitFor(() -> nav(activity).getCurrentDestination().getId() == R.id.navigation_sex);
        assertTrue(ServiceFactory.getInstance().getAccountService().isLoggedIn());
        // server.account looks up the live record by phone, so the token compared is the one the
        // server issued.
        assertEquals(rule.server.account("13800000004").accessToken,
                ServiceFactory.getInstance().getAccountService().getAccessToken());
    }

    @Test
    public void skipStoresSkipLoginAndGoesOn() throws Exception {
        LoginActivity activity = open();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.skip_login).getVisibility());
        activity.findViewById(R.id.skip_login).performClick();

        rule.waitFor(() -> nav(activity).getCurrentDestination().getId() == R.id.navigation_sex);
        // Skipping stores true under skip_login in the default MMKV instance; false is the
        // fallback when the key is absent.
        assertTrue(MMKV.defaultMMKV().decodeBool("skip_login", false));
    }

    @Test
    public void forgetPasswordOpensTheResetPageWithItsService() throws Exception {
        LoginActivity activity = open();
        activity.findViewById(R.id.forget_password).performClick();

        // The reset page loads in the WebView on the navigation_register destination.
        rule.waitFor(() -> nav(activity).getCurrentDestination().getId() == R.id.navigation_register);
        String url = shadowOf((WebView) activity.findViewById(R.id.login_webView)).getLastLoadedUrl();
        // Passing url as the message shows the address actually loaded when either check fails.
        assertTrue(url, url.startsWith("https://i.flyme.cn/forgetpwd?"));
        assertTrue(url, url.contains("cert.html&service=note&"));

        // the page's file input offers the camera, which gets a content URI to write the photo to
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Capture");
        // Registers a camera activity with an IMAGE_CAPTURE filter in the DEFAULT category, so the
        // package manager resolves capture intents to it.
        shadowOf(rule.app.getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter capturing = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capturing.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(rule.app.getPackageManager()).addIntentFilterForActivity(camera, capturing);
        // on a phone the public Pictures folder lies in the external storage
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        WebView webView = activity.findViewById(R.id.login_webView);
        // The callback is a no-op and the params are null; true means the chrome client took the
        // file request.
        assertTrue(shadowOf(webView).getWebChromeClient().onShowFileChooser(webView, uris -> { }, null));
        // The started intent carries another intent in EXTRA_INTENT, and that one lists the camera
        // capture intent first in EXTRA_INITIAL_INTENTS.
        Intent chooser = shadowOf(rule.app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Intent capture = (Intent) chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
        // The photo target must be a content URI rather than a file path.
        assertEquals("content", ((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getScheme());
    }
}
