/*
 * Provisioning page for choosing which hand the watch is worn on. Tapping the left or right view
 * only writes 1 or 2 to the stored hand preference. HandPreferenceViewModel watches that store and
 * pushes the value into LiveData, and updateHandSelection turns it into highlights, the
 * selectedHand flag and the Next button state. Next posts FORWARD, logs a usage event with the
 * direction and, when a hand was chosen, sends the choice to the first node found.
 */
package com.meizu.wear.ui.devices.provision.pages;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.meizu.feedback.R;
import com.meizu.mlink.sdk.Node;
import com.meizu.statsapp.v3.UsageStatsProxy3;
import com.meizu.wear.base.BaseFragment;
import com.meizu.wear.common.mwear.SyncConstants;
import com.meizu.wear.common.mwear.WatchApi;
import com.meizu.wear.ui.devices.provision.PageAction;
import com.meizu.wear.ui.devices.provision.ProvisionViewModel;

import java.util.HashMap;
import java.util.Map;

public class HandPreferenceFragment extends BaseFragment {
    public ProvisionViewModel viewModel;
    public int pageIndex;
    public View leftHandView;
    public View rightHandView;
    public TextView nextButton;
    /**
     * Page-scoped view model created in onCreate, so it exists before onViewCreated observes it.
     */
    public HandPreferenceViewModel viewModel2;
    /**
     * Three states: true for left, false for right, null when nothing is chosen.
     */
    public Boolean selectedHand = null;

    public HandPreferenceFragment(ProvisionViewModel viewModel, int index) {
        this.viewModel = viewModel;
        this.pageIndex = index;
    }

    public HandPreferenceFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.provision_hand_preference, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel2 = new ViewModelProvider(this).get(HandPreferenceViewModel.class);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        nextButton = view.findViewById(R.id.next_button);
        // Stays disabled until the observed value is 1 or 2. The LiveData already holds the stored
        // value, so observing it restores an earlier choice at once.
        nextButton.setEnabled(false);
        viewModel2.getHandPreference().observe(getViewLifecycleOwner(), this::updateHandSelection);

        leftHandView = view.findViewById(R.id.left_hand_view);
        rightHandView = view.findViewById(R.id.right_hand_view);
        leftHandView.setOnClickListener(this::onLeftHandClicked);
        rightHandView.setOnClickListener(this::onRightHandClicked);
        nextButton.setOnClickListener(this::onNextClicked);
    }

    /**
     * Writes only to preferences; the highlight changes through the observer, not here.
     */
    private void onLeftHandClicked(View view) {
        //左手模式
        HandPrefs.saveHandPreference(getContext(), 1);
    }

    private void onRightHandClicked(View view) {
        //右手模式
        HandPrefs.saveHandPreference(getContext(), 2);
    }

    private void updateHandSelection(Integer selectedHanded) {
        // Any value other than 1 or 2, including the default 0, clears both selections and
        // disables Next.
        if (selectedHanded == 1) {
            leftHandView.setSelected(true);
            rightHandView.setSelected(false);
            selectedHand = true;
            nextButton.setEnabled(true);
        } else if (selectedHanded == 2) {
            leftHandView.setSelected(false);
            rightHandView.setSelected(true);
            selectedHand = false;
            nextButton.setEnabled(true);
        } else {
            leftHandView.setSelected(false);
            rightHandView.setSelected(false);
            selectedHand = null;
            nextButton.setEnabled(false);
        }
    }

    private void onNextClicked(View view) {
        viewModel.postAction(PageAction.FORWARD, pageIndex);
        Map<String, String> extMap = new HashMap<>();
        // The event direction is "left", "right", or empty when no hand was chosen.
        String direction = selectedHand != null ? (selectedHand ? "left" : "right") : "";
        extMap.put("direction", direction);
        UsageStatsProxy3.getInstance().onEvent("wear_direction", "HandPreferenceFragment", extMap);
        if (selectedHand != null) {
            // The send happens after FORWARD was posted, and selectedHand is read when the node
            // arrives, not when Next was tapped.
            WatchApi.findFirstNode(getActivity()).thenAccept(this::syncHandPreference);
        }
    }

    private void syncHandPreference(Node node) {
        // The path is built from the node id, and the Boolean choice is sent through the flow's
        // message client.
        viewModel.getMessageClient().sendSerializable(SyncConstants.buildHandPath(node.getId()), selectedHand);
    }
}
