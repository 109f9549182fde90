/*
 * Keeps the phone's static and dynamic (live) watch photo lists in two LiveData streams, and
 * mirrors every import, removal and reload done through WatchPhotoManager. Each operation runs its
 * manager call on the RxJava io scheduler, switches to the main thread, fills its own result
 * LiveData, and edits mWatchPhotoInfoList so the chosen stream gets a sorted list without a
 * reload. The view must observe getPhotosData before it registers this view model as a lifecycle
 * observer, because onCreate only loads streams that already have observers.
 * PhotoSourceViewModel.PhotoFactory builds the manager and injects it.
 */
package com.meizu.wear.watch.watchface.viewmodel;

import android.annotation.SuppressLint;
import android.app.Application;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.meizu.imagepicker.utils.SaveUtils;
import com.meizu.wear.base.BaseViewModel;
import com.meizu.wear.watch.watchface.bean.WatchPhotoInfo;
import com.meizu.wear.watch.watchface.link.WatchPhotoServiceFactory;
import com.meizu.wear.watch.watchface.link.WatchPhotoServiceImpl;
import com.meizu.wear.watch.watchface.model.PhotoRepository;
import com.meizu.wear.watch.watchface.model.WatchPhotoManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import timber.log.Timber;

public final class PhotoSourceViewModel extends BaseViewModel implements LifecycleObserver {
    /**
     * Does the blocking import, sync and delete work, and is called only from lambdas subscribed
     * on the io scheduler.
     */
    final private WatchPhotoManager mWatchPhotoManager;
    private MutableLiveData<List<WatchPhotoInfo>> photosData;
    /**
     * One unsorted working copy serves both the static and the dynamic paths: each load replaces
     * it, and each add or remove edits it and publishes a sorted copy to the stream the caller
     * names.
     */
    private List<WatchPhotoInfo> mWatchPhotoInfoList;
    private MutableLiveData<List<WatchPhotoInfo>>mDynamicPhotosData;

    public PhotoSourceViewModel(@NonNull Application application, WatchPhotoManager photoManager) {
        super(application);
        this.photosData = new MutableLiveData<>();
        this.mDynamicPhotosData = new MutableLiveData<>();
        this.mWatchPhotoManager = photoManager;
        mWatchPhotoInfoList = new ArrayList<>();
    }
    //在删除后同步本地vm数据状态
    private void removeInPhotosData(List<String> photoIds,boolean isDynamic) {
        // Example: with A, B, C held and photoIds [B], localList becomes A, C. Ids are matched
        // with contains, so duplicate ids do no harm and unknown ids drop nothing. This runs with
        // setValue, so callers must be on the main thread, as the subscribers are.
        if(mWatchPhotoInfoList  != null){
            List<WatchPhotoInfo> localList = new ArrayList<>();
            for(WatchPhotoInfo info  : mWatchPhotoInfoList ){
                if(!photoIds.contains(info.getIdentity())){
                    localList.add(info);
                }
            }
            // The copy is taken before sorting, so the stored list stays unsorted and an observer
            // holding the published list cannot change it.
            mWatchPhotoInfoList = new ArrayList<>(localList);
            Collections.sort(localList);
            if(isDynamic){
                mDynamicPhotosData.setValue(localList);
            } else {
                photosData.setValue(localList);
            }
        }
    }

    private void addInPhotosData(List<WatchPhotoInfo>list,boolean isDynamic) {
        if(mWatchPhotoInfoList  != null){
            // New photos are appended after the current ones and nothing is de-duplicated, so
            // importing a photo that is already held lists it twice.
            List<WatchPhotoInfo> localList = new ArrayList<>(mWatchPhotoInfoList);
            localList.addAll(list);
            mWatchPhotoInfoList = new ArrayList<>(localList);
            Collections.sort(localList);
            if(isDynamic){
                mDynamicPhotosData.setValue(localList);
            } else {
                photosData.setValue(localList);
            }
        }
    }

    /**
     * Lets ViewModelProvider pass a WatchPhotoManager into the constructor, which the default
     * no-argument factory cannot do.
     */
    public static final class PhotoFactory extends ViewModelProvider.NewInstanceFactory {
        public final WatchPhotoManager watchPhotoManager;
        public final Application application;
        public static PhotoFactory instance;

        public PhotoFactory(Application application) {
            this.application = application;
            PhotoRepository photoRepository = new PhotoRepository(application);
            watchPhotoManager = new WatchPhotoManager(WatchPhotoServiceFactory.createService(WatchPhotoServiceImpl.class, application), photoRepository);
        }

        /**
         * Keeps one factory, and so one WatchPhotoManager, for all later calls; the application
         * passed after the first call is ignored.
         */
        public static PhotoFactory getInstance(Application application) {
            if (instance == null) {
                instance = new PhotoFactory(application);
            }
            return instance;
        }

        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            // Only this exact class gets the manager. Any other class falls back to
            // NewInstanceFactory's no-argument construction.
            if (PhotoSourceViewModel.class == modelClass) {
                return (T) new PhotoSourceViewModel(application, watchPhotoManager);
            }
            return super.create(modelClass);
        }
    }

    public final LiveData<WatchPhotoInfo> addPhoto(Uri uri) {
        MutableLiveData<WatchPhotoInfo> data = new MutableLiveData<>();
        return data;
    }

    public final  LiveData<WatchPhotoInfo> addPhoto(SaveUtils.LivePath livePath) {
        MutableLiveData<WatchPhotoInfo> data = new MutableLiveData<>();

        return data;
    }

    /**
     * Imports static photos. The returned LiveData gets the imported list, or null if the import
     * threw, and only a successful import is merged into the static stream.
     */
    public  LiveData<List<WatchPhotoInfo>> addPhoto(List<Uri> fileUri) {
        MutableLiveData<List<WatchPhotoInfo>> data = new MutableLiveData<>();
        autoDispose(Observable.create((ObservableEmitter<List<WatchPhotoInfo> > emitter) -> {
            emitter.onNext(mWatchPhotoManager.importPhotos(fileUri));
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(photos -> {
                    data.setValue(photos);
                    addInPhotosData(photos,false);
                }, throwable -> {
                    data.setValue(null);
                }));
        return data;
    }

    /**
     * Works like the URI import but merges into the dynamic stream.
     */
    public final LiveData<List<WatchPhotoInfo>> addPhotos(List<SaveUtils.LivePath> livePaths) {
        MutableLiveData<List<WatchPhotoInfo>> data = new MutableLiveData<>();
        autoDispose(Observable.create((ObservableEmitter<List<WatchPhotoInfo> > emitter) -> {
            emitter.onNext(mWatchPhotoManager.importLivePhotos(livePaths));
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(photos -> {
                    data.setValue(photos);
                    addInPhotosData(photos,true);
                }, throwable -> {
                    data.setValue(null);
                }));
        return data;
    }
    /**
     * The same two LiveData objects last for the view model's whole life, so observers can attach
     * before any data exists.
     */
    public final MutableLiveData<List<WatchPhotoInfo>> getPhotosData(boolean isDynamic) {
        if(isDynamic)
            return mDynamicPhotosData;
        else
            return photosData;
    }

    public final MutableLiveData<List<WatchPhotoInfo>> getPhotosData() {
        return photosData;
    }

    /**
     * This runs when the view model is added to a lifecycle that is already CREATED, because the
     * event is replayed, or when the lifecycle reaches CREATED. A stream with no observer at that
     * point is never loaded.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    final public void onCreate() {
        if (mDynamicPhotosData.hasObservers()) {
            loadPhotos(true);
        }
        if(photosData.hasObservers()){
            loadPhotos(false);
        }
    }

    /**
     * Sorting happens on the io thread. A null from syncPhotos becomes an error, which logs it and
     * sets the stream to null, so observers can tell a failure from an empty list.
     */
    private void loadPhotos(boolean isDynamic) {
        autoDispose(Observable.create((ObservableEmitter<List<WatchPhotoInfo> > emitter) -> {
            List<WatchPhotoInfo> info = mWatchPhotoManager.syncPhotos(isDynamic);
            if (info != null) {
                Collections.sort(info);
                emitter.onNext(info);
                emitter.onComplete();
            } else {
                emitter.onError(new IllegalStateException("can't load photos"));
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(photos -> {
                    // The working copy is replaced outright, so later adds and removes start from
                    // the last list loaded, whether it was static or dynamic.
                    mWatchPhotoInfoList = new ArrayList<>(photos);
                    if (isDynamic) {
                        mDynamicPhotosData.setValue(photos);
                    } else {
                        photosData.setValue(photos);
                    }
                }, throwable -> {
                    Timber.e(throwable, "getPhotos error %s", throwable.getMessage());
                    if (isDynamic) {
                        mDynamicPhotosData.setValue(null);
                    } else {
                        photosData.setValue(null);
                    }
                }));
    }

    /**
     * The LiveData gets the manager's result, or false if the call threw. The local list is
     * trimmed only on true.
     */
    @SuppressLint("CheckResult")
    public LiveData<Boolean> removePhotos(List<String> photoIds,boolean isDynamic) {
        MutableLiveData<Boolean> data = new MutableLiveData<>();
        autoDispose(Observable.create((ObservableEmitter<Boolean> emitter) -> {
            emitter.onNext(mWatchPhotoManager.removePhotos(photoIds,isDynamic));
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    data.setValue(result);
                    if(result){
                        removeInPhotosData(photoIds,isDynamic);
                    }
                }, throwable -> {
                    data.setValue(false);
                }));
        return data;
    }

    /**
     * Uses setValue, so it must run on the main thread. The working copy is kept, so a later add
     * still merges into the old list.
     */
    public void cleanCache(){
        photosData.setValue(null);
        mDynamicPhotosData.setValue(null);

    }
}
