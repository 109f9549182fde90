/*
 * Shows a single block of text chosen by an integer argument. -1 gives a fixed string, the codes 1
 * and 2 give HTML user-agreement or privacy-policy content, and any other value is used as a
 * string resource id. A boolean argument can switch the text to black.
 */
package com.meizu.wear.watchsettings.deviceinfo;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meizu.wear.watchsettings.R;
import com.meizu.wear.watchsettings.base.WatchSettingsInternalBaseFragment;

public class WatchInfomationFragment extends WatchSettingsInternalBaseFragment {

    public static final String EXTRA_KEY_CONTENT_RESID = "extra_key_content_resid";
    public static final String EXTRA_KEY_USE_WHITE_THEME = "extra_key_use_white_theme";
    /**
     * These are selector codes, not resource ids. Any value other than -1, 1 or 2 under
     * EXTRA_KEY_CONTENT_RESID is passed to TextView.setText(int) as a resource id.
     */
    public static final int WEAR_SETTING_USER_AGREEMENT = 1;
    public static final int WEAR_SETTING_PRIVACY_POLICY = 2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.watch_infomation, container, false);
        TextView textView = view.findViewById(R.id.text);
        // getArguments() is dereferenced without a check, so the fragment must be created with an
        // arguments bundle. A missing content key reads as -1.
        int resid = getArguments().getInt(EXTRA_KEY_CONTENT_RESID, -1);
        boolean isWhiteTheme = getArguments().getBoolean(EXTRA_KEY_USE_WHITE_THEME, false);
        if(isWhiteTheme) {
            // The flag only switches the text to black. Without it the layout's own text color
            // stays.
            textView.setTextColor(Color.BLACK);
        }

        if (resid == -1) {
            textView.setText("Watch acme 2020");
        }
        else if (resid == WEAR_SETTING_USER_AGREEMENT) {
            String userAgreement = getContext().getResources().getString(R.string.wear_settings_user_agreement_content);
            // FROM_HTML_MODE_COMPACT separates block-level elements with single line breaks.
            textView.setText(Html.fromHtml(userAgreement, Html.FROM_HTML_MODE_COMPACT));
        }
        else if (resid == WEAR_SETTING_PRIVACY_POLICY) {
            String userAgreement = getContext().getResources().getString(R.string.wear_settings_privacy_policy_content);
            textView.setText(Html.fromHtml(userAgreement, Html.FROM_HTML_MODE_COMPACT));
        } else {
            // The string ids sent by WatchLawInfoController end up here and are resolved as plain
            // string resources, not parsed as HTML.
            textView.setText(resid);
        }
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
