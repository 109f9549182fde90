/*
 * Implements the action bar for a window whose decor holds a coordinator layout, an app bar
 * layout, a collapsing toolbar and a context bar, looking those views up from the decor view at
 * construction and throwing if the layout doesn't match. Most title, icon and display-option calls
 * go straight to the DecorToolbar. Showing and hiding depend on hiddenByApi, hiddenByWindow and
 * inActionMode, which updateVisibility combines and turns into slide animations of the app bar,
 * overlay view and split bar. Action modes are ActionModeImpl objects that drive the
 * ActionBarContextView; only the one held in currentActionMode answers finish and invalidate, and
 * its destroy callback can wait until a hide animation ends. Tab selection runs through
 * setSelectedTab, which calls tab listeners inside fragment transactions and commits them at the
 * end. Showing the title and showing tabs exclude each other, and initViews,
 * setDisplayShowTitleEnabled and setEmbeddedTabs each enforce this.
 */
package flyme.support.v7.app;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.view.ViewPropertyAnimatorCompatSet;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.ViewPropertyAnimatorListener;
import androidx.core.view.ViewPropertyAnimatorListenerAdapter;
import androidx.core.view.ViewPropertyAnimatorUpdateListener;
import androidx.core.view.animation.PathInterpolatorCompat;
import androidx.fragment.app.FragmentActivity;

import com.meizu.common.util.CommonUtils;

import flyme.support.v7.appcompat.R;
import flyme.support.v7.view.ActionBarPolicy;
import flyme.support.v7.view.ActionMode;
import flyme.support.v7.view.SupportMenuInflater;
import flyme.support.v7.view.menu.MenuBuilder;
import flyme.support.v7.widget.ActionBarContainer;
import flyme.support.v7.widget.ActionBarContextView;
import flyme.support.v7.widget.ActionBarCoordinatorLayout;
import flyme.support.v7.widget.DecorToolbar;
import flyme.support.v7.widget.MzAppBarLayout;
import flyme.support.v7.widget.MzCollapsingToolbarLayout;
import flyme.support.v7.widget.ScrollingTabContainerView;
import flyme.support.v7.widget.Toolbar;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Beyond the fields filled by initViews it keeps no view references; the private static accessors
 * below only read those fields so the inner classes and listeners can reach them.
 */
public class NestedScrollActionbar extends ActionBar {
    /**
     * All sub actions implements ActionBar.Tab must be TabImpl instance,
     * thus we could do some downcasts here.
     */
    public class TabImpl extends ActionBar.Tab {
        /**
         * Must be set before select is called or before any setter runs with a non-negative
         * position, because those calls reach the bar and its tab container through it.
         */
        public NestedScrollActionbar owner;
        public TabListener callback;
        public TabListenerSDK callbackSDK;
        public Drawable icon;
        /**
         * Index passed to the tab container's updateTab; getTabId returns it, and setSelectedTab
         * uses that value as the index it hands to the container.
         */
        public int position;
        public CharSequence text;
        public CharSequence contentDescription;
        public boolean enabled;
        public ColorStateList iconTint;
        public int textAppearance;
        public int paddingStart;
        public int paddingEnd;
        public View customView;

        @Override
        public void setPosition(int position) {
            setTextAppearance(position);
        }

        @Override
        public void setTextAppearance(int textAppearance) {
            // A repeat of the current value returns without calling updateTab.
            if (this.textAppearance != textAppearance) {
                this.textAppearance = textAppearance;
                if (position >= 0) {
                    getTabContainer(owner).updateTab(position);
                }
            }
        }

        @Override
        public int getPosition() {
            return textAppearance;
        }

        @Override
        public int getTabIndex() {
            return paddingEnd;
        }

        @Override
        public int getTabGravity() {
            return paddingStart;
        }

        @Override
        public int getTabId() {
            return position;
        }

        /**
         * Set the the padding values of the title or customView
         *
         * @param start Start value
         * @param end   End value;
         */
        @Override
        public void setPadding(int start, int end) {
            // A change to either edge causes one update; setting (8, 8) twice updates only on the
            // first call.
            if (paddingStart != start || paddingEnd != end) {
                paddingStart = start;
                paddingEnd = end;
                if (position >= 0) {
                    getTabContainer(owner).updateTab(position);
                }
            }
        }

        @Override
        public CharSequence getText() {
            return text;
        }

        /**
         * Set the current title text
         *
         * @param text the title text
         * @return The current instance for call chaining
         */
        @Override
        public Tab setText(CharSequence text) {
            // Unlike the padding and appearance setters, this pushes an update even when the text
            // is unchanged.
            this.text = text;
            if (position >= 0) {
                getTabContainer(owner).updateTab(position);
            }
            return this;
        }

        @Override
        public Drawable getIcon() {
            return icon;
        }

        @Override
        public CharSequence getContentDescription() {
            return contentDescription;
        }

        @Override
        public ColorStateList getTextColors() {
            if (iconTint != null) {
                return iconTint;
            } else {
                return null;
            }
        }

        /**
         * Get the custom view of the tab item
         *
         * @return the custom view of this tab item
         */
        @Override
        public View getCustomView() {
            return customView;
        }

        @Override
        public boolean isSelected() {
            return enabled;
        }

        /**
         * Select the current tab item
         */
        @Override
        public void select() {
            // This path always passes false, so reselecting an already selected tab never calls
            // animateToTab.
            setTitleVisible(false);
        }

        @Override
        public void setTitleVisible(boolean showTitle){
                // The flag becomes setSelectedTab's second argument: it is passed to
                // setTabSelected when the selection changes and decides whether animateToTab runs
                // on a reselect.
                owner.setSelectedTab(this, showTitle);
        }

        /**
         * Callback to be invoked when the tab item is selected or reselected
         *
         * @return the TabListener
         */
        public TabListener getSupportTabListener() {
            return callback;
        }

        /**
         * Callback to be invoked when the tab item is selected or reselected
         */
        public TabListenerSDK getTabListenerSDK() {
            return callbackSDK;
        }
    }

    /**
     * An action mode shown in the context bar; it owns its MenuBuilder, receives that menu's
     * events as its MenuBuilder.Callback, and forwards them to the client callback until finish
     * clears it.
     */
    public class ActionModeImpl extends ActionMode implements MenuBuilder.Callback {
        public final Context context;
        /**
         * Set to null by finish; after that, menu item clicks return false and onCloseMenu returns
         * at once.
         */
        public ActionMode.Callback callback;
        public final MenuBuilder menu;
        /**
         * Held weakly, so getCustomView returns null if no view was set or the view is gone.
         */
        public WeakReference<View> customViewRef;
        public boolean invalidated;
        public BackPressedListener backPressedListener;
        /**
         * Starts true; finish reads it to decide whether to defer the destroy callback, and
         * animateToMode reads it to decide whether to enter the action-mode showing state.
         */
        public boolean finishable;

        public ActionModeImpl(Context context, ActionMode.Callback callback) {
            // The default back handler returns true for every press; the constructor registers it
            // through setBackPressedListener as its last step.
            this.backPressedListener = new BackPressedListener() {
                @Override
                public boolean onBackPressed() {
                    return true;
                }
            };
            this.finishable = true;
            this.context = context;
            this.callback = callback;
            (this.menu = new MenuBuilder(context).setDefaultShowAsAction(1)).setCallback(this);
            this.setBackPressedListener(this.backPressedListener);
        }

        @Override
        public MenuInflater getMenuInflater() {
            return new SupportMenuInflater(this.context);
        }

        @Override
        public Menu getMenu() {
            return this.menu;
        }

        @Override
        public void finish() {
            // A mode that has been replaced or already finished is not current, so a second finish
            // returns immediately.
            if (currentActionMode != this) {
                return;
            }
            // While the bar is hidden, destroying a finishable mode is deferred until the hide animation ends
            if (!isActionBarShowing(isHiddenByApi(NestedScrollActionbar.this), isHiddenByWindow(NestedScrollActionbar.this), false)
                    && this.isFinishable()) {
                deferredActionMode = this;
                deferredCallback = this.callback;
            } else {
                this.callback.onDestroyActionMode(this);
            }
            // The client callback is dropped here; when the destroy is deferred it is still held
            // in deferredCallback until finishActionMode runs it.
            this.callback = null;
            // Runs animateToMode(false, null), which leaves the action-mode showing state and
            // fades the toolbar back to visible over 200 ms.
            NestedScrollActionbar.this.setActionModeVisible(false);
            getActionContextBar(NestedScrollActionbar.this).closeMode();
            // Pairs with the onActionModeStarted call made by startSupportActionMode.
            getCollapsingToolbar(NestedScrollActionbar.this).onActionModeFinished();
            getToolbar(NestedScrollActionbar.this).getViewGroup().sendAccessibilityEvent(32);
            // From here on, invalidate and finish on this object return at once.
            currentActionMode = null;
        }

        @Override
        public void invalidate() {
            if (currentActionMode != this) {
                return;
            }
            // Item-change dispatch is paused while the client prepares the menu, so its edits are
            // reported together when dispatch resumes; the finally block resumes dispatch even if
            // the callback throws.
            this.menu.stopDispatchingItemsChanged();
            try {
                this.callback.onPrepareActionMode(this, this.menu);
            } finally {
                this.menu.startDispatchingItemsChanged();
            }
        }

        @Override
        public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
            if (this.callback != null) {
                return this.callback.onActionItemClicked(this, item);
            }
            return false;
        }

        @Override
        public void onCloseMenu(MenuBuilder menu) {
            if (this.callback == null) {
                return;
            }
            // When the menu closes, the client prepares it again and the context bar shows its
            // overflow menu again.
            this.invalidate();
            getActionContextBar(NestedScrollActionbar.this).showOverflowMenu();
        }

        @Override
        public CharSequence getTitle() {
            return getActionContextBar(NestedScrollActionbar.this).getTitle();
        }

        @Override
        public void setTitle(CharSequence title) {
            getActionContextBar(NestedScrollActionbar.this).setTitle(title);
        }

        @Override
        public void setTitleRes(int resId) {
            // The string is resolved through the toolbar context's resources, not through the
            // mode's own context.
            this.setTitle(getToolbarContext(NestedScrollActionbar.this).getResources().getString(resId));
        }

        @Override
        public CharSequence getSubtitle() {
            return getActionContextBar(NestedScrollActionbar.this).getSubtitle();
        }

        @Override
        public void setSubtitle(CharSequence subtitle) {
            getActionContextBar(NestedScrollActionbar.this).setSubtitle(subtitle);
        }

        @Override
        public void setSubtitleRes(int resId) {
            this.setSubtitle(getToolbarContext(NestedScrollActionbar.this).getResources().getString(resId));
        }

        @Override
        public void setCustomView(View view) {
            getActionContextBar(NestedScrollActionbar.this).setCustomView(view);
            this.customViewRef = new WeakReference<>(view);
        }

        @Override
        public void setTitleOptional(boolean titleOptional) {
            // The flag is stored in the base class and on the context bar, but the getter reads it
            // only from the context bar.
            super.setTitleOptional(titleOptional);
            getActionContextBar(NestedScrollActionbar.this).setTitleOptional(titleOptional);
        }

        @Override
        public boolean isTitleOptional() {
            return getActionContextBar(NestedScrollActionbar.this).isTitleOptional();
        }

        @Override
        public View getCustomView() {
            final WeakReference<View> customViewRef = this.customViewRef;
            return (customViewRef != null) ? customViewRef.get() : null;
        }

        /**
         * The client's onCreateActionMode decides whether the mode starts; a false result makes
         * both start methods return null. Dispatch is paused and resumed around it in the same way
         * as in invalidate.
         */
        public boolean createActionMode() {
            this.menu.stopDispatchingItemsChanged();
            try {
                return this.callback.onCreateActionMode(this, this.menu);
            } finally {
                this.menu.startDispatchingItemsChanged();
            }
        }

        public boolean isFinishable() {
            return this.finishable;
        }

        /**
         * In this class only startSupportActionMode sets it, after the mode is fully shown.
         */
        public void setInvalidated(boolean invalidated) {
            this.invalidated = invalidated;
        }
    }

    /**
     * Because this is constant true, the animation checks in animateHide and animateShow depend
     * only on navigationMode, hideOnContentScroll and the caller's flag.
     */
    public static final boolean ANIMATIONS_SUPPORTED = true;
    public View overlayView;
    public Activity activity;
    public ActionBarCoordinatorLayout coordinatorLayout;
    public MzAppBarLayout appBarLayout;
    public DecorToolbar decorToolbar;
    public MzCollapsingToolbarLayout collapsingToolbar;
    public ActionBarContextView actionContextBar;
    public ActionBarContainer splitActionBar;
    /**
     * The only mode that finish and invalidate act on; null when no mode is running.
     */
    public ActionModeImpl currentActionMode;
    public ScrollingTabContainerView tabContainer;
    /**
     * Together with deferredActionMode, holds a finished mode whose onDestroyActionMode waits for
     * the hide animation; finishActionMode runs it and clears both.
     */
    public ActionMode.Callback deferredCallback;
    public ArrayList<TabImpl> tabs;
    public TabImpl selectedTab;
    public Context themedContext;
    public ActionMode deferredActionMode;
    public Context toolbarContext;
    public ArrayList<OnMenuVisibilityListener> menuVisibilityListeners;
    public ViewPropertyAnimatorCompatSet currentAnimator;
    public int navigationMode;
    /**
     * -1 means no tab is selected.
     */
    public int selectedTabPosition;
    public boolean menuVisible;
    public boolean tabsEmbedded;
    /**
     * What updateVisibility last chose, shown or hidden; starts true, and shouldTabsFit reads it.
     */
    public boolean barShown;
    public boolean hiddenByApi;
    public boolean hiddenByWindow;
    public boolean inActionMode;
    /**
     * Set by setShowHideAnimationEnabled; when false, show and hide jump straight to their end
     * state unless the caller forces animation.
     */
    public boolean hideOnContentScroll;
    public boolean animateOverlay;
    public boolean hasTabs;
    /**
     * Set true when a show completes and false when a hide completes; it decides whether the split
     * bar slides in the hide and show animations.
     */
    public boolean tabsFit;
    /**
     * Once true it stays true, and setDefaultDisplayHomeAsUpEnabled then has no effect.
     */
    public boolean homeAsUpSet;
    public boolean tabSwitchEnabled;
    public boolean splitEnabled;
    public boolean splitAllowed;
    public final ViewPropertyAnimatorListener hideListener;
    public final ViewPropertyAnimatorListener showListener;
    public final ViewPropertyAnimatorListener hideAnimListener;
    public final ViewPropertyAnimatorListener showAnimListener;
    public final ViewPropertyAnimatorUpdateListener animUpdateListener;
    /**
     * Duration in milliseconds shared by the hide and show animator sets.
     */
    public int animationDuration;
    public int savedNavigationMode;
    public int savedDisplayOptions;
    public int savedTabPosition;

    // The bar is shown while an action mode is active, or when neither the API nor the window hides it
    public static boolean computeShowing(boolean hiddenByApi, boolean hiddenByWindow, boolean inActionMode) {
        // For example, hiddenByApi true, hiddenByWindow false and inActionMode true give true: a
        // running action mode keeps the bar up even after hide().
        return inActionMode || (!hiddenByApi && !hiddenByWindow);
    }

    /**
     * finish passes false for inActionMode, so only the API and window flags decide whether the
     * bar counts as showing.
     */
    private static boolean isActionBarShowing(boolean hiddenByApi, boolean hiddenByWindow, boolean inActionMode) {
        return computeShowing(hiddenByApi, hiddenByWindow, inActionMode);
    }

    /**
     * The fields are set before initViews runs because initViews ends with shouldTabsFit, which
     * reads barShown.
     */
    public NestedScrollActionbar(Activity activity) {
        this.tabs = new ArrayList<>();
        this.selectedTabPosition = -1;
        this.menuVisibilityListeners = new ArrayList<>();
        this.navigationMode = 0;
        this.animateOverlay = true;
        this.barShown = true;
        this.tabSwitchEnabled = true;
        this.hideListener = new ViewPropertyAnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(final View view) {
                if (getSplitActionBar(NestedScrollActionbar.this) != null) {
                    getSplitActionBar(NestedScrollActionbar.this).setVisibility(View.GONE);
                }
                tabsFit = false;
                NestedScrollActionbar.this.currentAnimator = null;
            }
        };
        this.showListener = new ViewPropertyAnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(final View view) {
                if (getSplitActionBar(NestedScrollActionbar.this) != null) {
                    ViewCompat.setTranslationY(getSplitActionBar(NestedScrollActionbar.this), 0.0f);
                    tabsFit = true;
                }
                NestedScrollActionbar.this.currentAnimator = null;
            }
        };
        // Runs at the end of an animated hide, and animateHide also calls it directly with a null
        // view when it skips the animation, so it must bring every view to the hidden end state by
        // itself.
        this.hideAnimListener = new ViewPropertyAnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(final View view) {
                if (isAnimateOverlay(NestedScrollActionbar.this) && getOverlayView(NestedScrollActionbar.this) != null) {
                    // After the slide, the overlay and the collapsing toolbar go back to zero
                    // offset while the app bar itself is set to GONE below.
                    ViewCompat.setTranslationY(getOverlayView(NestedScrollActionbar.this), 0.0f);
                    ViewCompat.setTranslationY(getCollapsingToolbar(NestedScrollActionbar.this), 0.0f);
                }
                if (getSplitActionBar(NestedScrollActionbar.this) != null) {
                    getSplitActionBar(NestedScrollActionbar.this).setVisibility(View.GONE);
                }
                getAppBarLayout(NestedScrollActionbar.this).setVisibility(View.GONE);
                // Ends the transitioning state that animateHide sets before it starts the slide.
                getAppBarLayout(NestedScrollActionbar.this).setTransitioning(false);
                NestedScrollActionbar.this.currentAnimator = null;
                tabsFit = false;
                // Now that the bar is hidden, this runs any destroy callback that
                // ActionModeImpl.finish deferred.
                finishActionMode();
                if (getCoordinatorLayout(NestedScrollActionbar.this) != null) {
                    // The bar's visibility has changed, so the coordinator is asked to apply the
                    // window insets again.
                    ViewCompat.requestApplyInsets(getCoordinatorLayout(NestedScrollActionbar.this));
                }
            }
        };
        // Counterpart for show; animateShow's path without animation also calls it directly with a
        // null view.
        this.showAnimListener = new ViewPropertyAnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(final View view) {
                NestedScrollActionbar.this.currentAnimator = null;
                tabsFit = true;
                ViewCompat.setTranslationY(getAppBarLayout(NestedScrollActionbar.this), 0.0f);
                if (getSplitActionBar(NestedScrollActionbar.this) != null) {
                    ViewCompat.setTranslationY(getSplitActionBar(NestedScrollActionbar.this), 0.0f);
                }
                // Layout is requested after the translation is cleared so the bar is laid out in
                // its resting place.
                getAppBarLayout(NestedScrollActionbar.this).requestLayout();
            }
        };
        // Invalidates the collapsing toolbar's parent on each frame of the app bar's slide so that
        // it redraws while the bar moves.
        this.animUpdateListener = new ViewPropertyAnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(final View view) {
                ((View) getCollapsingToolbar(NestedScrollActionbar.this).getParent()).invalidate();
            }
        };
        this.animationDuration = 288;
        this.splitEnabled = false;
        this.splitAllowed = false;
        this.savedNavigationMode = -1;
        this.savedDisplayOptions = -1;
        this.savedTabPosition = -1;
        this.activity = activity;
        // Views are looked up from the window's decor view; initViews throws if the expected
        // toolbar, context bar or collapsing toolbar isn't there.
        initViews(activity.getWindow().getDecorView());
    }

    /**
     * Plain field reads used by the inner classes and listeners; these accessors add no logic.
     */
    private static ActionBarContainer getSplitActionBar(NestedScrollActionbar actionbar) {
        return actionbar.splitActionBar;
    }

    private static ActionBarContextView getActionContextBar(NestedScrollActionbar actionbar) {
        return actionbar.actionContextBar;
    }

    private static DecorToolbar getToolbar(NestedScrollActionbar actionbar) {
        return actionbar.decorToolbar;
    }

    private static Context getToolbarContext(NestedScrollActionbar actionbar) {
        return actionbar.toolbarContext;
    }

    private static ScrollingTabContainerView getTabContainer(NestedScrollActionbar actionbar) {
        return actionbar.tabContainer;
    }

    private static boolean isAnimateOverlay(NestedScrollActionbar actionbar) {
        return actionbar.animateOverlay;
    }

    private static View getOverlayView(NestedScrollActionbar actionbar) {
        return actionbar.overlayView;
    }

    private static MzCollapsingToolbarLayout getCollapsingToolbar(NestedScrollActionbar actionbar) {
        return actionbar.collapsingToolbar;
    }

    private static MzAppBarLayout getAppBarLayout(NestedScrollActionbar actionbar) {
        return actionbar.appBarLayout;
    }

    private static ActionBarCoordinatorLayout getCoordinatorLayout(NestedScrollActionbar actionbar) {
        return actionbar.coordinatorLayout;
    }

    /**
     * Finds the decor views by id, turns the action bar view into a DecorToolbar and lets the
     * collapsing toolbar set it up, then uses the toolbar's display options to seed homeAsUpSet,
     * the toolbar's hide-on-scroll setting and hasTabs.
     */
    public final void initViews(final View view){
        this.coordinatorLayout = (ActionBarCoordinatorLayout) view.findViewById(R.id.decor_content_parent);
        this.actionContextBar = (ActionBarContextView) view.findViewById(R.id.action_context_bar);
        this.collapsingToolbar = (MzCollapsingToolbarLayout) view.findViewById(R.id.action_bar_container);
        this.appBarLayout = (MzAppBarLayout) view.findViewById(R.id.app_bar_layout);
        this.splitActionBar =  (ActionBarContainer)view.findViewById(R.id.split_action_bar);
        this.decorToolbar = this.toDecorToolbar(view.findViewById(R.id.action_bar));
        this.decorToolbar = this.collapsingToolbar.setupDecorToolbar(this.decorToolbar);
        if (this.decorToolbar == null || this.actionContextBar == null || this.collapsingToolbar == null) {
            throw new IllegalStateException(this.getClass().getSimpleName() + " can only be used with a compatible window decor layout");
        }
        // All later resource lookups, and the themed context, start from the toolbar's context.
        this.toolbarContext = this.decorToolbar.getContext();
        final int t = this.decorToolbar.getDisplayOptions();
        // Bit 0x4 is the same bit that setDisplayHomeAsUpEnabled writes.
        final boolean proper = (t & 0x4) != 0x0;
        // homeAsUpSet is never reset in this class. Once it is true, setDefaultDisplayHomeAsUpEnabled does
        // nothing.
        if (proper) {
            this.homeAsUpSet = true;
        }
        // Content-scroll hiding on the toolbar is turned on when the policy enables the home
        // button by default or home-as-up is already set.
        this.setHideOnContentScrollEnabled(ActionBarPolicy.get(this.toolbarContext).enableHomeButtonByDefault() || proper);
        // Bit 0x20 of the toolbar's options decides whether tabs start enabled.
        final boolean hasTabs = (t & 0x20) != 0x0;
        this.hasTabs = hasTabs;
        // The 0x8 and 0x20 bits may not both be set. setDisplayShowTitleEnabled and
        // setEmbeddedTabs enforce the same rule.
        if ((t & 0x8) != 0x0 && hasTabs) {
            throw new IllegalStateException("nested scroll actionbar can't display title and tabs in the same time");
        }
        this.updateTabContainer(hasTabs);
        // Full-screen windows read the ActionBar attributes from a separate style attribute.
        final boolean isFullScreen = CommonUtils.isFullScreen();
        int resid;
        if (isFullScreen) {
            resid = R.attr.mzActionBarStyleFullScreen;
        } else {
            resid = R.attr.actionBarStyle;
        }
        final TypedArray obtainStyledAttributes = this.toolbarContext.obtainStyledAttributes(null, R.styleable.ActionBar, resid, 0);
        final int dimensionPixelSize = obtainStyledAttributes.getDimensionPixelSize(R.styleable.ActionBar_elevation, 0);
        // An elevation of 0 leaves the views' current elevation as it is.
        if (dimensionPixelSize != 0) {
            this.setElevation((float)dimensionPixelSize);
        }
        // The TypedArray is recycled right after its single value is read.
        obtainStyledAttributes.recycle();
        this.tabsFit = this.shouldTabsFit();
    }

    /**
     * Before the first layout the collapsing toolbar's height is 0, so the result is just
     * barShown; after that, the bar must be shown and the tab width must be less than that height.
     */
    public boolean shouldTabsFit() {
        final int collapsingToolbarHeight = this.getCollapsingToolbarHeight();
        return this.barShown && (collapsingToolbarHeight == 0 || this.getTabMaxWidth() < collapsingToolbarHeight);
    }

    /**
     * Outside navigation mode 2 it only records the tab's index, with no listener calls and no
     * change to the container. In mode 2 it calls the tab listeners with fragment transactions,
     * using the support TabListener when one is set and the platform listener otherwise, and
     * commits whichever transactions received work.
     */
    public void setSelectedTab(final Tab tab, final boolean b) {
        if (this.getNavigationMode() != 2) {
            int position;
            if (tab != null) {
                position = tab.getTabId();
            } else {
                position = -1;
            }
            this.selectedTabPosition = position;
            return;
        }
        androidx.fragment.app.FragmentTransaction fragmentTransaction;
        // The support transaction needs a FragmentActivity; in edit mode neither transaction is
        // created, and listeners receive null.
        if (this.activity instanceof FragmentActivity && !this.decorToolbar.getViewGroup().isInEditMode()) {
            fragmentTransaction = ((FragmentActivity) this.activity).getSupportFragmentManager().beginTransaction().disallowAddToBackStack();
        } else {
            fragmentTransaction = null;
        }
        android.app.FragmentTransaction beginTransaction = null;
        if (!this.decorToolbar.getViewGroup().isInEditMode()) {
            beginTransaction = this.activity.getFragmentManager().beginTransaction().disallowAddToBackStack();
        }
        // Selecting the tab that is already selected counts as a reselect, and no unselect/select
        // pair is sent; when both are null nothing is called.
        if (this.selectedTab == tab) {
            if (this.selectedTab != null) {
                if (this.selectedTab.getSupportTabListener() != null) {
                    this.selectedTab.getSupportTabListener().onTabReselected(this.selectedTab, fragmentTransaction);
                } else {
                    this.selectedTab.getTabListenerSDK().onTabReselected(this.selectedTab, beginTransaction);
                }
                if (b) {
                    // Only on a reselect does the flag scroll the container to the tab.
                    this.tabContainer.animateToTab(tab.getTabId());
                }
            }
        } else {
            // Example: moving from tab 0 to tab 2 calls setTabSelected(2, b) on the container,
            // then onTabUnselected for tab 0, then onTabSelected for tab 2, all with the same
            // transactions. A null tab passes -1 to the container.
            int n = -1;
            final ScrollingTabContainerView tabContainer = this.tabContainer;
            if (tab != null) {
                n = tab.getTabId();
            }
            tabContainer.setTabSelected(n, b);
            if (this.selectedTab != null) {
                if (this.selectedTab.getSupportTabListener() != null) {
                    this.selectedTab.getSupportTabListener().onTabUnselected(this.selectedTab, fragmentTransaction);
                } else {
                    this.selectedTab.getTabListenerSDK().onTabUnselected(this.selectedTab, beginTransaction);
                }
            }
            this.selectedTab = (TabImpl) tab;
            if (this.selectedTab != null) {
                if (this.selectedTab.getSupportTabListener() != null) {
                    this.selectedTab.getSupportTabListener().onTabSelected(this.selectedTab, fragmentTransaction);
                } else {
                    this.selectedTab.getTabListenerSDK().onTabSelected(this.selectedTab, beginTransaction);
                }
            }
        }
        // Empty transactions are not committed.
        if (fragmentTransaction != null && !fragmentTransaction.isEmpty()) {
            fragmentTransaction.commit();
        }
        if (beginTransaction != null && !beginTransaction.isEmpty()) {
            beginTransaction.commit();
        }
    }

    @Override
    public boolean collapseActionView() {
        // Returns true only when the toolbar had an expanded action view to collapse.
        if (this.decorToolbar != null && this.decorToolbar.hasExpandedActionView()) {
            this.decorToolbar.collapseActionView();
            return true;
        }
        return false;
    }

    // Replaces the bits selected by mask n2 with those of n, keeping the other current options
    public void applyDisplayOptions(final int n, final int n2) {
        final int t = this.decorToolbar.getDisplayOptions();
        // Any call whose mask includes 0x4 marks home-as-up as set, even a call that clears that
        // bit, and from then on setDefaultDisplayHomeAsUpEnabled is ignored.
        if ((n2 & 0x4) != 0x0) {
            this.homeAsUpSet = true;
        }
        // Example: current options 0b1010, n = 4 and mask = 4 give (4 & 4) | (~4 & 0b1010) =
        // 0b1110, which adds home-as-up and keeps the other bits.
        this.decorToolbar.setDisplayOptions((n & n2) | (~n2 & t));
    }

    @Override
    public void setControlTitleBar(final boolean b, final ActionBar.ControlTitleBarCallback controlTitleBarCallback) {
        // The callback is installed on the toolbar before bit 0x40 is set or cleared.
        this.decorToolbar.setControlTitleBarCallback(controlTitleBarCallback);
        this.setDisplayShowControlTitleBarEnabled(b);
    }

    public void selectTab(final Tab tab) {
        this.setSelectedTab(tab,false);
    }

    @Override
    public Context getThemedContext() {
        // Resolved on first use and then cached; later theme changes on the toolbar context are
        // not picked up.
        if (this.themedContext == null) {
            final TypedValue typedValue = new TypedValue();
            this.toolbarContext.getTheme().resolveAttribute(R.attr.actionBarWidgetTheme, typedValue, true);
            final int resourceId = typedValue.resourceId;
            // A resource id of 0 means the theme defines no widget theme, so the toolbar context
            // is used unchanged.
            if (resourceId != 0) {
                this.themedContext = new ContextThemeWrapper(this.toolbarContext, resourceId);
            } else {
                this.themedContext = this.toolbarContext;
            }
        }
        return this.themedContext;
    }

    @Override
    public void setTitle(final int n) {
        // The string is looked up through the toolbar context.
        this.setTitle(this.toolbarContext.getString(n));
    }

    private static boolean isHiddenByApi(NestedScrollActionbar actionbar) {
        return actionbar.hiddenByApi;
    }

    private static boolean isHiddenByWindow(NestedScrollActionbar actionbar) {
        return actionbar.hiddenByWindow;
    }

    @Override
    public void setTitle(final CharSequence title) {
        this.decorToolbar.setTitle(title);
    }

    @Override
    public void setShowHideAnimationEnabled(final boolean b) {
        // animateHide and animateShow test this field; turning it off also cancels any animator
        // that is running.
        this.hideOnContentScroll = b;
        if (!b) {
            if (this.currentAnimator != null) {
                this.currentAnimator.cancel();
            }
        }
    }

    public int getTabMaxWidth() {
        throw new UnsupportedOperationException("don't support this feature");
    }

    @Override
    public void show() {
        // Work happens only when hiddenByApi changes; the bar still stays hidden while
        // hiddenByWindow is set and no action mode is running.
        if (this.hiddenByApi) {
            this.hiddenByApi = false;
            this.updateVisibility(false);
        }
    }

    @Override
    public int getDisplayOptions() {
        return this.decorToolbar.getDisplayOptions();
    }

    @Override
    public void removeAllTabs() {
        clearTabs();
    }

    public int getCollapsingToolbarHeight() {
        return this.collapsingToolbar.getHeight();
    }

    public void setActionModeVisible(final boolean b) {
        // No mode object is passed, so the flag alone decides whether the action-mode showing
        // state is entered or cleared.
        this.animateToMode(b, null);
    }

    public void animateToMode(final boolean toActionMode, final ActionModeImpl actionMode) {
        // When a mode is given, its finishable flag, not toActionMode, chooses between
        // beginActionMode and clearActionModeState. The toolbar and context bar still animate
        // according to toActionMode: the toolbar fades to INVISIBLE over 100 ms when entering a
        // mode and back to VISIBLE over 200 ms when leaving.
        if (actionMode != null ? actionMode.isFinishable() : toActionMode) {
            this.beginActionMode();
        } else {
            this.clearActionModeState();
        }
        (toActionMode ? this.decorToolbar.setupAnimatorToVisibility(View.INVISIBLE, 100L)
                : this.decorToolbar.setupAnimatorToVisibility(View.VISIBLE, 200L)).start();
        this.actionContextBar.animateToVisibility(toActionMode, actionMode);
    }

    @Override
    public void onConfigurationChanged(final Configuration configuration) {
        // Applies the current tab setting again so the container and collapsible state follow the
        // new configuration.
        this.updateTabContainer(this.hasTabs);
    }

    @Override
    public void setCustomView(final int n) {
        // The toolbar's view group supplies the layout parameters for inflation, but the view is
        // attached only when setCustomView(View) runs.
        final View inflate = LayoutInflater.from(this.getThemedContext()).inflate(n, this.decorToolbar.getViewGroup(), false);
        this.setCustomView(inflate);
    }

    @Override
    public void setDisplayShowTitleEnabled(final boolean b) {
        // Turning the title off is always allowed; turning it on while tabs are enabled throws.
        if (hasTabs && b) {
            throw new IllegalStateException("nested scroll actionbar can't display title and tabs in the same time");
        }
        this.applyDisplayOptions(b ? 8 : 0, 8);
    }

    /**
     * Runs the deferred destroy at most once; when nothing is deferred it does nothing.
     */
    public void finishActionMode() {
        if (this.deferredCallback != null) {
            this.deferredCallback.onDestroyActionMode(this.deferredActionMode);
            this.deferredActionMode = null;
            this.deferredCallback = null;
        }
    }

    public void animateHide(final boolean b) {
        // Any running show or hide set is cancelled so it doesn't run alongside the new hide.
        if (this.currentAnimator != null) {
            this.currentAnimator.cancel();
        }
        // When not animating, hideAnimListener applies the hidden end state at once; b forces
        // animation even when hideOnContentScroll is off.
        if (this.navigationMode != 0 || !ANIMATIONS_SUPPORTED || (!this.hideOnContentScroll && !b)) {
            this.hideAnimListener.onAnimationEnd(null);
            return;
        }
        ViewCompat.setAlpha(this.appBarLayout, 1.0f);
        this.appBarLayout.setTransitioning(true);
        this.currentAnimator = new ViewPropertyAnimatorCompatSet();
        // Example: a bar 168 px high that sits at window y 72 slides by -168 - 72 = -240 px when b
        // is true, ending fully above the window's top; when b is false it slides only by its own
        // height.
        float n = -this.appBarLayout.getHeight();
        if (b) {
            final int[] array = {
                    0, 0
            };
            this.appBarLayout.getLocationInWindow(array);
            n -= array[1];
        }
        ViewPropertyAnimatorCompat j = ViewCompat.animate(this.appBarLayout).translationY(n);
        j.setUpdateListener(this.animUpdateListener);
        this.currentAnimator.play(j);
        if (this.animateOverlay && this.overlayView != null) {
            // The overlay view moves the same distance, in step with the bar.
            j = ViewCompat.animate(this.overlayView).translationY(n);
            this.currentAnimator.play(j);
        }
        // The split bar slides down by its own height, but only when it is visible and tabsFit is
        // true.
        if (this.splitActionBar != null && this.splitActionBar.getVisibility() == View.VISIBLE && tabsFit) {
            ViewCompat.setAlpha(this.splitActionBar, 1.0f);
            j = ViewCompat.animate(this.splitActionBar).translationY((float) this.splitActionBar.getHeight());
            this.currentAnimator.play(j);
        }
        // The whole set shares one curve and animationDuration, and hideAnimListener completes the
        // hide when it ends.
        this.currentAnimator.setInterpolator(PathInterpolatorCompat.create(0.29f, 0.5f, 0.16f, 1.0f));
        this.currentAnimator.setDuration(this.animationDuration);
        this.currentAnimator.setListener(this.hideAnimListener);
        this.currentAnimator.start();
    }

    @Override
    public void setHideOnContentScrollEnabled(final boolean hideOnContentScrollEnabled) {
        // Forwards only to the toolbar; the hideOnContentScroll field here is set by
        // setShowHideAnimationEnabled instead.
        this.decorToolbar.setHideOnContentScrollEnabled(hideOnContentScrollEnabled);
    }

    public void animateShow(final boolean b) {
        if (this.currentAnimator != null) {
            this.currentAnimator.cancel();
        }
        // The bar is made visible before either path runs so it can be drawn while it slides in.
        this.appBarLayout.setVisibility(View.VISIBLE);
        if (this.navigationMode != 0 || !ANIMATIONS_SUPPORTED || (!this.hideOnContentScroll && !b)) {
            // Without animation it jumps to the shown end state: full alpha, zero translation,
            // split bar visible, then the same completion work an animated show ends with.
            ViewCompat.setAlpha(this.appBarLayout, 1.0f);
            ViewCompat.setTranslationY(this.appBarLayout, 0.0f);
            if (this.animateOverlay && this.overlayView != null) {
                ViewCompat.setTranslationY(this.overlayView, 0.0f);
            }
            if (this.splitActionBar != null) {
                ViewCompat.setAlpha(this.splitActionBar, 1.0f);
                ViewCompat.setTranslationY(this.splitActionBar, 0.0f);
                this.splitActionBar.setVisibility(View.VISIBLE);
            }
            this.showAnimListener.onAnimationEnd(null);
        } else {
            float n = -this.appBarLayout.getHeight();
            // Translation is cleared first so getLocationInWindow reports the bar's resting
            // position, not an offset left over from a hide.
            ViewCompat.setTranslationY(this.appBarLayout, 0.0f);
            if (b) {
                int[] array = {
                        0, 0
                };
                this.appBarLayout.getLocationInWindow(array);
                n -= array[1];
            }
            // The bar starts off-screen, the same distance a hide would move it, and animates back
            // to 0.
            ViewCompat.setTranslationY(this.appBarLayout, n);
            this.currentAnimator = new ViewPropertyAnimatorCompatSet();
            ViewPropertyAnimatorCompat j = ViewCompat.animate(this.appBarLayout).translationY(0.0f);
            j.setUpdateListener(this.animUpdateListener);
            this.currentAnimator.play(j);
            if (this.animateOverlay && this.overlayView != null) {
                ViewCompat.setTranslationY(this.overlayView, n);
                j = ViewCompat.animate(this.overlayView).translationY(0.0f);
                this.currentAnimator.play(j);
            }
            // The split bar slides in only when tabsFit is false, starting one measured height
            // below its place.
            if (this.splitActionBar != null && !tabsFit) {
                this.splitActionBar.setVisibility(View.VISIBLE);
                ViewCompat.setTranslationY(this.splitActionBar, (float) this.splitActionBar.getMeasuredHeight());
                j = ViewCompat.animate(this.splitActionBar).translationY(0.0f);
                this.currentAnimator.play(j);
            }
            // Show uses its own curve with the same duration as hide.
            this.currentAnimator.setInterpolator(PathInterpolatorCompat.create(0.2f, 0.5f, 0.05f, 1.0f));
            this.currentAnimator.setDuration(this.animationDuration);
            this.currentAnimator.setListener(this.showAnimListener);
            this.currentAnimator.start();
        }
        // Insets are applied again on both paths.
        if (this.coordinatorLayout != null) {
            ViewCompat.requestApplyInsets(this.coordinatorLayout);
        }
    }

    @Override
	public void setBackgroundDrawable(final Drawable backgroundDrawable) {
		this.decorToolbar.setBackgroundDrawable(backgroundDrawable);
    }

    @Override
    public void setPrimaryBackground(Drawable drawable) {
        this.appBarLayout.setPrimaryBackground(drawable);
    }

    @Override
    public void setUiOptions(final int uiOptions) {
        this.coordinatorLayout.setUiOptions(uiOptions);
    }

    @Override
    public void hide() {
        // Work happens only when hiddenByApi changes; a running action mode keeps the bar visible
        // anyway.
        if (!this.hiddenByApi) {
            this.hiddenByApi = true;
            this.updateVisibility(false);
        }
    }

    @Override
    public ActionMode startActionMode(final ActionMode.Callback callback) {
        // Any current mode is finished first, which may defer its destroy until a hide ends.
        if (this.currentActionMode != null) {
            this.currentActionMode.finish();
        }
        // The context bar is reset before the new mode's callback runs.
        this.actionContextBar.killMode();
        final ActionModeImpl actionModeImpl = new ActionModeImpl(this.actionContextBar.getContext(), callback);
        // If the client declines, null is returned and no mode becomes current.
        if (actionModeImpl.createActionMode()) {
            // Set before invalidate, because invalidate returns at once for a mode that isn't
            // current.
            this.currentActionMode = actionModeImpl;
            actionModeImpl.invalidate();
            this.actionContextBar.initForMode(actionModeImpl);
            // No mode object is passed, so the action-mode showing state is entered whatever the
            // finishable flag says.
            this.setActionModeVisible(true);
            // A split bar that isn't visible is made visible, and insets are applied again.
            if (this.splitActionBar != null && this.splitActionBar.getVisibility() != View.VISIBLE) {
                this.splitActionBar.setVisibility(View.VISIBLE);
                if (this.coordinatorLayout != null) {
                    ViewCompat.requestApplyInsets(this.coordinatorLayout);
                }
            }
            this.actionContextBar.sendAccessibilityEvent(32);
            return this.currentActionMode = actionModeImpl;
        }
        return null;
    }

    @Override
    public void setWindowTitle(final CharSequence windowTitle) {
        this.decorToolbar.setWindowTitle(windowTitle);
    }

    public final void clearActionModeState() {
        // Leaves the action-mode showing state at most once; updateVisibility may then hide the
        // bar if the API or the window hides it.
        if (this.inActionMode) {
            this.inActionMode = false;
            if (this.coordinatorLayout != null) {
                this.coordinatorLayout.setShowingForActionMode(false);
            }
            this.updateVisibility(false);
        }
    }

    @Override
    public ActionMode startSupportActionMode(final ActionMode.Callback callback) {
        if (this.currentActionMode != null) {
            this.currentActionMode.finish();
        }
        this.actionContextBar.killMode();
        final ActionModeImpl actionModeImpl = new ActionModeImpl(this.actionContextBar.getContext(), callback);
        if (actionModeImpl.createActionMode()) {
            this.currentActionMode = actionModeImpl;
            actionModeImpl.invalidate();
            this.actionContextBar.setSplitView(this.splitActionBar);
            this.actionContextBar.initForSplitMode(actionModeImpl);
            this.collapsingToolbar.onActionModeStarted();
            this.animateToMode(true, actionModeImpl);
            if (this.splitActionBar != null && this.splitActionBar.getVisibility() != View.VISIBLE) {
                this.splitActionBar.setVisibility(View.VISIBLE);
                if (this.coordinatorLayout != null) {
                    ViewCompat.requestApplyInsets(this.coordinatorLayout);
                }
            }
            this.actionContextBar.sendAccessibilityEvent(32);
            // The mode is marked only after it is fully set up and shown.
            actionModeImpl.setInvalidated(true);
            return this.currentActionMode = actionModeImpl;
        }
        return null;
    }

    @Override
    public void setCustomView(View mCustomView) {
        this.decorToolbar.setCustomView(mCustomView);
    }

    @Override
    public void setDisplayOptions(int mDisplayOptions) {
        this.decorToolbar.setDisplayOptions(mDisplayOptions);
    }

    @Override
    public void setIcon(int resId) {
        this.decorToolbar.setIcon(resId);
    }

    @Override
    public void setEmbeddedTabs(boolean embedTabs) {
        // Tabs can't be embedded while bit 8, the title bit, is set; turning tabs off always
        // passes.
        if ((this.decorToolbar.getDisplayOptions() & 8) != 0
                && embedTabs) {
            throw new IllegalStateException("nested scroll actionbar can't display title and tabs in the same time");
        }
        hasTabs = embedTabs;
        this.updateTabContainer(embedTabs);
    }

    public int getNavigationMode() {
        // Read from the toolbar, not from the navigationMode field that animateHide and
        // animateShow test.
        return this.decorToolbar.getNavigationMode();
    }

    @Override
    public int getSelectedNavigationIndex() {
        // setSelectedTab updates this only outside navigation mode 2; clearTabs resets it to -1.
        return this.selectedTabPosition;
    }

    @Override
    public void setDisplayOptions(int options, int mask) {
        this.applyDisplayOptions(options, mask);
    }

    @Override
    public void setHomeAsUpIndicator(int resId) {
        this.decorToolbar.setNavigationIcon(resId);
    }

    @Override
    public void setTitleTextColor(int color) {
        this.decorToolbar.setTitleTextColor(color);
    }

    public void setElevation(final float n) {
        // The same elevation goes to the app bar and, when present, to the split bar.
        ViewCompat.setElevation(this.appBarLayout, n);
        if (this.splitActionBar != null) {
            ViewCompat.setElevation(this.splitActionBar, n);
        }
    }

    public final void updateVisibility(final boolean b) {
        // Acts only when the result differs from barShown; barShown changes before the animation
        // starts, so calling again during the animation does nothing.
        if (computeShowing(this.hiddenByApi, this.hiddenByWindow, this.inActionMode)) {
            if (!this.barShown) {
                this.barShown = true;
                this.animateShow(b);
            }
        } else if (this.barShown) {
            this.barShown = false;
            this.animateHide(b);
        }
    }

    public final void updateTabContainer(boolean tabVisibility) {
        // Example: in navigation mode 2, tabs that aren't embedded make the toolbar collapsible
        // with the container visible, while embedded tabs keep the container visible but the
        // toolbar not collapsible.
        this.tabsEmbedded = tabVisibility;
        if (!tabVisibility) {
            this.decorToolbar.setEmbeddedTabView(null);
        } else {
            this.decorToolbar.setEmbeddedTabView(tabContainer);
        }
        final boolean b = this.getNavigationMode() == 2;
        if (tabContainer != null) {
            if (b) {
                tabContainer.setVisibility(View.VISIBLE);
                if (coordinatorLayout != null) {
                    ViewCompat.requestApplyInsets(coordinatorLayout);
                }
            } else {
                tabContainer.setVisibility(View.GONE);
            }
        }
        this.decorToolbar.setCollapsible(!tabsEmbedded && b ? true : false);
    }

    public final void beginActionMode() {
        // Enters the showing state at most once; since computeShowing then returns true,
        // updateVisibility brings the bar back if it was hidden.
        if (!this.inActionMode) {
            this.inActionMode = true;
            if (this.coordinatorLayout != null) {
                this.coordinatorLayout.setShowingForActionMode(true);
            }
            this.updateVisibility(false);
        }
    }

    @Override
    public void setDisplayShowHomeEnabled(boolean z) {
        // Sets or clears only bit 2 through applyDisplayOptions and keeps the other options as
        // they are.
        int i = 0;
        if (z) {
            i = 2;
        }
        applyDisplayOptions(i, 2);
    }

    @Override
    public void setDefaultDisplayHomeAsUpEnabled(boolean showHome) {
        // Once home-as-up has been set by the layout's options or by any display-option call whose
        // mask touches bit 0x4, this default is ignored.
        if (!homeAsUpSet) {
            setDisplayHomeAsUpEnabled(showHome);
        }
    }

    @Override
    public void setDisplayShowCustomEnabled(boolean showCustom) {
        // Sets or clears only bit 16 and keeps the other options.
        int i = 0;
        if (showCustom) {
            i = 16;
        }
        applyDisplayOptions(i, 16);
    }

    @Override
    public void setDisplayHomeAsUpEnabled(boolean showHomeAsUp) {
        // Sets or clears bit 4 through applyDisplayOptions, which also marks homeAsUpSet as true.
        int i = 0;
        if (showHomeAsUp) {
            i = 4;
        }
        applyDisplayOptions(i, 4);
    }

    @Override
    public void setDisplayShowControlTitleBarEnabled(boolean show) {
        // Sets or clears bit 64, the same bit that setControlTitleBar changes after installing its
        // callback.
        int i = 0;
        if (show) {
            i = 64;
        }
        applyDisplayOptions(i, 64);
    }

    @Override
    public void setLogo(int resId) {
        if (decorToolbar != null) {
            decorToolbar.setLogo(resId);
        }
    }

    @Override
    public void dispatchMenuVisibilityChanged(boolean z) {
        // Listeners hear only real changes; a repeat of the current value returns early.
        if (z == this.menuVisible) {
            return;
        }
        this.menuVisible = z;
        int size = this.menuVisibilityListeners.size();
        for (int i = 0; i < size; i++) {
            this.menuVisibilityListeners.get(i).onMenuVisibilityChanged(z);
        }
    }

    public final void clearTabs() {
        // Deselects first so that in navigation mode 2 the old tab gets onTabUnselected before the
        // lists are emptied; the index ends at -1 in either mode.
        if (this.selectedTab != null) {
            this.selectTab(null);
        }
        this.tabs.clear();
        if (this.tabContainer != null) {
            this.tabContainer.removeAllTabs();
        }
        this.selectedTabPosition = -1;
    }

    /**
     * Takes a DecorToolbar as it is, or a Toolbar's wrapper; any other view, or a missing one,
     * throws with the class name or null in the message.
     */
    public final DecorToolbar toDecorToolbar(View view) {
        if (view instanceof DecorToolbar) {
            return (DecorToolbar) view;
        } else if (view instanceof Toolbar) {
            return ((Toolbar) view).getWrapper();
        } else {
            throw new IllegalStateException("Can't make a decor toolbar out of " + (view != null ? view.getClass().getSimpleName() : "null"));
        }
    }
}
