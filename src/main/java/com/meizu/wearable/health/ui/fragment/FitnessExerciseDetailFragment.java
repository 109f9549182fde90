/*
 * Shows the detail screen for one exercise record passed in the fragment arguments: a header with
 * the main value and date, a grid of figures, and stacked chart child fragments chosen by the
 * record's type id. For type ids 0, 2, 4 and 5 the screen goes edge to edge, observes the record's
 * detail samples and draws the route on a Baidu map with start and end markers. For every other id
 * the app bar is collapsed to zero height and no map is built. The options menu drives two flows.
 * Deletion goes through a dialog, then the record view model's deleted count, then removal of the
 * detail rows, then closing the activity. Sharing checks storage permission, captures the scroll
 * view and, when a map exists, waits for a map snapshot to merge before sharing.
 */
package com.meizu.wearable.health.ui.fragment;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ZoomControls;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.appbar.AppBarLayout;
import com.meizu.wear.base.BaseFragment;
import com.meizu.wear.common.ServiceFactory;
import com.meizu.wear.common.mwear.Permissions;
import com.meizu.wearable.health.R;
import com.meizu.wearable.health.data.bean.BasicListBean;
import com.meizu.wearable.health.data.bean.ExerciseDataDetail;
import com.meizu.wearable.health.data.bean.ExerciseRecord;
import com.meizu.wearable.health.ui.activity.HealthBaseActivity;
import com.meizu.wearable.health.ui.adapter.GridViewAdapter;
import com.meizu.wearable.health.ui.utils.DouglasPeuckerUtil;
import com.meizu.wearable.health.ui.utils.MzUtils;
import com.meizu.wearable.health.ui.viewmodel.ExerciseDataDetailViewModel;
import com.meizu.wearable.health.ui.viewmodel.ExerciseRecordViewModel;
import com.meizu.wearable.health.ui.widget.StretchScrollView;

import flyme.support.v7.app.ShowAtBottomAlertDialog;
import flyme.support.v7.widget.GridLayoutManager;
import flyme.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the map snapshot callback so captureAndShare can pass the fragment itself to
 * snapshot; onSnapshotReady then finishes the share.
 */
public class FitnessExerciseDetailFragment extends BaseFragment implements BaiduMap.SnapshotReadyCallback {

    /**
     * Name of the custom map style file. onCreate hands it to MzUtils.copyCustomStyleFile and
     * keeps the returned path in mapStylePath, which createMapView applies to each new MapView.
     */
    public static String mapConfigFile = "custom_map_config.sty";
    /**
     * Route points rebuilt on each detail update. The list is cleared, then filled only with
     * samples whose latitude is not -1, and is then simplified before drawing.
     */
    public final List<LatLng> pathPoints = new ArrayList<>();
    public GridViewAdapter gridAdapter;
    public ExerciseRecord exerciseRecord;
    public ImageView accountIcon;
    public TextView nameText, valueText;
    public TextView unitText;
    public TextView userNameText;
    public TextView timeText;
    public RecyclerView recyclerView;
    public String mapStylePath;
    public LinearLayout mapContainer;
    public AppBarLayout appBarLayout;
    public MapView mapView;
    public BaiduMap baiduMap;
    public UiSettings uiSettings;
    public StretchScrollView scrollView;
    public Bundle arguments;
    public int colType;
    public List<BasicListBean> gridItems;
    /**
     * Child chart fragments, in the order they are added to fragment_container. The heart-rate
     * pager is always first; the others depend on colType.
     */
    public List<Fragment> fragments = new ArrayList<>();
    public FitnessExerciseSpeedLineChartFragment speedFragment;
    public FitnessExerciseAltitudeLineChartFragment altitudeFragment;
    public FitnessExerciseStepsLineChartFragment stepsFragment;
    public FitnessExerciseHeartRatePagerFragment heartRateFragment;
    /**
     * Marker bitmaps created in addMarkers and kept here so onDestroy can recycle them. They stay
     * null when no route is drawn.
     */
    public BitmapDescriptor startIcon, endIcon;
    public LatLng startPoint, endPoint;
    public FragmentManager childFragmentManager;
    public FragmentTransaction fragmentTransaction;
    public ExerciseRecordViewModel recordViewModel;
    public ExerciseDataDetailViewModel detailViewModel;
    public List<ExerciseDataDetail> recordDetails;
    public CoordinatorLayout.LayoutParams scrollLayoutParams;
    /**
     * True for the edge-to-edge map layout chosen in bindViews. captureAndShare uses it to decide
     * whether a map snapshot is merged into the shared image.
     */
    public boolean isFullScreen;
    /**
     * Scroll-view capture taken before a map snapshot is requested. onSnapshotReady reads it, so
     * it has to be assigned before snapshot is called.
     */
    public Bitmap shareBitmap;
    public ActivityResultLauncher<String> permissionLauncher;

    /**
     * Runs on each emission of the record's detail list and builds a map view first. A null or
     * empty list still gets a map view, but no route or markers are drawn on it.
     */
    public Observer<List<ExerciseDataDetail>> detailObserver =
        new Observer<List<ExerciseDataDetail>>() {
            @Override
            public void onChanged(List<ExerciseDataDetail> list) {
                createMapView();
                if (list != null && list.size() > 0) {
                    recordDetails.clear();
                    recordDetails.addAll(list);
                    pathPoints.clear();
                    for (ExerciseDataDetail detail : list) {
                        // Samples with latitude -1 carry no position and are skipped. Example:
                        // five samples, one at -1, give four path points.
                        if (detail.getExerciseDataLatitude() != -1) {
                            pathPoints.add(new LatLng(detail.getExerciseDataLatitude(),
                                    detail.getExerciseDataLongitude()));
                        }
                    }
                    if (pathPoints.size() > 0) {
                        List<LatLng> simplifiedPath = DouglasPeuckerUtil.simplify(pathPoints, 2.0);
                        // The route is drawn only when at least two points survive simplification
                        // with tolerance 2.0, because drawRoute reads both the first and the last
                        // point as separate markers.
                        if (simplifiedPath.size() > 1) {
                            drawRoute(simplifiedPath);
                        }
                    }
                }
            }
        };
    /**
     * Reacts to the deleted-record count from recordViewModel, which the dialog click in
     * showDeleteDialog triggers through deleteRecord. A count above zero removes this record's
     * detail rows and closes the host activity; zero leaves the screen open.
     */
    public Observer<Integer> recordCountObserver = new Observer<Integer>() {
        @Override
        public void onChanged(Integer recordCount) {
            if (recordCount > 0) {
                detailViewModel.deleteByExerciseRecordId(exerciseRecord.getExerciseRecordId());
                getActivity().finish();
            }
        }
    };
    /**
     * Three-column grid manager that refuses vertical scrolling. It is used only in the compact
     * layout, so the grid itself never scrolls there.
     */
    public GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3) {
        @Override
        public boolean canScrollVertically() {
            return false;
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The returned path is what createMapView later applies as the custom map style.
        mapStylePath = MzUtils.copyCustomStyleFile(getContext(), mapConfigFile);
        arguments = getArguments();
        // The record must arrive as a Serializable under Exercise_bundle. Nothing here checks for
        // null, so a missing argument bundle or key fails on the next lines.
        exerciseRecord =
            (ExerciseRecord) arguments.getSerializable("Exercise_bundle");
        colType = exerciseRecord.getExerciseRecordColTypeId();
        // Both view models come from the activity's provider, so they are shared with anything
        // else that asks the same activity for them and are not tied to this fragment's lifetime.
        detailViewModel = new ViewModelProvider(getActivity()).get(ExerciseDataDetailViewModel.class);
        recordViewModel = new ViewModelProvider(getActivity()).get(ExerciseRecordViewModel.class);
        // Observed with the fragment's own lifecycle, not the view's, so the delete result is
        // received for as long as the fragment lives.
        recordViewModel.observeDeletedCount().observe(this, recordCountObserver);
        // Registered in onCreate because the Activity Result API requires registration before the
        // fragment is started. A grant re-enters checkPermissionAndShare through
        // onPermissionResult.
        permissionLauncher =
                registerForActivityResult(new ActivityResultContracts.RequestPermission(),
                        granted -> onPermissionResult(granted));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.exercise_detail_fragment_menu, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Enables the options menu; its delete and share items are handled in
        // onOptionsItemSelected.
        setHasOptionsMenu(true);
        return inflater.inflate(R.layout.fitness_exercise_detail_fragment, container, false);
    }

    @Override
    public void onDestroy() {
        // The Baidu MapView needs its lifecycle calls forwarded. mapView stays null when no map
        // was built, as in the compact layout.
        if (mapView != null) {
            mapView.onDestroy();
        }
        // Marker icons are recycled when the fragment is destroyed. They are only created again
        // when a route is drawn.
        if (startIcon != null) {
            startIcon.recycle();
        }

        if (endIcon != null) {
            endIcon.recycle();
        }
        super.onDestroy();
        // The detail view model is activity-scoped, so its disposables are cleared explicitly once
        // this fragment is gone.
        detailViewModel.clearDisposables();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Both handled items still fall through to the superclass, whose result is returned.
        int id = item.getItemId();
        if (id == R.id.delete) {
            showDeleteDialog();
        } else if (id == R.id.share) {
            checkPermissionAndShare();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        if (mapView != null) {
            mapView.onPause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (mapView != null) {
            mapView.onResume();
        }
        super.onResume();
    }

    /**
     * Called by the map once snapshot(this) in captureAndShare finishes. The map bitmap is merged
     * with shareBitmap, which captureAndShare captured beforehand, and the merged image is shared.
     */
    @Override
    public void onSnapshotReady(Bitmap bitmap) {
        Bitmap mapBitmap = MzUtils.mergeBitmapsVertically(bitmap, shareBitmap);
        MzUtils.shareScreenshot(getActivity(), mapBitmap);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Created before bindViews, because bindViews may start observing details, and
        // detailObserver writes into this list.
        recordDetails = new ArrayList<>();
        bindViews(view);
        bindRecordInfo();
        loadAvatar();
        loadUserName();

        childFragmentManager = getChildFragmentManager();
        speedFragment = new FitnessExerciseSpeedLineChartFragment(exerciseRecord.getExerciseRecordId(), exerciseRecord.getExerciseRecordTime(),
                exerciseRecord.getExerciseRecordDistance());
        stepsFragment = new FitnessExerciseStepsLineChartFragment(exerciseRecord.getExerciseRecordId(), exerciseRecord.getExerciseRecordTime(),
                exerciseRecord.getExerciseRecordSteps());
        altitudeFragment = new FitnessExerciseAltitudeLineChartFragment(exerciseRecord.getExerciseRecordId(), exerciseRecord.getExerciseRecordTime());
        heartRateFragment = new FitnessExerciseHeartRatePagerFragment();
        heartRateFragment.setArguments(arguments);
        fragments.add(heartRateFragment);
        // Example of the selection: colType 0 gets heart rate, speed, steps and altitude; colType
        // 1 gets heart rate, speed and steps; colType 2 gets heart rate and altitude; 4 and 5 get
        // heart rate, steps and altitude; any other id gets only heart rate.
        if (colType == 0 || colType == 1) {
            fragments.add(speedFragment);
        }
        if (colType == 5 || colType == 4 || colType == 0 || colType == 1) {
            fragments.add(stepsFragment);
        }
        if (colType == 5 || colType == 4 || colType == 0 || colType == 2) {
            fragments.add(altitudeFragment);
        }
        // On recreation the child fragment manager restores the children it already held, so they
        // are added only on a first creation to avoid duplicates. Each child is committed in its
        // own transaction, in list order.
        if (savedInstanceState == null) {
            for (Fragment fragment : fragments) {
                fragmentTransaction = childFragmentManager.beginTransaction();
                fragmentTransaction.add(R.id.fragment_container, fragment).commit();
            }
        }
    }

    /**
     * Receives the result of the RequestPermission contract. A denial does nothing; a grant
     * retries the share, which checks the permission again.
     */
    private void onPermissionResult(Boolean isGranted) {
        if (isGranted) {
            checkPermissionAndShare();
        }
    }

    /**
     * requireContext throws when the fragment is not attached, so this works only while attached.
     * It supplies both the transparent and the window-background action bar colors.
     */
    public final ColorDrawable getColorDrawable(int resId) {
        Context context = requireContext();
        return new ColorDrawable(context.getColor(resId));
    }

    /**
     * Needs startPoint and endPoint set first; drawRoute assigns them right before calling this.
     * Both markers are centered on their point and drawn at z-index 9, above the polyline overlay
     * added earlier.
     */
    public void addMarkers() {
        // 创建起点和终点图标
        startIcon = BitmapDescriptorFactory.fromResource(R.mipmap.icon_start);
        endIcon = BitmapDescriptorFactory.fromResource(R.mipmap.icon_end);

        // 添加起点图标
        MarkerOptions startMarkerOptions =
                new MarkerOptions()
                        .position(startPoint)
                        .icon(startIcon)
                        .perspective(false)
                        .anchor(0.5f, 0.5f)
                        .zIndex(9);
        baiduMap.addOverlay(startMarkerOptions);

        // 添加终点图标
        MarkerOptions endMarkerOptions =
                new MarkerOptions()
                        .position(endPoint)
                        .icon(endIcon)
                        .perspective(false)
                        .anchor(0.5f, 0.5f)
                        .zIndex(9);
        baiduMap.addOverlay(endMarkerOptions);
    }

    /**
     * Besides finding views, this picks the layout mode from the type id and, for the map layout,
     * starts observing detail samples. exerciseRecord therefore has to be set already, which
     * onCreate does.
     */
    public final void bindViews(View view) {
        accountIcon = view.findViewById(R.id.account_icon);
        nameText = view.findViewById(R.id.name);
        valueText = view.findViewById(R.id.value);
        unitText = view.findViewById(R.id.unit);
        userNameText = view.findViewById(R.id.user_name);
        timeText = view.findViewById(R.id.time);
        mapContainer = view.findViewById(R.id.mapview_container);
        recyclerView = view.findViewById(R.id.recyclerview);
        scrollView = view.findViewById(R.id.nested_scrollview);
        appBarLayout = view.findViewById(R.id.appbarlayout);

        // Type ids 0, 2, 4 and 5 get the edge-to-edge map layout; every other id, including 1,
        // gets the compact one.
        if (exerciseRecord.getExerciseRecordColTypeId() == 0 || exerciseRecord.getExerciseRecordColTypeId() == 2
                || exerciseRecord.getExerciseRecordColTypeId() == 4 || exerciseRecord.getExerciseRecordColTypeId() == 5) {
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
            isFullScreen = true;
            setupAppBarListener();
            setupFullScreenWindow();
            setActionBarBackground(getColorDrawable(R.color.transparent), "");
            // Observed with the view lifecycle, so this observer is removed when the fragment's
            // view is destroyed.
            detailViewModel.getExerciseDataDetails(exerciseRecord.getExerciseRecordId()).observe(getViewLifecycleOwner(), detailObserver);
        } else {
            // The compact layout pairs the non-scrolling grid with a zero-height app bar, so the
            // header area collapses and the action bar keeps an opaque window background with no
            // offset listener.
            recyclerView.setLayoutManager(gridLayoutManager);
            setActionBarBackground(getColorDrawable(R.color.window_background), getActivity().getString(R.string.app_name));
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
            params.height = 0;
            appBarLayout.setLayoutParams(params);
            isFullScreen = false;
        }
    }

    /**
     * Fills the header and grid from exerciseRecord. With a null record nothing is set and the
     * grid gets no adapter.
     */
    public final void bindRecordInfo() {
        if (exerciseRecord != null) {
            nameText.setText(exerciseRecord.getExerciseRecordColTypeName());
            long recordEndTime = exerciseRecord.getExerciseRecordEndTime();
            // When getExerciseRecordThreeMinResHeartRate is above zero, three minutes (180000 ms)
            // are taken off the end time. An end of 10:30 then shows as 10:27, both in the date
            // line and in the end-time grid cell.
            if (exerciseRecord.getExerciseRecordThreeMinResHeartRate() > 0) {
                recordEndTime = recordEndTime - 3 * 60 * 1000;
            }
            timeText.setText(
                MzUtils.formatBestPattern(
                    recordEndTime,
                    "MM/dd/yyyy",
                    "dMMMMyyyy"));

            // Distance types show the stored distance divided by 1000 with two decimals, so 5234
            // gives 5.23; other types show total calories with one decimal. String.format uses the
            // default locale, so the decimal separator follows it.
            if (exerciseRecord.getExerciseRecordColTypeId() == 0 || exerciseRecord.getExerciseRecordColTypeId() == 1
                    || exerciseRecord.getExerciseRecordColTypeId() == 2 || exerciseRecord.getExerciseRecordColTypeId() == 4
                    || exerciseRecord.getExerciseRecordColTypeId() == 5) {
                valueText.setText(String.format("%.2f", exerciseRecord.getExerciseRecordDistance() / 1000f));
                unitText.setText(R.string.kilometer);
            } else {
                valueText.setText(String.format("%.1f", exerciseRecord.getTotalCalorie()));
                unitText.setText(R.string.calorie_unit);
            }

            gridItems = new ArrayList<>();
            // Types 0, 1, 4 and 5 get six cells: total kcal, dynamic calories, duration, start,
            // end and steps. All other types, including 2, get four cells, without total kcal and
            // steps. Type ids run 1, 2, 3 and start again at 1 after every third cell.
            if (exerciseRecord.getExerciseRecordColTypeId() == 0 || exerciseRecord.getExerciseRecordColTypeId() == 1
                    || exerciseRecord.getExerciseRecordColTypeId() == 4 || exerciseRecord.getExerciseRecordColTypeId() == 5) {
                gridItems.add(
                        new BasicListBean.Builder(getActivity().getString(R.string.total_kcal))
                                .setSubTitle(
                                        String.format("%.1f", exerciseRecord.getTotalCalorie()))
                                .setTypeId(1)
                                .build());
                gridItems.add(
                        new BasicListBean.Builder(getActivity().getString(R.string.dynamic_calories))
                                .setSubTitle(
                                        String.format("%.1f", exerciseRecord.getExerciseRecordCalorie()))
                                .setTypeId(2)
                                .build());
                // Duration is the record time divided by 60000 with one decimal, so 1830000 gives
                // 30.5.
                gridItems.add(
                        new BasicListBean.Builder(getActivity().getString(R.string.record_detail_time))
                                .setSubTitle(
                                        String.format("%.1f",
                                                (exerciseRecord.getExerciseRecordTime() * 1.0f / (1000 * 60))))
                                .setTypeId(3)
                                .build());
                gridItems.add(
                        new BasicListBean.Builder(
                                getActivity().getString(R.string.record_detail_start_time))
                                .setSubTitle(
                                        MzUtils.formatInChinaTimeZone(exerciseRecord.getExerciseRecordStartTime(), "HH:mm"))
                                .setTypeId(1)
                                .build());
                // Uses the possibly shortened end time computed above, not the raw stored value.
                gridItems.add(
                        new BasicListBean.Builder(
                                getActivity().getString(R.string.record_detail_end_time))
                                .setSubTitle(
                                        MzUtils.formatInChinaTimeZone(
                                                recordEndTime,
                                                "HH:mm"))
                                .setTypeId(2)
                                .build());
                gridItems.add(
                        new BasicListBean.Builder(
                                getActivity().getString(R.string.step_unit))
                                .setSubTitle(String.valueOf(exerciseRecord.getExerciseRecordSteps()))
                                .setTypeId(3)
                                .build());
            } else {
                gridItems.add(
                        new BasicListBean.Builder(getActivity().getString(R.string.dynamic_calories))
                                .setSubTitle(
                                        String.format("%.1f", exerciseRecord.getExerciseRecordCalorie()))
                                .setTypeId(1)
                                .build());
                gridItems.add(
                        new BasicListBean.Builder(getActivity().getString(R.string.record_detail_time))
                                .setSubTitle(
                                        String.format("%.1f",
                                                (exerciseRecord.getExerciseRecordTime() * 1.0f / (1000 * 60))))
                                .setTypeId(2)
                                .build());
                gridItems.add(
                        new BasicListBean.Builder(
                                getActivity().getString(R.string.record_detail_start_time))
                                .setSubTitle(
                                        MzUtils.formatInChinaTimeZone(exerciseRecord.getExerciseRecordStartTime(), "HH:mm"))
                                .setTypeId(3)
                                .build());
                gridItems.add(
                        new BasicListBean.Builder(
                                getActivity().getString(R.string.record_detail_end_time))
                                .setSubTitle(
                                        MzUtils.formatInChinaTimeZone(
                                                recordEndTime,
                                                "HH:mm"))
                                .setTypeId(1)
                                .build());
            }
            gridAdapter = new GridViewAdapter(getContext(), gridItems, R.layout.grid_view_item);
            recyclerView.setAdapter(gridAdapter);
            gridAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds a new MapView in code on each call and appends it to mapContainer, so it must run
     * after bindViews has found the container. Compass, scale and zoom controls are switched off.
     */
    public final void createMapView() {
        mapView = new MapView(getActivity());
        baiduMap = mapView.getMap();
        mapView.setMapCustomStylePath(mapStylePath);
        mapView.setMapCustomStyleEnable(true);
        uiSettings = baiduMap.getUiSettings();
        uiSettings.setCompassEnabled(false);
        mapView.showScaleControl(false);
        mapView.showZoomControls(false);
        // The child at index 1 is hidden only when it is an ImageView or ZoomControls; any other
        // view in that slot is left visible.
        View child =
                mapView.getChildAt(1);
        if ((child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);
        }
        mapContainer.addView(mapView);
        // The params are the LinearLayout ones created when the map was added. The map gets the
        // full container width and a fixed height of 1260 pixels.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mapView.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = 1260;
        mapView.setLayoutParams(layoutParams);
    }

    /**
     * Loads the account avatar only when a URL is present. submit() runs the request without a
     * view target, so the circle-cropped drawable reaches the screen only through the listener
     * below.
     */
    public final void loadAvatar() {
        String avatarUrl = ServiceFactory.getInstance().getAccountService().getAvatarUrl();
        if (avatarUrl != null) {
            RequestOptions options = new RequestOptions();
            options = RequestOptions.circleCropTransform();
            Glide.with(this)
                    .load(avatarUrl)
                    .apply(options)
                    .listener(
                            new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(
                                        GlideException e,
                                        Object model,
                                        Target<Drawable> target,
                                        boolean isFirstResource) {
                                    // Returning false lets Glide handle the failure as usual;
                                    // accountIcon keeps whatever background it already had.
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(
                                        Drawable resource,
                                        Object model,
                                        Target<Drawable> target,
                                        DataSource dataSource,
                                        boolean isFirstResource) {
                                    if (accountIcon != null) {
                                        // Posted through the view so the background change runs on
                                        // its UI thread. Returning false afterwards leaves Glide's
                                        // normal delivery untouched.
                                        accountIcon.post(() -> accountIcon.setBackground(resource));
                                    }
                                    return false;
                                }
                            })
                    .submit();
        }
    }

    /**
     * Shows the nickname exactly as the account service returns it, with no fallback text.
     */
    public final void loadUserName() {
        String userName = ServiceFactory.getInstance().getAccountService().getNickname();
        userNameText.setText(userName);
    }


    /**
     * The host activity must be a HealthBaseActivity, otherwise the cast throws.
     */
    public final void setActionBarBackground(Drawable drawable, String title) {
        HealthBaseActivity activity = (HealthBaseActivity) getActivity();
        activity.getSupportActionBar().setPrimaryBackground(drawable);
    }

    /**
     * Starts at Integer.MIN_VALUE, which no real offset equals, so the first offset report is
     * always handled.
     */
    private int lastAppBarOffset = Integer.MIN_VALUE;

    /**
     * Used only in the map layout. The scroll view's params are read once here and reapplied on
     * each changed offset.
     */
    public final void setupAppBarListener() {
        scrollLayoutParams = (CoordinatorLayout.LayoutParams) scrollView.getLayoutParams();
        appBarLayout.addOnOffsetChangedListener(
                new AppBarLayout.OnOffsetChangedListener() {
                    @Override
                    public void onOffsetChanged(
                            AppBarLayout appBarLayout, int verticalOffset) {
                        // The app bar reports its offset on every layout pass, also when it has
                        // not moved. Reapplying the params then would request a layout from
                        // within layout, which asks for one more pass, without end.
                        if (verticalOffset == lastAppBarOffset) {
                            return;
                        }
                        lastAppBarOffset = verticalOffset;
                        scrollView.setLayoutParams(scrollLayoutParams);
                        // Worked example with a 300 px scroll range. Offset -150 gives alpha 0.5
                        // for the app bar and keeps 0.5 for the action bar, which is 127 of 255.
                        // Offset -200 gives 0.67 for the app bar, and since that is above 0.5 the
                        // action bar becomes fully opaque. At offset 0 the app bar is hidden and
                        // the action bar turns transparent.
                        if (Math.abs(verticalOffset) > 0) {
                            float alpha = (float) Math.abs(verticalOffset) / appBarLayout.getTotalScrollRange();
                            appBarLayout.setAlpha(alpha);
                            ColorDrawable colorDrawable = getColorDrawable(R.color.window_background);
                            alpha = alpha > 0.5 ? 1.0f : alpha;
                            colorDrawable.setAlpha((int) (alpha * 255));
                            setActionBarBackground(colorDrawable, getActivity().getString(R.string.app_name));
                        } else {
                            appBarLayout.setAlpha(0.0f);
                            setActionBarBackground(getColorDrawable(R.color.transparent), "");
                        }
                    }
                });
    }

    /**
     * Draws a polyline 10 wide through the given points, marks both ends and, once the map has
     * loaded, fits the view to all points. It needs at least one point; detailObserver only calls
     * it with two or more.
     */
    public final void drawRoute(final List<LatLng> points) {
        OverlayOptions mPolyline =
                new PolylineOptions()
                        .width(10)
                        .color(getActivity().getColor(R.color.polyline_options_color))
                        .points(points);
        mapView.getMap().addOverlay(mPolyline);

        // The first and last points become start and end, and they must be set before addMarkers
        // reads them.
        startPoint = points.get(0);
        endPoint = points.get(points.size() - 1);
        addMarkers();

        // Fitting waits for the map's loaded callback because the bounds update uses
        // mapView.getHeight(), which only holds a real size after layout.
        baiduMap.setOnMapLoadedCallback(
                // 在地图加载完毕后调整地图中心点
                new BaiduMap.OnMapLoadedCallback() {
                    @Override
                    public void onMapLoaded() {
                        LatLngBounds.Builder builder = new LatLngBounds.Builder();
                        for (LatLng point : points) {
                            builder.include(point);
                        }
                        // The two sizes passed are the view height minus 450 and minus 350. For
                        // the 1260 px height set in createMapView, that gives 810 and 910.
                        MapStatusUpdate mapStatusUpdate =
                                MapStatusUpdateFactory.newLatLngBounds(
                                        builder.build(),
                                        mapView.getHeight() - 450,
                                        mapView.getHeight() - 350);
                        baiduMap.animateMapStatus(mapStatusUpdate);
                    }
                });
    }

    /**
     * The scroll view is captured first so shareBitmap is ready when the asynchronous map snapshot
     * returns in onSnapshotReady. In the compact layout, or with no map, the capture is shared
     * directly.
     */
    public final void captureAndShare() {
        shareBitmap = MzUtils.captureScrollViewBitmap(scrollView);
        if (isFullScreen && mapView != null) {
            mapView.getMap().snapshot(this);
        } else {
            shareBitmap = MzUtils.captureScrollViewBitmap(scrollView);
            MzUtils.shareScreenshot(getActivity(), shareBitmap);
        }
    }

    /**
     * With storage permission already held, the share runs at once. Otherwise the launcher asks
     * for the permission, and onPermissionResult retries the share after a grant.
     */
    public final void checkPermissionAndShare() {
        if (Permissions.hasStoragePermission(getActivity())) {
            captureAndShare();
        } else {
            permissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            permissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }

    /**
     * Used only by the map layout. It clears the translucent bar flags, lays content out behind
     * the status and navigation bars and gives the status bar a transparent color.
     */
    public final void setupFullScreenWindow() {
        Window window = getActivity().getWindow();
        window.clearFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                        | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.getDecorView()
                .setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.setStatusBarColor(Color.TRANSPARENT);
        MzUtils.setStatusBarDark(getActivity(), true);
    }

    /**
     * Shows a bottom dialog with one red Delete item. Choosing it only asks recordViewModel to
     * delete the record; leaving the screen happens later in recordCountObserver, once a deleted
     * count above zero arrives.
     */
    public final void showDeleteDialog() {
        ShowAtBottomAlertDialog.Builder builder =
                new ShowAtBottomAlertDialog.Builder(getActivity());
        builder.setWidth(-1);
        ColorStateList[] menuTextColor = {
                getResources().getColorStateList(R.color.mc_cir_progress_button_red)
        };
        CharSequence[] menuText = {getActivity().getString(R.string.delete)};
        builder.setTitle(getActivity().getString(R.string.delete_record_warn));
        builder.setItems(
                        menuText,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                recordViewModel.deleteRecord(exerciseRecord.getExerciseRecordId());
                            }
                        },
                        true,
                        menuTextColor);
        builder.create().show();
    }

}
