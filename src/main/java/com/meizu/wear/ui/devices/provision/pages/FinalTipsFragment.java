/*
 * Final provisioning page: a four-item pager of animated tips with fading transitions, a title
 * that follows the selected tip, dot indicators, and a user-experience-plan switch. Tapping Next
 * runs notifyWatchAndForward, which looks up the first node asynchronously, sends it a
 * /provision/complete request, and posts FORWARD without waiting for either step. Failures of the
 * lookup or the request are only logged, and the reply is discarded. The page-change callback
 * registered in onViewCreated is unregistered in onDestroyView.
 */
package com.meizu.wear.ui.devices.provision.pages;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.meizu.common.widget.Switch;
import com.meizu.feedback.R;
import com.meizu.mlink.sdk.Node;
import com.meizu.mwear.MWear;
import com.meizu.mwear.MessageClient;
import com.meizu.wear.base.BaseFragment;
import com.meizu.wear.common.mwear.EasyMWear;
import com.meizu.wear.ui.devices.provision.PageAction;
import com.meizu.wear.ui.devices.provision.ProvisionViewModel;

import timber.log.Timber;

/**
 * Last page of guide.
 */
public class FinalTipsFragment extends BaseFragment {

    public ProvisionViewModel viewModel;
    public int pageIndex;

    public TextView nextButton;
    public TextView pageTitle;
    public Switch tipsSwitch;
    public ViewPager2 tipsPager;
    /**
     * Kept in a field so onDestroyView can unregister the same instance that was registered.
     */
    public ViewPager2.OnPageChangeCallback pageChangeCallback;


    /**
     * Switch state, on by default. It survives view recreation and restores the switch in
     * onViewCreated.
     */
    public boolean switchChecked = true;


    public FinalTipsFragment(ProvisionViewModel viewModel, int index) {
        this.viewModel = viewModel;
        this.pageIndex = index;
    }

    public FinalTipsFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        return inflater.inflate(R.layout.provision_final_tips, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        tipsPager = view.findViewById(R.id.tips_pager);
        pageTitle = view.findViewById(R.id.tip_title);
        nextButton = view.findViewById(R.id.next_button);

        View switchLayout = view.findViewById(R.id.switch_layout);
        tipsSwitch = switchLayout.findViewById(R.id.switch1);
        tipsSwitch.setChecked(switchChecked);
        tipsSwitch.setOnCheckedChangeListener(this::onSwitchToggled);

        TextView switchText = switchLayout.findViewById(R.id.title);
        TextView description = switchLayout.findViewById(R.id.subtitle);
        switchText.setText(R.string.join_watch_user_experience_plan);
        description.setText(R.string.join_watch_ue_project_desc);

        // The adapter has four items, one per tip animation, matching the four titles in
        // updatePageTitle.
        FinalTipsPagerAdapter tipsPagerAdapter = new FinalTipsPagerAdapter();
        tipsPager.setAdapter(tipsPagerAdapter);

        // 添加页面切换动画(fade)
        tipsPager.setPageTransformer((page, position) -> applyPageTransform(page, position));

        // 初始化页面切换回调
        pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Keeps the title text in step with the visible tip.
                updatePageTitle(position);
            }
        };

        // 注册页面切换回调
        tipsPager.registerOnPageChangeCallback(pageChangeCallback);

        TabLayout tipsDots = view.findViewById(R.id.tip_dots);

        // The mediator creates one tab per adapter item, giving one dot per tip. configureTab
        // leaves each tab blank.
        TabLayoutMediator mediator = new TabLayoutMediator(tipsDots, tipsPager, FinalTipsFragment::configureTab);
        mediator.attach();

        nextButton.setOnClickListener(this::onNextClicked);
    }

    @Override
    public void onDestroyView() {
        // 移除页面切换回调
        tipsPager.unregisterOnPageChangeCallback(pageChangeCallback);
        super.onDestroyView();
    }

    private void onNextClicked(View view) {
        notifyWatchAndForward();
    }

    /**
     * 更新页面标题
     *
     * @param position 页面位置索引
     */
    public final void updatePageTitle(final int position) {
        // Positions outside 0 to 3 leave the title unchanged.
        if (position == 0) {
            pageTitle.setText(R.string.final_tip_1);
        } else if (position == 1) {
            pageTitle.setText(R.string.final_tip_2);
        } else if (position == 2) {
            pageTitle.setText(R.string.final_tip_3);
        } else if (position == 3) {
            pageTitle.setText(R.string.final_tip_4);
        }
    }

    /**
     * TabLayout中Tab项的配置回调，目前不做任何设置。
     *
     * @param tab      当前配置的Tab实例
     * @param position Tab在TabLayout中的索引位置
     */
    public static void configureTab(TabLayout.Tab tab, int position) {
    }

    /**
     * 应用页面切换动画效果。
     *
     * @param page     当前页面的视图
     * @param position 当前页面的位置偏移量
     */
    public static void applyPageTransform(View page, float position) {
        // 定义透明度变化的范围
        final float FADE_START = 0.67f;
        // Both bounds are 0.67, so a page more than two thirds of its width off center is fully
        // transparent. For example, position -0.335 gives 1 + (-0.335 / 0.67) = 0.5, and position
        // 0.335 gives 1 - 0.5 = 0.5.
        final float FADE_END = 0.67f;

        // The alpha checks skip setAlpha calls when the page is already at 0 or 1.
        if (position <= -FADE_START || position >= FADE_END) {
            // 当页面完全离开屏幕时，设置透明度为0f以隐藏页面
            if (page.getAlpha() != 0f) {
                page.setAlpha(0f);
            }
        } else if (position != 0f) {
            // 当页面正在滑动时，根据滑动方向调整透明度
            if (position < 0) {
                // 向左滑动，逐渐显示页面
                page.setAlpha(1f + (position / FADE_START));
            } else {
                // 向右滑动，逐渐隐藏当前页面
                page.setAlpha(1f - (position / FADE_END));
            }
        } else if (position == 0f && page.getAlpha() != 1f) {
            // 当页面完全显示到屏幕上时，确保透明度恢复为1f
            page.setAlpha(1f);
        }
    }

    /**
     * 声明一个布尔标志来表示开关状态，并提供了一个简单的监听器来处理状态变化
     *
     * @param button  CompoundButton实例，表示触发事件的复选按钮或开关
     * @param checked 当前开关的状态，true表示开启，false表示关闭
     */
    private void onSwitchToggled(CompoundButton button, boolean checked) {
        switchChecked = checked;
    }


    public final void notifyWatchAndForward() {
        // getActivity is null once the fragment is detached. In that case no message is sent, but
        // the page still advances.
        Context context = getActivity();
        if (context != null) {
            MessageClient client = MWear.createMessageClient(context.getApplicationContext());
            // The lookup and request run asynchronously and FORWARD is posted below without
            // waiting for them, so the next page appears even if the watch never answers.
            EasyMWear.getFirstNodeAsync(context)
                    .thenAccept(node -> sendProvisionComplete(client, node))
                    .exceptionally(FinalTipsFragment::logRemoteNoteError);
        }
        viewModel.postAction(PageAction.FORWARD, pageIndex);
    }

    /**
     * A failed request, or a reply that is not a Boolean, completes the chain exceptionally and
     * lands in logProvisionCompleteError.
     */
    public static void sendProvisionComplete(final MessageClient client, final Node node) {
        client.request(node.getId(), "/provision/complete")
                .thenApply(FinalTipsFragment::castToBoolean)
                .thenAccept(FinalTipsFragment::onCompleteAck)
                .exceptionally(FinalTipsFragment::logProvisionCompleteError);
    }

    /**
     * A non-Boolean reply throws ClassCastException here, and the chain routes it to the error
     * handler.
     */
    public static Boolean castToBoolean(Object result) {
        return (Boolean) result;
    }

    public static void onCompleteAck(Boolean ignored) {
        // The result is ignored.
    }

    /**
     * Returning null lets exceptionally complete the stage normally, so the error goes no further.
     */
    public static Void logProvisionCompleteError(Throwable e) {
        Timber.d("error happened when firing /provision/complete");
        e.printStackTrace();
        return null;
    }

    /**
     * Attached after thenAccept, so it also catches exceptions thrown synchronously inside
     * sendProvisionComplete, as well as lookup failures.
     */
    public static Void logRemoteNoteError(Throwable e) {
        Timber.d("error happened when get remote note.");
        e.printStackTrace();
        return null;
    }

}
