/*
 * Hosts a web page in a WebView inside a fragment, showing a loading, content, no-network or error
 * state through a HybridView and copying page titles into the activity's title bar. onCreate reads
 * the arguments packed by newInstance, onCreateView builds the view, and onActivityCreated starts
 * the first load together with a 60-second timeout. Progress and error callbacks from the two
 * WebView clients update the shared loadSuccess and loadCompleted flags and post messages to
 * LeakHandler, which chooses the visible state on the main thread. Back navigation and activity
 * results for file choosing or payment also pass through this fragment.
 */
package com.meizu.mznfcpay.hybrid;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebHistoryItem;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.meizu.flyme.sdk.ContextBuilder;
import com.meizu.mznfcpay.common.util.DbgUtils;
import com.meizu.mznfcpay.common.util.NetworkUtils;
import com.meizu.mznfcpay.paychannel.union.UnionPayWrapper;
import com.meizu.mznfcpay.utils.DialogUtils;
import com.meizu.tsmcommon.log.LogUtil;
import com.mzpay.log.MPLog;

import flyme.support.v7.app.ActionBar;
import flyme.support.v7.app.AppCompatActivity;

import java.lang.ref.WeakReference;
import java.util.Arrays;

public class WebFragment extends Fragment {
    private static final String TAG = "WebFragment";
    public String url;
    public String pageTitle;
    public boolean showTitle = true;
    public HybridView hybridView;
    /**
     * Set in onCreate when url starts with "file:". loadPage then skips its connectivity check.
     */
    public boolean localFile = false;
    /**
     * Read from the "mode" argument with a default of 0. newInstance never puts this key.
     */
    public int mode = 0;
    public LeakHandler leakHandler;
    /**
     * Cleared by the timeout or by errors on the main url. Message 0 reads it to choose between
     * content and an error view. Reset to true at each new load or navigation.
     */
    public boolean loadSuccess = true;
    /**
     * Ensures message 0 is sent once per load. It becomes true at the first progress of 95 or
     * more, or on a main-url error. After that, high-progress callbacks only hide the bar.
     */
    public boolean loadCompleted = false;
    /**
     * Non-null only while a timeout is pending. It is cleared when the timeout fires, when
     * progress passes 10 with a title shown, or when progress reaches 95.
     */
    public Runnable timeOutRunnable;
    public UnionPayWrapper unionPayWrapper;
    /**
     * Held from onShowFileChooser until handleActivityResult2 answers request codes 26 to 28.
     */
    public ValueCallback<Uri[]> fileChooserCallback;

    /**
     * The same WebView as hybridView.getWebView(), cached in onCreateView. LeakHandler drops
     * messages while it is still null.
     */
    public WebView webView;

    public boolean parseTitle = true;
    public boolean keepDpi = false;
    public boolean wideViewPort = true;

    /**
     * parseTitle travels as a string and is parsed with Boolean.valueOf. Only "true" in any letter
     * case keeps title parsing on, so "false" and "yes" both turn it off. A null value falls back
     * to "true" through getString's default.
     */
    public static WebFragment newInstance(String url, String parseTitle, String titleName, boolean keepDpi, boolean wideViewPort) {
        WebFragment fragment = new WebFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("parseTitle", parseTitle);
        bundle.putString("titleName", titleName);
        bundle.putBoolean("webViewSetUseWideViewPort", wideViewPort);
        bundle.putBoolean("keepDpi", keepDpi);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Uses a wide viewport by default.
     */
    public static WebFragment newInstance(String url, String parseTitle, String titleName, boolean keepDpi) {
        return newInstance(url, parseTitle, titleName, keepDpi, true);
    }

    /**
     * Steps back in WebView history when possible; otherwise it finishes the host activity. The
     * title comes from the history list's current item, read right after goBack is called.
     */
    public void goBack() {
        if (this.webView != null && (this.webView == null || this.webView.canGoBack())) {
            this.webView.goBack();
            if (parseTitle) {
                WebBackForwardList webBackForwardList = this.webView.copyBackForwardList();
                WebHistoryItem webHistoryItem = webBackForwardList == null ? null :
                        webBackForwardList.getCurrentItem();
                if (webHistoryItem != null) {
                    applyTitle(webHistoryItem.getTitle());
                }
            }
            // Resets both flags so progress reaching 95 again sends message 0 and shows the
            // content view.
            loadSuccess = true;
            loadCompleted = false;
        } else {
            getActivity().finish();
        }
    }

    /**
     * Before onCreateView the value is only stored. initWebView then passes it to the HybridView
     * constructor.
     */
    public void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
        if (hybridView != null) {
            hybridView.setShowTitle(showTitle);
        }
    }

    /**
     * Uses the support action bar when the host is an AppCompatActivity. If that activity has no
     * action bar, the title is not shown. Any other activity gets setTitle.
     */
    public final void applyTitle(String title) {
        Activity activity = getActivity();
        if (activity instanceof AppCompatActivity) {
            final ActionBar actionBar = ((AppCompatActivity) activity).getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle(title);
            }
        } else {
            activity.setTitle(title);
        }
    }

    /**
     * Loads only once the view exists, because loadPage returns early without a hybridView. The
     * timeout is armed even when loadPage showed the no-network view. The payment wrapper created
     * here is what handleActivityResult2 queries.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (!TextUtils.isEmpty(url)) {
            loadPage(false);
            startTimeout();
        }

        unionPayWrapper = new UnionPayWrapper(getActivity());
        unionPayWrapper.setInProgress(DbgUtils.debugUnionPay);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null url becomes empty, which makes onActivityCreated skip the first load. The handler
        // is built here, before any load or timeout can use it.
        final Bundle bundle = getArguments();
        if (bundle.containsKey("parseTitle")) {
            parseTitle = Boolean.valueOf(bundle.getString("parseTitle", "true"));
        }
        pageTitle = bundle.getString("titleName");
        url = bundle.getString("url");
        if (url == null) {
            url = "";
        }
        mode = bundle.getInt("mode", 0);
        // A missing key reads as false here, unlike the field's initial value of true.
        wideViewPort = bundle.getBoolean("webViewSetUseWideViewPort");
        keepDpi = bundle.getBoolean("keepDpi");
        MPLog.logTaggedDebug(TAG, "url: " + url + ", keepDPI: " + keepDpi + ", title: " + pageTitle + ", parse: " + parseTitle);
        leakHandler = new LeakHandler(this);
        applyTitle(pageTitle);

        if (!TextUtils.isEmpty(url) && url.startsWith("file:")) {
            localFile = true;
        }
    }

    /**
     * Builds a new HybridView each time the view is created and returns it as the fragment's root
     * view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initWebView();

        webView = hybridView.getWebView();
        return hybridView;
    }

    /**
     * Cancels a pending timeout so it cannot touch the released WebView, then releases the
     * WebView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timeOutRunnable != null) {
            leakHandler.removeCallbacks(timeOutRunnable);
            timeOutRunnable = null;
        }

        if (hybridView != null) {
            hybridView.releaseWebView();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up button finishes the activity rather than stepping back through page history.
        if (item.getItemId() == android.R.id.home) {
            getActivity().finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Keeps the WebView's pause and resume in step with the fragment's lifecycle.
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
    }

    /**
     * Keeps a single 60-second countdown. An existing runnable is removed and posted again, so
     * repeated calls restart the countdown instead of stacking. For example, calls at 0 s and 30 s
     * make it fire at 90 s.
     */
    public final void startTimeout() {
        if (timeOutRunnable != null) {
            leakHandler.removeCallbacks(timeOutRunnable);
        } else {
            timeOutRunnable = new TimeOutRunnable();
        }
        leakHandler.postDelayed(timeOutRunnable, 60 * 1000);
    }

    /**
     * Returns true when the result was consumed. Codes 26 to 28 with no stored callback fall
     * through and return false. A pending payment result goes back one page when parseResult
     * returns 2, and finishes the activity for any other value.
     */
    public boolean handleActivityResult2(int requestCode, int resultCode, Intent data) {
        if (requestCode == 26 || requestCode == 27
                || requestCode == 28) {
            if (fileChooserCallback != null) {
                // An OK result with no intent sends Uri.EMPTY. Any other result code sends null,
                // which the WebView treats as a cancelled choice.
                if (resultCode == Activity.RESULT_OK) {
                    final Uri uri = data == null ? Uri.EMPTY : data.getData();
                    LogUtil.debugWithTag(TAG, "handleActivityResult() uri: " + uri);
                    fileChooserCallback.onReceiveValue(new Uri[]{uri});
                } else {
                    fileChooserCallback.onReceiveValue(null);
                }
                // Cleared so each chooser request is answered exactly once.
                fileChooserCallback = null;
                return true;
            }
        } else if (unionPayWrapper.isResultPending(requestCode)) {
            if (unionPayWrapper.parseResult(data) == 2) {
                goBack();
            } else {
                getActivity().finish();
            }
            return true;
        }
        return false;
    }

    /**
     * With keepDpi, the HybridView is built on a context from ContextBuilder.build instead of the
     * activity. Wires the retry listeners and both WebView clients.
     */
    public void initWebView() {
        Context context = keepDpi ? ContextBuilder.build(getActivity(), true, true) : getActivity();
        hybridView = new HybridView(context, showTitle);
        hybridView.getWebView().getSettings().setUseWideViewPort(wideViewPort);

        hybridView.setNoNetworkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries once the device is back online; otherwise it opens system settings in a
                // new task.
                if (NetworkUtils.isNetworkAvailable(getContext())) {
                    loadPage(false);
                } else {
                    Intent intent = new Intent("android.settings.SETTINGS");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            }
        });
        hybridView.setNetworkErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears what was drawn, then reloads the current page rather than loading url
                // again.
                hybridView.getWebView().clearView();
                loadPage(true);
            }
        });

        hybridView.getWebView().setVerticalScrollBarEnabled(true);
        hybridView.getWebView().setWebViewClient(webViewClient);
        hybridView.getWebView().setWebChromeClient(chromeClient);
    }

    /**
     * Loads at once if the view exists; otherwise onActivityCreated performs the first load. It
     * neither restarts the timeout nor updates localFile.
     */
    public void setUrl(String url) {
        this.url = url;
        loadPage(false);
    }

    public void setParseTitle(boolean parse) {
        this.parseTitle = parse;
    }

    /**
     * While offline, shows the no-network view and loads nothing, unless the page is a local file.
     * Otherwise it queues the load on the view with a 100 ms delay.
     */
    public void loadPage(final boolean reload) {
        if (hybridView == null) {
            return;
        }

        if (!localFile && !NetworkUtils.isNetworkAvailable(getContext())) {
            hybridView.showNoNetwork();
            return;
        }

        hybridView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Flags are reset inside the delayed task so they apply to the load started just
                // after.
                loadSuccess = true;
                loadCompleted = false;
                if (reload) {
                    hybridView.getWebView().reload();
                } else {
                    hybridView.getWebView().loadUrl(url);
                }
                hybridView.showLoading();
            }
        }, 100);
    }

    /**
     * Holds the fragment weakly so queued messages do not keep it alive. Message 0 picks the final
     * view from loadSuccess and connectivity. Message 1 carries progress as an Integer in obj.
     */
    public static class LeakHandler extends Handler {
        public final WeakReference<WebFragment> fragmentRef;

        public LeakHandler(WebFragment fragment) {
            fragmentRef = new WeakReference<WebFragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            WebFragment fragment = fragmentRef.get();
            // Drops messages once the fragment is collected, before its WebView exists, or after
            // it loses its context.
            if (fragment == null || fragment.webView == null || fragment.getContext() == null) {
                return;
            }
            switch (msg.what) {
                case 0: {
                    if (fragment.loadSuccess) {
                        fragment.hybridView.showContent();
                    } else if (!NetworkUtils.isNetworkAvailable(fragment.getContext())) {
                        fragment.hybridView.showNoNetwork();
                    } else {
                        fragment.hybridView.showNetworkError();
                    }
                    break;
                }
                case 1: {
                    // obj was boxed by Message.obtain in onProgressChanged.
                    int progress = (Integer) msg.obj;
                    fragment.hybridView.setProgress(progress);
                    break;
                }
            }
        }
    }

    /**
     * Fires when progress has not cancelled it within 60 s. That means no callback of 95 or more,
     * nor one above 10 while the title is shown. It marks the load failed, stops loading and asks
     * the handler for an error or no-network view.
     */
    public class TimeOutRunnable implements Runnable {

        @Override
        public void run() {
            loadSuccess = false;
            hybridView.getWebView().stopLoading();
            leakHandler.sendEmptyMessage(0);
            // Cleared so the next startTimeout builds a fresh runnable.
            timeOutRunnable = null;
        }
    }

    /**
     * Replaces the page's alert, confirm and prompt with app dialogs. Returning true tells the
     * WebView that the dialog listeners will settle the JsResult.
     */
    public WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            LogUtil.debugWithTag(TAG, "onJsAlert");
            DialogUtils.showConfirmDialogWithCancel(getActivity(), message, new DialogUtils.OnConfirmListener() {
                @Override
                public void onConfirmed() {
                    result.confirm();
                }
            }, new DialogUtils.OnCancelListener(false) {
                @Override
                public void onCancelled() {
                    result.cancel();
                }
            });
            return true;
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
            LogUtil.debugWithTag(TAG, "onJsConfirm");
            DialogUtils.showCancelableConfirmDialog(getActivity(), message, false,
                    new DialogUtils.OnConfirmListener() {
                        @Override
                        public void onConfirmed() {
                            result.confirm();
                        }
                    }, new DialogUtils.OnCancelListener() {
                        @Override
                        public void onCancelled() {
                            result.cancel();
                        }
                    });
            return true;
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, final JsPromptResult result) {
            LogUtil.debugWithTag(TAG, "onJsPrompt");
            DialogUtils.showTextPromptDialog(getActivity(), message, null, defaultValue,
                    new DialogUtils.OnEditorConfirmListener() {
                        @Override
                        public void onEditorConfirmed(String value) {
                            result.confirm(value);
                        }
                    }, new DialogUtils.OnCancelListener() {
                        @Override
                        public void onCancelled() {
                            result.cancel();
                        }
                    });
            return true;
        }

        // At 95 or more, the first call per load sends message 0 and cancels the timeout; later
        // calls drop queued progress messages and hide the bar. Below 95, progress goes to the bar
        // only when showTitle is true, and passing 10 cancels the timeout. For example: 5 updates
        // the bar, 40 cancels the timeout, 96 shows content and 100 hides the bar.
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            LogUtil.debugWithTag(TAG, "onProgressChanged " + newProgress + " mLoadCompleted: " + loadCompleted);
            if (newProgress >= 95) {
                if (!loadCompleted) {
                    loadCompleted = true;
                    leakHandler.sendEmptyMessage(0);
                    if (timeOutRunnable != null) {
                        leakHandler.removeCallbacks(timeOutRunnable);
                        timeOutRunnable = null;
                    }
                } else {
                    leakHandler.removeMessages(1);
                    hybridView.hideProgress();
                }
            } else if (showTitle) {
                if (newProgress > 10 && timeOutRunnable != null) {
                    leakHandler.removeCallbacks(timeOutRunnable);
                    timeOutRunnable = null;
                }
                Message msg = Message.obtain(leakHandler, 1, newProgress);
                msg.sendToTarget();
            }
        }

        // Page titles replace the bar title only while parseTitle is on.
        @Override
        public void onReceivedTitle(WebView view, String title) {
            if (parseTitle) {
                applyTitle(title);
            }
        }

        // Stores the callback for handleActivityResult2 to answer. Every branch returns true,
        // telling the WebView the request is being handled.
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) {
            MPLog.logTaggedDebug(TAG, "onShowFileChooser" + Arrays.asList(fileChooserParams.getAcceptTypes()));
            fileChooserCallback = valueCallback;
            final String[] sourceTypes = fileChooserParams.getAcceptTypes();
            if (sourceTypes != null) {
                for (String type : sourceTypes) {
                    if (type == null) {
                        continue;
                    }
                    type = type.toLowerCase();
                    if (!type.startsWith("video") && !type.startsWith("image")) {
                        return true;
                    }
                }
            }
            return true;
        }
    };

    public WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            LogUtil.debugWithTag(TAG, "onPageFinished:" + url);
            super.onPageFinished(view, url);
        }

        // Only errors whose failingUrl equals the fragment's url count; other requests are logged
        // and ignored. A match marks failure, stops loading and sets loadCompleted. As a result,
        // later progress only hides the bar instead of sending message 0 again.
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            MPLog.logTaggedDebug(TAG, "onReceivedError:" + errorCode + "/url:" + failingUrl);
            if (failingUrl.equals(url)) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            } else {
                MPLog.logTaggedDebug(TAG, "onReceivedError: skip");
                return;
            }

            loadSuccess = false;
            if (webView != null) {
                webView.stopLoading();
            }
            loadCompleted = true;
            leakHandler.sendEmptyMessage(0);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }

        // Always resends form data when a posted page is reloaded.
        @Override
        public void onFormResubmission(WebView view, Message dontResend, Message resend) {
            resend.sendToTarget();
        }

        // Handles only the exact url, and only when its path ends in ".html". For example, a 404
        // for /a/index.html shows the error view, while one for /a/data.json is ignored.
        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            MPLog.logTaggedDebug(TAG, "onReceivedHttpError:" + errorResponse.getStatusCode() + "/url:" + request.getUrl() + "/isForMainFrame:" + request.isForMainFrame());
            Uri uri = request.getUrl();
            if (uri.toString().equals(url)) {
                super.onReceivedHttpError(view, request, errorResponse);
            } else {
                MPLog.logTaggedDebug(TAG, "onReceivedHttpError: skip");
                return;
            }
            String routePath = uri.getPath();//得到路径
            // 只处理 html 页面的错误
            if (routePath == null || TextUtils.isEmpty(routePath) || !uri.getPath().endsWith(".html")) {
                return;
            }

            loadSuccess = false;
            MPLog.logWarn("on receiver error:" + errorResponse.getStatusCode() + "/url:" + request.getUrl());
            if (webView != null) {
                webView.stopLoading();
                MPLog.logTaggedDebug(TAG, "onReceivedHttpError: stopLoading");
            }
            loadCompleted = true;
            leakHandler.sendEmptyMessage(0);
        }

        // Returning false lets the WebView load the link itself. The flags are reset so the new
        // page's progress can show content again.
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            MPLog.logTaggedDebug(TAG, "shouldOverrideUrlLoading: " + url);
            loadSuccess = true;
            loadCompleted = false;
            return false;
        }

        // Cancels the request on any SSL error, so that load fails instead of continuing.
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            if (error != null) {
                MPLog.logWarn("on receiver ssl error:" + error.getUrl());
            } else {
                MPLog.logWarn("on receiver ssl error.");
            }
            handler.cancel();
        }
    };
}
