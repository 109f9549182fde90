/*
 * Shows the eSIM FAQ as a pager with one tab per operator, with each operator's question list
 * fetched from a cloud service. On start, ESimUtils.isCapabilityAvailable and an async
 * connectivity check decide between the loading, offline and no-network layouts. When online,
 * showFaqContent inflates the pager and loadOperators requests the operator list.
 * handleOperatorResponse fills three parallel lists (codes, names, fragments) whose indices match
 * the tabs and pages, then loads questions for tab 0. Selecting a tab moves the pager, makes that
 * fragment current and requests its questions, and a question response is applied only if its
 * fragment is still current.
 */
package com.meizu.wear.esim;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.NetworkUtils;
import com.meizu.wear.base.BaseActivity;
import com.meizu.wear.common.retrofit.ApiResponse;
import com.meizu.wear.common.retrofit.RetrofitFactory;
import com.meizu.wear.esim.json.ESimOperatorListJson;
import com.meizu.wear.esim.json.ESimQuestionListJson;
import com.meizu.wear.esim.utils.ESimUtils;
import com.meizu.wear.esim.utils.TabFragment;

import flyme.support.v7.app.ActionBar;
import flyme.support.v7.widget.AloneTabContainer;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

public class ESimFAQActivity extends BaseActivity {
    /**
     * Parallel lists: entry i of operatorCodes, operatorNames and tabFragments describes the same
     * operator and matches tab and page i. They are only ever appended to, in
     * handleOperatorResponse.
     */
    public List<String> operatorCodes = new ArrayList<>();
    public List<String> operatorNames = new ArrayList<>();
    public List<Fragment> tabFragments = new ArrayList<>();
    public ViewPager viewPager;
    public AloneTabContainer tabContainer;
    /**
     * The fragment that question responses are written to. It is set to tab 0 after the operator
     * list arrives and on each tab selection, and onStart treats a non-null value as a sign the
     * page is already built.
     */
    public TabFragment currentTabFragment;
    /**
     * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page's fragment reaches RESUMED.
     * Pages are the pre-built TabFragments from tabFragments, so getCount follows that list after
     * each notifyDataSetChanged.
     */
    public FragmentPagerAdapter pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            Timber.d("getPageTitle(%d)", position);
            return operatorNames.get(position);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            Timber.d("getItem(%d)", position);
            return tabFragments.get(position);
        }

        @Override
        public int getCount() {
            return tabFragments.size();
        }
    };

    public ActionBar.AloneTabListener tabListener = new ActionBar.AloneTabListener() {
        @Override
        public void onTabReselected(ActionBar.Tab tab) {
        }

        @Override
        public void onTabSelected(ActionBar.Tab tab) {
            // The tab's position indexes all three parallel lists. It moves the pager, picks the
            // fragment that will receive questions and picks the operator code to request.
            viewPager.setCurrentItem(tab.getPosition(), true);
            Timber.d("onTabSelected %d", tab.getPosition());
            currentTabFragment = (TabFragment) tabFragments.get(tab.getPosition());
            loadQuestions(operatorCodes.get(tab.getPosition()));
        }

        @Override
        public void onTabUnselected(ActionBar.Tab tab) {
        }
    };

    /**
     * 网络切换回调
     *
     * @param online
     */
    private void onNetworkStateChanged(Boolean online) {
        // The online flag comes from NetworkUtils.isAvailableAsync in onStart. The layout swap is
        // handed to postToMain instead of running inside this callback.
        if (online) {
            Timber.d("network online");
            postToMain(this::onNetworkAvailable);
        } else {
            Timber.w("network offline");
            postToMain(this::onNetworkUnavailable);
        }
    }


    private void onNetworkAvailable() {
        showFaqContent();
    }

    private void onNetworkUnavailable() {
        showOfflineView();
    }

    /**
     * Retry does not recheck the network; it opens system Settings. Because currentTabFragment is
     * still null on this view, the next onStart runs the capability and network checks again.
     */
    private void onOfflineRetryClick(View view) {
        Timber.w("network offline, retry");
        startActivity(new Intent(Settings.ACTION_SETTINGS));
    }


    private void onNoNetworkClick(View view) {
        Timber.w("No network available");
        startActivity(new Intent(Settings.ACTION_SETTINGS));
    }

    /**
     * 获取运营商信息
     */
    public final void loadOperators() {
        // The default locale string is matched by prefix to pick the server language. For example,
        // zh_TW gives zh_TW, zh_HK gives zh_HK, and fr_FR or a bare zh both give en_US.
        String lanCode = "zh_CN";
        ESimApiService esimService = RetrofitFactory.getInstance()
                .create("https://cloud.example/", ESimApiService.class);
        String sys_lang = getResources().getConfiguration().getLocales().get(0).getLanguage();
        String language = Locale.getDefault().toString();
        if (language.startsWith("zh_CN")) {
            lanCode = "zh_CN";
        } else if (language.startsWith("zh_TW")){
            lanCode = "zh_TW";
        } else if (language.startsWith("zh_HK")){
            lanCode = "zh_HK";
        } else {
            lanCode = "en_US";
        }
        // The same millisecond timestamp is used both to build the sign with the language code and
        // as a request parameter.
        long timestamp = System.currentTimeMillis();
        String sign = ESimUtils.getOperatorSign(lanCode, timestamp);
        esimService.getPostOperatorData(lanCode, timestamp, sign)
                .observe(this, new Observer<ApiResponse<ESimOperatorListJson>>() {
                    @Override
                    public void onChanged(ApiResponse<ESimOperatorListJson> eSimOperatorListJsonApiResponse) {
                        Timber.i("code = %d, errorMessage: %s", eSimOperatorListJsonApiResponse.code,
                                eSimOperatorListJsonApiResponse.errorMessage);
                        handleOperatorResponse(eSimOperatorListJsonApiResponse);
                    }
                });
    }

    /**
     * 获取服务指南信息
     */
    public final void loadQuestions(final String code) {
        ESimApiService esimService = RetrofitFactory.getInstance()
                .create("https://cloud.example/", ESimApiService.class);

        // Captures the fragment the request is made for. If another tab is selected before the
        // response arrives, target no longer equals currentTabFragment and the response is
        // dropped, so one operator's questions never land on another operator's page.
        final TabFragment target = currentTabFragment;
        long timestamp = System.currentTimeMillis();
        String sign = ESimUtils.getQuestionSign(code, timestamp);
        esimService.getPostQuestionData(code, timestamp, sign)
                .observe(this, new Observer<ApiResponse<ESimQuestionListJson>>() {
                    @Override
                    public void onChanged(ApiResponse<ESimQuestionListJson> eSimQuestionJsonApiResponse) {
                        Timber.i("code = %d, errorMessage: %s", eSimQuestionJsonApiResponse.code,
                                eSimQuestionJsonApiResponse.errorMessage);
                        if (target != currentTabFragment) {
                            return;
                        }
                        handleQuestionResponse(eSimQuestionJsonApiResponse);
                    }
                });
    }

    /**
     * 显示服务指南界面
     */
    public final void showFaqContent() {
        // Replaces the loading or offline layout with the pager. The views must be looked up
        // before loadOperators, because handleOperatorResponse adds tabs to tabContainer.
        setContentView(R.layout.activity_esim_faq);
        tabContainer = findViewById(R.id.scrollingTabContainer);
        viewPager = findViewById(R.id.view_pager);
        loadOperators();
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPagerOnPagerChangeListener());
    }

    /**
     * 当网络中断的时候显示这个页面
     */
    public final void showOfflineView() {
        setContentView(R.layout.activity_esim_network_offline);
        findViewById(R.id.esim_network_offline_retry_btn)
                .setOnClickListener(this::onOfflineRetryClick);
    }

    /**
     * 当没有可用网络的时候显示这个界面
     */
    public final void showNoNetworkView() {
        setContentView(R.layout.activity_esim_no_network);
        findViewById(R.id.esim_no_network_setup_btn).setOnClickListener(this::onNoNetworkClick);
    }

    /**
     * 处理获取到的运营商数据
     *
     * @param eSimOperatorListJsonApiResponse
     */
    public final void handleOperatorResponse(ApiResponse<ESimOperatorListJson> eSimOperatorListJsonApiResponse) {
        // A null response or a null body adds no tab and loads no questions.
        if (eSimOperatorListJsonApiResponse == null) {
            Timber.w("eSimQuestionJsonApiResponse is null");
            return;
        }
        ESimOperatorListJson eSimOperatorListJson = eSimOperatorListJsonApiResponse.body;
        if (eSimOperatorListJson == null) {
            Timber.w( "eSimOperatorListJsonApiResponse body is null");
            return;
        }

        ESimOperatorListJson.operatorBean[] operators = eSimOperatorListJson.getOperators();
        String telecomCode = null;
        String telecomName = null;
        // Any operator whose name equals the esim_operator_telecom string is held back; if several
        // match, the last one wins. Every other operator gets a code, a name, a new TabFragment
        // and a tab, in response order.
        for (ESimOperatorListJson.operatorBean operater : operators) {
            Timber.i("operator code: %s, name: %s",
                    operater.getOperatorCode(), operater.getOperatorName());
            if (getResources().getString(R.string.esim_operator_telecom).equals(operater.getOperatorName())) {
                telecomCode = operater.getOperatorCode();
                telecomName = operater.getOperatorName();
            } else {
                operatorCodes.add(operater.getOperatorCode());
                operatorNames.add(operater.getOperatorName());
                TabFragment fragment = new TabFragment();
                tabFragments.add(fragment);
                // Notifying right after each fragment is added keeps the adapter's count equal to
                // tabFragments.size() before the matching tab appears.
                pagerAdapter.notifyDataSetChanged();
                tabContainer.addTab(
                        tabContainer.newTab()
                                .setText(operater.getOperatorName())
                                .setTabListener(tabListener)
                );
            }
        }

        // The held-back operator is appended last. For a response ordered A, telecom, B, the tabs
        // read A, B, telecom.
        if (telecomCode != null) {
            operatorCodes.add(telecomCode);
            operatorNames.add(telecomName);
            TabFragment fragment = new TabFragment();
            tabFragments.add(fragment);
            pagerAdapter.notifyDataSetChanged();
            tabContainer.addTab(
                    tabContainer.newTab()
                            .setText(telecomName)
                            .setTabListener(tabListener)
            );
        }

        // The first tab becomes current and its questions are loaded when at least one operator
        // has been added.
        if (tabFragments.isEmpty()) {
            Timber.w("operator list is empty");
            return;
        }
        // Tab 0's fragment and code are set and loaded directly here, not through the tab
        // listener.
        currentTabFragment = (TabFragment) tabFragments.get(0);
        loadQuestions(operatorCodes.get(0));
    }

    /**
     * 处理获取到的常见问题数据
     *
     * @param eSimQuestionJsonApiResponse
     */
    public final void handleQuestionResponse(ApiResponse<ESimQuestionListJson> eSimQuestionJsonApiResponse) {
        if (eSimQuestionJsonApiResponse == null) {
            Timber.w( "eSimQuestionJsonApiResponse is null");
            return;
        }
        ESimQuestionListJson eSimQuestionListJson = eSimQuestionJsonApiResponse.body;
        if (eSimQuestionListJson == null) {
            Timber.w( "eSimQuestionJsonApiResponse body is null");
            return;
        }

        ESimQuestionListJson.valueBean value = eSimQuestionListJson.getResult();
        // The result goes to currentTabFragment, which loadQuestions has just checked is the
        // fragment the request was made for. When isExisted is false, the page is left unchanged.
        if (value.isExisted()) {
            currentTabFragment.setQuestionTypes(value.getQuestionTypes()); // display questions on fragment
        } else {
            Timber.w( "----- No value exists -----");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Timber.d("onCreate");
    }

    @Override
    public void onStart() {
        super.onStart();
        Timber.d("onStart");
        // Skips the checks and the reload when a fragment is current and either it reports a
        // return from a detail screen or tabs already exist. One example is coming back to this
        // screen after the operator list has loaded.
        if (currentTabFragment != null && (currentTabFragment.hasReturnedFromDetail() || tabFragments.size() > 0)) {
            Timber.d("Back from detail");
            return;
        }
        // With capability, the loading layout stays up until the async check picks the FAQ or
        // offline view; without it, the no-network view is shown at once.
        if (ESimUtils.isCapabilityAvailable(this)) {
            setContentView(R.layout.activity_esim_management_load);
            NetworkUtils.isAvailableAsync(this::onNetworkStateChanged);
        } else {
            Timber.w("No network available");
            showNoNetworkView();
        }

        // Runs after the layout swap in both branches, but not after the early return above.
        ESimUtils.setupActionBar(getSupportActionBar());
    }

    @Override
    public void onDestroy() {
        Timber.d("onDestroy");
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        Timber.d("item id %d", item.getItemId());
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Mirrors pager movement onto the tab strip. Scrolling moves the indicator by the same offset,
     * and a settled page selects the tab at that index.
     */
    public class ViewPagerOnPagerChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            tabContainer.setScrollPosition(position, positionOffset, positionOffsetPixels);
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }

        @Override
        public void onPageSelected(int i) {
            tabContainer.selectTab(tabContainer.getTabAt(i));
        }
    }
}
