/*
 * Guides opening the eSIM through the app with package com.tencent.mm. One button launches that
 * app, or its store listing if it is not installed, and the next button moves to the Bluetooth
 * screen configured for this route. Each time the view is created it also sends /esim/wechat to
 * the first watch node and only logs the result.
 */
package com.meizu.wear.esim;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.meizu.mlink.sdk.Node;
import com.meizu.mwear.MWear;
import com.meizu.mwear.MessageClient;
import com.meizu.mwear.NodeClient;
import com.meizu.wear.base.BaseFragment;
import com.meizu.wear.esim.utils.ESimUtils;

import java.util.concurrent.CompletionStage;

import timber.log.Timber;

public class ESimWeiXinKaiTongFragment extends BaseFragment {

    /**
     * Both clients are created in onCreateView, before requestWeChatCode uses them.
     */
    private NodeClient nodeClient;
    private MessageClient messageClient;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        messageClient = MWear.createMessageClient(getContext());
        nodeClient = MWear.createNodeClient(getContext());
        View view = inflater.inflate(R.layout.fragment_weixin_kaitong_settings, container, false);

        view.findViewById(R.id.esim_weixin_kaitong_open_btn).setOnClickListener(view1 -> {
            Timber.d("open china unicom weixin");
            // Checks the package first; if it is missing, the store listing is opened instead.
            if(ESimUtils.isPackageInstalled(getContext(), "com.tencent.mm")) {
                ESimUtils.openWechat(getContext());
            } else {
                openAppMarketFor("com.tencent.mm");
            }
        });

        Button nextBtn = view.findViewById(R.id.esim_weixin_kaitong_next_btn);
        nextBtn.setOnClickListener(view1 -> {
            Timber.d("click button next ...");
            FragmentManager fm = getActivity().getSupportFragmentManager();
            ESimBluetoothFragment fragment = new ESimBluetoothFragment(100);
            FragmentTransaction ft = fm.beginTransaction();
            if (ft != null) {
                ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
                ft.replace(R.id.esim_operator_container, fragment, ESimBluetoothFragment.class.getSimpleName());
                ft.addToBackStack(null);
                ft.commit();
                // commit only schedules the transaction, so these setters run on the fragment
                // instance before its view is created. The operator value 10 is the code the
                // download class stores for its unicom setup.
                fragment.setDownloadType(10);
                fragment.setBluetoothName("1$esim.wo.com.cn$$1.3.6.1.4.1.47814.101.8");
                ESimUtils.setEsimOperator(10);
            }
        });

        // Sent on every view creation, so coming back to this screen through Back repeats the
        // request.
        requestWeChatCode();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        Timber.d("onResume");
        getActivity().setTitle(R.string.title_esim_unicom_weixin);
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
    }

    /**
     * This and the following lifecycle overrides only log.
     */
    @Override
    public void onPause() {
        super.onPause();
        Timber.d("onPause");
    }

    @Override
    public void onStop() {
        super.onStop();
        Timber.d("onStop");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Timber.d("onDestroyView");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Timber.d("onDestroy");
    }

    /**
     * A market: URI needs an installed store app. If starting it throws, for example with
     * ActivityNotFoundException, the web listing for the same package is opened instead.
     */
    private void openAppMarketFor(String pkg) {
        try {
            String url = "market://details?id=" + pkg;
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse(url));
            startActivity(intent);
        } catch (Exception e) {
            Timber.e("openApplicationMarket error: %s", e.getMessage());
            openUrl("http://app.vendor.example/apps/public/detail?package_name=" + pkg);
        }
    }

    /**
     * Has no fallback of its own, so an exception from startActivity here propagates to the
     * caller.
     */
    public final void openUrl(String url) {
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse(url));
        this.startActivity(intent);
    }

    /**
     * Follows the same chain as the activation request: an empty node list, a failed request or a
     * non-Integer reply ends in onWeChatCodeError, which only logs.
     */
    public final void requestWeChatCode() {
        nodeClient.getNodes()
                .thenApply(nodes -> nodes.get(0))
                .thenCompose(node -> requestWeChatCodeFromNode(node))
                .thenApply(o -> (int) o)
                .thenAccept(ESimWeiXinKaiTongFragment::onWeChatCodeSuccess)
                .exceptionally(ESimWeiXinKaiTongFragment::onWeChatCodeError);
    }

    private CompletionStage<Object> requestWeChatCodeFromNode(Node node) {
        return messageClient.request(node.getId(),
                "/esim/wechat");
    }

    private static void onWeChatCodeSuccess(int response) {
        Timber.d("---------------- Send request we chat code success. Status = %s", response);
    }

    private static Void onWeChatCodeError(Throwable throwable) {
        Timber.d("---------------- Send request we chat code failed.");
        Timber.e("displayWeChatCode error: %s", throwable.getMessage());
        return null;
    }

    /**
     * Request code 0 is only logged; no other code is handled.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Timber.d("requestCode = %d, resultCode = %d", requestCode, resultCode);
        switch (requestCode) {
            case 0:
                Timber.d("return from WeChat ...");
                break;

            default:
                break;
        }
    }
}
