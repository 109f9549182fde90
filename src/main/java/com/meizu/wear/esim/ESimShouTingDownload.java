/*
 * Drives an eSIM profile download on a paired watch over the MWear message channel.
 * sendActivationCode sends an LPA activation code to the first connected node on /esim/lpa, and a
 * PDU receiver on /esim/download later reports the outcome. The constructor used fixes the
 * operator code and which callback gets the result; the telecom and mobile constructors also
 * register that receiver. A reported download status is forwarded to the operator callback, saved
 * through ESimUtils and sent as an analytics event. getWatchInfo and getEsimInfo fetch the watch's
 * eSIM identity separately, from /esim/info.
 */
package com.meizu.wear.esim;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.chinatelecom.multisimservice.model.IOpenMultiSimCalbcak;
import com.cmcc.server.model.IOpenMultiSimCallback;
import com.meizu.mlink.internal.PduProtos$Pdu;
import com.meizu.mlink.sdk.Node;
import com.meizu.mlink.sdk.protocol.AnyUtils;
import com.meizu.mwear.MWear;
import com.meizu.mwear.MessageClient;
import com.meizu.mwear.NodeClient;
import com.meizu.mwear.RpcServerPduReceiver;
import com.meizu.statsapp.v3.UsageStatsProxy3;
import com.meizu.wear.common.mwear.WatchApi;
import com.meizu.wear.esim.utils.ESimInfoBean;
import com.meizu.wear.esim.utils.ESimUtils;
import com.meizu.wear.esim.utils.ToastUtil;

import java.util.HashMap;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.ExecutionException;

import timber.log.Timber;

public class ESimShouTingDownload {

    private Context context;
    private MessageClient messageClient;
    private NodeClient nodeClient;
    private RpcServerPduReceiver pduReceiver;
    private IOpenMultiSimCalbcak telecomCallback;
    private IOpenMultiSimCallback mobileCallback;
    /**
     * Counts activation attempts on this instance; it is only incremented, never reset.
     */
    private int retryCount;

    /**
     * Read by sendActivationCode for ESimUtils.setEsimOperator and by the receiver for the
     * analytics tag; the no-argument and mobile constructors leave it at 0.
     */
    private int operatorType = 0; // 10: unicom, 20: telecom, 0: mobile

    public ESimShouTingDownload() {}

    /**
     * Unicom setup registers no download receiver, so /esim/download PDUs are handled only if
     * registerDownloadReceiver is called later.
     */
    public ESimShouTingDownload(Context context) {
        this.context = context;
        messageClient = MWear.createMessageClient(context);
        nodeClient = MWear.createNodeClient(this.context);
        operatorType = 10;
    }

    /**
     * The receiver is registered before operatorType is set; this order does not matter, because
     * operatorType is read only when a PDU arrives.
     */
    public ESimShouTingDownload(Context context, IOpenMultiSimCalbcak callback) {
        this.context = context;
        messageClient = MWear.createMessageClient(context);
        nodeClient = MWear.createNodeClient(this.context);
        this.telecomCallback = callback;
        registerDownloadReceiver();
        operatorType = 20;
    }

    /**
     * Mobile setup keeps the default operatorType of 0.
     */
    public ESimShouTingDownload(Context context, IOpenMultiSimCallback callback) {
        this.context = context;
        messageClient = MWear.createMessageClient(context);
        nodeClient = MWear.createNodeClient(this.context);
        this.mobileCallback = callback;
        registerDownloadReceiver();
    }

    /**
     * Each call counts as one attempt, and failures come back into this method through
     * onActivationError. The operator is saved as soon as the request starts, without waiting for
     * its result, and saved again on every retry.
     */
    public void sendActivationCode(String activationCode) {
        Timber.d("sendActivationCode");
        retryCount++;
        // An empty node list makes get(0) throw. That, a failed send or a non-Integer reply all
        // end in onActivationError.
        nodeClient.getNodes()
                .thenApply(nodes -> nodes.get(0))
                .thenCompose(node -> sendActivationRequest(activationCode, node))
                .thenApply(o -> (int) o)
                .thenAccept(ESimShouTingDownload::onActivationSuccess)
                .exceptionally(throwable -> onActivationError(activationCode, throwable));

        ESimUtils.setEsimOperator(operatorType);
    }

    private CompletionStage<Object> sendActivationRequest(String activationCode, Node node) {
        Timber.d("---------------- Send activation code ...");
        return messageClient.requestProto(node.getId(),
                "/esim/lpa",
                ESimProtos$LpaRequest.newBuilder()
                .setActivationCode(activationCode).build());
    }

    /**
     * Only logs. A negative reply adds a warning; the real download outcome arrives later on
     * /esim/download.
     */
    private static void onActivationSuccess(int response) {
        Timber.d("---------------- Send activation code success. response = %s", response);
        if (response < 0) {
            // failed
            Timber.w("download failed !!!");
        }
    }

    /**
     * Trace: the first call sets retryCount to 1, and an error retries, setting it to 2. A second
     * error then shows the dialog. Because the counter is not reset, a later failed call on the
     * same instance shows the dialog at once. Returns null to complete the exceptionally stage.
     */
    private Void onActivationError(String activationCode, Throwable throwable) {
        Timber.d("---------------- Send activation code failed.");
        Timber.d("try %d", retryCount);
        // give up after the second attempt and tell the user
        if (retryCount >= 2) {
            // The dialog needs a Looper, so it is posted to the main thread.
            new Handler(Looper.getMainLooper()).post(() -> {
            ESimUtils.showDialog(context, context.getResources().getString(R.string.esim_rpc_failed), (dialogInterface, i) -> {
                Timber.d("@_@ ------ ...");
            });
            });
        } else {
            sendActivationCode(activationCode);
        }
        Timber.e("sendActivationCode error: %s", throwable.getMessage());
        return null;
    }

    /**
     * Blocks the calling thread on getEsimInfo().get(), so on the main thread it stalls the UI
     * until the watch answers or the request fails.
     */
    public ESimInfoBean getWatchInfo() {
        Timber.d("getWatchInfo b");
        ESimInfoBean eSimInfoBean = new ESimInfoBean();
        try {
            ESimProtos$LpaESimInfo lpaESimInfo = getEsimInfo().get();
            // getEsimInfo turns every failure into a null result rather than an exception, so this
            // check is the usual failure path; the bean then keeps its default fields.
            if (lpaESimInfo != null) {
                eSimInfoBean.setImei(lpaESimInfo.getImei());
                eSimInfoBean.setSn(lpaESimInfo.getSn());
                eSimInfoBean.setName(lpaESimInfo.getName());
                eSimInfoBean.setEid(lpaESimInfo.getEid());
            }
        } catch (ExecutionException | InterruptedException e) {
            Timber.e("getWatchInfo error: %s", e.getMessage());
        }
        ESimUtils.setEsimNumber("");
        Timber.d("getWatchInfo a");
        return eSimInfoBean;
    }

    /**
     * Finds the node through WatchApi.findFirstNode rather than nodeClient, then casts the reply.
     * A failed lookup, request or cast is logged and yields null.
     */
    public final CompletableFuture<ESimProtos$LpaESimInfo> getEsimInfo() {
        return WatchApi.findFirstNode(messageClient.getContext())
                .thenCompose(node -> requestEsimInfo(node))
                .thenApply(o -> (ESimProtos$LpaESimInfo) o)
                .exceptionally(throwable -> onEsimInfoError(throwable));
    }

    private CompletionStage<Object> requestEsimInfo(Node node) {
        return messageClient.request(node.getId(), "/esim/info");
    }

    private static ESimProtos$LpaESimInfo onEsimInfoError(Throwable throwable) {
        Timber.d("---------------- Send get eSim info failed.");
        Timber.e("getESimInfo error: %s", throwable.getMessage());
        return null;
    }

    /**
     * Each call builds a new receiver and overwrites pduReceiver, so unregisterDownloadReceiver
     * can remove only the latest one.
     */
    public final void registerDownloadReceiver() {
        pduReceiver = new RpcServerPduReceiver() {
            @Override
            public Object buildResponse(Context context, PduProtos$Pdu pdu) {
                Timber.d("---------------- handle pdu: %s", pdu);
                String path = pdu.getPath();
                Object ret = null;
                if ("/esim/download".equals(path)) {
                    Timber.d("lpaRequest(raw) is %s", pdu.getData());
                    ESimProtos$LpaRequest request = (ESimProtos$LpaRequest) AnyUtils.unpack(pdu.getData());
                    int status = request.getStatus();
                    Timber.d("status = %d", status);
                    // Status 1 means success and -1 means failure; any other value is only logged
                    // and echoed back.
                    switch (status) {
                        case 1:
                            Timber.i("Download success ^-^");
                            try {
                                // The two callbacks use opposite codes: telecom gets 1 for success
                                // and mobile gets 0. Each constructor sets at most one of them,
                                // and the unicom setup sets neither.
                                if (telecomCallback != null) {
                                    Timber.d("set telecom download status 1");
                                    telecomCallback.setDownloadStatus(1); // download success
                                } else if (mobileCallback != null) {
                                    Timber.d("set mobile download status 0");
                                    mobileCallback.setDownloadStatus(0); // download success
                                }
                            } catch (RemoteException e) {
                                Timber.e("registerDownloadReceiver error: %s", e.getMessage());
                            }
                            ESimUtils.setEsimDownloaded(true);
                            HashMap<String,String> map = new HashMap<>();
                            // Maps operatorType to the analytics tag: 20 gives ct, 10 gives cu,
                            // and 0 (the mobile default) gives cm.
                            map.put("esim_operator",operatorType == 20? "ct":operatorType == 10?"cu":"cm");
                            UsageStatsProxy3.getInstance().reportEvent("esim_open", "ESimShouTingDownload" ,map);
                            break;
                        case -1:
                            Timber.w("Download failed $_$");
                            try {
                                if (telecomCallback != null) {
                                    Timber.d("set telecom download status 0");
                                    telecomCallback.setDownloadStatus(0); // download failed
                                } else if (mobileCallback != null) {
                                    Timber.d("set mobile download status 1");
                                    mobileCallback.setDownloadStatus(1); // download failed
                                }
                            } catch (RemoteException e) {
                                Timber.e("registerDownloadReceiver error: %s", e.getMessage());
                            }
                            // The toast is posted to the main thread, as in onActivationError.
                            new Handler(Looper.getMainLooper()).post(() -> {
                            ToastUtil.showToast(ESimShouTingDownload.this.context, ESimShouTingDownload.this.context.getResources().getString(R.string.esim_unicom_weixin_download_failed));
                            });
                            break;

                        default:
                            break;
                    }
                    ret = status;
                }
                return ret;
            }
        };
        pduReceiver.addPath("/esim/download");
        messageClient.addPduReceiver(pduReceiver);
    }

    /**
     * Does nothing when no receiver is registered; clearing the field makes a second call return
     * early.
     */
    public void unregisterDownloadReceiver() {
        if (pduReceiver != null) {
            pduReceiver.removePath("/esim/download");
            messageClient.removePduReceiver(pduReceiver);
            pduReceiver = null;
        }
    }
}
