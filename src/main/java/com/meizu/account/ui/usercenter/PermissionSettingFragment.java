/*
 * A protection-settings screen with two controls. A button opens the system details page for this
 * app, for example to adjust notifications. A card shows a phone brand that is first guessed from
 * Build.MANUFACTURER or Build.BRAND. Tapping the card opens a single-choice list where the user
 * can override the guess. The chosen index lives in selectedPhoneType and drives both the card's
 * colour and its title, so the index order has to line up with the entries of
 * R.array.phone_type_items.
 */
package com.meizu.account.ui.usercenter;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.meizu.account.R;
import com.meizu.account.ui.widget.PhoneTypeCardView;

import flyme.support.v7.app.AlertDialog;

public class PermissionSettingFragment extends Fragment {

    public Button notificationSettingButton;
    public int selectedPhoneType;
    public PhoneTypeCardView phoneTypeCard;

    /**
     * Brands are tested in a fixed order and the first match wins, so a device matching two names
     * gets the earlier index; any unmatched device falls to 7. For example, a MANUFACTURER of
     * "Xiaomi" lowercases to "xiaomi" and returns 1.
     */
    public final int getPhoneTypeIndex() {
        if (matchesBrand("meizu"))
            return 0;
        if (matchesBrand("xiaomi"))
            return 1;
        if (matchesBrand("huawei"))
            return 2;
        if (matchesBrand("oppo"))
            return 3;
        if (matchesBrand("vivo"))
            return 4;
        if (matchesBrand("oneplus"))
            return 5;
        if (matchesBrand("samsung"))
            return 6;
        return 7;
    }

    public final void initPhoneTypeSelector() {
        selectedPhoneType = getPhoneTypeIndex();
        phoneTypeCard.setBackgroundColor(selectedPhoneType);
        phoneTypeCard.setTitleText(selectedPhoneType);
        phoneTypeCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current selectedPhoneType is passed as the checked item, so the list opens
                // with the detected or last chosen brand highlighted.
                new AlertDialog.Builder(getActivity())
                        .setIconAttribute(android.R.attr.alertDialogIcon)
                        .setSingleChoiceItems(R.array.phone_type_items, selectedPhoneType,
                                new DialogInterface.OnClickListener() {
                                    // whichButton is the position of the tapped list item. It
                                    // recolours and retitles the card and becomes the checked item
                                    // the next time the list opens.
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        phoneTypeCard.setBackgroundColor(whichButton);
                                        phoneTypeCard.setTitleText(whichButton);
                                        selectedPhoneType = whichButton;
                                        dialog.dismiss();
                                    }
                                }
                        )
                        .show();
            }
        });

    }

    public final boolean matchesBrand(String brand) {
        // The test is a lowercase substring match, and BRAND is consulted only when MANUFACTURER
        // is null or doesn't contain the name. For example, MANUFACTURER "OnePlus" gives
        // "oneplus", which matches "oneplus".
        boolean matched = Build.MANUFACTURER != null && Build.MANUFACTURER.toLowerCase().contains(brand);
        if (!matched) {
            matched = Build.BRAND != null && Build.BRAND.toLowerCase().contains(brand);
        }
        return matched;
    }


    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        View root = inflater.inflate(R.layout.fragment_permission_setting, container, false);
        notificationSettingButton = root.findViewById(R.id.setting_notification);
        notificationSettingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Settings is started as a new task because it is another app's screen rather than
                // part of this back stack.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // A "package:" URI naming this app tells the details-settings screen which app to
                // show.
                Uri uri = Uri.fromParts("package",
                        getActivity().getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
            }
        });

        phoneTypeCard = root.findViewById(R.id.phone_type_select_card);

        // This must run after phoneTypeCard is looked up, because it dereferences the card
        // immediately.
        initPhoneTypeSelector();

        return root;
    }
}
