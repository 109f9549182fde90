/*
 * Lets the user choose which health cards appear on the home screen and in what order. onCreate
 * reads the stored CardBean list as JSON and rebuilds `cards` as a divider row with id -1, then
 * the shown cards, then a divider with id -2, then the hidden cards. The adapter displays that
 * list. Tapping an item toggles whether its card is shown, and dragging a card across a divider
 * moves it to the other section. Every tap and every drag step writes `cards` back under
 * "health_main_card", the key that HealthMainFragment reads when it resumes.
 */
package com.meizu.wearable.health.ui.fragment.health;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meizu.wear.base.BaseFragment;
import com.meizu.wearable.health.R;
import com.meizu.wearable.health.data.bean.CardBean;
import com.meizu.wearable.health.ui.adapter.MzRecyclerViewCardAdapter;
import com.meizu.wearable.health.ui.utils.SharedPreferencesUtils;

import flyme.support.v7.widget.LinearLayoutManager;
import flyme.support.v7.widget.MzRecyclerView;
import flyme.support.v7.widget.RecyclerView;
import flyme.support.v7.widget.helper.ItemTouchHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class EditCardFragment extends BaseFragment {

    /**
     * Display list in adapter order, divider rows included; shownCards and hiddenCards are derived
     * from it and rebuilt whenever it is regrouped.
     */
    public List<CardBean> cards = new ArrayList<>();
    public List<CardBean> savedCards = new ArrayList<>();
    public List<CardBean> shownCards = new ArrayList<>();
    public List<CardBean> hiddenCards = new ArrayList<>();

    public MzRecyclerView recyclerView;
    public MzRecyclerViewCardAdapter cardAdapter;
    public SharedPreferencesUtils preferences;
    public Gson gson;

    // Card ids -1 and -2 are the "shown" and "not shown" divider rows
    public final void loadCards(){
        // Reads the list saved by this screen or by HealthMainFragment.ensureSleepCard; loadCards
        // relies on preferences and gson already being set, as onCreate arranges.
        String pref = (String)preferences.getPreference("health_main_card", "");
        Type mType = new TypeToken<List<CardBean>>(){}.getType();
        savedCards = gson.fromJson(pref, mType);
        for(int i=0; i<savedCards.size(); i++){
            // Saved lists contain the divider rows too, because the whole display list is stored;
            // they are skipped here and recreated below.
            if(savedCards.get(i).showDividerTitle || -1 == savedCards.get(i).mCardId || -2 == savedCards.get(i).mCardId) continue;
            if(savedCards.get(i).showCard){
                this.shownCards.add(savedCards.get(i));
            }else{
                this.hiddenCards.add(savedCards.get(i));
            }
        }
        // A divider is added only for a non-empty section. For example, a saved order [-1, A, B,
        // -2, C] with C hidden rebuilds as [-1, A, B, -2, C], and if every card is hidden the
        // result is just [-2, …].
        if(this.shownCards.size() > 0){
            this.cards.add(new CardBean(-1,getResources().getString(R.string.shown_on_the_homepage), true,false));
            this.cards.addAll(this.shownCards);
        }
        if(this.hiddenCards.size() > 0){
            this.cards.add(new CardBean(-2,getResources().getString(R.string.not_shown_on_the_homepage), true, false));
            this.cards.addAll(this.hiddenCards);
        }

    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferences = new SharedPreferencesUtils(getContext(), "health_main_card_file");
        gson = new Gson();
        loadCards();
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView = view.findViewById(R.id.mzRecyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setEnabled(false);
        cardAdapter = new MzRecyclerViewCardAdapter(this.cards, getContext());
        recyclerView.setAdapter(cardAdapter);
        cardAdapter.notifyDataSetChanged();

        cardAdapter.setClickListener(new MzRecyclerViewCardAdapter.ItemImageViewClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The sections are recomputed from `cards` on every tap, so they reflect any drags
                // made since the last rebuild.
                shownCards.clear();
                hiddenCards.clear();
                for(int i = 0; i < cards.size(); i++){
                    if(cards.get(i).showDividerTitle || -1 == cards.get(i).mCardId || -2 == cards.get(i).mCardId){
                        continue;
                    }
                    if(cards.get(i).showCard){
                        shownCards.add(cards.get(i));
                    }else{
                        hiddenCards.add(cards.get(i));
                    }
                }

                // The tapped card joins the end of the other section. Tapping A in [-1, A, B, -2,
                // C] gives shown [B] and hidden [C, A], so the list becomes [-1, B, -2, C, A].
                if(cards.get(position).showCard){
                    cards.get(position).showCard = false;
                    shownCards.remove(cards.get(position));
                    hiddenCards.add(cards.get(position));
                }else{
                    cards.get(position).showCard = true;
                    hiddenCards.remove(cards.get(position));
                    shownCards.add(cards.get(position));
                }
                // Regrouping drops any divider whose section is now empty, using the same rules as
                // loadCards.
                cards.clear();
                if(shownCards.size() > 0){
                    cards.add(new CardBean(-1, getResources().getString(R.string.shown_on_the_homepage), true, false));
                    cards.addAll(shownCards);
                }
                if(hiddenCards.size() > 0){
                    cards.add(new CardBean(-2,getResources().getString(R.string.not_shown_on_the_homepage), true, false));
                    cards.addAll(hiddenCards);
                }
                // The stored JSON keeps the divider rows; readers skip them by id.
                String pref = gson.toJson(cards);
                preferences.putPreference("health_main_card", pref);
                cardAdapter.notifyDataSetChanged();

            }
        });


        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(touchCallback);
        itemTouchHelper.attachToRecyclerView(recyclerView);
    }

    public final ItemTouchHelper.Callback touchCallback = new ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP | ItemTouchHelper.DOWN , 0) {

        @Override
        public boolean isLongPressDragEnabled() {
            return super.isLongPressDragEnabled();
        }

        @Override
        public boolean isItemViewSwipeEnabled() {
            return true;

        }

        @Override
        public int getMovementFlags(androidx.recyclerview.widget.RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // Rows of view type 1 get no drag flags, and no row gets swipe flags, so only rows of
            // other types can be dragged and only vertically.
            int dragFlags = 1 != viewHolder.getItemViewType() ? (ItemTouchHelper.UP | ItemTouchHelper.DOWN): 0;
            return makeMovementFlags(dragFlags, 0);
        }

        @Override
        public boolean onMove(androidx.recyclerview.widget.RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            int fromPosition = viewHolder.getAdapterPosition();
            int toPosition = target.getAdapterPosition();
            // Refuses a drop at position 0, which keeps every card below the first divider, and
            // refuses position 1 while no card is shown.
            if(0 == toPosition || (hiddenCards.size() < 1 && toPosition == cards.size()) || (shownCards.size() < 1 && 1 == toPosition )) return false;
            // Moving across the divider changes whether the card is shown
            if(fromPosition-1 <=shownCards.size() && toPosition-1 >= shownCards.size()){
                // With [-1, A, B, -2, C], shownCards has size 2, so the -2 divider sits at index
                // 3. Dragging B from 2 to 3 gives 1 ≤ 2 and 2 ≥ 2, so B becomes hidden.
                cards.get(fromPosition).showCard = false;
                shownCards.remove(cards.get(fromPosition));
                hiddenCards.add(cards.get(fromPosition));
            }else if(fromPosition-1 >= shownCards.size() && toPosition -1 <= shownCards.size()){
                hiddenCards.remove(cards.get(fromPosition));
                shownCards.add(cards.get(fromPosition));
                cards.get(fromPosition).showCard = true;
            }
            // The dragged card takes the target's place and the cards in between shift by one, as
            // the reported move shows. The order is persisted after every step, so it survives
            // leaving the screen.
            cards.add(toPosition, cards.remove(fromPosition));
            // notifyItemMoved animates the single move instead of rebinding every row while the
            // drag is still in progress.
            cardAdapter.notifyItemMoved(fromPosition, toPosition);
            String pref = gson.toJson(cards);
            preferences.putPreference("health_main_card", pref);
            return true;
        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            super.onSelectedChanged(viewHolder, actionState);
            // Divider cleanup runs once, when the drag is released, not on each move step. The
            // removal is not written to preferences here; loadCards ignores stored dividers in any
            // case.
            if(actionState == ItemTouchHelper.ACTION_STATE_IDLE){
                // Drop a divider whose section has become empty
                if(shownCards != null && shownCards.size()>0 && hiddenCards != null && hiddenCards.size()<1){
                    for(CardBean cardBean : cards){
                        if(cardBean.mCardId == -2 ){
                            cardBean.showDividerTitle = false;
                            // The loop breaks right after the removal, so the for-each iterator is
                            // never advanced over the modified list.
                            cards.remove(cardBean);
                            break;
                        }
                    }
                }
                if(hiddenCards != null && hiddenCards.size() > 0 && shownCards != null && shownCards.size() <1){
                    for(CardBean cardBean: cards){
                        if(cardBean.mCardId == -1){
                            cardBean.showDividerTitle = false;
                            cards.remove(cardBean);
                            break;
                        }
                    }
                }
                cardAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout must contain mzRecyclerview, which onViewCreated looks up.
        return inflater.inflate(R.layout.fragment_health_edit_card, container,false);
    }

}
