/*
 * Builds the device page list from one watch row, plain settings rows and one dismissible row of
 * view type 3, chosen per item by name. The watch row shows a count and connection status from
 * watchDeviceItem and sends its buttons to OnDeviceItemClickListener. The other rows are dimmed
 * unless isWatchReady holds. So a change in the watch's connected or enabled state needs a full
 * redraw, which updateWatchDevice decides from lastConnected and lastBound.
 */
package com.meizu.wear.ui.devices;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.meizu.feedback.R;
import com.meizu.wear.bean.WatchDeviceItem;
import com.meizu.wear.bean.WatchSettingsItem;
import com.meizu.wear.watchsettings.data.WatchSettingsDataHelper;

import flyme.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class DeviceFragmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    /**
     * This is the caller's own list object, not a copy. Dismissing the type 3 row removes from it,
     * so the caller sees that change.
     */
    public List<WatchSettingsItem> items;
    public WatchDeviceItem watchDeviceItem;
    /**
     * May be null, in which case every click handler returns without acting.
     */
    public OnDeviceItemClickListener listener;

    /**
     * Fired from the watch row: the action button picks one of the first three calls through
     * onWatchItemClick, and the settings button calls onMoreClick.
     */
    public interface OnDeviceItemClickListener {
        void onEnableBluetoothClick();
        void onConnectClick();
        void onRetryClick();
        void onMoreClick();
    }

    /**
     * The connected and enabled state recorded at the last full redraw. updateWatchDevice compares
     * against these to decide whether the dimmed rows must be redrawn.
     */
    public boolean lastConnected;
    public boolean lastBound;

    public DeviceFragmentAdapter(Context context,
                                 List<WatchSettingsItem> items, WatchDeviceItem watchDeviceItem){
        this.items = new ArrayList<WatchSettingsItem>();
        this.items = items ;
        this.watchDeviceItem = watchDeviceItem;
        // Without a device both flags stay false, so the first non-null update always redraws
        // every row.
        if(this.watchDeviceItem !=null) {
            lastConnected = this.watchDeviceItem.isConnected();
            lastBound = this.watchDeviceItem.enabled;
        }
        this.context = context;
    }

    /**
     * Bluetooth off asks to enable it; on but not bonded asks to connect; on and bonded asks to
     * retry. Does nothing without a listener or a device.
     */
    private void onWatchItemClick(View v){
        if(listener == null || watchDeviceItem == null){
            return;
        }
        if(!watchDeviceItem.enabled){
            listener.onEnableBluetoothClick();
        }else{
            if(!watchDeviceItem.selected){
                listener.onConnectClick();
            }else {
                listener.onRetryClick();
            }
        }
    }

    private void onSettingsItemClick(View v){
        if(listener == null){
            return;
        }
        listener.onMoreClick();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if(viewHolder instanceof ViewHolderWatchDeviceItem){
            ViewHolderWatchDeviceItem holder = (ViewHolderWatchDeviceItem)viewHolder;
            if(watchDeviceItem == null) return;
            holder.title.setText(WatchSettingsDataHelper.getWatchDeviceName(context));
            if(watchDeviceItem.icon != null) {
                holder.background.setBackground(watchDeviceItem.icon);
            }
            // type is shown as a count. Values 1 to 10 turn red, higher values use the layout's
            // color, and 0 or less clears the text. For example, 7 shows in red and 45 in the
            // default color.
            if(watchDeviceItem.type > 0){
                holder.countText.setText(context.getString(R.string.electric_count_device, watchDeviceItem.type));
                if(watchDeviceItem.type <= 10){
                    holder.countText.setTextColor(context.getColor(com.meizu.feedback.R.color.color_fa5151));
                }else{
                    // The saved color is restored because a recycled holder may still be red from
                    // an earlier bind.
                    holder.countText.setTextColor(holder.defaultCountColor);
                }
            }else{
                holder.countText.setText("");
            }
            if (watchDeviceItem.enabled) {
                // Statuses 0 and 3 depend on selected, 1 and 4 show the bound text, and 2 shows
                // the count with its status text. Any other value shows the action button.
                switch (watchDeviceItem.status) {
                    case 0:
                    case 3:
                        if (watchDeviceItem.selected) {
                            holder.actionButton.setVisibility(View.GONE);
                            holder.statusText.setVisibility(View.VISIBLE);
                            holder.statusText.setText(R.string.nfc_bound_status_true);
                            holder.countText.setVisibility(View.GONE);
                        } else {
                            holder.actionButton.setVisibility(View.VISIBLE);
                            holder.statusText.setVisibility(View.GONE);
                            holder.countText.setVisibility(View.GONE);
                        }
                        break;
                    case 1:
                    case 4:
                        holder.actionButton.setVisibility(View.GONE);
                        holder.countText.setVisibility(View.GONE);
                        holder.statusText.setVisibility(View.VISIBLE);
                        holder.statusText.setText(R.string.nfc_bound_status_true);
                        break;
                    case 2:
                        holder.actionButton.setVisibility(View.GONE);
                        holder.statusText.setVisibility(View.VISIBLE);
                        holder.statusText.setText(R.string.device_nfc_status_electric);
                        // Only status 2 makes the count visible, so the count text set above
                        // appears only in that status.
                        holder.countText.setVisibility(View.VISIBLE);
                        break;
                    default:
                        holder.actionButton.setVisibility(View.VISIBLE);
                        holder.statusText.setVisibility(View.GONE);
                        holder.countText.setVisibility(View.GONE);
                        break;
                }
            } else {
                // A disabled device always shows the action button, which onWatchItemClick then
                // routes to onEnableBluetoothClick.
                holder.actionButton.setVisibility(View.VISIBLE);
                holder.statusText.setVisibility(View.GONE);
                holder.countText.setVisibility(View.GONE);
            }
            // These lambdas call back into the adapter, so each click reads the watchDeviceItem
            // current at click time rather than at bind time.
            holder.actionButton.setOnClickListener((View v) -> {
                onWatchItemClick(v);
            });
            holder.moreButton.setOnClickListener((View v)->{
                onSettingsItemClick(v);
            });
            return;
        }
        if(viewHolder instanceof ViewHolderWatchSettingsItem) {
            // position indexes items directly, so list order is display order, including the
            // device and type 3 rows.
            WatchSettingsItem item = items.get(position);
            ViewHolderWatchSettingsItem holder = (ViewHolderWatchSettingsItem)viewHolder;
            holder.title.setText(item.name);
            holder.icon.setImageResource(item.iconResId);

            // While the watch is not both connected and enabled, the row gets the plain background
            // and 0.25 alpha.
            if(isWatchReady()){
                holder.container.setBackgroundResource(R.drawable.device_fragment_item_bg);
                holder.title.setAlpha(1);
                holder.icon.setAlpha(1f);
            }else{
                holder.container.setBackgroundResource(R.drawable.device_fragment_item_bg_normal);
                holder.title.setAlpha(0.25f);
                holder.icon.setAlpha(0.25f);
            }
            return;
        }
        if(viewHolder instanceof ViewHolderAlipayItem) {
            ViewHolderAlipayItem holder = (ViewHolderAlipayItem) viewHolder;
            if(isWatchReady()){
                holder.rootView.setBackgroundResource(R.drawable.item_bg);
                holder.title.setAlpha(1f);
                holder.arrow.setAlpha(1f);
                holder.closeButton.setAlpha(1f);
                holder.subtitle.setAlpha(1f);
                holder.closeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismissing stores false under alipay_item_need_show in preferences named
                        // after the package, removes the row from items and redraws every row.
                        context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit().putBoolean("alipay_item_need_show", false).apply();
                        items.remove(position);
                        notifyDataSetChanged();
                    }
                });
            }else{
                holder.rootView.setBackgroundResource(R.drawable.device_fragment_item_bg_normal);
                holder.title.setAlpha(0.25f);
                holder.arrow.setAlpha(0.25f);
                holder.closeButton.setAlpha(0.25f);
                holder.subtitle.setAlpha(0.25f);
                // Clearing the listener leaves the close button inert while the row is dimmed.
                holder.closeButton.setOnClickListener(null);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // These numbers match getItemViewType: 1 is the watch row, 2 a settings row and 3 the
        // dismissible row. Any other type gives null, which getItemViewType never returns.
        if (viewType == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.device_fragment_watch_item, null);
            return new ViewHolderWatchDeviceItem(view);
        }
        if (viewType == 2) {
            View view = LayoutInflater.from(context).inflate(R.layout.device_fragment_watch_settings_item, parent, false);
            return new ViewHolderWatchSettingsItem(view);
        }
        if(viewType == 3) {
            View view = LayoutInflater.from(context).inflate(R.layout.device_fragment_page_alipay_item, parent, false);
            return new ViewHolderAlipayItem(view);
        }
        return null;
    }

    /**
     * Only position 0 is redrawn when a device was already shown and both the stored and the new
     * state are connected and bound.
     * Otherwise the new state is stored and all rows are redrawn, since settings rows dim on it. A
     * null device always redraws all rows and keeps the stored state.
     */
    public void updateWatchDevice(WatchDeviceItem device){
        boolean reDraw = true;
        if(device != null){
            if(watchDeviceItem != null && device.isConnected() && lastConnected &&
                    lastBound && device.enabled){
                reDraw  = false;
            }else{
                // Recording the new state here lets the next update that stays connected and
                // enabled take the single-row path.
                lastConnected = device.isConnected();
                lastBound = device.enabled;
            }
        }
        // The device is stored even when null, so isWatchReady turns false and the full redraw
        // dims the other rows.
        watchDeviceItem = device;
        if(reDraw){
            notifyDataSetChanged();
        }else{
            notifyItemChanged(0);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Names are compared with localized strings, so item names must come from the same
        // resources and locale. A settings item whose name equals the device string would be drawn
        // as the watch row.
        String name = items.get(position).name;
        if (name.equals(context.getString(R.string.device))) {
            return 1;
        }
        if (name.equals(context.getString(R.string.ali_pay_new_version))) {
            return 3;
        }
        return 2;
    }

    /**
     * Decides the full-strength style and whether the close button of the type 3 row responds.
     */
    public final boolean isWatchReady(){
        return (watchDeviceItem!=null && watchDeviceItem.isConnected() && watchDeviceItem.enabled);
    }

    @Override
    public int getItemCount(){
        return items.size();
    }

    public void setOnDeviceItemClickListener(OnDeviceItemClickListener listener){
        this.listener = listener;
    }

    public class ViewHolderWatchDeviceItem extends RecyclerView.ViewHolder{
        public ImageView icon;
        public TextView title;
        public TextView statusText;
        public TextView countText;
        public Button actionButton;
        public ImageView moreButton;
        public ImageView background;
        public ColorStateList defaultCountColor;
        public ViewHolderWatchDeviceItem(View itemView){
            super(itemView);
            icon = itemView.findViewById(R.id.watch_device_icon);
            title = itemView.findViewById(R.id.watch_device_name);
            statusText = itemView.findViewById(R.id.watch_connect_status);
            countText = itemView.findViewById(R.id.electricCount);
            // Captured at creation, before any bind changes it, so the non-red color can be
            // restored on recycled rows.
            defaultCountColor = countText.getTextColors();
            actionButton = itemView.findViewById(R.id.action_button);
            moreButton = itemView.findViewById(R.id.setting_btn);
            background = itemView.findViewById(R.id.watch_device_icon);
        }
    }
    /**
     * Holder for the type 2 rows, whose title, icon and container background are set per bind.
     */
    public class ViewHolderWatchSettingsItem extends RecyclerView.ViewHolder{
        public TextView title;
        public ImageView icon;
        public ConstraintLayout container;
        public ViewHolderWatchSettingsItem(View itemView){
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            title = itemView.findViewById(R.id.watch_settings_title);
            container = itemView.findViewById(R.id.container);
        }
    }

    /**
     * Holder for the type 3 row, whose views are all dimmed together and whose close button
     * dismisses it.
     */
    public class ViewHolderAlipayItem extends RecyclerView.ViewHolder{
        public ImageView closeButton;
        public TextView title;
        public TextView subtitle;
        public View rootView;
        public ImageView arrow;
        public ViewHolderAlipayItem(View itemView){
            super(itemView);
            closeButton = itemView.findViewById(R.id.close);
            title = itemView.findViewById(R.id.title);
            subtitle = itemView.findViewById(R.id.subtitle);
            rootView = itemView.findViewById(R.id.parent);
            arrow = itemView.findViewById(R.id.arrow);
        }
    }
}
