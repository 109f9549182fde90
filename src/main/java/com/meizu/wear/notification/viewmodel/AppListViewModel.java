/*
 * Feeds the notification app list screen through three chained LiveData: the raw AppInfo list, the
 * display items built from it, and the letter groups built from those items. The app list is
 * filled by loadApps, which reads the repository on an io thread and publishes on the main thread.
 * It is also replaced directly whenever NotificationAppManager reports a change while this view
 * model is registered, which is between resume and pause when it observes a lifecycle.
 * getItemsLiveData and getCollectionsLiveData switchMap each new upstream value into a fresh
 * LiveData that builds its result in the background when it becomes active.
 */
package com.meizu.wear.notification.viewmodel;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.arch.core.util.Function;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.meizu.wear.notification.R;
import com.meizu.wear.notification.common.NotificationAppManager;
import com.meizu.wear.notification.model.AppInfo;
import com.meizu.wear.notification.model.AppListItem;
import com.meizu.wear.notification.model.BaseItem;
import com.meizu.wear.notification.model.IntroduceItem;
import com.meizu.wear.notification.model.LuckyMoneyItem;
import com.meizu.wear.notification.model.NotificationAppRepository;
import com.meizu.wear.notification.model.ScrollLetterCollections;
import com.meizu.wear.notification.utils.SharePreferenceUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class AppListViewModel extends ViewModel implements LifecycleObserver, NotificationAppManager.OnAppListChangedListener {
    /**
     * Created lazily by getAppListLiveData. loadApps and onAppListChanged call setValue on it
     * directly, so that getter must have run before either of them, or they throw
     * NullPointerException.
     */
    public MutableLiveData<List<AppInfo>> appListLiveData;
    public MutableLiveData<ScrollLetterCollections> collectionsLiveData;
    public MutableLiveData<List<BaseItem>> itemsLiveData;

    public NotificationAppManager appManager;
    public NotificationAppRepository repository;
    public SharePreferenceUtils prefs;
    public Context context;

    /**
     * Subscription of the latest loadApps run, replaced on each call; disposing it stops a pending
     * result from reaching appListLiveData.
     */
    private Disposable loadDisposable;

    public AppListViewModel(@NonNull Context context, @NonNull NotificationAppRepository repository) {
        this.context = context;
        this.repository = repository;
        this.appManager = NotificationAppManager.getInstance(this.context);
        this.prefs = new SharePreferenceUtils(this.context, "luckymoney_config");
    }

    /**
     * When the repository returns null, the Observable errors and the app list is set to null;
     * further down, a null list turns into null items and null collections.
     */
    public final void loadApps() {
        Observable
                .create(new ObservableOnSubscribe<List<AppInfo>>() {
                    @Override
                    public void subscribe(@NonNull ObservableEmitter<List<AppInfo>> emitter) throws Exception {
                        // Runs on an io scheduler thread because of subscribeOn, so the repository
                        // read never blocks the main thread.
                        List<AppInfo> apps = repository.getAppInfos();
                        if (apps != null) {
                            emitter.onNext(apps);
                            emitter.onComplete();
                        } else {
                            emitter.onError(new IllegalStateException());
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<AppInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        loadDisposable = d;
                    }

                    @Override
                    public void onNext(List<AppInfo> appInfos) {
                        appListLiveData.setValue(appInfos);
                    }

                    @Override
                    public void onError(Throwable e) {
                        appListLiveData.setValue(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    @OnLifecycleEvent(value = Lifecycle.Event.ON_RESUME)
    public void onResume() {
        // Registering before loading means a change reported during the load still reaches the
        // LiveData. Such a change cancels the load, so an older read cannot overwrite it.
        appManager.addListener(this);
        loadApps();
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        // Only unregisters the listener; a load that is already running still completes and sets
        // the value.
        appManager.removeListener(this);
    }

    @Override
    public void onAppListChanged(List<AppInfo> apps) {
        // The pending load result is dropped so that this fresher list is not overwritten.
        // setValue requires the main thread, so the manager must deliver this callback there.
        if (loadDisposable != null) {
            loadDisposable.dispose();
        }
        appListLiveData.setValue(apps);
    }

    public final List<BaseItem> buildItems(List<AppInfo> appInfos) {
        // Returns null for a null or empty list. Otherwise it returns the lucky-money item, then
        // the introduction item, then one AppListItem per app in input order, so 3 apps give 5
        // items.
        if (appInfos == null || appInfos.isEmpty()) {
            return null;
        }

        List<BaseItem> items = new ArrayList<>();

        LuckyMoneyItem luckyMoneyItem = new LuckyMoneyItem();
        // Read from the "luckymoney_config" preferences; the toggle is off when the key is unset.
        luckyMoneyItem.enabled = prefs.getBoolean("luckymoney_state", false);
        items.add(luckyMoneyItem);

        IntroduceItem introduceItem = new IntroduceItem();
        String text = context.getResources().getString(R.string.notification_manager_top_tip);
        introduceItem.introduceText = text;
        items.add(introduceItem);

        for (int i = 0; i < appInfos.size(); i++) {
            AppInfo appInfo = appInfos.get(i);
            AppListItem baseItem = new AppListItem();
            baseItem.appInfo = appInfo;

            items.add(baseItem);
        }

        return items;
    }

    // Groups app items by the first letter of their pinyin name
    public final ScrollLetterCollections buildLetterCollections(List<BaseItem> items) {
        // Walks the items in order and opens a new group whenever an app's first pinyin character
        // differs from the previous app's, so it expects items already ordered by pinyin. Items
        // that are not AppListItem are skipped. For apps a1, a2 and b1, letters become [A, B, #]
        // and groups become [[a1, a2], [b1]].
        ScrollLetterCollections collections = new ScrollLetterCollections();

        // Char 0 stands for "no previous letter", so the first app with a nonzero first character
        // opens a group.
        char prePinyin = 0;
        List<BaseItem> appItems = null;
        for (int i = 0; i < items.size(); i++) {
            BaseItem baseItem = items.get(i);
            if (baseItem instanceof AppListItem) {
                // An AppListItem with no appInfo replaces the current group with a new one holding
                // only itself, and it adds no letter.
                if (baseItem instanceof AppListItem && ((AppListItem) baseItem).appInfo == null) {
                    appItems = new ArrayList<>();
                    appItems.add(baseItem);
                    continue;
                }

                // An empty pinyin makes charAt throw. Observable.create passes that error to
                // onError, so observers receive null collections.
                char pinyin = ((AppListItem) baseItem).appInfo.getPinyin().charAt(0);
                if (pinyin != prePinyin) {
                    // letters and indexLetters always receive the same value, so the two lists
                    // stay the same length.
                    collections.letters.add(String.valueOf(pinyin).toUpperCase());
                    collections.indexLetters.add(String.valueOf(pinyin).toUpperCase());

                    // A group is stored only once the next letter starts; the last open group is
                    // stored after the loop.
                    if (appItems != null) {
                        collections.letterGroups.add(appItems);
                    }
                    appItems = new ArrayList<>();
                    appItems.add(baseItem);
                    prePinyin = pinyin;
                } else {
                    if (appItems != null) {
                        appItems.add(baseItem);
                    }
                }
            }
        }

        // Stores the final group unless it is already there. If no app item was seen, appItems is
        // still null, so a null group is added.
        if (!collections.letterGroups.contains(appItems)) {
            collections.letterGroups.add(appItems);
        }
        // "#" is always appended last to both lists, after all real letters.
        collections.letters.add("#");
        collections.indexLetters.add("#");

        return collections;
    }

    /**
     * Each upstream app list gets its own LiveData, which switchMap drops when the next list
     * arrives.
     */
    public final MutableLiveData<List<BaseItem>> createItemsLiveData(final List<AppInfo> apps) {
        return new ItemsLiveData(this, apps);
    }

    public final MutableLiveData<ScrollLetterCollections> createCollectionsLiveData(final List<BaseItem> items) {
        return new CollectionsLiveData(this, items);
    }

    public LiveData<List<AppInfo>> getAppListLiveData() {
        if (appListLiveData == null) {
            appListLiveData = new MutableLiveData<>();
        }

        return appListLiveData;
    }

    public LiveData<List<BaseItem>> getItemsLiveData() {
        if (itemsLiveData == null) {
            // switchMap rebuilds the items for every app list value, null included. The cast holds
            // because switchMap returns a MediatorLiveData, which is a subclass of
            // MutableLiveData.
            itemsLiveData = (MutableLiveData) Transformations.switchMap(getAppListLiveData(), new Function<List<AppInfo>, LiveData<List<BaseItem>>>() {
                @Override
                public MutableLiveData<List<BaseItem>> apply(List<AppInfo> input) {
                    return createItemsLiveData(input);
                }
            });
        }

        return itemsLiveData;
    }

    public LiveData<ScrollLetterCollections> getCollectionsLiveData() {
        if (collectionsLiveData == null) {
            // Chains off getItemsLiveData, so the first call here also creates the items LiveData
            // and the app list LiveData.
            collectionsLiveData = (MutableLiveData) Transformations.switchMap(getItemsLiveData(), new Function<List<BaseItem>, LiveData<ScrollLetterCollections>>() {
                @Override
                public MutableLiveData<ScrollLetterCollections> apply(List<BaseItem> input) {
                    return createCollectionsLiveData(input);
                }
            });
        }

        return collectionsLiveData;
    }

    /**
     * Holds the items built from one snapshot of the app list.
     */
    private static class ItemsLiveData extends MutableLiveData<List<BaseItem>> {
        private final AppListViewModel viewModel;
        private final List<AppInfo> items;

        private ItemsLiveData(@NonNull AppListViewModel viewModel, List<AppInfo> items) {
            this.viewModel = viewModel;
            this.items = items;
        }

        @Override
        public void onActive() {
            // onActive runs each time the number of active observers goes from zero to one, so
            // returning to the screen builds the items again for the same snapshot.
            super.onActive();

            Observable
                    .create(new ItemsSource(this))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ItemsObserver(this));
        }
    }

    /**
     * Delivers on the main thread, as setValue requires; any error clears the value to null.
     */
    private static class ItemsObserver implements Observer<List<BaseItem>> {
        private final ItemsLiveData owner;

        private ItemsObserver(@NonNull ItemsLiveData owner) {
            this.owner = owner;
        }

        @Override
        public void onSubscribe(Disposable d) {

        }

        @Override
        public void onNext(List<BaseItem> baseItems) {
            owner.setValue(baseItems);
        }

        @Override
        public void onError(Throwable e) {
            owner.setValue(null);
        }

        @Override
        public void onComplete() {

        }
    }

    private static class ItemsSource implements ObservableOnSubscribe<List<BaseItem>> {
        private final ItemsLiveData owner;

        private ItemsSource(@NonNull ItemsLiveData owner) {
            this.owner = owner;
        }

        @Override
        public void subscribe(@NonNull ObservableEmitter<List<BaseItem>> emitter) throws Exception {
            // Runs on an io thread. A null list from buildItems becomes an error, so an empty or
            // null app list reaches observers as null items.
            List<BaseItem> items = owner.viewModel.buildItems(owner.items);
            if (items != null && items.size() > 0) {
                emitter.onNext(items);
                emitter.onComplete();
            } else {
                emitter.onError(new IllegalStateException());
            }
        }
    }

    /**
     * Holds the letter groups built from one items list, rebuilt on each activation just like
     * ItemsLiveData.
     */
    private static class CollectionsLiveData extends MutableLiveData<ScrollLetterCollections> {
        private final AppListViewModel viewModel;
        private final List<BaseItem> items;

        private CollectionsLiveData(@NonNull AppListViewModel viewModel, List<BaseItem> items) {
            this.viewModel = viewModel;
            this.items = items;
        }

        @Override
        public void onActive() {
            super.onActive();

            Observable
                    .create(new CollectionsSource(this))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CollectionsObserver(this));
        }
    }

    /**
     * Same delivery rules as ItemsObserver: main thread, with null on error.
     */
    private static class CollectionsObserver implements Observer<ScrollLetterCollections> {
        private final CollectionsLiveData owner;

        private CollectionsObserver(@NonNull CollectionsLiveData owner) {
            this.owner = owner;
        }

        @Override
        public void onSubscribe(Disposable d) {

        }

        @Override
        public void onNext(ScrollLetterCollections collections) {
            owner.setValue(collections);
        }

        @Override
        public void onError(Throwable e) {
            owner.setValue(null);
        }

        @Override
        public void onComplete() {

        }
    }

    private static class CollectionsSource implements ObservableOnSubscribe<ScrollLetterCollections> {
        private final CollectionsLiveData owner;

        private CollectionsSource(@NonNull CollectionsLiveData owner) {
            this.owner = owner;
        }

        @Override
        public void subscribe(@NonNull ObservableEmitter<ScrollLetterCollections> emitter) throws Exception {
            // A null items list makes buildLetterCollections throw. Observable.create sends that
            // exception to onError, so observers get null.
            ScrollLetterCollections collections = owner.viewModel.buildLetterCollections(owner.items);
            emitter.onNext(collections);
            emitter.onComplete();
        }
    }

    public static class Factory extends ViewModelProvider.NewInstanceFactory {
        public Context context;
        public NotificationAppRepository repository;

        public Factory(Context context) {
            this.context = context;
            // The repository is fetched once, when the factory is built, and every view model this
            // factory creates shares it.
            this.repository = NotificationAppRepository.getInstance(this.context);
        }

        @SuppressWarnings("unchecked")
        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            // Returns an AppListViewModel whatever modelClass asks for, so requesting any other
            // class fails with a ClassCastException where the caller assigns the result.
            return (T) new AppListViewModel(this.context, this.repository);
        }
    }
}
