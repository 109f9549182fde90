/*
 * Hosts an account web page in a WebView (registration, password recovery or sign-in
 * certification, chosen by a route argument) and supplies images to the page's file inputs from
 * the gallery or the camera. onCreate reads the argument to set the mode. Only in recovery mode
 * does it request storage and camera permissions and register the picker launcher. onCreateView
 * then sets up the WebView and loads the URL built for that mode, and the WebViewClient switches
 * between loading, error and page views while intercepting two redirect prefixes.
 * onShowFileChooser stores the page's callback in a shared field and launches a chooser, the
 * result callback answers and clears it, and photoPath carries the camera file between the two.
 */
package com.meizu.account.ui.login;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.meizu.account.R;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import timber.log.Timber;

public class RegOrForgetFragment extends Fragment {

    /**
     * Created in onCreateView; onDestroyView switches its JavaScript off and destroys it.
     */
    public WebView webView;
    public Handler handler = new Handler();
    /**
     * Shown when a load fails; tapping it reloads the page.
     */
    public View emptyView;
    public View loadingView;
    /**
     * Set from the "router_from" argument, so at most one of the two flags is true; with neither,
     * the certification page is loaded.
     */
    public boolean isRegister;
    public boolean isForget;
    /**
     * Pending answer for the page's file input: it must receive exactly one onReceiveValue call
     * and is set to null right after.
     */
    public ValueCallback<Uri[]> filePathCallback;
    /**
     * Registered only in recovery mode, so in other modes onShowFileChooser declines and the page
     * gets no chooser.
     */
    public ActivityResultLauncher<Intent> filePickerLauncher;
    /**
     * The "file:"-prefixed path of the last temp file made for the camera; null until a chooser
     * opens with a camera app available.
     */
    public String photoPath = null;
    public String routerFrom;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both launchers are registered here because registerForActivityResult must be called
        // before the fragment is started, not later when the page asks for a file.
        if (getArguments() != null) {
            routerFrom = getArguments().getString("router_from");
            // Exact, case-sensitive match; any other value or a missing argument leaves both flags
            // false.
            if ("Register".equals(routerFrom)) {
                isRegister = true;
            } else if ("Forget".equals(routerFrom)) {
                isForget = true;
                ActivityResultLauncher<String[]> permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), new ActivityResultCallback<Map<String, Boolean>>() {
                    @Override
                    public void onActivityResult(Map<String, Boolean> result) {
                        // Any denied permission finishes the host activity, so recovery mode
                        // cannot continue without both storage and camera access.
                        if(result != null && result.size() > 0) {
                            for (String r : result.keySet()) {
                                if (!result.get(r)) {
                                    getActivity().finish();
                                }
                            }
                        }
                    }
                });
                permissionLauncher.launch(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA});
                filePickerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        // fileSize separates a camera shot from a gallery pick: a non-empty photo
                        // file means the camera wrote its image there, while zero means the URIs
                        // come from data.
                        Intent data = result.getData();
                        long fileSize = 0;
                        int resultCode = result.getResultCode();
                        try {
                            // When photoPath is null, replace throws, the exception is caught
                            // below and fileSize stays 0.
                            String path = photoPath.replace("file:", "");
                            fileSize = new File(path).length();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Nothing was returned, so null is sent to release the page's input and
                        // let it open the chooser again.
                        if (data == null && photoPath == null) {
                            if (filePathCallback != null) {
                                filePathCallback.onReceiveValue(null);
                                filePathCallback = null;
                            }
                            return;
                        }
                        Integer count = 1;
                        ClipData clipData = null;
                        try {
                            clipData = data.getClipData();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (clipData == null && data != null && data.getDataString() != null) {
                            count = data.getDataString().length();
                        } else if (clipData != null) {
                            // Multiple selection, enabled by EXTRA_ALLOW_MULTIPLE on the gallery
                            // intent, arrives as ClipData with one item per picked image.
                            count = clipData.getItemCount();
                        }

                        Uri[] results = new Uri[count];
                        boolean check = false;
                        // Any other result code leaves check false, so no value is sent.
                        if (resultCode == Activity.RESULT_OK) {
                            check = true;
                            // Example: a gallery pick with no photo file gives fileSize 0 and
                            // takes URIs from data; a camera shot that wrote a non-empty file
                            // skips to the photoPath branch.
                            if (fileSize == 0) {
                                if (data.getClipData() == null) {
                                    // A single pick arrives as the data string and becomes a
                                    // one-element array.
                                    results = new Uri[]{Uri.parse(data.getDataString())};
                                } else {
                                    // Only report back when at least one item was picked
                                    check = false;
                                    for (int i=0; i < clipData.getItemCount(); i++) {
                                        results[i] = clipData.getItemAt(i).getUri();
                                        check = true;
                                    }
                                }
                            } else if (photoPath != null) {
                                // Returns the file: URI of the temp photo, not the content URI
                                // that was handed to the camera.
                                results = new Uri[]{Uri.parse(photoPath)};
                            } else {
                                check = false;
                            }
                        }
                        // Answered once and cleared, so a later chooser starts with no pending
                        // callback.
                        if (filePathCallback != null) {
                            filePathCallback.onReceiveValue(check ? results : null);
                            filePathCallback = null;
                        }
                    }}
                );
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_reg_forget, container, false);

        webView = v.findViewById(R.id.login_webView);
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        emptyView = v.findViewById(R.id.empty);
        loadingView = v.findViewById(R.id.loadingViewLayout);
        // A reload fires onPageStarted, which hides this view again while loading.
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webView.reload();
            }
        });
        // The clients are installed before the first load so that load's start, error and finish
        // are tracked.
        initWebView();
        loadRegisterOrForgetUrl();
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(webView != null) {
            // JavaScript is switched off before destroy so page scripts stop running as the view
            // is torn down.
            webView.getSettings().setJavaScriptEnabled(false);
            webView.destroy();
        }
    }

    /**
     * Builds the query by hand: the mode's page and its own parameters first, then the shared
     * ones, with each non-fixed value passed through URLEncoder. In register mode the result is
     * the register page followed by ?service=note&appuri=<encoded
     * service>&lang=<country>&clientId=…&scope=basic&sn=…&imei=…&grantType=remember_me.
     */
    public final void loadRegisterOrForgetUrl() {
        try {
            // Encoded once below and sent as appuri; the shouldOverrideUrlLoading handler watches
            // for redirects to this same address.
            String service = "https://cloud.flyme.cn";
            StringBuilder loginUrl = new StringBuilder();
            if (isRegister) {
                loginUrl.append("https://i.flyme.cn/authorize/register.html").append("?");
            } else if (isForget) {
                loginUrl.append("https://i.flyme.cn/forgetpwd").append("?");
                loginUrl.append("lang").append("=").append("zh_CN").append("&");
                loginUrl.append("redirectUrl").append("=").append(URLEncoder.encode("https://login.flyme.cn/authorize/cert.html","UTF-8")).append("&");
            } else {
                loginUrl.append("https://login.flyme.cn/authorize/cert.html").append("?");
            }
            loginUrl.append("service").append("=").append("note");
            try {
                service = URLEncoder.encode(service, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            loginUrl.append("&").append("appuri").append("=").append(service);
            // The default locale's country code, for example "CN"; it is empty when the locale has
            // no country.
            loginUrl.append("&").append("lang").append("=").append(URLEncoder.encode(Locale.getDefault().getCountry(),"UTF-8"));
            loginUrl.append("&").append("clientId").append("=").append(URLEncoder.encode("YOUR_CLIENT_ID","UTF-8"));
            // Kept in a variable so the log line below can replace it with asterisks.
            String clientSecret = URLEncoder.encode("YOUR_CLIENT_SECRET","UTF-8");
            loginUrl.append("&").append("clientSecret").append("=").append(clientSecret);
            loginUrl.append("&").append("scope").append("=").append("basic");
            loginUrl.append("&").append("sn").append("=").append(URLEncoder.encode("YOUR_DEVICE_SN","UTF-8"));
            loginUrl.append("&").append("imei").append("=").append(URLEncoder.encode("YOUR_DEVICE_IMEI","UTF-8"));
            // Only registration asks for the remember_me grant.
            if (isRegister) {
                loginUrl.append("&").append("grantType").append("=").append("remember_me");
            }
            webView.loadUrl(loginUrl.toString());
            Timber.i("load url, %s", loginUrl.toString().replace(clientSecret, "***"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Must run before the first loadUrl: it enables JavaScript and installs the clients that drive
     * the three views and the file chooser.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void initWebView() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            // Per-load flag: reset when a page starts, set by onReceivedError and read on finish,
            // so a finish after an error keeps the empty view showing.
            public boolean hasError = false;
            @Override
            public void onPageFinished(WebView view, String url) {
                loadingView.setVisibility(View.GONE);
                if (hasError) {
                    emptyView.setVisibility(View.VISIBLE);
                    webView.setVisibility(View.GONE);
                } else {
                    emptyView.setVisibility(View.GONE);
                    webView.setVisibility(View.VISIBLE);
                }
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                loadingView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                webView.setVisibility(View.GONE);
                hasError = false;
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // This overload reports failed subresources too, so a failed image or script also
                // switches to the empty view.
                Timber.i("errorCode = " + error.getErrorCode() + "; description = " + error.getDescription() + "; failingUrl = " + request.getUrl().toString());
                hasError = true;
                webView.setVisibility(View.GONE);
                loadingView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Every navigation ends up handled here and returns true; URLs matching neither
                // prefix are loaded into the same view with loadUrl.
                String newUrl = request.getUrl().toString();
                Timber.i("shouldOverrideUrlLoading url:%s", newUrl);
                if(newUrl != null) {
                    // The redirect to the service address carries the result; it is decoded and
                    // logged but never loaded.
                    if(newUrl.startsWith("https://cloud.flyme.cn")) {
                        // Skip a fixed-length prefix of the redirect URL and decode the rest
                        newUrl = newUrl.substring(Math.min(37, newUrl.length()));
                        String code = null;
                        try {
                            code = URLDecoder.decode(newUrl, "utf-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        Timber.i(code);
                        return true;
                    } else if (newUrl.startsWith("https://login.flyme.cn/authorize/cert.html")) {
                        // Reaching the certification page ends the flow by going back in the host
                        // activity; the null check covers a detached fragment.
                        if(getActivity() != null) {
                            getActivity().onBackPressed();
                        }
                        return true;
                    }
                }
                view.loadUrl(newUrl);
                return true;
            }
        });

        webView.setWebChromeClient(new android.webkit.WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Outside recovery mode there is no launcher, so the callback is not kept and
                // false tells the WebView no chooser was shown.
                if (RegOrForgetFragment.this.filePickerLauncher == null) {
                    return false;
                }
                // A previous unanswered callback gets null before it is replaced, which keeps the
                // one-answer rule.
                if (RegOrForgetFragment.this.filePathCallback != null) {
                    RegOrForgetFragment.this.filePathCallback.onReceiveValue(null);
                }
                RegOrForgetFragment.this.filePathCallback = filePathCallback;

                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // resolveActivity returns null when no app handles image capture; the chooser then
                // offers only the gallery.
                if (takePictureIntent.resolveActivity(getContext().getPackageManager()) != null) {
                    File photoFile = null;
                    try {
                        photoFile = createImageFile();
                        takePictureIntent.putExtra("PhotoPath", photoPath);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    if (photoFile != null) {
                        // Stored with a "file:" prefix, which the result callback strips to
                        // measure the file and keeps when parsing it into a URI.
                        photoPath = "file:" + photoFile.getAbsolutePath();
                        // The camera writes its full-size image into this file, which the result
                        // callback later measures and returns. Another app is handed the file as
                        // a content URI of the app's FileProvider, not as a file:// URI.
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(getContext(),
                                getContext().getPackageName() + ".update.fileprovider", photoFile));
                    } else {
                        // If the temp file could not be created, the camera option is dropped
                        // instead of launching without an output file.
                        takePictureIntent = null;
                    }
                }

                Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
                contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
                // Lets the gallery return several images, which arrive as ClipData.
                contentSelectionIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                contentSelectionIntent.setType("image/*");
                Intent[] extraIntents;
                if (takePictureIntent != null) {
                    extraIntents = new Intent[]{takePictureIntent};
                } else {
                    extraIntents = new Intent[0];
                }
                Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
                chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
                chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");
                // The camera intent, when present, is offered as an extra first choice next to the
                // apps that handle the gallery intent.
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, extraIntents);
                RegOrForgetFragment.this.filePickerLauncher.launch(Intent.createChooser(chooserIntent, "Select images"));
                // True means the page waits for filePathCallback, which the launcher's result
                // callback answers.
                return true;
            }
        });
    }

    /**
     * Creates an empty .jpg in the public Pictures directory, named "JPEG_" plus a yyyyMMdd_HHmmss
     * stamp, an underscore and digits that createTempFile adds to keep the name unique. It throws
     * IOException when the file cannot be created there, and the caller then drops the camera
     * option.
     */
    public final File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File imageFile = File.createTempFile(imageFileName, ".jpg", storageDir);
        return imageFile;
    }
}
