/*
 * Provisioning page with three switches (calendar sync, incoming-call notification, contacts sync)
 * whose states drive one runtime permission request when Next is tapped. Each switch listener only
 * copies its state into a boolean field. requestSelectedPermissions reads those fields, builds the
 * permission list and asks once. When the result arrives, the page posts FORWARD to the shared
 * ProvisionViewModel with its page index, whether the user granted or denied, so a denial never
 * blocks the flow.
 */
package com.meizu.wear.ui.devices.provision.pages;

import android.Manifest;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meizu.common.widget.Switch;
import com.meizu.feedback.R;
import com.meizu.wear.base.BaseFragment;
import com.meizu.wear.ui.devices.provision.PageAction;
import com.meizu.wear.ui.devices.provision.ProvisionViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BasicFeaturesFragment extends BaseFragment {

    /**
     * Shared flow model passed in through the two-argument constructor. It must be set before Next
     * is tapped, because forwardToNextPage calls it.
     */
    public ProvisionViewModel viewModel;

    /**
     * Index sent with every FORWARD action this page posts.
     */
    public int pageIndex;

    public Switch calendarSwitch;
    public Switch callSwitch;
    public Switch contactsSwitch;

    public TextView nextButton;

    /**
     * Matched in onRequestPermissionsResult to pick out results of this page's own request.
     */
    public int requestCode = 1;

    /**
     * Switch states start on. They live on the fragment, not the view, so onViewCreated restores
     * the switches from them when the view is rebuilt.
     */
    public boolean calendarEnabled = true;
    public boolean callEnabled = true;
    public boolean contactsEnabled = true;

    public BasicFeaturesFragment() {
    }

    public BasicFeaturesFragment(ProvisionViewModel viewModel, int index) {
        this.viewModel = viewModel;
        this.pageIndex = index;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.provision_basic_features, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        View calendarSection = view.findViewById(R.id.calendar_section);

        // Each section reuses the ids switch1, title and subtitle, so lookups are scoped to the
        // section view rather than the root.
        calendarSwitch = calendarSection.findViewById(R.id.switch1);
        // The state is set before the listener is attached, so restoring it fires no change
        // callback.
        calendarSwitch.setChecked(calendarEnabled);
        calendarSwitch.setOnCheckedChangeListener((button, checked) -> this.onCalendarChecked(button, checked));

        TextView calendarTitle = calendarSection.findViewById(R.id.title);
        TextView calendarSubtitle = calendarSection.findViewById(R.id.subtitle);
        calendarTitle.setText(R.string.calendar_sync);
        calendarSubtitle.setText(R.string.calendar_sync_desc);


        View callSection = view.findViewById(R.id.call_section);

        callSwitch = callSection.findViewById(R.id.switch1);
        callSwitch.setChecked(callEnabled);
        callSwitch.setOnCheckedChangeListener((button, checked) -> this.onCallChecked(button, checked));

        TextView callTitle = callSection.findViewById(R.id.title);
        TextView callSubtitle = callSection.findViewById(R.id.subtitle);
        callTitle.setText(R.string.notify_incoming_calls);
        callSubtitle.setText(R.string.notify_incoming_calls_desc);


        View contactsSection = view.findViewById(R.id.contacts_section);

        contactsSwitch = contactsSection.findViewById(R.id.switch1);
        contactsSwitch.setChecked(contactsEnabled);
        contactsSwitch.setOnCheckedChangeListener((button, checked) -> this.onContactsChecked(button, checked));

        TextView contactsTitle = contactsSection.findViewById(R.id.title);
        TextView contactsSubtitle = contactsSection.findViewById(R.id.subtitle);
        contactsTitle.setText(R.string.contacts_sync);
        contactsSubtitle.setText(R.string.contacts_sync_desc);


        nextButton = view.findViewById(R.id.next_button);
        nextButton.setOnClickListener(this::requestSelectedPermissions);
    }

    /**
     * With all three switches on, seven permissions are requested: two for calendar, one for
     * contacts and four for calls.
     */
    private void requestSelectedPermissions(View view) {
        // Each enabled switch adds its own permissions. With all three switches off, no request
        // is made and the page advances at once.
        List<String> permissions = new ArrayList<>();
        if (calendarEnabled) {
            permissions.addAll(Arrays.asList(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR));
        }
        if (contactsEnabled) {
            permissions.add(Manifest.permission.READ_CONTACTS);
        }
        if (callEnabled) {
            permissions.addAll(Arrays.asList(Manifest.permission.READ_CALL_LOG, Manifest.permission.ANSWER_PHONE_CALLS,
                    Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE));
        }
        if (!permissions.isEmpty()) {
            // One combined request, so the result callback fires once.
            requestPermissions(permissions.toArray(new String[0]), requestCode);
        } else {
            forwardToNextPage();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for other request codes are ignored. Grant results are not checked, so a denied
        // permission still advances the page.
        if (requestCode == this.requestCode) {
            forwardToNextPage();
        }
    }

    /**
     * Runs after the permission result, or directly when no permission was selected.
     */
    public final void forwardToNextPage() {
        viewModel.postAction(PageAction.FORWARD, pageIndex);
    }

    /**
     * Toggling only records the choice; permissions are requested at Next, not on toggle.
     */
    private void onCalendarChecked(CompoundButton button, boolean checked) {
        calendarEnabled = checked;
    }

    private void onCallChecked(CompoundButton button, boolean checked) {
        callEnabled = checked;
    }

    private void onContactsChecked(CompoundButton button, boolean checked) {
        contactsEnabled = checked;
    }
}
