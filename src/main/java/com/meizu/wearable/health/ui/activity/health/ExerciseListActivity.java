/*
 * Shows a filterable list of exercise records with summary totals above it, and opens a detail
 * screen when a record is tapped. onCreate binds the views, builds the adapter over the shared
 * records list, and builds a custom action bar whose popup menu chooses a type range. Each range
 * goes to the view model twice, once for the record list and once for the totals. Two observers
 * carry the LiveData results back: one refills the records list in place and refreshes the
 * adapter, the other formats the totals into the four summary text views.
 */
package com.meizu.wearable.health.ui.activity.health;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.meizu.wearable.health.R;
import com.meizu.wearable.health.data.bean.FitnessExerciseRecord;
import com.meizu.wearable.health.data.bean.FitnessExerciseRecordTotal;
import com.meizu.wearable.health.ui.activity.HealthBaseActivity;
import com.meizu.wearable.health.ui.adapter.FitnessExerciseRecordAdapter;
import com.meizu.wearable.health.ui.adapter.base.OnItemClickListener;
import com.meizu.wearable.health.ui.viewmodel.ExerciseRecordViewModel;

import flyme.support.v7.widget.LinearLayoutManager;
import flyme.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ExerciseListActivity extends HealthBaseActivity {

    public RecyclerView recyclerView;

    public TextView searchConditionView;

    public TextView totalTimeView;

    public TextView exerciseNumberView;

    public TextView totalDistanceView;

    public TextView totalCalorieView;

    public ExerciseRecordViewModel viewModel;

    public LiveData<List<FitnessExerciseRecord>> recordsLiveData;

    public LiveData<FitnessExerciseRecordTotal> totalLiveData;

    public FitnessExerciseRecordAdapter adapter;

    public PopupMenu filterMenu;

    /**
     * Shared between the adapter, the observer and the click handler, so a tapped position always
     * indexes the same list the adapter shows.
     */
    public List<FitnessExerciseRecord> records = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fitness_record_activity);

        // The view model must exist before setupToolbar runs, because setupToolbar calls
        // applyFilter, which uses it.
        viewModel = new ViewModelProvider(this).get(ExerciseRecordViewModel.class);

        initView();

        setupRecyclerView();

        // setupToolbar starts the first, unfiltered load before the observers below are attached.
        setupToolbar();

        recordsLiveData = viewModel.observeRecords();
        recordsLiveData.observe(this, recordsObserver);

        totalLiveData = viewModel.observeTotal();
        totalLiveData.observe(this, totalObserver);

    }

    /**
     * Applies a filter by exercise type and updates the query.
     *
     * @param minDataType  the first data type to include
     * @param maxDataType  the last data type to include
     **/
    public final void applyFilter(int minDataType, int maxDataType) {
          // Both loads get the same bounds, so the list and the totals always describe the same
          // filter.
          viewModel.loadFitnessExerciseRecords(minDataType, maxDataType);
        viewModel.loadRecordTotal(minDataType, maxDataType);
    }

    /**
     * A null result is ignored and the previous rows stay on screen. The list is cleared and
     * refilled in place rather than replaced, so the field keeps referring to the object handed to
     * the adapter.
     */
    public Observer<List<FitnessExerciseRecord>> recordsObserver = records -> {
        if (records != null) {
            this.records.clear();
            this.records.addAll(records);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    };

    public Observer<FitnessExerciseRecordTotal> totalObserver = fitnessExerciseRecord -> {
        if (fitnessExerciseRecord != null) {
            // Dividing by 60000 with long division truncates, so a total of 150000 shows as 2.
            totalTimeView.setText(String.valueOf(fitnessExerciseRecord.mExerciseTotalTime/(60*1000L)));
            exerciseNumberView.setText(String.valueOf(fitnessExerciseRecord.mExerciseNumber));
            // Divided by 1000 and shown with two decimals, so 12345 shows as "12.35". The default
            // locale sets the decimal mark.
            totalDistanceView.setText(String.format("%.2f",fitnessExerciseRecord.mExerciseTotalDistance/1000f));
            totalCalorieView.setText(String.format("%.1f",fitnessExerciseRecord.mExerciseTotalCalorie));
        }
    };

    /**
     * Must run before setupRecyclerView, which uses recyclerView. It must also run before the
     * totals observer fires, because that observer writes to these views.
     */
    public final void initView() {
        recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        totalTimeView = findViewById(R.id.total_time);
        exerciseNumberView = findViewById(R.id.exercise_number);
        totalDistanceView = findViewById(R.id.total_distance);
        totalCalorieView = findViewById(R.id.total_calorie);
    }

    public final void setupRecyclerView() {
        // The adapter gets the records field itself, which recordsObserver later refills.
        adapter = new FitnessExerciseRecordAdapter(this, records, R.layout.fitness_filter_record_item);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Records with no underlying exercise record do nothing when tapped.
                if (records.get(position).mExerciseRecord != null) {
                    Intent intent = new Intent(getBaseContext(), FitnessExerciseDetailActivity.class);
                    // Type ids 0, 2, 4 and 5 open the outdoors detail screen. Any other id, such
                    // as 1 or 3, keeps the default intent created above.
                    if (records.get(position).mExerciseRecord.getExerciseRecordColTypeId()==0 ||
                            records.get(position).mExerciseRecord.getExerciseRecordColTypeId()==2  ||
                            records.get(position).mExerciseRecord.getExerciseRecordColTypeId()==4 ||
                            records.get(position).mExerciseRecord.getExerciseRecordColTypeId()==5) {
                        intent = new Intent(getBaseContext(), FitnessOutdoorsExerciseDetailActivity.class);
                    }
                    // The record travels as a Serializable inside a nested bundle under these two
                    // keys, which the receiving screen has to read back.
                    intent.putExtra(":health:show_fragment_args", createExerciseBundle(position));
                    startActivity(intent);
                }
            }
        });
    }

    public final Bundle createExerciseBundle(int position) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("Exercise_bundle", records.get(position).mExerciseRecord);
        return bundle;
    }

    public final void setupToolbar(){
        View view = LayoutInflater.from(this).inflate(R.layout.actionbar_mune_layout, null);
        getSupportActionBar().setCustomView(view);

        getSupportActionBar().setDisplayShowCustomEnabled(true);

        TextView title = view.findViewById(R.id.title);
        title.setText(R.string.exercise_record);

        // The label starts as "all records", matching the -1 to 999 range loaded on the next line.
        searchConditionView = (TextView)view.findViewById(R.id.search_condition);
        searchConditionView.setText(getResources().getString(R.string.all_record));
        applyFilter(-1,999);

        View layoutMenu = view.findViewById(R.id.layout_menu);
        // The popup is anchored to the menu layout with end gravity, and tapping that layout opens
        // it.
        filterMenu = new PopupMenu(this, layoutMenu, Gravity.END);
        filterMenu.getMenuInflater().inflate(R.menu.exercise_type_menu, filterMenu.getMenu());
        layoutMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filterMenu.show();
            }
        });
        filterMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Each item maps to an inclusive type range, for example cycling queries types 2
                // through 3. An unmatched item id starts no load but still changes the label and
                // the checked state.
                if (item.getItemId()==R.id.all) {
                    applyFilter(-1,999);
                }else if (item.getItemId()==R.id.run) {
                    applyFilter(0,1);
                }else if (item.getItemId()==R.id.walk) {
                    applyFilter(4,4);
                }else if (item.getItemId()==R.id.cycling) {
                    applyFilter(2,3);
                }else if (item.getItemId()==R.id.mountaineer) {
                    applyFilter(5,5);
                }
                searchConditionView.setText(item.getTitle());
                item.setChecked(true);
                return true;
            }
        });
        filterMenu.setOnDismissListener(new PopupMenu.OnDismissListener() {
            @Override
            public void onDismiss(PopupMenu menu) {

            }
        });
    }

}
