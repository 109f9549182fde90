/*
 * Shows one FAQ answer in a WebView, either by loading a page address passed in the intent or by
 * fetching the answer's HTML from the server and rendering it. onCreate chooses the path from the
 * intent extras. showDetail handles the server's answer through an observer bound to this
 * activity.
 */
package com.meizu.wear.esim;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.meizu.wear.base.BaseActivity;
import com.meizu.wear.common.retrofit.ApiResponse;
import com.meizu.wear.common.retrofit.RetrofitFactory;
import com.meizu.wear.esim.json.ESimQuestionDetailJson;
import com.meizu.wear.esim.utils.ESimUtils;

import timber.log.Timber;

/**
 * One FAQ answer, opened from TabFragment: content type 0 shows the page at
 * esim_question_content_url, any other type loads the answer of esim_question_id from the server.
 */
public class ESimQuestionDetailActivity extends BaseActivity {

    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_esim_question_detail);
        webView = findViewById(R.id.esim_question_detail_wv);
        setTitle(getIntent().getStringExtra("esim_question_title"));
        ESimUtils.setupActionBar(getSupportActionBar());
        // A missing content type defaults to 0, so an intent without it takes the page-address
        // path.
        if (getIntent().getIntExtra("esim_question_content_type", 0) == 0) {
            webView.loadUrl(getIntent().getStringExtra("esim_question_content_url"));
            return;
        }
        // A missing question id defaults to 0. The id and the timestamp both go into the request
        // and into its signature.
        int questionId = getIntent().getIntExtra("esim_question_id", 0);
        long timestamp = System.currentTimeMillis();
        RetrofitFactory.getInstance().create("https://cloud.example/", ESimApiService.class)
                .getPostQuestionDetailData(questionId, timestamp, ESimUtils.buildQuestionIdSign(questionId, timestamp))
                .observe(this, this::showDetail);
    }

    public final void showDetail(ApiResponse<ESimQuestionDetailJson> response) {
        Timber.i("code = %d, errorMessage: %s", response.code, response.errorMessage);
        // The HTML is rendered only when the server marks the detail as existing; in every other
        // case the view stays empty. With a null base URL, relative links in the content have no
        // site to resolve against.
        if (response.body != null && response.body.getDetail() != null && response.body.getDetail().isExisted()) {
            webView.loadDataWithBaseURL(null, response.body.getDetail().getContent(), "text/html", "UTF-8", null);
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
