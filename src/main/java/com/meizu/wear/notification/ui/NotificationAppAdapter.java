/*
 * Feeds the notification settings list, where each BaseItem's type picks one of three row layouts:
 * 0 is an introduction text, 2 is the lucky-money toggle, and any other type is an app row with
 * icon, title and switch. App icons load on an io thread through NotificationAppManager and are
 * applied on the main thread only if the row still shows the same package. Switch changes go out
 * through the two listener interfaces, which the host sets after construction. Tapping a row
 * toggles its switch, which fires the same listener.
 */
package com.meizu.wear.notification.ui;

import com.meizu.wear.notification.R;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.meizu.common.widget.Switch;
import com.meizu.wear.notification.common.NotificationAppManager;
import com.meizu.wear.notification.model.AppInfo;
import com.meizu.wear.notification.model.AppListItem;
import com.meizu.wear.notification.model.BaseItem;
import com.meizu.wear.notification.model.IntroduceItem;
import com.meizu.wear.notification.model.LuckyMoneyItem;
import com.meizu.wear.notification.utils.ServiceApkInstaller$OnApkInstallerListener;

import flyme.support.v7.widget.RecyclerView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class NotificationAppAdapter extends RecyclerView.Adapter<NotificationAppAdapter.AppListViewHolder> {
    public Context context;
    /**
     * Held by reference, not copied; after setItems the caller must notify the adapter itself.
     */
    public List<BaseItem> items;
    public OnAppEnabledChangeListener appEnabledListener;
    public OnLuckyMoneyEnableChangeListener luckyMoneyListener;
    public ServiceApkInstaller$OnApkInstallerListener apkInstallerListener;

    public NotificationAppAdapter(Context context, List<BaseItem> list) {
        this.context = context;
        this.items = list;
    }

    public void setItems(List<BaseItem> items) {
        this.items = items;
    }

    public void setApkInstallerListener(ServiceApkInstaller$OnApkInstallerListener apkInstallerListener) {
        this.apkInstallerListener = apkInstallerListener;
    }

    public void setAppEnabledListener(OnAppEnabledChangeListener appEnabledListener) {
        this.appEnabledListener = appEnabledListener;
    }

    public void setLuckyMoneyListener(OnLuckyMoneyEnableChangeListener luckyMoneyListener) {
        this.luckyMoneyListener = luckyMoneyListener;
    }

    @Override
    public AppListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(context).inflate(R.layout.notification_manager_list_item_tip, parent, false);
                break;
            case 1:
                view = LayoutInflater.from(context).inflate(R.layout.notification_manager_list_item, parent, false);
                break;
            case 2:
                view = LayoutInflater.from(context).inflate(R.layout.notification_manager_list_item_luckymoney, parent, false);
                break;
        }
        return view != null ? new AppListViewHolder(view) : null;
    }

    @Override
    public void onBindViewHolder(final AppListViewHolder holder, int position) {
        BaseItem item = items.get(position);
        // Java still matches case 2 even though it is written after default, so the default branch
        // only handles types other than 0 and 2, such as the app rows of type 1.
        switch (item.type) {
            case 0: {
                IntroduceItem introduceItem = (IntroduceItem) item;
                holder.title.setText(introduceItem.introduceText);
                holder.title.setVisibility(View.VISIBLE);
                break;
            }
            default: {
                final AppInfo info = ((AppListItem) item).appInfo;
                holder.title.setText(info.getTitle());
                final Drawable drawable = info.getIcon();
                // The held drawable is reused only when the holder's tag is the very package-name
                // object of this item, meaning the row was last bound to the same app. Otherwise a
                // default icon shows at once and the real one loads in the background.
                if (drawable != null
                        && holder.icon.getTag() != null
                        && holder.icon.getTag() == info.getPackageName()) {
                    holder.icon.setImageDrawable(drawable);
                } else {
                    holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_default));
                    Observable.create(new ObservableOnSubscribe<Drawable>() {
                        @Override
                        public void subscribe(ObservableEmitter<Drawable> emitter) throws Exception {
                            // Runs on the io scheduler. The tag check drops the icon as an error
                            // if the holder has meanwhile been rebound to a different package.
                            Drawable drawable = NotificationAppManager.getInstance(context).getAppIcon(info);
                            if (drawable != null) {
                                if (holder.icon.getTag() == info.getPackageName()) {
                                    emitter.onNext(drawable);
                                    emitter.onComplete();
                                } else {
                                    emitter.onError(new IllegalArgumentException("Image resources do not macther."));
                                }
                            } else {
                                emitter.onError(new IllegalStateException("can't load icon for package " + info));
                            }
                        }
                    }).subscribeOn(Schedulers.io()).observeOn(
                            AndroidSchedulers.mainThread()).subscribe(new Observer<Drawable>() {
                        @Override
                        public void onSubscribe(Disposable disposable) {

                        }

                        @Override
                        public void onNext(Drawable drawable) {
                            holder.icon.setImageDrawable(drawable);
                        }

                        @Override
                        public void onError(Throwable throwable) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
                }
                // Clearing the listener before setChecked stops the recycled row's previous
                // listener from reporting the bound value as a user change for another app.
                holder.switchWidget.setOnCheckedChangeListener(null);
                holder.switchWidget.setChecked(info.isEnabled());
                holder.switchWidget.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (appEnabledListener != null) {
                            appEnabledListener.onAppEnabledChanged(info, isChecked);
                        }
                    }
                });

                // A row tap toggles the switch, which goes through the listener above, so tapping
                // the row and flipping the switch report alike.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        holder.switchWidget.toggle();
                    }
                });

                // The tag is set after the icon load starts; the loader compares against it to
                // tell whether the row still shows this package.
                holder.icon.setTag(info.getPackageName());
                break;
            }
            case 2: {
                LuckyMoneyItem luckyMoneyItem = (LuckyMoneyItem) item;
                // The lucky-money row uses fixed string resources; only its enabled flag comes
                // from the item.
                holder.title.setText(context.getResources().getText(R.string.notification_manager_luckymoney_title));
                holder.summary.setText(context.getResources().getText(R.string.notification_manager_luckymoney_des));
                holder.switchWidget.setOnCheckedChangeListener(null);
                holder.switchWidget.setChecked(luckyMoneyItem.enabled);
                holder.switchWidget.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (luckyMoneyListener != null) {
                            luckyMoneyListener.onLuckyMoneyEnableChanged(isChecked);
                        }
                    }
                });

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        holder.switchWidget.toggle();
                    }
                });
                break;
            }
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Returning the item's type ties onCreateViewHolder's layout choice to the casts in
        // onBindViewHolder.
        return items.get(position).type;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public class AppListViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView summary;
        public ImageView icon;
        public Switch switchWidget;

        /**
         * All four views are looked up in every layout; a layout lacking one leaves that field
         * null, so binding touches only the views its type uses.
         */
        public AppListViewHolder(View v) {
            super(v);
            title = (TextView) v.findViewById(android.R.id.text1);
            summary = (TextView) v.findViewById(android.R.id.text2);
            icon = (ImageView) v.findViewById(R.id.icon);
            switchWidget = (Switch) v.findViewById(R.id.switchWidget);
        }
    }

    /**
     * Implemented by the host to persist one app's on or off choice.
     */
    public interface OnAppEnabledChangeListener {
        void onAppEnabledChanged(AppInfo info, boolean enabled);
    }

    /**
     * Implemented by the host to persist the single lucky-money switch.
     */
    public interface OnLuckyMoneyEnableChangeListener {
        void onLuckyMoneyEnableChanged(boolean enabled);
    }
}
