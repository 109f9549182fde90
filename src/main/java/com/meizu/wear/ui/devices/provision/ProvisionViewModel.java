/*
 * Holds the page-action LiveData that pages post to and the activity observes. It also keeps the
 * page position read from PagePrefs at creation and a message client that is cleaned up in
 * onCleared. postAction uses postValue, so it may be called from any thread and delivery happens
 * on the main thread; several posts made before delivery collapse to the last one.
 */
package com.meizu.wear.ui.devices.provision;

import android.app.Application;

import androidx.core.util.Pair;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.meizu.mwear.MWear;
import com.meizu.mwear.MessageClient;
import com.meizu.wear.base.BaseViewModel;
import com.meizu.wear.devices.provision.PagePrefs;

/**
 * 设备配置页面的ViewModel. 分发页面操作, 并提供已保存的页面位置.
 */
@SuppressWarnings("unchecked")
public class ProvisionViewModel extends BaseViewModel {
    public final MutableLiveData<Pair<PageAction, Integer>> pageActions = new MutableLiveData<>();
    public final int savedPosition; //已保存的页面位置.

    public final MessageClient messageClient;

    public ProvisionViewModel(Application application) {
        super(application);

        // Read once; later savePage calls do not change it.
        savedPosition = PagePrefs.getPage(application);
        messageClient = MWear.createMessageClient(application);
    }

    @Override
    public void onCleared() {
        super.onCleared();
        messageClient.cleanUp();
    }

    public int getSavedPosition() {
        return savedPosition;
    }

    public MessageClient getMessageClient() {
        return messageClient;
    }

    public void postAction(PageAction action, int pageItemPosition) {
        pageActions.postValue(new Pair<>(action, pageItemPosition));
    }

    public LiveData<Pair<PageAction, Integer>> getPageActions() {
        return pageActions;
    }
}
