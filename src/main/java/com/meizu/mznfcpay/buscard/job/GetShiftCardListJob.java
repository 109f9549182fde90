/*
 * Fetches the shift card list (transfer data) from the server using the account token provider and
 * parses it into ShiftCardInfo items. A successful list is stored in the ShiftBusCardList
 * singleton and delivered to the callback on the UI thread.
 */
package com.meizu.mznfcpay.buscard.job;

import com.birbit.android.jobqueue.Params;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meizu.mznfcpay.MeizuPayApp;
import com.meizu.mznfcpay.account.FlymeTokenProvider;
import com.meizu.mznfcpay.buscard.model.ShiftCardInfo;
import com.meizu.mznfcpay.data.cache.ShiftBusCardList;
import com.meizu.mznfcpay.job.AbsMeizuPayJob;
import com.meizu.mznfcpay.job.Priority;
import com.meizu.mznfcpay.job.Response;
import com.meizu.mznfcpay.network.MzServerManager;
import com.meizu.mznfcpay.network.ResultModel;

import java.util.List;

public class GetShiftCardListJob extends AbsMeizuPayJob<List<ShiftCardInfo>> {

    public static final String TAG = "GetShiftCardListJob";

    public GetShiftCardListJob(Response<List<ShiftCardInfo>> callback) {
        super(new Params(Priority.mediumPriority).groupBy(TAG).setRequiresNetwork(true), callback);
    }

    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    public void doInBackground() throws Throwable {
        // A job canceled by the user returns before any request and never calls back.
        if (isCanceledByUser()) {
            return;
        }
        FlymeTokenProvider userProvider = new FlymeTokenProvider(MeizuPayApp.get());
        String data = MzServerManager.getTransferData(userProvider);

        // The anonymous TypeToken subclass keeps the generic type ResultModel<List<ShiftCardInfo>>
        // at runtime, so Gson can build the nested list.
        ResultModel<List<ShiftCardInfo>> resultModel = new Gson().fromJson(data, new TypeToken<ResultModel<List<ShiftCardInfo>>>() {
        }.getType());
        if (resultModel != null && resultModel.isSuccess()) {
            this.data = resultModel.getValue();
            ShiftBusCardList.getInstance().setItems(this.data);
        }

        // Delivered whether or not the reply succeeded; on failure this method leaves data unset.
        deliverResponseOnUiThread();

    }
}
