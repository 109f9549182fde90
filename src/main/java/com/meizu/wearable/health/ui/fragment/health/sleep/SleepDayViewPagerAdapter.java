/*
 * Feeds a paged RecyclerView with one page per day and keeps a sliding window of at most three day
 * timestamps, which grows at either end through prependDay and appendDay. Binding a page resets
 * its scroll, shows the date and starts loads through view models scoped to the owning fragment:
 * the day's sleep records, then heart rate and blood oxygen over the first night sleep, plus a
 * two-week list of night sleeps for the rhythm view. Each load runs on the IO scheduler and
 * reports on the main thread. Every callback compares the holder's bound timestamp with the one it
 * was started for, so results for a recycled page are dropped.
 */
package com.meizu.wearable.health.ui.fragment.health.sleep;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.meizu.wearable.health.R;
import com.meizu.wearable.health.data.bean.BloodOxygenRecord;
import com.meizu.wearable.health.data.bean.HeartRateRecord;
import com.meizu.wearable.health.data.bean.SleepStat;
import com.meizu.wearable.health.data.bean.SleepStatWithDetail;
import com.meizu.wearable.health.ui.utils.MzUtils;
import com.meizu.wearable.health.ui.viewmodel.BloodOxygenViewModel;
import com.meizu.wearable.health.ui.viewmodel.HeartRateRecordViewModel;
import com.meizu.wearable.health.ui.viewmodel.SleepViewModel;
import com.meizu.wearable.health.ui.widget.AboutLayout;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class SleepDayViewPagerAdapter extends RecyclerView.Adapter<SleepDayViewPagerAdapter.ViewPagerViewHolder> {
    /**
     * Owner used as the ViewModelStoreOwner for every fetch, and as the source of the date context
     * and the about page action.
     */
    public SleepBaseFragment fragment;
    /**
     * Day timestamps in page order, so position n shows timestamps.get(n); the two insert methods
     * cap the list at three entries.
     */
    public final List<Long> timestamps = new ArrayList<>();

    public SleepDayViewPagerAdapter(SleepBaseFragment fragment, long timeStamp) {
        this.fragment = fragment;
        timestamps.add(timeStamp);
    }

    /**
     * Inserts a day before the first page and drops the last page once there are four. Example:
     * [B, C, D] becomes [A, B, C, D], D is removed and index 3 is reported as removed, then
     * position 2 (now C) is rebound.
     */
    public void prependDay(long timestamp) {
        timestamps.add(0, timestamp);
        notifyItemInserted(0);

        if(timestamps.size() > 3) {
            timestamps.remove(timestamps.size()-1);
            notifyItemRemoved(timestamps.size());

            notifyItemChanged(2);
        }
    }

    /**
     * Adds a day after the last page; when that makes four, the first day is dropped and the
     * remaining pages shift down by one position.
     */
    public void appendDay(long timestamp) {
        timestamps.add(timestamp);
        notifyItemInserted(timestamps.size() - 1);

        if(timestamps.size() > 3) {
            timestamps.remove(0);
            notifyItemRemoved(0);
        }
    }

    /**
     * Loads blood oxygen records between the two timestamps and hands them to the observer on the
     * main thread. When the fragment is null or not added, nothing is subscribed and the observer
     * gets no callback at all.
     */
    public final void fetchBloodOxygen(long startTimestamp, long endTimeStamp, SingleObserver<List<BloodOxygenRecord>> observer) {
        if(fragment != null && fragment.isAdded()) {
            new ViewModelProvider(fragment).get(BloodOxygenViewModel.class)
                    .getRecordListSingle(startTimestamp, endTimeStamp)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        }
    }

    /**
     * Same pattern as fetchBloodOxygen, for heart rate records in the given window.
     */
    public final void fetchHeartRate(long startTimestamp, long endTimeStamp, SingleObserver<List<HeartRateRecord>> observer) {
        if(fragment != null && fragment.isAdded()) {
            new ViewModelProvider(fragment).get(HeartRateRecordViewModel.class)
                    .getHeartRateRecords(startTimestamp, endTimeStamp)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        }
    }

    /**
     * Loads sleep records with their detail lists for the day around timeStamp; skipped with no
     * callback when the fragment is missing or not added.
     */
    public final void fetchSleepStats(long timeStamp, SingleObserver<List<SleepStatWithDetail>> observer) {
        if(fragment != null && fragment.isAdded()) {
            // from 4 hours before to 20 hours after the given timestamp
            new ViewModelProvider(fragment).get(SleepViewModel.class)
                    .getSleepStatWithDetails(timeStamp - 14400000L, timeStamp + 72000000L)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        }
    }

    /**
     * Loads the night sleep list for the given range and delivers the result on the main thread.
     */
    public final void fetchSleepStatList(long startTimestamp, long endTimestamp, SingleObserver<List<SleepStat>> observer) {
        new ViewModelProvider(fragment).get(SleepViewModel.class)
                .getNightSleepsByDay(startTimestamp, endTimestamp)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * ArrayList.get throws IndexOutOfBoundsException for a position outside the current window.
     */
    public long getTimestamp(int position) {
        return timestamps.get(position);
    }

    public class ViewPagerViewHolder extends RecyclerView.ViewHolder {
        public final ScrollView scrollView;
        public final SleepDayNapView napView;
        public final TextView  dateView;
        public final SleepDayLastNightView lastNightView;
        public final SleepDayHeartRateView heartRateView;
        public final SleepDayBloodOxygenView bloodOxygenView;
        public final SleepRhythmView rhythmView;
        public final AboutLayout aboutLayout;
        /**
         * Timestamp of the day this holder was last bound to; async callbacks compare against it
         * to ignore results that arrive after the holder has been rebound to another day.
         */
        long boundTimestamp;

        public ViewPagerViewHolder(@NonNull View itemView) {
            super(itemView);

            scrollView = itemView.findViewById(R.id.sleep_day_scroll_view);
            napView = itemView.findViewById(R.id.sleep_day_nap_view);
            dateView = itemView.findViewById(R.id.sleep_day_date);
            lastNightView = itemView.findViewById(R.id.sleep_day_last_night_view);
            heartRateView = itemView.findViewById(R.id.sleep_day_heart_rate_view);
            bloodOxygenView = itemView.findViewById(R.id.sleep_day_blood_oxygen_view);
            rhythmView = itemView.findViewById(R.id.sleep_day_rhythm_view);
            aboutLayout = itemView.findViewById(R.id.sleep_about_layout);
            aboutLayout.setOnClickListener(v->fragment.openAboutPage());
        }
    }

    @NonNull
    @Override
    public ViewPagerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewPagerViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_sleep_day_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewPagerViewHolder holder, @SuppressLint("RecyclerView") int position) {
        final long timestamp = getTimestamp(position);
        // Recorded before any fetch starts, so every callback below can compare against it.
        holder.boundTimestamp = timestamp;
        // Recycled holders keep their scroll position, so each bind returns to the top.
        holder.scrollView.fullScroll(View.FOCUS_UP);
        holder.dateView.setText(MzUtils.formatDateRange(fragment.getContext(), timestamp, 0, 5));
        fetchSleepStats(timestamp, new SingleObserver<List<SleepStatWithDetail>>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            // Records with a night flag of 0 go to the nap view and those with 1 to the last night
            // view; any other value is shown in neither.
            private boolean isDaySleep(SleepStatWithDetail sleepStatWithDetail) {
                return sleepStatWithDetail.mSleepStat.getNight() == 0;
            }

            private boolean isNightSleep(SleepStatWithDetail sleepStatWithDetail) {
                return sleepStatWithDetail.mSleepStat.getNight() == 1;
            }

            private boolean hasSleepDetails(SleepStatWithDetail sleepStatWithDetail) {
                return sleepStatWithDetail.mSleepStatDetailList != null && !sleepStatWithDetail.mSleepStatDetailList.isEmpty();
            }

            @Override
            public void onSuccess(List<SleepStatWithDetail> sleepStatWithDetailList) {
                // A null list, which is also what onError passes, or a holder already rebound to
                // another day leaves the page unchanged.
                if(sleepStatWithDetailList == null || holder.boundTimestamp != timestamp) {
                    return;
                }

                for(SleepStatWithDetail sleepStatWithDetail : sleepStatWithDetailList) {
                    // Every record is passed through fixMySelf before any filtering reads it.
                    sleepStatWithDetail.fixMySelf();
                }

                // Records without detail entries are dropped before the day and night split.
                List<SleepStatWithDetail> stats = sleepStatWithDetailList.stream().filter(this::hasSleepDetails).collect(Collectors.toList());
                holder.napView.setData(stats.stream().filter(this::isDaySleep).collect(Collectors.toList()));
                final List<SleepStatWithDetail> nightSleepStatWithDetails = stats.stream().filter(this::isNightSleep).collect(Collectors.toList());
                holder.lastNightView.setData(nightSleepStatWithDetails);
                holder.lastNightView.setTimestamp(timestamp);
                if(!nightSleepStatWithDetails.isEmpty()) {
                    // Only the first night record sets the time window for the heart rate and
                    // blood oxygen queries, and its SleepStat is captured for binding.
                    SleepStat sleepStat = nightSleepStatWithDetails.get(0).mSleepStat;
                    fetchHeartRate(sleepStat.getStartTime(), sleepStat.getEndTime(), new SingleObserver<List<HeartRateRecord>>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {

                        }

                        @Override
                        public void onSuccess(List<HeartRateRecord> heartRateRecordList) {
                            if(holder.boundTimestamp != timestamp) {
                                return;
                            }
                            holder.heartRateView.bindData(sleepStat, heartRateRecordList);
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            // An error binds the view with a null list, still subject to the
                            // stale-holder check.
                            onSuccess(null);
                        }
                    });
                    fetchBloodOxygen(sleepStat.getStartTime(), sleepStat.getEndTime(), new SingleObserver<List<BloodOxygenRecord>>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {

                        };

                        @Override
                        public void onSuccess(List<BloodOxygenRecord> bloodOxygenRecordList) {
                            if(holder.boundTimestamp != timestamp) {
                                return;
                            }
                            holder.bloodOxygenView.bindData(sleepStat, bloodOxygenRecordList);
                        }
                        @Override
                        public void onError(@NonNull Throwable e) {
                            onSuccess(null);
                        }
                    });
                } else {
                    // With no night sleep, both vital sign views are hidden instead of being
                    // loaded.
                    holder.heartRateView.setVisibility(View.GONE);
                    holder.bloodOxygenView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // Errors fall through to onSuccess(null), which returns at the null check.
                onSuccess(null);
            }
        });

        // The window ends at MzUtils.startOfNextDay(timestamp); 1209600000 ms is 14 × 86,400,000,
        // so it spans fourteen days before that point.
        long endTime = MzUtils.startOfNextDay(timestamp);
        // the two weeks up to the end time
        long startTime = endTime - 1209600000L;
        fetchSleepStatList(startTime, endTime, new SingleObserver<List<SleepStat>>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onSuccess(List<SleepStat> sleepStatList) {
                if(holder.boundTimestamp != timestamp) {
                    return;
                }
                holder.rhythmView.setData(sleepStatList, 0, timestamp);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // On error the rhythm view is given a null list, unless the holder has moved on.
                onSuccess(null);
            }
        });
    }

    @Override
    public int getItemCount() {
        return timestamps.size();
    }
}
