/*
 * Shows the service-fee refund state for one card, identified by the aid and card number in the
 * launching intent, and lets the user ask for a refund. onCreate applies stored device headers,
 * asks ServiceChargeInfoMgr to refresh the record, then observes the LiveData it returns. Each
 * emitted info inflates the layout once through initViews and is rendered by bindInfo according to
 * refundProcessFlag. The bottom button sends the refund request on an IO thread through
 * createRefundInfoSingle and, on success, reloads the info so the screen switches to the progress
 * view. Once a refund has started, a tappable service phone replaces the button, and on failure a
 * refund ticket appears with a link that opens or installs the handling app.
 */
package com.meizu.wear.meizupay.ui.bus.servicecharge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.meizu.cardwallet.buscard.snbutils.JsonUtil;
import com.meizu.mznfcpay.MeizuPayApp;
import com.meizu.mznfcpay.account.FlymeTokenProvider;
import com.meizu.mznfcpay.common.util.AppUtils;
import com.meizu.mznfcpay.common.util.AppcenterUtils;
import com.meizu.mznfcpay.data.cache.SupportedAppList;
import com.meizu.mznfcpay.model.GetAppListModel;
import com.meizu.mznfcpay.model.ServiceChargeInfo;
import com.meizu.mznfcpay.model.ServiceChargeRefund;
import com.meizu.mznfcpay.model.TsmRespModel;
import com.meizu.mznfcpay.utils.TsmApiProxy;
import com.meizu.wear.meizupay.R;
import com.meizu.wear.meizupay.TmpBaseActivity;
import com.meizu.wear.meizupay.remote.RemoteManager;
import com.meizu.wear.meizupay.remote.model.SyncDeviceInfo;
import com.meizu.wear.meizupay.ui.common.widget.BottomButtonBar;
import com.mzpay.log.MPLog;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ServiceChargeActivity extends TmpBaseActivity {
    private static final String TAG = "ServiceChargeActivity";
    public static final String KEY_AID = "aid";
    public static final String KEY_CARD_NO = "cardNo";

    /**
     * Set at the end of initViews so that later LiveData emissions reuse the inflated views
     * instead of calling setContentView again.
     */
    public boolean isEnsureInitialized = false;
    public String mAid;
    public String mCardNo;
    public TextView mTvRefundResultTitle;
    public View mServiceChargeLayout;
    public TextView mTvRefundChargeFee;
    public TextView mTvRefundChargeName;
    public TextView mTvRefundTickID;
    public TextView mTvRefundDesc;
    public View mFlRefundProgress;
    public TextView mTvRefundResult;
    public TextView mTvRefundResultDetail;
    public TextView mTvRefundResultDate;
    public TextView mTvRefundChargeApply;
    public TextView mTvRefundChargeApplyDate;

    public ImageView mProgressPointTop;
    public BottomButtonBar mBottomButton;
    public TextView mTvServicePhoneNumber;

    /**
     * 创建启动Intent
     */
    public static Intent createIntent(Context c, String aid, String cardNo) {
        // Both extras are read back in onCreate under the same keys; a missing extra reaches
        // ServiceChargeInfoMgr as null.
        Intent i = new Intent(c, ServiceChargeActivity.class);
        i.putExtra(KEY_AID, aid);
        i.putExtra(KEY_CARD_NO, cardNo);
        return i;
    }

    /**
     * Replaced on every loadRefundInfo call; the observer is bound to this activity's lifecycle.
     */
    public LiveData<ServiceChargeInfo> mLiveData;

    public final void loadRefundInfo(boolean update) {
        // A null LiveData from the manager is treated as unusable input and closes the screen, so
        // no loading dialog is left showing.
        mLiveData = ServiceChargeInfoMgr.getInstance().getServiceChargeInfo(mAid, mCardNo, update);
        if (mLiveData == null)
            finish();
        else {
            showLoading("获取数据中");
            mLiveData.observe(this, this::onInfoLoaded);
        }
    }


    private void onInfoLoaded(ServiceChargeInfo info) {
        // The dialog opened in loadRefundInfo is dismissed on every emission, including a null
        // one.
        hideLoading();
        if (info == null) {
            ToastUtils.showShort("数据获取失败，请稍后重试");
            finish();
            return;
        }
        initViews();// 初始化控件
        bindInfo(info);// 数据与视图绑定
    }

    @SuppressLint("ResourceType")
    public final void bindInfo(ServiceChargeInfo info) {
        // 退款错误=3, 未发起=0, 发起退款中=1
        boolean failed = TextUtils.equals(info.refundProcessFlag, "3");
        boolean notInitiated = TextUtils.equals(info.refundProcessFlag, "0");
        boolean progress = TextUtils.equals(info.refundProcessFlag, "1");

        if (failed) {
            tintImage(mProgressPointTop, R.color.mz_alert_showat_bottom_red);
            mTvRefundResultTitle.setTextColor(getColor((R.color.mz_alert_showat_bottom_red)));

            // In the failure layout the fee row is hidden and the ticket id takes its place;
            // showRefundTicket reuses mTvRefundChargeName as the instruction line.
            mServiceChargeLayout.setVisibility(View.GONE);
            mTvRefundTickID.setVisibility(View.VISIBLE);// 退款凭证号
            mTvRefundDesc.setVisibility(View.GONE);
            mFlRefundProgress.setVisibility(View.VISIBLE);
            mTvRefundResultDetail.setVisibility(View.GONE);

            String refundStatus = getRefundStatusText(info);
            mTvRefundResultTitle.setText(refundStatus);
            mTvRefundResult.setText(refundStatus);
            mTvRefundResultDate.setText(info.refundErrorDate);
            mTvRefundChargeApplyDate.setText(info.applyRefundDate);
            showRefundTicket(info);
        } else { // 未发送以及退款中分支
            tintImage(mProgressPointTop, R.color.Blue_6);
            mTvRefundResultTitle.setTextColor(getColor((R.color.Blue_6)));

            mTvRefundTickID.setVisibility(View.GONE);// 退款凭证号，隐藏
            mServiceChargeLayout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(info.handlerAppName)) {
                mTvRefundChargeName.setText(info.handlerAppName + "服务费");
            } else {
                mTvRefundChargeName.setText(info.refundFeeName);
            }
            // serviceFee is taken as an integer amount in hundredths: "500" becomes 5.0 and is
            // shown as "5.00". An empty or unparsable value leaves fee null, and the fee text
            // keeps whatever it showed before.
            Float fee = null;
            if (!TextUtils.isEmpty(info.serviceFee)) {
                try {
                    fee = Float.valueOf(info.serviceFee);
                    if (fee != null)
                        fee = fee / 100.f;
                } catch (Exception igonre) {
                }
            }
            if (fee != null)
                mTvRefundChargeFee.setText(String.format("%.2f", fee.floatValue()));
            // With flag "0" the title and progress block are hidden and only the description text
            // is shown.
            if (notInitiated) {// 未发起退款
                mTvRefundResultTitle.setVisibility(View.GONE);
                mTvRefundDesc.setVisibility(View.VISIBLE);
                mFlRefundProgress.setVisibility(View.GONE);
                mTvRefundDesc.setText(info.refundFeeDesc);
            } else {// 显示进度
                mTvRefundResultTitle.setVisibility(View.VISIBLE);
                mTvRefundDesc.setVisibility(View.GONE);
                mFlRefundProgress.setVisibility(View.VISIBLE);
                mTvRefundResultDetail.setVisibility(View.VISIBLE);

                String refundStatus = getRefundStatusText(info);
                mTvRefundResultTitle.setText(refundStatus);
                mTvRefundResult.setText(refundStatus);

                mTvRefundResultDetail.setText("卡片服务费将沿原开通支付帐号退回，请注意查收");
                mTvRefundChargeApplyDate.setText(info.applyRefundDate);
                // Flag "1" hides the result date. Flag "2" or an unknown flag shows
                // refundSuccessDate in that place.
                if (progress)
                    mTvRefundResultDate.setVisibility(View.GONE);
                else {
                    mTvRefundResultDate.setVisibility(View.VISIBLE);
                    mTvRefundResultDate.setText(info.refundSuccessDate);
                }
            }

        }

        if (notInitiated) {// 未发起
            mBottomButton.setVisibility(View.VISIBLE);
            mTvServicePhoneNumber.setVisibility(View.GONE);
            // -1 marks an empty or unparsable day count. Only 0 enables the button with the
            // request text and only a positive count disables it; -1 or any negative value leaves
            // the button state as the layout set it.
            int day = -1;
            if (!TextUtils.isEmpty(info.canRefundFeeDay)) {
                try {
                    day = Integer.parseInt(info.canRefundFeeDay);
                } catch (Exception ignore) {
                }
            }
            if (day == 0) {
                mBottomButton.setEnabled(true);
                mBottomButton.setText(R.string.request_refund);
            } else if (day > 0)
                mBottomButton.setEnabled(false);
        } else {// 发起之后，显示一个客服电话
            mBottomButton.setVisibility(View.GONE);
            // The phone is cached in the field, so the supported-app list is searched only until a
            // number has been found. The first app whose instanceId equals mAid wins, and any
            // exception during the search leaves the phone empty, which hides the phone line.
            if (TextUtils.isEmpty(servicePhone)) {
                try {
                    List<GetAppListModel.App> apps = SupportedAppList.getInstance().getItems();
                    if (apps != null && !apps.isEmpty()) {
                        for (GetAppListModel.App app : apps) {
                            if (TextUtils.equals(app.instanceId, mAid)) {
                                servicePhone = app.servicePhone;
                                break;
                            }
                        }
                    }
                } catch (Exception ignore) {
                }
            }
            if (!TextUtils.isEmpty(servicePhone)) {
                mTvServicePhoneNumber.setVisibility(View.VISIBLE);
                setServicePhoneText(mTvServicePhoneNumber, info.handlerAppName, servicePhone);
            } else
                mTvServicePhoneNumber.setVisibility(View.GONE);
        }
    }

    public final void showRefundTicket(ServiceChargeInfo info) {
        try {
            // If the font file can't be loaded, the Throwable is caught and the view keeps its
            // current typeface.
            Typeface typeface = Typeface.createFromFile("system/fonts/SFPRO-Medium.otf");
            if (typeface != null)
                mTvRefundTickID.setTypeface(typeface);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        mTvRefundTickID.setText(info.refundTicketId);
        mTvRefundTickID.setTextIsSelectable(true);
        // Ids shorter than 14 characters, or empty, use 36sp; a 14-character id drops to 21sp.
        boolean short_len = TextUtils.isEmpty(info.refundTicketId) || info.refundTicketId.length() < 14;
        mTvRefundTickID.setTextSize(TypedValue.COMPLEX_UNIT_SP, short_len ? 36 : 21);

        // Three cases: no app name gives a plain label; a name without a package gives a download
        // instruction with no link; a name with a package makes the verb clickable.
        if (TextUtils.isEmpty(info.handlerAppName)) {
            mTvRefundChargeName.setText("退款凭证号");
        } else if (TextUtils.isEmpty(info.handlerPackageName)) {
            mTvRefundChargeName.setText("请下载并打开 “" + info.handlerAppName + "” ，输入凭证号完成退款");
        } else {
            boolean installed = AppUtils.isAppInstalled(MeizuPayApp.get(), info.handlerPackageName);
            String prefix = "请" + (installed ? "打开" : "下载并打开");
            String tmpText = prefix + " “" + info.handlerAppName + "” ，输入凭证号完成退款";
            SpannableString spanText = new SpannableString(tmpText);
            // The span runs from index 1 to the end of prefix, so it skips the leading "请" and
            // covers only the verb: for "请打开" that is characters 1 to 3, "打开".
            spanText.setSpan(new AppUtils.ClickableSpanWithOutUnderline() {

                @Override
                public void onClick(View widget) {
                    openHandlerApp(info.handlerAppName, info.handlerPackageName);
                }

            }, 1, prefix.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvRefundChargeName.setText(spanText);
            mTvRefundChargeName.setLinkTextColor(getColor(R.color.mz_theme_color_blue));
            mTvRefundChargeName.setMovementMethod(LinkMovementMethod.getInstance());
            // The TextView itself is made non-focusable and non-clickable, leaving the span as the
            // only touch target through LinkMovementMethod.
            mTvRefundChargeName.setFocusable(false);
            mTvRefundChargeName.setClickable(false);
            mTvRefundChargeName.setLongClickable(false);
        }
    }

    public final void setServicePhoneText(@NonNull TextView textView, String appName, String phoneNumber) {
        // A null app name becomes an empty string so the prompt doesn't read "null".
        String namePrefix = appName;
        if (namePrefix == null)
            namePrefix = "";
        String prefix = "如有疑问，请联系" + namePrefix + "客服：";
        String tmpText = prefix + phoneNumber;
        SpannableString spanText = new SpannableString(tmpText);
        // The span covers only the number, from the end of prefix to the end of the text, so
        // tapping the prompt words does nothing.
        spanText.setSpan(new AppUtils.ClickableSpanWithOutUnderline() {

            @Override
            public void onClick(View widget) {
                if (widget instanceof TextView) {
                    // ACTION_DIAL opens the dialer with the number filled in and doesn't place the
                    // call.
                    Intent phoneAppIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
                    startActivity(phoneAppIntent);
                }
            }

        }, prefix.length(), tmpText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spanText);
        textView.setLinkTextColor(getColor(R.color.mz_theme_color_blue));
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setFocusable(false);
        textView.setClickable(false);
        textView.setLongClickable(false);
    }

    public final void openHandlerApp(String name, String packageName) {
        boolean isInstalled = AppUtils.isAppInstalled(MeizuPayApp.get(), packageName);
        if (isInstalled) {
            PackageManager pm = getPackageManager();
            // An installed app can still have no launcher intent, or one that resolves to no
            // activity; both cases end in the "open it yourself" toast.
            Intent intent = pm.getLaunchIntentForPackage(packageName);
            if (intent != null && intent.resolveActivity(pm) != null) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            } else
                ToastUtils.showShort("请自行打开" + name);
        } else {
            // openStore's boolean result decides the fallback: false shows the "download and open
            // it yourself" toast.
            if (!AppcenterUtils.openStore(this, packageName))
                ToastUtils.showShort("请自行下载并打开" + name);
        }
    }

    /**
     * Filled lazily by bindInfo from the supported-app list and kept for the lifetime of the
     * activity.
     */
    public String servicePhone = null;

    /**
     * 初始化UI
     */
    public final void initViews() {
        // Guard against re-inflating: loadRefundInfo(true) after a successful request makes the
        // observer fire again.
        if (isEnsureInitialized)
            return;
        setContentView(R.layout.service_charge_activity);
        mTvRefundResultTitle = findViewById(R.id.service_charge_info_refund_result_title);
        mServiceChargeLayout = findViewById(R.id.service_charge_info_refund_fee_container);
        mTvRefundChargeFee = findViewById(R.id.service_charge_info_refund_fee);
        mTvRefundChargeName = (TextView) findViewById(R.id.service_charge_info_refund_fee_name);
        mTvRefundTickID = findViewById(R.id.service_charge_info_refund_ticket);
        mTvRefundDesc = findViewById(R.id.service_charge_info_refund_desc);
        mFlRefundProgress = findViewById(R.id.service_charge_info_refund_progress);
        mTvRefundResult = (TextView) findViewById(R.id.service_charge_info_refund_result);
        mTvRefundResultDetail = (TextView) findViewById(R.id.service_charge_info_refund_result_detail);
        mTvRefundResultDate = (TextView) findViewById(R.id.service_charge_info_refund_result_date);
        mTvRefundChargeApply = (TextView) findViewById(R.id.service_charge_info_refund_apply);
        mTvRefundChargeApplyDate = (TextView) findViewById(R.id.service_charge_info_refund_apply_date);
        View pointLineLayout = findViewById(R.id.service_charge_info_refund_point_line);
        mProgressPointTop = (ImageView) findViewById(R.id.service_charge_info_top_point);
        View pointBottom = findViewById(R.id.service_charge_info_bottom_point);
        mBottomButton = findViewById(R.id.bottomButton);
        mTvServicePhoneNumber = findViewById(R.id.service_charge_info_bottom_service_phone_number);
        mProgressPointTop.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {

            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop,
                                       int oldRight, int oldBottom) {
                // The connecting line's top margin is set to (short side + long side) / 2 of the
                // top dot: a 24×24 dot gives 24 px and a 20×30 dot gives 25 px.
                int h = Math.min(mProgressPointTop.getHeight(), mProgressPointTop.getWidth());
                int w = Math.max(mProgressPointTop.getHeight(), mProgressPointTop.getWidth());
                // 连接线从顶部圆点的中心开始
                ((RelativeLayout.LayoutParams) pointLineLayout.getLayoutParams()).topMargin = (h + w) / 2;
                // The layout request is posted so it runs after the current layout pass rather
                // than inside the listener.
                post(() -> {
                    relayout(pointLineLayout);
                });
            }

            void relayout(View v) {
                v.requestLayout();
            }
        });
        pointBottom.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {

            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop,
                                       int oldRight, int oldBottom) {
                int h = Math.min(pointBottom.getHeight(), pointBottom.getWidth());
                int w = Math.max(pointBottom.getHeight(), pointBottom.getWidth());
                // 连接线在底部圆点的中心结束
                ((RelativeLayout.LayoutParams) pointLineLayout.getLayoutParams()).bottomMargin = (h + w) / 2;
                post(() -> {
                    relayout(pointLineLayout);
                });
            }

            void relayout(View v) {
                v.requestLayout();
            }
        });
        mBottomButton.setButtonClickListener(new BottomButtonBar.ButtonClickListener() {

            @Override
            public void onPositiveClick() {

            }

            @Override
            public void onMainClick() {
                showLoading(getString(R.string.processing));
                // The request runs on the IO scheduler set in createRefundInfoSingle and its
                // result is handled on the main thread. The subscription is handed to
                // addDisposable.
                ServiceChargeActivity.this.addDisposable(createRefundInfoSingle(mAid, mCardNo).observeOn(AndroidSchedulers.mainThread()).subscribe(t -> {
                    onRequestSuccess(t);
                }, e -> {
                    onRequestError(e);
                }));
            }

            private void onRequestError(Throwable e) throws Exception {
                hideLoading();
                ToastUtils.showShort("申请失败，请稍后重试");
                MPLog.w(TAG, "error when requestRefundServiceChange", e);
            }

            private void onRequestSuccess(TsmRespModel t) throws Exception {
                hideLoading();
                // A null model or one not marked successful falls through to the server's message
                // when it has one, otherwise to the generic failure toast.
                if (t != null && t.isSuccess()) {
                    ToastUtils.showShort("申请成功");
                    // Success reloads with update=true so the flag, and with it the layout, can
                    // move from "0" to "1".
                    loadRefundInfo(true);// 重新读取一次
                } else if (t != null && !TextUtils.isEmpty(t.getResultMsg())) {
                    ToastUtils.showShort(t.getResultMsg());
                } else
                    ToastUtils.showShort("申请失败，请稍后重试");
            }

            @Override
            public void onNegativeClick() {
            }
        });
        isEnsureInitialized = true;
    }

    @SuppressLint("ResourceType")
    public final void tintImage(@NonNull ImageView imageView, @ColorRes int colorResId) {
        imageView.setColorFilter(getColor(colorResId));
    }

    /**
     * Maps the four known flags to labels; any other value is appended to the unknown-status
     * prefix, so "5" gives "不明状态：5" and a null flag gives "不明状态：null".
     */
    public static String getRefundStatusText(ServiceChargeInfo info) {
        if (TextUtils.equals(info.refundProcessFlag, "0"))
            return "未发起退款";
        if (TextUtils.equals(info.refundProcessFlag, "1"))
            return "正在退款...";
        if (TextUtils.equals(info.refundProcessFlag, "2"))
            return "已退款";
        if (TextUtils.equals(info.refundProcessFlag, "3"))
            return "退款失败";
        return "不明状态：" + info.refundProcessFlag;
    }

    /**
     * 同步申请退款信息，结果交给emitter
     */
    public static void requestRefundInfo(String aid, String cardNo, SingleEmitter<TsmRespModel<ServiceChargeRefund>> emitter) throws Exception {

        // Runs synchronously on the caller's thread. Exceptions thrown here or during parsing
        // propagate out of Single.create and reach subscribers as onError.
        final String resp = TsmApiProxy.getInstance().queryCardDetail(aid, cardNo, null,
                new FlymeTokenProvider(MeizuPayApp.get()).getToken(false));
        TypeToken<TsmRespModel<ServiceChargeRefund>> type =
                new TypeToken<TsmRespModel<ServiceChargeRefund>>() {
                };
        // The TypeToken keeps the generic ServiceChargeRefund type, so Gson-based parsing builds
        // the nested payload instead of a raw map.
        TsmRespModel<ServiceChargeRefund> model = JsonUtil.fromJson(resp, type);
        emitter.onSuccess(model);
    }

    /**
     * 申请退款的异步请求Signle
     */
    public static Single<TsmRespModel<ServiceChargeRefund>> createRefundInfoSingle(String aid, String cardNo) {

        // Nothing runs until subscription, and the blocking network call is then moved to
        // Schedulers.io().
        return Single.<TsmRespModel<ServiceChargeRefund>>create(e -> {
            requestRefundInfo(aid, cardNo, e);
        }).subscribeOn(Schedulers.io());

    }

    @SuppressLint("ResourceType")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The stored device info is applied as request headers before super.onCreate runs; without
        // it the activity finishes right after super.onCreate.
        @Nullable SyncDeviceInfo gmsInfo = RemoteManager.loadLastDeviceInfo();
        if (gmsInfo != null) {
            RemoteManager.getInstance();
            RemoteManager.applyDeviceInfoHeaders(gmsInfo);
        }
        super.onCreate(savedInstanceState);
        if (gmsInfo == null) {
            finish();
            return;
        }
        final String aid = getIntent().getStringExtra(ServiceChargeActivity.KEY_AID);
        final String cardNo = getIntent().getStringExtra(ServiceChargeActivity.KEY_CARD_NO);
        mAid = aid;
        mCardNo = cardNo;
        // The record refresh is started with false while the load below uses true, so the screen
        // requests fresh data through both calls.
        ServiceChargeInfoMgr.getInstance().updateRecordAsync(mAid, mCardNo, false);
        loadRefundInfo(true);

    }
}
