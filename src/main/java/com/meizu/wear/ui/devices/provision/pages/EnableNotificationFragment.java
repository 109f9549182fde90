/*
 * Provisioning page asking the user to turn on the app's notification listener service. Enable
 * checks the current state: if the listener is already on, the page advances at once; otherwise it
 * opens the system listener settings and sets waitingForSettings. When the fragment starts again
 * after the user returns, onStart rechecks and advances only if the listener is now enabled. Skip
 * advances without any check.
 */
package com.meizu.wear.ui.devices.provision.pages;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.meizu.feedback.R;
import com.meizu.wear.base.BaseFragment;
import com.meizu.wear.notification.service.PhoneNotificationService;
import com.meizu.wear.notification.utils.NotificationListenerUtils;
import com.meizu.wear.ui.devices.provision.PageAction;
import com.meizu.wear.ui.devices.provision.ProvisionViewModel;

public class EnableNotificationFragment extends BaseFragment {

    public ProvisionViewModel viewModel;
    public int pageIndex;

    /**
     * Set when settings were opened from this page, and cleared on the next onStart so later
     * restarts do not recheck.
     */
    public boolean waitingForSettings;

    public EnableNotificationFragment(ProvisionViewModel viewModel, int index) {
        this.viewModel = viewModel;
        this.pageIndex = index;
    }

    public EnableNotificationFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.provision_enable_notification, container, false);
        // The skip button acts as Next and advances whatever the listener state.
        TextView nextButton = root.findViewById(R.id.skip_button);
        nextButton.setOnClickListener(this::onNextClicked);

        TextView enableButton = root.findViewById(R.id.enable_button);
        enableButton.setOnClickListener(this::onEnableClicked);
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Only the first start after opening settings runs the check. If the user comes back
        // without enabling the listener, the page stays and Enable can be tapped again.
        if (waitingForSettings) {
            waitingForSettings = false;
            if (isListenerEnabled(getContext())) {
                viewModel.postAction(PageAction.FORWARD, pageIndex);
            }
        }
    }

    private void onNextClicked(View view) {
        viewModel.postAction(PageAction.FORWARD, pageIndex);
    }

    private void onEnableClicked(View view) {
        FragmentActivity activity = requireActivity();
        if (isListenerEnabled(activity)) {
            viewModel.postAction(PageAction.FORWARD, pageIndex);
        } else {
            NotificationListenerUtils.gotoNotificationListenerSettings(activity);
            // Set after launching settings, so the check in onStart runs when the user returns.
            waitingForSettings = true;
        }

    }



    /**
     * Whether the app's notification listener (PhoneNotificationService) is enabled.
     */
    private static boolean isListenerEnabled(Context context) {
        // The listener is matched by this app's package name and the service class name.
        return NotificationListenerUtils.isNotificationListenerEnabled(context, context.getPackageName(),
                PhoneNotificationService.class.getName());
    }
}
