/*
 * Renders the cloud-card copy screen from a State value: loading, idle, finished successfully, or
 * finished with an error. The hosting activity pushes states through postState into a LiveData
 * that the view observes once it is created, so a state posted earlier is held and the latest one
 * is rendered. The single bottom button forwards clicks to the listener the activity sets, and
 * render chooses the button text, icon, title and message for each state.
 */
package com.meizu.wear.meizupay.ui.entrance.copy;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;

import com.meizu.flyme.sdk.ContextBuilder;
import com.meizu.wear.meizupay.R;
import com.meizu.wear.meizupay.ui.common.widget.BottomButtonBar;

public class CardCopyCloudFragment extends Fragment {

    /**
     * Immutable snapshot: finished with an empty errorMessage means success, finished with a
     * message means failure, and loading hides the button.
     */
    public static class State {
        public final boolean loading;
        public final boolean finished;
        public final String errorMessage;

        public State(boolean loading, boolean finished, String errorMessage) {
            this.loading = loading;
            this.finished = finished;
            this.errorMessage = errorMessage;
        }
    }

    public interface IBottomBtnClickListener {
        void onClick();
    }

    /**
     * Not loading, not finished and with no error, so it renders as the start screen.
     */
    public static final State IDLE = new State(false, false, null);
    public final MutableLiveData<State> stateLiveData = new MutableLiveData<>();
    public BottomButtonBar bottomBar;
    public TextView titleView;
    public TextView messageView;
    public ImageView icon;
    public IBottomBtnClickListener clickListener;
    public String cardLabel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflater = LayoutInflater.from(ContextBuilder.build(getActivity(), true, true));
        View v = inflater.inflate(R.layout.entrance_card_copy_cloud_layout, null);
        bottomBar = v.findViewById(R.id.bottomButton);
        icon = v.findViewById(R.id.img_entrance_card_copy_cloud);
        titleView = v.findViewById(R.id.title_entrance_card_copy_cloud);
        messageView = v.findViewById(R.id.msg_entrance_card_copy_cloud);
        bottomBar.setButtonClickListener(new BottomButtonBar.OnButtonClickListener() {
            @Override
            public void onMainClick() {
                // Clicks that arrive before setClickListener has been called are ignored.
                if (clickListener != null) {
                    clickListener.onClick();
                }
            }
        });
        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Observing with the view lifecycle owner stops updates once the view is destroyed and
        // delivers the latest posted state when the view becomes active.
        stateLiveData.observe(getViewLifecycleOwner(), this::render);
    }

    private void render(State state) {
        int button, icon;
        String title, message;
        boolean buttonVisible;
        // While loading, the button is hidden, so its start text is never seen.
        if (state.loading) {
            button = R.string.entranceCard_copy_begin;
            icon = R.mipmap.ic_buscard_shift_out;
            title = getString(R.string.copying_cloud_entrance_card_to_watch);
            message = getString(R.string.copying_cloud_entrance_card_to_watch_tip);
            buttonVisible = false;
        } else {
            buttonVisible = true;
            if (state.finished) {
                if (TextUtils.isEmpty(state.errorMessage)) {
                    button = R.string.finished;
                    icon = R.mipmap.ic_buscard_shiftout_ok;
                    title = getString(R.string.copyed_success_cloud_entrance_card_to_watch);
                    message = getString(R.string.copyed_success_cloud_entrance_card_to_watch_tip);
                } else {
                    button = R.string.retry;
                    icon = R.mipmap.ic_buscard_shiftout_fail;
                    title = getString(R.string.copyed_fail_cloud_entrance_card_to_watch);
                    message = state.errorMessage;
                }
            } else {
                button = R.string.entranceCard_copy_begin;
                icon = R.mipmap.ic_buscard_shift_out;
                title = getString(R.string.copy_cloud_entrance_card_to_watch);
                // With no label, the first entry of the label array is used, or the generic card
                // string if the array is empty; the choice is stored, so later renders reuse it.
                if (TextUtils.isEmpty(cardLabel)) {
                    String[] labels = getResources().getStringArray(R.array.entranceCard_labels);
                    if (labels != null && labels.length > 0) {
                        cardLabel = labels[0];
                    } else {
                        cardLabel = getString(R.string.entranceCard);
                    }
                }
                message = getString(R.string.copy_cloud_entrance_card_to_watch_tip, cardLabel);
            }
        }
        bottomBar.setVisibility(buttonVisible ? View.VISIBLE : View.GONE);
        bottomBar.setText(button);
        titleView.setText(title);
        messageView.setText(message);
        this.icon.setImageResource(icon);
    }

    public void setClickListener(IBottomBtnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setCardLabel(String cardLabel) {
        this.cardLabel = cardLabel;
    }

    /**
     * postValue can be called from the worker thread as well as the UI thread; if several states
     * are posted before the main thread runs, only the last one is rendered.
     */
    public void postState(State state) {
        stateLiveData.postValue(state);
    }
}
