/*
 * Hosts a WebFragment for a URL taken from the intent. In onCreate, `parseUrlParams` reads
 * mp-prefixed query parameters into fields and intent extras, covering title, immersion, black
 * title, H5 title parsing, the close menu, keep-dpi and navigation color. `stripParams` then
 * removes the control keys from the URL. The fragment is built from the cleaned URL and the
 * resulting extras, and `setupTitle` applies the title flags. The close menu item is shown only
 * when not immersive and show-close was requested. Activity results go to the fragment first.
 */
package com.meizu.wear.meizupay.web;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;

import com.meizu.mznfcpay.hybrid.WebFragment;
import com.meizu.mznfcpay.utils.KeyguardHelper;
import com.meizu.wear.meizupay.R;
import com.meizu.wear.meizupay.TmpBaseActivity;
import com.mzpay.log.MPLog;

import java.util.HashSet;
import java.util.Set;

public class WebActivity extends TmpBaseActivity {
    public ActionBar actionBar;
    public String pageName;
    private static final String TAG = "WebActivity" ;
    public WebFragment webFragment;
    public boolean showCloseMenu = false;
    public boolean parseH5Title = false;
    public boolean immersive = false;
    public boolean blackTitle = true;
    public boolean keepDpi = false;
    /**
     * Stays 0 unless an mpnavigation_color parameter is parsed.
     */
    public int navigationColor = 0;

    /**
     * Menu.FIRST is 1, and `onPrepareOptionsMenu` looks the item up by that literal 1.
     */
    private static final int MENU_ITEM_CLOSE = Menu.FIRST;

    private static final String KEY_PARSE_H5TITLE = "mpparse_h5title";
    private static final String KEY_SHOW_CLOSE = "mpshow_close";
    private static final String KEY_BLACK_TITLE = "mpblack_title";
    private static final String KEY_IMMERSION = "mpimmersion";
    private static final String KEY_TITLE = "mptitle";
    private static final String KEY_NAVIGATION_COLOR = "mpnavigation_color";
    private static final String KEY_KEEP_DPI = "mpkeep_dpi";

    public static Intent createIntent(Context context, String url, String titleName) {
        // The "url" and "titleName" extras set here are the ones onCreate reads.
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("titleName", titleName);
        return intent;
    }

    public final void setupTitle(String titleName) {
        // Without a fragment this returns early and leaves the action bar title untouched.
        if(null == webFragment) {
            return;
        }

        webFragment.setParseTitle(parseH5Title);
        webFragment.setShowTitle(!immersive);

        actionBar.setTitle(titleName);
    }

    // Removes the mp* control parameters from the url
    public final String stripParams(String url) {
        Uri uri = Uri.parse(url);
        Set<String> keys = uri.getQueryParameterNames();

        // These keys count as control parameters; any other key counts as a page parameter that
        // must be kept.
        Set<String> mpParams = new HashSet<>();
        mpParams.add(KEY_TITLE);
        mpParams.add(KEY_BLACK_TITLE);
        mpParams.add(KEY_SHOW_CLOSE);
        mpParams.add(KEY_PARSE_H5TITLE);
        mpParams.add(KEY_IMMERSION);
        mpParams.add(KEY_KEEP_DPI);

        boolean hasOtherParams = false;

        for (String key : keys) {
            if (!mpParams.contains(key)) {
                hasOtherParams = true;
                break;
            }
        }

        if (hasOtherParams) {
            for (String key : keys) {
               if (mpParams.contains(key)) {
                   String target = "&" + key + "=" +  uri.getQueryParameter(key);
                   url = url.replace(target, "");
               }
            }
        } else {
            url = url.substring(0, url.indexOf("?"));
        }

        return url;
    }

    public final String parseUrlParams(String url) {
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            // Checked before the empty-query return, so the host default applies even without
            // parameters. An explicit value overrides it: "1" turns it on, and any other non-empty
            // value turns it off.
            String keepDpi = uri.getQueryParameter(KEY_KEEP_DPI);
            if (!TextUtils.isEmpty(keepDpi)) {
                this.keepDpi = "1".equals(keepDpi);
                getIntent().putExtra(KEY_KEEP_DPI, keepDpi);
            } else if (TextUtils.equals("pay.zstd365.com", uri.getHost())) {
                this.keepDpi = true;
            }

            // With no query the URL is returned unchanged and the remaining flags keep their
            // defaults.
            if (uri.getQueryParameterNames().isEmpty()) {
                return url;
            }

            String title = uri.getQueryParameter(KEY_TITLE);
            if (!TextUtils.isEmpty(title)) {
                getIntent().putExtra("titleName", title);
            }

            String navigationColor = uri.getQueryParameter(KEY_NAVIGATION_COLOR);
            if (!TextUtils.isEmpty(navigationColor)) {
                // The value is given without "#"; for example "ff0000" is parsed as "#ff0000".
                this.navigationColor = Color.parseColor("#"+ navigationColor);
            }

            String immersion = uri.getQueryParameter(KEY_IMMERSION);
            // Only "1" and "0" are accepted; any other value leaves the field's default in place.
            if ("1".equals(immersion) || "0".equals(immersion)) {
                this.immersive = 1 == Integer.parseInt(immersion);
            }
            // Immersive mode blanks the title extra, overriding any mptitle read above, so
            // immersion must be parsed before this point.
            if (immersive) {
                title = "";
                getIntent().putExtra("titleName", title);
            }

            String blackTitle = uri.getQueryParameter(KEY_BLACK_TITLE);
            if ("1".equals(blackTitle) || "0".equals(blackTitle)) {
                this.blackTitle = 1 == Integer.parseInt(blackTitle);
            }

            String parseH5Title = uri.getQueryParameter(KEY_PARSE_H5TITLE);
            if ("1".equals(parseH5Title) || "0".equals(parseH5Title)) {
                this.parseH5Title = 1 == Integer.parseInt(parseH5Title);
                // H5 title parsing is forced off in immersive mode. It is stored as the string
                // "true" or "false" in the "parseTitle" extra that onCreate reads back.
                this.parseH5Title = this.parseH5Title & !immersive;
                getIntent().putExtra("parseTitle", String.valueOf(this.parseH5Title));
            }

            String showClose = uri.getQueryParameter(KEY_SHOW_CLOSE);
            if ("1".equals(showClose) || "0".equals(showClose)) {
                this.showCloseMenu = 1 == Integer.parseInt(showClose);
            }

            url = stripParams(url);
        }

        return url;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // If the fragment handles the result, neither its onActivityResult nor the superclass sees
        // it.
        boolean handled =  webFragment.handleActivityResult2(requestCode, resultCode, data);
        if (handled) {
            return;
        }
        webFragment.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        KeyguardHelper.dismissKeyguard(this);
        Intent intent = getIntent();

        String url =  intent.getStringExtra("url");

        setContentView(R.layout.activity_webview);
        actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setTitle("");

        // This must run before the "parseTitle" and "titleName" extras are read, because it writes
        // them.
        url = parseUrlParams(url);

        // Stays null when the URL carries no "1" or "0" parse flag.
        String parseH5Title = intent.getStringExtra("parseTitle");

        String titleName = "";

        if(intent.hasExtra("titleName")) {
            titleName = intent.getStringExtra("titleName");
        }

        int mode = intent.getIntExtra("mode", 0);
        if (intent.hasExtra("pageName"))  {
            this.pageName = intent.getStringExtra("pageName");
        }

        MPLog.d(TAG, " parseH5Title=" + parseH5Title  + " mOkToShowCloseMenu=" + this.showCloseMenu +
                " mIsImmersion=" + this.immersive + " mIsBlackTitle=" + this.blackTitle +
                " titleName=" + titleName + " mode=" + mode);

        webFragment = WebFragment.newInstance(url, parseH5Title, titleName, this.keepDpi);

        // The mode is added to the fragment's arguments after it is created, before the
        // transaction commits.
        webFragment.getArguments().putInt("mode", mode);

        getSupportFragmentManager().beginTransaction()
                .replace(R.id.webViewContainer, webFragment, "TAG_FRAGMENT")
                .addToBackStack(null)
                .commit();
        setupTitle(titleName);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The item is always added; its visibility is decided in onPrepareOptionsMenu.
        MenuItem item = menu.add(Menu.NONE, MENU_ITEM_CLOSE, Menu.NONE, R.string.exit);
        item.setIcon(R.drawable.mz_titlebar_ic_cancel_dark).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        MPLog.d(TAG, "onNewIntent " + intent.getStringExtra("url"));

        if (webFragment != null) {
            // Only the URL is swapped; control parameters in a new intent are neither parsed nor
            // stripped.
            webFragment.setUrl(intent.getStringExtra("url"));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Home acts as back, and any other item, in practice the close item, finishes the
        // activity.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        finish();
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem item = menu.findItem(1);
        if (item != null) {
            item.setVisible(!immersive && showCloseMenu);
        }
        return super.onPrepareOptionsMenu(menu);
    }
}
