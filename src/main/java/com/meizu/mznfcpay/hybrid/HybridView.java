/*
 * Builds a frame that stacks three full-size children: an empty view for error states, a loading
 * container, and an inflated web container holding a progress bar, a pull-refresh layout and the
 * WebView. It shows one state at a time by switching their visibility. The show* methods act as
 * the state switch: with showTitle set, loading is signalled by the progress bar over the web
 * container, otherwise by the separate loading container. The lightTheme flag is computed once
 * from the theme's primary text color. It hides the web container until loading starts and gates
 * applyDarkMode, which runs on every showLoadingMessage call.
 */
package com.meizu.mznfcpay.hybrid;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.meizu.common.widget.EmptyView;
import com.meizu.common.widget.LoadingView;
import com.meizu.ptrpullrefreshlayout.PtrPullRefreshLayout;
import com.meizu.tsmcommon.log.LogUtil;
import com.meizu.wear.meizupay.R;

import java.lang.reflect.Method;

public class HybridView extends FrameLayout {
    public WebView webView;
    public ProgressBar progressBar;
    public PtrPullRefreshLayout refreshLayout;
    public EmptyView emptyView;
    public LoadingView loadingView;
    public TextView loadingText;
    public View loadingContainer;
    public View webContainer;
    /**
     * Stored here and attached to emptyView only when the matching error state is shown, so a
     * listener set while an error is already visible takes effect on the next show call.
     */
    public OnClickListener networkErrorClickListener;
    public OnClickListener noNetworkClickListener;
    /**
     * The true default is overwritten in the constructor by isLightTheme().
     */
    public boolean lightTheme = true;
    /**
     * Chooses progress-bar versus loading-container feedback; changing it later affects only later
     * show calls, not the current visibility.
     */
    public boolean showTitle;

    public HybridView(Context context, boolean showTitle) {
        super(context);
        lightTheme = isLightTheme();
        this.showTitle = showTitle;
        // Inflated with a null parent so it can be added below with explicit match-parent params.
        webContainer = inflate(context, R.layout.webview_container, null);
        progressBar = (ProgressBar) webContainer.findViewById(R.id.progress_bar);
        webView = (WebView) webContainer.findViewById(R.id.webview);
        initWebSettings(webView);
        // Returns true, consuming the long press, unless the hit target is editable text, so text
        // fields still get their native selection behaviour.
        webView.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                //除输入框外，消费掉长按事件，防止继续分发
                return (getWebViewFrom(HybridView.this).getHitTestResult().getType() != WebView.HitTestResult.EDIT_TEXT_TYPE);
            }
        });
        refreshLayout = (PtrPullRefreshLayout) webContainer.findViewById(R.id.refreshLayout);
        // Pull-to-refresh stays off; releaseWebView detaches the WebView from this layout.
        refreshLayout.setEnablePull(false);
        loadingContainer = inflate(getContext(), R.layout.loading_progress_container, null);
        loadingView = (LoadingView) loadingContainer.findViewById(R.id.loading_view);
        loadingText = (TextView)loadingContainer.findViewById(R.id.loading_text);
        loadingContainer.setVisibility(GONE);

        //网络出错时显示的EmptyView
        emptyView = (EmptyView) LayoutInflater.from(context).inflate(R.layout.view_no_network, null);
        emptyView.setVisibility(GONE);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setLayoutParams(layoutParams);
        // Later children draw on top, so webContainer covers loadingContainer, which covers
        // emptyView; visibility decides which one is seen.
        addView(emptyView, layoutParams);
        addView(loadingContainer, layoutParams);
        addView(webContainer, layoutParams);
        if(lightTheme) {
            // INVISIBLE rather than GONE keeps the container's layout size.
            webContainer.setVisibility(INVISIBLE);
        }

    }

    /**
     * Resolves the primary text color attribute to its resource id and compares that color with
     * the light-theme primary text color; the result is true only on an exact match. The attribute
     * must resolve to a color resource, or getColor has no id to look up.
     */
    public final boolean isLightTheme() {
        TypedValue rawValue = new TypedValue();
        getContext().getTheme().resolveAttribute(
                R.attr.attr_txt_color_primary, rawValue, true);
        int finalColorResourceId = rawValue.resourceId;
        int finalAttrColor = ContextCompat.getColor(getContext(), finalColorResourceId);
        int textAppearancePrimary = ContextCompat.getColor(
                getContext(), R.color.text_color_primary_light);
        return finalAttrColor == textAppearancePrimary;
    }

    /**
     * Callbacks are cleared first so no client receives events during teardown, and the WebView is
     * removed from its parent before destroy().
     */
    public void releaseWebView() {
        if(webView != null) {
            webView.setOnLongClickListener(null);
            webView.setWebViewClient(null);
            webView.setWebChromeClient(null);
            webView.setDownloadListener(null);
            refreshLayout.removeView(webView);
            webView.removeAllViews();
            webView.destroy();
        }
    }

    public final void initWebSettings(WebView webView) {
        //WebView为空时直接返回
        if(webView == null) {
            return;
        }
        WebSettings webSettings = webView.getSettings();
        //允许https与http混合加载
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // File URLs may be loaded, but the next two lines stop scripts on file pages from reading
        // other files or other origins.
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        // Logs the default user agent once per initialised WebView.
        LogUtil.debugWithTag("HybridView", "getUserAgentString: " + webSettings.getUserAgentString());
    }

    /**
     * Does nothing unless lightTheme is true.
     */
    public final void applyDarkMode() {
        if(!lightTheme) {
            return;
        } else {
            try {
                // The background may be null, so a transparent ColorDrawable is set first; any
                // exception while making it transparent is ignored and the method continues.
                if(getWebView().getBackground() == null) {
                    getWebView().setBackground(new ColorDrawable(0));
                }
                getWebView().getBackground().setAlpha(0);
            } catch (Exception e) {

            }
            // Q and newer use the public setForceDark; older versions call setUseWebViewNightMode
            // by reflection, and if that method is absent the exception is swallowed and nothing
            // changes.
            if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                // 仅适用于Android Q
                getWebView().getSettings().setForceDark(WebSettings.FORCE_DARK_ON);
            } else {
                //适用于Android P及以前版本
                WebSettings settings = getWebView().getSettings();
                try {
                    Method m = settings.getClass().getMethod("setUseWebViewNightMode", boolean.class);
                    m.setAccessible(true);
                    m.invoke(settings, Boolean.TRUE);
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Ends loading feedback the same way showContent does, then replaces the web container with
     * the empty view showing the refresh icon, error title and networkErrorClickListener.
     */
    public void showNetworkError() {
        if(showTitle) {
            hideProgress();
        } else {
            loadingView.startAnimator();
            loadingView.setVisibility(GONE);
            loadingContainer.setVisibility(GONE);
        }
        webContainer.setVisibility(GONE);
        emptyView.setImageResource(R.drawable.mz_ic_empty_view_refresh);
        emptyView.setTitle(getResources().getString(R.string.hybrid_network_error_to_refresh));
        emptyView.setOnClickListener(networkErrorClickListener);
        emptyView.setVisibility(VISIBLE);
    }

    /**
     * Same sequence as showNetworkError; only the icon, title and listener differ.
     */
    public void showNoNetwork() {
        if(showTitle) {
            hideProgress();
        } else {
            loadingView.startAnimator();
            loadingView.setVisibility(GONE);
            loadingContainer.setVisibility(GONE);
        }
        webContainer.setVisibility(GONE);
        emptyView.setImageResource(R.drawable.mz_ic_empty_view_no_network);
        emptyView.setTitle(getResources().getString(R.string.hybrid_no_network_to_setting));
        emptyView.setOnClickListener(noNetworkClickListener);
        emptyView.setVisibility(VISIBLE);
    }

    /**
     * Trace with lightTheme true and showTitle true: showLoadingMessage sets webContainer VISIBLE
     * twice, then the next lines set it INVISIBLE, so the page stays hidden while loading in light
     * theme.
     */
    public void showLoading() {
        showLoadingMessage(getResources().getString(R.string.hybrid_msg_loading));
        if(lightTheme) {
            webContainer.setVisibility(INVISIBLE);
        }
    }

    /**
     * The message is shown only without a title; with showTitle it is ignored and just the
     * progress bar appears.
     */
    public void showLoadingMessage(String loadingMessage) {
        if(showTitle) {
            showProgress();
            webContainer.setVisibility(VISIBLE);
        } else {
            loadingText.setText(loadingMessage);
            loadingView.stopAnimator();
            loadingView.setVisibility(VISIBLE);
            loadingContainer.setVisibility(VISIBLE);
            webContainer.setVisibility(GONE);
        }
        emptyView.setVisibility(GONE);
        // In light theme this overrides the GONE set above, so the web container is visible in
        // both modes.
        if(lightTheme) {
            webContainer.setVisibility(VISIBLE);
        }
        applyDarkMode();
    }

    public void showContent() {
        if(showTitle) {
            hideProgress();
        } else {
            loadingView.startAnimator();
            loadingView.setVisibility(GONE);
            loadingContainer.setVisibility(GONE);
        }
        webContainer.setVisibility(VISIBLE);
        emptyView.setVisibility(GONE);
    }

    /**
     * Each call shows the bar again, so a progress update after hideProgress makes it reappear;
     * ProgressBar clamps the value to its range.
     */
    public void setProgress(int progress) {
        showProgress();
        progressBar.setProgress(progress);
    }

    /**
     * Static accessor used by the long-click listener to reach this instance's WebView.
     */
    public static WebView getWebViewFrom(HybridView hybridView) {
        return hybridView.webView;
    }

    public void hideProgress() {
        progressBar.setVisibility(GONE);
    }

    public WebView getWebView() {
        return webView;
    }

    public void showProgress() {
        progressBar.setVisibility(VISIBLE);
    }


    public void setNetworkErrorClickListener(OnClickListener networkErrorClickListener) {
        this.networkErrorClickListener = networkErrorClickListener;
    }

    public void setNoNetworkClickListener(OnClickListener noNetworkClickListener) {
        this.noNetworkClickListener = noNetworkClickListener;
    }

    public void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
    }
}
