/*
 * Shows a bottom-anchored dialog that lists two payment channels, lets the user pick one, and
 * posts the chosen channel id as a PaymentChannelEvent when the main button is pressed.
 * loadChannels builds the list and preselects the channel stored under "last_pay_channel". Item
 * clicks update both the in-memory selection and that stored value, so the choice carries over to
 * later showings. The dialog registers with BusCardEventManager in onCreate and unregisters in
 * onDismiss; bus card events are re-posted to the main thread, and certain event types close the
 * dialog. After the fragment has been stopped once, onResume reloads the channels and rebinds the
 * list.
 */
package com.meizu.mznfcpay.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.meizu.mznfcpay.buscard.BusCardEventListener;
import com.meizu.mznfcpay.buscard.BusCardEventManager;
import com.meizu.mznfcpay.buscard.event.OpenBusCardEvent;
import com.meizu.mznfcpay.buscard.event.PaymentChannelEvent;
import com.meizu.mznfcpay.buscard.event.RechargeEvent;
import com.meizu.mznfcpay.common.util.AppUtils;
import com.meizu.mznfcpay.common.util.DefaultSharedPrefs;
import com.meizu.wear.meizupay.R;
import com.mzpay.log.MPLog;

import flyme.support.v7.widget.LinearLayoutManager;
import flyme.support.v7.widget.MzRecyclerView;
import flyme.support.v7.widget.RecyclerView;

import java.util.ArrayList;

public class PayChannelSelectDialog extends DialogFragment implements View.OnClickListener {
    private String title;
    private String amount;
    private static final String TAG = "PayChannelSelectDialog";
    private static final String DLG_TAG = "PayChannelSelectDialog";

    /**
     * Shows at most one instance per FragmentManager, keyed by DLG_TAG. When one is already added,
     * it logs and returns null, so callers must handle a null result. Title and amount travel in
     * the arguments Bundle and are read back in onCreate.
     */
    public static PayChannelSelectDialog show(FragmentManager mgr, String title, String amount) {
        if (mgr.findFragmentByTag(DLG_TAG) == null) {
            PayChannelSelectDialog dialogFragment = new PayChannelSelectDialog();
            Bundle argument = new Bundle();
            argument.putString("title", title);
            argument.putString("amount", amount);
            dialogFragment.setArguments(argument);
            dialogFragment.show(mgr, DLG_TAG);
            return dialogFragment;
        }
        MPLog.w(TAG, "show() skip, added Fragment already");
        return null;
    }

    /**
     * One selectable row. The selected flag is changed in place by loadChannels and by the item
     * click handler, and exactly one entry of the current list has it set.
     */
    public static class PayChannel {
        public String id;
        public String packageName;
        public boolean selected;
        public int iconRes;
        public int labelRes;

        public PayChannel(String id, int iconRes, int labelRes, String packageName) {
            this.id = id;
            this.packageName = packageName;
            this.iconRes = iconRes;
            this.labelRes = labelRes;
        }
    }

    /**
     * Bound to the main looper, so event callbacks reach dismiss() on the UI thread whatever
     * thread they arrive on.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Registered in onCreate and removed in onDismiss; each callback only re-posts its event to
     * handler.
     */
    private final BusCardEventListener busCardListener = new BusCardEventListener() {

        private void dispatchOpenBusCardEvent(OpenBusCardEvent event) {
            handleOpenBusCardEvent(event);
        }

        @Override
        public void onOpenBusCard(OpenBusCardEvent event) {
            handler.post(() -> dispatchOpenBusCardEvent(event));

        }

        private void dispatchRechargeEvent(RechargeEvent event) {
            handleRechargeEvent(event);
        }

        @Override
        public void onRecharge(RechargeEvent event) {
            handler.post(() -> dispatchRechargeEvent(event));

        }
    };

    /**
     * Only types 2, 4, 5 and 6 lead to dismiss(); all other types are ignored. The recharge handler
     * checks the same set.
     */
    protected void handleOpenBusCardEvent(OpenBusCardEvent event) {
        if (event.type == 2
                || event.type == 4
                || event.type == 6
                || event.type == 5) {
            dismiss();
        }
    }

    protected void handleRechargeEvent(RechargeEvent event) {
        if (event.type == 2
                || event.type == 4
                || event.type == 5
                || event.type == 6) {

            dismiss();
        }
    }

    /**
     * Anchors the window to the bottom edge at full width; called from onCreateDialog after
     * setContentView.
     */
    private void configureWindow(Dialog dialog) {
        Window window = dialog.getWindow();
        final WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.BOTTOM;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
    }

    /**
     * Rebuilt by every loadChannels call. The adapter and the click handler read this field
     * directly, so refilling it and notifying the adapter is enough to refresh the list.
     */
    private ArrayList<PayChannel> channels = new ArrayList<>();
    private PayChannel selectedChannel;

    /**
     * Rebuilds the two channels and picks the one whose id equals the stored last_pay_channel
     * value. If nothing is stored or the id matches neither channel, the first one is chosen. For
     * example, a stored "17" selects the second entry, and no stored value selects the first.
     * selectedChannel is therefore never null afterwards, which onClick relies on.
     */
    private void loadChannels() {
        channels.clear();
        selectedChannel = null;
        channels.add(new PayChannel("07", R.drawable.ic_alipay, R.string.pay_channel_alipay,
                "com.eg.android.AlipayGphone"));
        channels.add(new PayChannel("17", R.drawable.ic_wechat, R.string.pay_channel_wechat,
                "com.tencent.mm"));

        for (int i = 0; i < channels.size(); i++) {
            final PayChannel payChannel = channels.get(i);
            if (TextUtils.equals(payChannel.id, DefaultSharedPrefs.getStringOrNull("last_pay_channel"))) {
                selectedChannel = payChannel;
                break;
            }

        }

        if (selectedChannel == null) {
            selectedChannel = channels.get(0);
        }

        selectedChannel.selected = true;
    }

    @Override
    public void onClick(View v) {
        // Only the main button is wired to this listener; it posts the id of whichever channel is
        // currently selected.
        if (v.getId() == R.id.main_button) {
            PaymentChannelEvent.post(selectedChannel.id);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the arguments Bundle that show() sets.
        title = getArguments().getString("title");
        amount = getArguments().getString("amount");
        loadChannels();

        // Paired with removeListener in onDismiss.
        BusCardEventManager.getInstance().addListener(busCardListener);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Any exception from dismiss() is ignored, so the listener is still removed below.
        try {
            dismiss();
        } catch (Exception e) {
        }

        BusCardEventManager.getInstance().removeListener(busCardListener);
    }

    /**
     * Cleared in onStop, so onResume refreshes only when the dialog comes back into view, not on
     * its first display.
     */
    private boolean firstShown = true;

    @Override
    public void onResume() {
        super.onResume();
        MPLog.d(TAG, "onResume() firstShown: " + firstShown + " adapter: " + adapter);
        // adapter is set in onCreateDialog. Reloading re-reads the stored choice, and the rebind
        // re-checks which apps are installed.
        if (!firstShown && adapter != null) {
            loadChannels();
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        firstShown = false;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // title is already set here because onCreate runs before onCreateDialog.
        final Dialog dialog = new Dialog(getActivity(),
                R.style.ButtomDialog);
        View contentView = View.inflate(getContext(), R.layout.dlg_select_payment_channels, null);
        contentView.findViewById(R.id.main_button)
                .setOnClickListener(this);

        TextView titleView = contentView.findViewById(R.id.title);
        titleView.setText(title);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(contentView);

        // Touching outside does not close the dialog; the close button below cancels it instead.
        dialog.setCanceledOnTouchOutside(false);
        configureWindow(dialog);

        // Glide requests are tied to this fragment's lifecycle; onBindViewHolder uses this manager
        // to load the icons.
        glideManager = Glide.with(this);
        MzRecyclerView recyclerView = dialog.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        final PayChannelListAdapter listAdapter = new PayChannelListAdapter();
        recyclerView.setAdapter(listAdapter);
        recyclerView.setOnItemClickListener(new MzRecyclerView.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, final int position, long id) {
                // Marks only the tapped row as selected and clears the rest, keeping exactly one
                // selection.
                for (int i = 0; i < channels.size(); i++) {
                    final PayChannel payChannel = channels.get(i);
                    if (i == position) {
                        selectedChannel = payChannel;
                        payChannel.selected = true;
                    } else {
                        payChannel.selected = false;
                    }

                }
                // Persisting the id lets the next loadChannels, on resume or at a later showing,
                // preselect the same channel.
                DefaultSharedPrefs.putString2("last_pay_channel", selectedChannel.id);
                listAdapter.notifyDataSetChanged();
            }
        });

        // Kept so that onResume can refresh the list.
        adapter = listAdapter;

        // Makes the list's parent wrap its content and sit at the bottom by editing its existing
        // layout params in place.
        FrameLayout.LayoutParams linearParams = (FrameLayout.LayoutParams) ((View) recyclerView.getParent()).getLayoutParams();
        linearParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        linearParams.gravity = Gravity.BOTTOM;


        TextView amountView = dialog.findViewById(R.id.tv_real_amount);
        amountView.setText(amount);
        dialog.findViewById(R.id.close)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // cancel() also leads to onDismiss, which removes the bus card listener.
                        dialog.cancel();
                    }
                });
        return dialog;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    PayChannelListAdapter adapter;
    private RequestManager glideManager;

    private class PayChannelListAdapter extends RecyclerView.Adapter<ViewHolder> {
        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_paycode_card_list,
                    parent, false);
            return new ViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            final PayChannel payChannel = channels.get(position);

            glideManager.load(payChannel.iconRes)
                    .into(holder.getIconView());

            holder.getCheckView()
                    .setVisibility(payChannel.selected ? View.VISIBLE : View.INVISIBLE);

            holder.getTitleView()
                    .setText(payChannel.labelRes);

            // Shows the not-installed subtitle and the assist view when the channel's package is
            // missing. The exception is the channel whose package equals the concatenated literal,
            // the first one loaded, which never gets the marker. The else branch hides both views
            // again because holders are recycled.
            if (!AppUtils.isAppInstalled(getContext(), payChannel.packageName) && !("com.eg.android"
                    + ".AlipayGphone").equals(payChannel.packageName)) {
                holder.getSubtitleView()
                        .setVisibility(View.VISIBLE);
                holder.getSubtitleView()
                        .setText(R.string.not_installed);

                holder.getAssistView().setVisibility(View.VISIBLE);
            } else {
                holder.getSubtitleView()
                        .setVisibility(View.GONE);
                holder.getAssistView().setVisibility(View.GONE);
            }

        }

        @Override
        public int getItemCount() {
            return channels.size();
        }
    }

    /**
     * Looks up the row's views once, tints the check icon with the tomato color and starts the
     * assist text empty.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iconView;
        ImageView checkView;
        TextView titleView;
        TextView subtitleView;
        TextView assistView;

        public ViewHolder(View itemView) {
            super(itemView);
            iconView = (ImageView) itemView.findViewById(android.R.id.icon);
            checkView = itemView.findViewById(android.R.id.checkbox);
            checkView.setImageTintList(itemView.getContext().getResources()
                    .getColorStateList(R.color.icon_color_tomato));

            titleView = (TextView) itemView.findViewById(android.R.id.text1);
            subtitleView = (TextView) itemView.findViewById(android.R.id.text2);

            assistView = (TextView) itemView.findViewById(R.id.assistText);
            assistView.setText("");
        }

        public ImageView getIconView() {
            return iconView;
        }

        public ImageView getCheckView() {
            return checkView;
        }

        public TextView getTitleView() {
            return titleView;
        }

        public TextView getSubtitleView() {
            return subtitleView;
        }

        public TextView getAssistView() {
            return assistView;
        }
    }

}
