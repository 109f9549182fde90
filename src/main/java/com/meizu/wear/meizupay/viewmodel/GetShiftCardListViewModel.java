/*
 * Runs the shift-card list job on the shared job manager and publishes the list it returns as
 * LiveData for observers.
 */
package com.meizu.wear.meizupay.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.meizu.mznfcpay.buscard.job.GetShiftCardListJob;
import com.meizu.mznfcpay.buscard.model.ShiftCardInfo;
import com.meizu.mznfcpay.job.MeizuPayJobManager;

import java.util.List;

public class GetShiftCardListViewModel extends ViewModel {
    public final MutableLiveData<List<ShiftCardInfo>> shiftCards = new MutableLiveData<>();

    private void postShiftCards(List cards) {
        shiftCards.postValue(cards);
    }

    public LiveData<List<ShiftCardInfo>> getShiftCards() {
        return shiftCards;
    }

    public void loadShiftCards() {
        // Each call queues a separate job; results arrive through postValue, so observers get them
        // on the main thread and the last one posted remains.
        GetShiftCardListJob job = new GetShiftCardListJob(cards -> {
            postShiftCards(cards);
        });
        MeizuPayJobManager.getInstance().addJob(job);
    }
}
