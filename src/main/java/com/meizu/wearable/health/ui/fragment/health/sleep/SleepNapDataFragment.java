/*
 * Hosts the nap list. The adapter is created once in onCreate and outlives view recreation, while
 * the RecyclerView is built in onCreateView and detached in onDestroyView. The list's layout
 * manager refuses vertical scrolling, so the list does not scroll itself. The fragment owns a
 * CompositeDisposable that is cleared in onDestroy.
 */
package com.meizu.wearable.health.ui.fragment.health.sleep;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meizu.wear.base.BaseFragment;
import com.meizu.wearable.health.R;

import io.reactivex.disposables.CompositeDisposable;

public class SleepNapDataFragment extends BaseFragment {
    public final CompositeDisposable disposables = new CompositeDisposable();
    public NapAdapter adapter;
    public RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here rather than with the view, so the same adapter and its naps list are reused
        // each time the view is rebuilt.
        adapter = new NapAdapter(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sleep_data_nap, container, false);
        recyclerView = view.findViewById(R.id.recyclerview_nap);
        // Vertical list, not reversed. The override of canScrollVertically() is anonymous, so it applies only to
        // this list.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onDestroyView() {
        if (recyclerView != null) {
            // Detaching the adapter and dropping the field lets the old view tree be collected,
            // while the adapter stays for the next onCreateView. The null check covers a destroy
            // with no view.
            recyclerView.setAdapter(null);
            recyclerView = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // clear() disposes current subscriptions but keeps the container reusable.
        disposables.clear();
    }
}
