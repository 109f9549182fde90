/*
 * Builds the health home screen from a fixed set of metric card views. onCreate creates one view
 * per metric, stores them in cardViews in card-id order, and starts the sync service. Each
 * onResume reads the card list saved under "health_main_card", adds the sleep card if it is
 * missing, and attaches the shown cards to the container in their stored order. The edit button
 * opens EditCardActivity, and changes made there take effect the next time this fragment resumes.
 * Pulling down requests a data sync and hides the spinner after two seconds.
 */
package com.meizu.wearable.health.ui.fragment.health;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meizu.ptrpullrefreshlayout.Listener.OnPullRefreshListener;
import com.meizu.ptrpullrefreshlayout.PtrPullRefreshLayout;
import com.meizu.wear.base.BaseFragment;
import com.meizu.wearable.health.R;
import com.meizu.wearable.health.data.bean.CardBean;
import com.meizu.wearable.health.sync.SyncDataService;
import com.meizu.wearable.health.sync.workmanager.SyncDataWorkerManager;
import com.meizu.wearable.health.ui.activity.health.EditCardActivity;
import com.meizu.wearable.health.ui.fragment.health.bloodoxygen.HealthBloodOxygenCardView;
import com.meizu.wearable.health.ui.fragment.health.breathe.HealthBreatheCardView;
import com.meizu.wearable.health.ui.fragment.health.calorie.HealthCalorieCardView;
import com.meizu.wearable.health.ui.fragment.health.exerciseduration.HealthExerciseDurationCardView;
import com.meizu.wearable.health.ui.fragment.health.heartrate.HealthHeartRateCardView;
import com.meizu.wearable.health.ui.fragment.health.sleep.HealthSleepViewCard;
import com.meizu.wearable.health.ui.fragment.health.standingacitivty.HealthStandingCardView;
import com.meizu.wearable.health.ui.fragment.health.step.HealthStepCardView;
import com.meizu.wearable.health.ui.fragment.health.stress.HealthStressViewCard;
import com.meizu.wearable.health.ui.utils.SharedPreferencesUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class HealthMainFragment extends BaseFragment implements View.OnClickListener {
    public View rootView;
    public LinearLayout cardContainer;
    public HealthStepCardView stepCard;
    public HealthCalorieCardView calorieCard;
    public HealthExerciseDurationCardView exerciseDurationCard;
    public HealthStandingCardView standingCard;
    public HealthBreatheCardView breatheCard;
    public HealthHeartRateCardView heartRateCard;
    public HealthBloodOxygenCardView bloodOxygenCard;
    public HealthSleepViewCard sleepCard;
    public HealthStressViewCard stressCard;
    public PtrPullRefreshLayout refreshLayout;



    public List<CardBean> cards = new ArrayList<>();
    public SharedPreferencesUtils preferences;
    public Gson gson;
    // Indexed by card id
    public List<View> cardViews = new ArrayList<>();

    // Adds the sleep card (id 6) to stored lists that lack it
    public final void ensureSleepCard(List<CardBean> cards) {
        // A null list is left as it is and nothing is saved.
        if (cards == null) {
            return;
        }

        for (CardBean cardBean : cards) {
            if (6 == cardBean.mCardId) {
                return;
            }
        }

        // Appended after the existing cards and saved at once, so later resumes find id 6 and do
        // not add it again.
        CardBean sleepCard = new CardBean(6, getString(R.string.sleep_module_title), false, true);
        cards.add(sleepCard);
        String pref = gson.toJson(cards);
        preferences.putPreference("health_main_card", pref);
    }

    public final void startSyncService(){
        Intent intent = new Intent(getContext(), SyncDataService.class);
        getContext().startService(intent);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferences = new SharedPreferencesUtils(getContext(), "health_main_card_file");
        gson = new Gson();

        stepCard = new HealthStepCardView(this);
        calorieCard = new HealthCalorieCardView(this);
        exerciseDurationCard = new HealthExerciseDurationCardView(this);
        standingCard = new HealthStandingCardView(this);
        breatheCard = new HealthBreatheCardView(this);
        heartRateCard = new HealthHeartRateCardView(this);
        sleepCard = new HealthSleepViewCard(this);
        bloodOxygenCard = new HealthBloodOxygenCardView(this);
        stressCard = new HealthStressViewCard(this);

        // The order of these calls sets the card ids, not the order of creation; breathe is
        // created fifth but added last, so its id is 8.
        cardViews.add(stepCard);
        cardViews.add(calorieCard);
        cardViews.add(exerciseDurationCard);
        cardViews.add(standingCard);
        cardViews.add(heartRateCard);
        cardViews.add(bloodOxygenCard);
        cardViews.add(sleepCard);
        cardViews.add(stressCard);
        cardViews.add(breatheCard);

        // Runs on every onCreate, so recreating the fragment starts the service again.
        startSyncService();
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_health_main, container,false);
        rootView.findViewById(R.id.edit_button).setOnClickListener(this);
        cardContainer = rootView.findViewById(R.id.health_card_view_container);

        return rootView;

    }

    @Override
    public void onResume(){
        super.onResume();
        String pref = (String)preferences.getPreference("health_main_card", "");
        Type mType = new TypeToken<List<CardBean>>(){}.getType();
        // Replaces the previous list on every resume, so edits saved by EditCardFragment are
        // picked up here.
        cards  = gson.fromJson(pref, mType);

        ensureSleepCard(cards);

        // Cards are visited in stored order, so the shown cards appear in the order the user
        // arranged.
        for(CardBean cardBean : cards){
            if(cardBean.showDividerTitle || -1 == cardBean.mCardId || -2 == cardBean.mCardId) {
                continue;
            }
            // Every non-divider id must lie in 0–8 to index cardViews.
            View v = cardViews.get(cardBean.mCardId);
            // A view can have only one parent, so each card is detached before any re-add.
            // Detaching also removes hidden cards, and re-appending reorders the shown ones: a
            // container holding [step, sleep] with stored order sleep, step ends as [sleep, step].
            ViewParent parent = v.getParent();
            if(parent instanceof ViewGroup){
                ((ViewGroup)parent).removeView(v);
            }
            if(cardBean.showCard){
                cardContainer.addView(v);
            }
        }

        // Visibility is reset on every resume.
        rootView.findViewById(R.id.edit_button).setVisibility(View.VISIBLE);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshLayout = view.findViewById(R.id.ptrWithListView);
        refreshLayout.setPullGetDataListener(new OnPullRefreshListener() {
            @Override
            public void onPullGetData() {
                SyncDataWorkerManager.getInstance(HealthMainFragment.this.getContext()).sendSyncRequest();
                // The spinner is closed after a fixed 2000 ms, whether or not the sync has
                // finished.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.finishRefresh();
                    }
                }, 2000L);
            }
        });
        // The key under which the refresh layout records the time of the last refresh.
        refreshLayout.setLastRefreshTimeKey("ptrTimeKey");
        // Starts a refresh automatically once the view has been created.
        refreshLayout.autoRefresh(60, null);
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        if( id == R.id.edit_button){
            Intent intentToEditCard = new Intent(getActivity(), EditCardActivity.class);
            intentToEditCard.putExtra(":health:chart_fragment_status_bar_style", true);
            startActivity(intentToEditCard);
        }

    }

}
