/*
 * Lets the user pick a city from a list passed in the intent and returns the pick to the caller.
 * createIntent puts the whole list under "usedCity" and the current city under "extra_lnt_city".
 * onCreate fills a RecyclerView through ListAdapter and marks the row whose app code matches the
 * current city. A row click puts that row's city back under "extra_lnt_city" with RESULT_OK and
 * finishes.
 */
package com.meizu.wear.meizupay.ui.bus;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meizu.cardwallet.data.snbdata.LntSupportCity;
import com.meizu.mznfcpay.common.util.CollectionUtils;
import com.meizu.wear.meizupay.R;
import com.meizu.wear.meizupay.TmpBaseActivity;

import flyme.support.v7.widget.LinearLayoutManager;
import flyme.support.v7.widget.MzRecyclerView;
import flyme.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择地市
 *
 */
public class LntCityChooseActivity extends TmpBaseActivity {

    /**
     * Despite its name, the "usedCity" key carries the full list. "extra_lnt_city" carries the
     * current choice going in and the picked city coming back.
     */
    public static Intent createIntent(Context context, ArrayList<LntSupportCity> cities, LntSupportCity usedCity) {
        Intent intent = new Intent(context, LntCityChooseActivity.class);
        intent.putParcelableArrayListExtra("usedCity", cities);
        intent.putExtra("extra_lnt_city", usedCity);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lnt_city_choose);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        MzRecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The list may be absent; the adapter then reports zero items instead of failing.
        List<LntSupportCity> usedCity = getIntent().getParcelableArrayListExtra("usedCity");
        ListAdapter adapter = new ListAdapter(usedCity);
        recyclerView.setAdapter(adapter);
        // Selection is applied after setAdapter, and selectByAppCode calls notifyDataSetChanged
        // itself, so rows redraw with the check mark.
        adapter.selectByAppCode(getIntent().getParcelableExtra("extra_lnt_city"));
        recyclerView.setOnItemClickListener(new MzRecyclerView.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View view, int position, long id) {
                // The selection is stored without a notify because the activity finishes right
                // away. getCity returns null for an out-of-range position, so the result extra can
                // be null.
                adapter.updateSelection(position);
                Intent intent = new Intent();
                intent.putExtra("extra_lnt_city", adapter.getCity(position));
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }

    private class ListAdapter extends RecyclerView.Adapter<ListAdapter.ViewHolder> {
        private List<LntSupportCity> cities;
        /**
         * This starts at 0, so when no app code matches, the first row shows the check mark. For
         * example, with three cities and no match, row 0 is checked.
         */
        private int selectedPosition;

        public ListAdapter(List<LntSupportCity> usedCity) {
            this.cities = usedCity;
        }

        @Override
        public int getItemCount() {
            return cities == null ? 0 : cities.size();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_mz_list_layout_single_line, viewGroup, false);
            return new ViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int i) {
            // Binding is skipped for an index outside the list.
            if (!CollectionUtils.isValidIndex(cities, i)) return;
            LntSupportCity city = cities.get(i);
            holder.getNameView().setText(city.getCity_name());
            // Rows with an empty or null app code are made clickable and show the status label;
            // rows with an app code hide it.
            holder.itemView.setClickable(TextUtils.isEmpty(city.getApp_code()));
            holder.getStatusView().setVisibility(TextUtils.isEmpty(city.getApp_code()) ? View.VISIBLE : View.GONE);
            holder.getCheckView().setVisibility(i == selectedPosition ? View.VISIBLE : View.GONE);
            holder.getNameView().setSelected(i == selectedPosition);
        }

        private void updateSelection(int selection) {
            selectedPosition = selection;
        }

        /**
         * The loop does not stop at the first match, so with duplicate app codes the last one
         * wins. For example, matches at 1 and 4 leave 4 selected, with a notify on each match.
         * TextUtils.equals treats two nulls as equal, so a current city with a null app code
         * matches rows whose app code is null.
         */
        private void selectByAppCode(LntSupportCity city) {
            if (city == null || CollectionUtils.isEmpty(this.cities)) return;
            for (int i = 0; i < cities.size(); i++) {
                if (TextUtils.equals(cities.get(i).getApp_code(), city.getApp_code())) {
                    updateSelection(i);
                    notifyDataSetChanged();
                }
            }
        }

        private LntSupportCity getCity(int i) {
            if (CollectionUtils.isValidIndex(cities, i)) {
                return cities.get(i);
            } else {
                return null;
            }
        }

        /**
         * Looks up the name, status and check views once per inflated row so binding does not
         * search the view tree again.
         */
        private class ViewHolder extends RecyclerView.ViewHolder {

            private TextView nameView;
            private TextView statusView;
            private ImageView checkView;

            public ViewHolder(View itemView) {
                super(itemView);
                nameView = itemView.findViewById(R.id.tv_list_choose);
                statusView = itemView.findViewById(R.id.tv_list_choose_status);
                checkView = itemView.findViewById(R.id.iv_check);
            }

            public TextView getNameView() {
                return nameView;
            }

            public TextView getStatusView() {
                return statusView;
            }

            public ImageView getCheckView() {
                return checkView;
            }
        }
    }

}
