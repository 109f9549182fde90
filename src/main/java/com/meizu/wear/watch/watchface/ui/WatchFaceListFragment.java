/*
 * Hosts the watch-face list screen. onCreateView builds the RecyclerView and a
 * WatchFaceListAdapter under a themed context, and onViewCreated then fetches
 * WatchFaceListViewModel and forwards each emitted remote result to the adapter. This order
 * matters: the adapter already exists when observation starts, so onRemoteResult never sees a null
 * adapter. Taps on a face open its detail screen, and the manage button opens the manager
 * activity.
 */
package com.meizu.wear.watch.watchface.ui;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.meizu.wear.watch.watchface.R;
import com.meizu.wear.watch.watchface.base.BaseResult;
import com.meizu.wear.watch.watchface.ui.detail.WFDetailBaseActivity;
import com.meizu.wear.watch.watchface.ui.manager.WatchFaceManagerActivity;
import com.meizu.wear.watch.watchface.viewmodel.SingletonViewModelStore;
import com.meizu.wear.watch.watchface.viewmodel.WatchFaceListViewModel;
import com.meizu.wearable.watchui.watchface.proto.WatchFaceProto$WatchFaceList;

import flyme.support.v7.widget.LinearLayoutManager;
import flyme.support.v7.widget.MzRecyclerView;

public class WatchFaceListFragment extends Fragment {

    private MzRecyclerView recyclerView;
    private WatchFaceListAdapter adapter;
    private WatchFaceListViewModel viewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The wrapper applies Theme_WatchFace over the activity. It is used both to inflate the
        // layout and as the adapter's context, so its rows inflate under the same theme.
        ListThemeWrapper themeWrapper = new ListThemeWrapper(requireActivity());
        View view = LayoutInflater.from(themeWrapper).inflate(R.layout.fragment_watch_face_list, container, false);
        recyclerView = view.findViewById(R.id.watch_face_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(themeWrapper));
        adapter = new WatchFaceListAdapter(themeWrapper);
        adapter.setClickListener(clickListener);
        recyclerView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ViewModelProvider.AndroidViewModelFactory factory = ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().getApplication());
        // The store comes from SingletonViewModelStore instead of this fragment, so the
        // ViewModel's lifetime is not tied to this fragment.
        ViewModelProvider provider = new ViewModelProvider(SingletonViewModelStore.getInstance(), factory);
        viewModel = provider.get(WatchFaceListViewModel.class);

        // Observing with the view lifecycle owner stops delivery when the view is destroyed, and
        // LiveData hands the latest value to a new observer on attach.
        viewModel.getResultData().observe(getViewLifecycleOwner(), (result) -> onRemoteResult(result));
    }

    private void onRemoteResult(final BaseResult<WatchFaceProto$WatchFaceList> result) {
        adapter.setRemoteResult(result);
    }

    /**
     * requireContext throws if the fragment is detached when a click arrives.
     */
    private WatchFaceListAdapter.OnClickedListener clickListener = new WatchFaceListAdapter.OnClickedListener() {
        @Override
        public void onItemClick(ComponentName component) {
            Intent intent = WFDetailBaseActivity.createIntent(requireContext(), component);
            startActivity(intent);
        }

        @Override
        public void onManageClick() {
            startActivity(new Intent(requireContext(), WatchFaceManagerActivity.class));
        }
    };

    /**
     * A ContextThemeWrapper fixed to Theme_WatchFace, used by the fragment to theme the list.
     */
    public static class ListThemeWrapper extends ContextThemeWrapper {

        public ListThemeWrapper(Context base) {
            super(base, R.style.Theme_WatchFace);
        }
    }
}
