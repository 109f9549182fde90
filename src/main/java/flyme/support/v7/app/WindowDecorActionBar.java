/*
 * Provides an action bar on top of a window decor layout. It looks up the overlay layout, the
 * decor toolbar, the bar container, the action mode context view and an optional split bar in the
 * decor view, and passes most title, icon and display-option calls on to the decor toolbar. Bar
 * visibility comes from three flags (hidden by request, hidden for the system, showing for an
 * action mode) combined in updateBarVisibility. That method runs slide-in or slide-out animations,
 * and their end listeners settle the final view state and run any deferred action mode destroy
 * callback. Tabs are selected through dispatchTabSelected, which calls either the support or the
 * SDK tab listener and commits fragment transactions. ActionModeImpl builds the action mode menu,
 * drives the context view and calls back into the bar to show or hide it.
 */
package flyme.support.v7.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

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
import flyme.support.v7.widget.ActionBarOverlayLayout;
import flyme.support.v7.widget.DecorToolbar;
import flyme.support.v7.widget.MzActionBarTabContainer;
import flyme.support.v7.widget.ScrollingTabContainerView;
import flyme.support.v7.widget.Toolbar;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Registers itself as the overlay layout's visibility callback, so showForSystem, hideForSystem,
 * content scroll and window visibility events reach this bar from ActionBarOverlayLayout.
 */
public class WindowDecorActionBar extends ActionBar implements ActionBarOverlayLayout.ActionBarVisibilityCallback {
    public static final Interpolator accelerateInterpolator = new AccelerateInterpolator();
    public static final Interpolator decelerateInterpolator = new DecelerateInterpolator();
    /**
     * Set to true in the static block, so in practice the animated branches of animateShow and
     * animateHide depend only on systemUiVisibility, showHideAnimationEnabled and the
     * withAnimation argument.
     */
    public static final boolean animationsEnabled;
    public ArrayList<TabImpl> tabs;
    public boolean hiddenByRequest;
    public ArrayList<OnMenuVisibilityListener> menuVisibilityListeners;
    /**
     * Holds -1 when no tab is selected. Outside tab navigation mode, dispatchTabSelected only
     * records the tab id here and calls no listeners.
     */
    public int selectedTabPosition;
    public Activity activity;
    public Dialog dialog;
    public ActionBarOverlayLayout overlayLayout;
    public ActionBarContainer actionBarContainer;
    public ScrollingTabContainerView scrollingTabContainer;
    public TabImpl selectedTab;
    public int savedNavigationIndex;
    public int savedDisplayOptions;
    public int savedTabIndex;
    public Context actionBarContext;
    public DecorToolbar decorToolbar;
    public ActionBarContextView actionModeView;
    public ActionBarContainer splitActionBar;
    /**
     * Remembers the requested hide-on-scroll setting. Starting an action mode turns the overlay
     * layout's setting off, and ActionModeImpl.finish restores it from this field.
     */
    public boolean hideOnContentScroll;
    public boolean menuVisible;
    public boolean showingForActionMode;
    public boolean shownByRequest;
    /**
     * Last value passed to onWindowVisibilityChanged. Any nonzero value makes animateShow and
     * animateHide snap to their end state without animating.
     */
    public int systemUiVisibility;
    public boolean tabContainerEmbedded;
    public boolean embeddedTabs;
    /**
     * Becomes true once any display-option update touches bit 4 (or bit 4 is already set at
     * startup). After that, setDefaultDisplayHomeAsUpEnabled does nothing.
     */
    public boolean homeAsUpSet;
    public Context themedContext;
    /**
     * Logical visibility of the bar. updateBarVisibility starts a show or hide only when the
     * computed state differs from this value.
     */
    public boolean barShown;
    /**
     * When true and contentView exists, the content view slides together with the bar container.
     */
    public boolean animateContentView;
    public boolean pendingUpdate;
    /**
     * Set true when a show finishes and false when a hide finishes. animateHide slides the split
     * bar down only when it is true, and animateShow slides it in only when it is false.
     */
    public boolean splitBarAnimating;
    /**
     * The running show or hide set. It is cancelled before a new one starts and on content scroll,
     * and each end listener sets it back to null.
     */
    public ViewPropertyAnimatorCompatSet currentAnimation;
    public boolean showHideAnimationEnabled;
    /**
     * Together with deferredActionMode, set by ActionModeImpl.finish when the bar is being hidden.
     * completeActionMode calls onDestroyActionMode with them and clears both.
     */
    public ActionMode.Callback deferredCallback;
    public ActionMode deferredActionMode;

    public boolean pendingDismiss;
    /**
     * The window's android.R.id.content view, found only in non-overlay activity mode. In overlay
     * mode and for dialogs it stays null, so only the bar moves.
     */
    public View contentView;

    /**
     * Combined with the ActionBarPolicy result to decide whether tabs are embedded in the toolbar
     * or stacked below it.
     */
    public boolean allowEmbeddedTabs;
    /**
     * Duration in milliseconds shared by the show and hide animation sets.
     */
    public int animationDuration;
    public final ViewPropertyAnimatorListener hideAnimationListener;
    public final ViewPropertyAnimatorListener showAnimationListener;
    public final ViewPropertyAnimatorListener hideAnimationEndListener;
    public final ViewPropertyAnimatorListener showAnimationEndListener;
    public final ViewPropertyAnimatorUpdateListener animationUpdateListener;

    static {
        animationsEnabled = true;
    }

    public ActionModeImpl actionMode;

    /**
     * Every field and listener is set before initViewsFromDecor runs, because that call reaches
     * setHasEmbeddedTabs, enableHideOnContentScroll and isHideOffsetAllowed, which read them. The
     * overlayMode flag only decides whether the content view is looked up for sliding.
     */
    public WindowDecorActionBar(Activity activity, boolean overlayMode) {
        this.systemUiVisibility = 0;
        this.animateContentView = true;
        this.barShown = true;
        this.tabs = new ArrayList();
        // -1 means no tab is selected.
        this.selectedTabPosition = -1;
        this.menuVisibilityListeners = new ArrayList();
        this.savedNavigationIndex = -1;
        this.savedDisplayOptions = -1;
        this.savedTabIndex = -1;

        this.allowEmbeddedTabs = true;

        this.hideAnimationListener = new ViewPropertyAnimatorListenerAdapter() {
            public void onAnimationEnd(View view) {
                if (splitActionBar != null) {
                    splitActionBar.setVisibility(View.GONE);
                }

                splitBarAnimating = false;
                currentAnimation = null;
            }
        };
        this.showAnimationListener = new ViewPropertyAnimatorListenerAdapter() {
            public void onAnimationEnd(View view) {
                if (splitActionBar != null) {
                    ViewCompat.setTranslationY(splitActionBar, 0f);
                    splitBarAnimating = true;
                }

                currentAnimation = null;
            }
        };
        // Runs when the hide set ends, or synchronously from animateHide when animation is skipped
        // (then with a null view, which is not read). It clears the container and content
        // translations only when the content view was moved as well. It then hides the container
        // and split bar, runs any deferred action mode destroy, and requests new insets because
        // the bar no longer takes space.
        this.hideAnimationEndListener = new ViewPropertyAnimatorListenerAdapter() {
            public void onAnimationEnd(View view) {
                if (animateContentView && contentView != null) {
                    ViewCompat.setTranslationY(contentView, 0f);
                    ViewCompat.setTranslationY(actionBarContainer, 0f);
                }

                if (splitActionBar != null) {
                    splitActionBar.setVisibility(View.GONE);
                }

                actionBarContainer.setVisibility(View.GONE);
                actionBarContainer.setTransitioning(false);
                currentAnimation = null;
                splitBarAnimating = false;
                completeActionMode();
                if (overlayLayout != null) {
                    ViewCompat.requestApplyInsets(overlayLayout);
                }

            }
        };
        // Marks splitBarAnimating so the next hide slides the split bar. It puts both containers
        // back at translation 0 and requests layout so the container is measured at its rest
        // position.
        this.showAnimationEndListener = new ViewPropertyAnimatorListenerAdapter() {
            public void onAnimationEnd(View view) {
                currentAnimation = null;
                splitBarAnimating = true;
                ViewCompat.setTranslationY(actionBarContainer, 0f);
                if (splitActionBar != null) {
                    ViewCompat.setTranslationY(splitActionBar, 0f);
                }
                actionBarContainer.requestLayout();

            }
        };
        // Invalidates the container's parent on every frame so the area the bar moves across is
        // redrawn. This relies on the container's parent being a View.
        this.animationUpdateListener = new ViewPropertyAnimatorUpdateListener() {
            public void onAnimationUpdate(View view) {
                ((View)actionBarContainer.getParent()).invalidate();
            }
        };
        this.animationDuration = 288;
        this.pendingUpdate = false;

        this.pendingDismiss = false;

        this.activity = activity;
        // All views are looked up in the activity window's decor view.
        View decor = activity.getWindow().getDecorView();
        this.initViewsFromDecor(decor);
        // In overlay mode the content sits under the bar, so it is not translated with it.
        if (!overlayMode) {
            this.contentView = decor.findViewById(android.R.id.content);
        }
    }

    /**
     * Sets up the same state as the activity constructor but leaves contentView and activity null.
     * The content is therefore never animated, and dispatchTabSelected creates no fragment
     * transactions for dialogs.
     */
    public WindowDecorActionBar(Dialog dialog) {
        this.systemUiVisibility = 0;
        this.animateContentView = true;
        this.barShown = true;
        this.tabs = new ArrayList();
        this.selectedTabPosition = -1;
        this.menuVisibilityListeners = new ArrayList();
        this.savedNavigationIndex = -1;
        this.savedDisplayOptions = -1;
        this.savedTabIndex = -1;

        this.allowEmbeddedTabs = true;

        this.hideAnimationListener = new ViewPropertyAnimatorListenerAdapter() {
            public void onAnimationEnd(View view) {
                if (splitActionBar != null) {
                    splitActionBar.setVisibility(View.GONE);
                }

                splitBarAnimating = false;
                currentAnimation = null;
            }
        };
        this.showAnimationListener = new ViewPropertyAnimatorListenerAdapter() {
            public void onAnimationEnd(View view) {
                if (splitActionBar != null) {
                    ViewCompat.setTranslationY(splitActionBar, 0f);
                    splitBarAnimating = true;
                }

                currentAnimation = null;
            }
        };
        this.hideAnimationEndListener = new ViewPropertyAnimatorListenerAdapter() {
            public void onAnimationEnd(View view) {
                if (animateContentView && contentView != null) {
                    ViewCompat.setTranslationY(contentView, 0f);
                    ViewCompat.setTranslationY(actionBarContainer, 0f);
                }

                if (splitActionBar != null) {
                    splitActionBar.setVisibility(View.GONE);
                }

                actionBarContainer.setVisibility(View.GONE);
                actionBarContainer.setTransitioning(false);
                currentAnimation = null;
                splitBarAnimating = false;
                completeActionMode();
                if (overlayLayout != null) {
                    ViewCompat.requestApplyInsets(overlayLayout);
                }

            }
        };
        this.showAnimationEndListener = new ViewPropertyAnimatorListenerAdapter() {
            public void onAnimationEnd(View view) {
                currentAnimation = null;
                splitBarAnimating = true;
                ViewCompat.setTranslationY(actionBarContainer, 0f);
                if (splitActionBar != null) {
                    ViewCompat.setTranslationY(splitActionBar, 0f);
                }
                actionBarContainer.requestLayout();

            }
        };
        this.animationUpdateListener = new ViewPropertyAnimatorUpdateListener() {
            public void onAnimationUpdate(View view) {
                ((View)actionBarContainer.getParent()).invalidate();
            }
        };
        // Duration in milliseconds shared by the show and hide animation sets.
        this.animationDuration = 288;
        this.pendingUpdate = false;

        this.pendingDismiss = false;
        this.dialog = dialog;
        this.initViewsFromDecor(dialog.getWindow().getDecorView());
    }

    @Override
    public void setShowHideAnimationEnabled(boolean enabled) {
        this.showHideAnimationEnabled = enabled;
        if (!enabled && this.currentAnimation != null) {
            this.currentAnimation.cancel();
        }

    }

    @Override
    public void setHomeActionContentDescription(int resId) {
        if (this.decorToolbar != null) {
            this.decorToolbar.setNavigationContentDescription(resId);
        }
    }

    /**
     * Binds to views by fixed ids. action_bar may be a DecorToolbar itself or a Toolbar whose
     * wrapper is used; any other view, or none, throws. The context view is searched only inside
     * the action bar container, so the container is required. Startup display options then seed
     * the home button, embedded tabs, hide-on-scroll and elevation.
     */
    public final void initViewsFromDecor(View decor) {
        DecorToolbar wrapper = null;
        this.overlayLayout = (ActionBarOverlayLayout)decor.findViewById(R.id.decor_content_parent);
        if (this.overlayLayout != null) {
            this.overlayLayout.setActionBarVisibilityCallback(this);
        }

        View view = decor.findViewById(R.id.action_bar);
        if (view instanceof DecorToolbar) {
            wrapper = (DecorToolbar)view;
        } else if (view instanceof Toolbar) {
            wrapper = ((Toolbar)view).getWrapper();
        } else {
            throw new IllegalStateException("Can\'t make a decor toolbar out of " + (view != null?view.getClass().getSimpleName():"null"));
        }

        this.decorToolbar = wrapper;

        this.actionBarContainer = (ActionBarContainer)decor.findViewById(R.id.action_bar_container);
        this.actionModeView = (ActionBarContextView)this.actionBarContainer.findViewById(R.id.action_context_bar);
        this.splitActionBar = (ActionBarContainer)decor.findViewById(R.id.split_action_bar);
        if (this.decorToolbar != null && this.actionModeView != null && this.actionBarContainer != null) {
            this.actionBarContext = this.decorToolbar.getContext();
            // Display options are read once here, before any setter has changed them, so they
            // reflect the layout's initial state.
            int current = this.decorToolbar.getDisplayOptions();
            // Bit 4 at startup marks homeAsUpSet, which later blocks setDefaultDisplayHomeAsUpEnabled.
            boolean homeAsUp = (current & 4) != 0;
            if (homeAsUp) {
                this.homeAsUpSet = true;
            }

            ActionBarPolicy abp = ActionBarPolicy.get(this.actionBarContext);
            // The home button is enabled if the policy enables it by default or home-as-up is
            // already on.
            this.setHomeButtonEnabled(abp.enableHomeButtonByDefault() || homeAsUp);
            // Bit 32 of the startup options forces embedded tabs whatever the policy says.
            this.embeddedTabs = (current & 32) != 0;
            // Embedded when (allowEmbeddedTabs and the policy wants embedded tabs) or the bit 32
            // flag is set. For example, allowEmbeddedTabs true with a policy answer of false and
            // no flag gives stacked tabs.
            this.setHasEmbeddedTabs(this.allowEmbeddedTabs && abp.hasEmbeddedTabs() || this.embeddedTabs);
            // Full screen mode reads the bar attributes from a separate style attribute. Otherwise
            // the normal actionBarStyle is used.
            int themeRes = CommonUtils.isFullScreenMode()?R.attr.mzActionBarStyleFullScreen:R.attr.actionBarStyle;
            TypedArray a = this.actionBarContext.obtainStyledAttributes(null, R.styleable.ActionBar, themeRes, 0);
            if (a.getBoolean(R.styleable.ActionBar_hideOnContentScroll, false)) {
                this.enableHideOnContentScroll(true);
            }

            int elevation = a.getDimensionPixelSize(R.styleable.ActionBar_elevation, 0);
            // An elevation of 0 leaves the containers' current elevation untouched.
            if (elevation != 0) {
                this.setContainerElevation((float)elevation);
            }

            a.recycle();
            // Initial split-bar state: true when the bar is shown and not fully offset off screen.
            this.splitBarAnimating = isHideOffsetAllowed();
        } else {
            throw new IllegalStateException(this.getClass().getSimpleName() + " can only be used " + "with a compatible window decor layout");
        }
    }

    /**
     * True when the bar is shown and either not yet laid out (height 0) or its hide offset is
     * smaller than its height. For example, with height 144 an offset of 50 gives true, while an
     * offset of 144 gives false.
     */
    public boolean isHideOffsetAllowed() {
        int containerHeight = this.getHeight();
        return barShown && (containerHeight == 0 || getHideOffset() < containerHeight);
    }

    @Override
    public void setCustomView(int resId) {
        // Inflates with the toolbar's view group so layout params are generated for it, but does
        // not attach; setCustomView hands the view to the toolbar.
        View customView = LayoutInflater.from(getThemedContext()).inflate(resId, this.decorToolbar.getViewGroup(), false);
        this.setCustomView(customView);
    }

    @Override
    public void setDefaultDisplayHomeAsUpEnabled(boolean enable) {
        // Once home-as-up has been set explicitly, or was on at startup, this default is ignored.
        if (!this.homeAsUpSet) {
            this.setDisplayHomeAsUpEnabled(enable);
        }

    }

    @Override
    public void setDisplayShowTitleEnabled(boolean enable) {
        // Changes only bit 8 through the mask in updateDisplayFlags and leaves every other option
        // as it was.
        this.updateDisplayFlags(enable?8:0, 8);
    }

    @Override
    public void setTitle(CharSequence title) {
        this.decorToolbar.setTitle(title);
    }

    @Override
    public void setUiOptions(int uiOptions) {
        this.overlayLayout.setUiOptions(uiOptions);
    }

    @Override
    public void setWindowTitle(CharSequence title) {
        this.decorToolbar.setWindowTitle(title);
    }

    @Override
    public void setTitle(int resId) {
        // The string is resolved from the bar's context, which may be themed differently from the
        // activity.
        this.setTitle(this.actionBarContext.getString(resId));
    }

    @Override
    public void setEmbeddedTabs(boolean embedTabs) {
        // The stored flag feeds onConfigurationChanged. Passing false does not stop the policy
        // from embedding tabs again on the next configuration change.
        this.embeddedTabs = embedTabs;
        this.setHasEmbeddedTabs(embedTabs);
    }

    @Override
    public void setDisplayHomeAsUpEnabled(boolean showHomeAsUp) {
        // Bit 4 is in the mask whether enabling or disabling, so both calls set homeAsUpSet and
        // stop later default calls.
        this.updateDisplayFlags(showHomeAsUp?4:0, 4);
    }

    @Override
    public void setDisplayShowControlTitleBarEnabled(boolean template) {
        // Toggles only bit 64 of the display options.
        this.updateDisplayFlags(template?64:0, 64);
    }

    @Override
    public void setControlTitleBar(boolean template, ControlTitleBarCallback callback) {
        this.decorToolbar.setControlTitleBarCallback(callback);
        this.setDisplayShowControlTitleBarEnabled(template);
    }

    @Override
    public void setBackgroundDrawable(Drawable d) {
        this.decorToolbar.setIcon(d);
    }

    @Override
    public void setPrimaryBackground(Drawable d) {
        this.actionBarContainer.setPrimaryBackground(d);
    }

    @Override
    public void setCustomView(View view) {
        this.decorToolbar.setCustomView(view);
    }

    @Override
    public void setNavigationMode(int mode) {
        this.decorToolbar.setNavigationMode(mode);
    }

    @Override
    public void setDisplayOptions(int options) {
        // Writes all options directly without going through updateDisplayFlags, so homeAsUpSet is
        // not updated here.
        this.decorToolbar.setDisplayOptions(options);
    }

    @Override
    public void setHomeButtonEnabled(boolean enabled) {
        this.decorToolbar.setHomeButtonEnabled(enabled);
    }

    @Override
    public void setDisplayShowCustomEnabled(boolean showCustom) {
        // Toggles only bit 16 of the display options.
        this.updateDisplayFlags(showCustom?16:0, 16);
    }

    @Override
    public void setDisplayShowHomeEnabled(boolean showHome) {
        // Toggles only bit 2 of the display options.
        this.updateDisplayFlags(showHome?2:0, 2);
    }

    /**
     * Does nothing unless ActionModeImpl.finish deferred a destroy. It is called from the hide end
     * listener, so the destroy callback runs after the bar has gone.
     */
    public void completeActionMode() {
        if(deferredCallback != null) {
            deferredCallback.onDestroyActionMode(deferredActionMode);
            deferredActionMode = null;
            deferredCallback = null;
        }
    }

    @Override
    public void dispatchMenuVisibilityChanged(boolean on) {
        if (on != this.menuVisible) {
            this.menuVisible = on;
            int size = menuVisibilityListeners.size();
            for (int i = 0; i < size; i++) {
                menuVisibilityListeners.get(i).onMenuVisibilityChanged(on);
            }
        }
    }

    /**
     * Deselecting first lets the current tab, in tab navigation mode, get onTabUnselected before
     * the list and container are emptied.
     */
    public final void resetTabs() {
        if (this.selectedTab != null) {
            this.selectTab(null);
        }

        this.tabs.clear();
        if (this.scrollingTabContainer != null) {
            this.scrollingTabContainer.removeAllTabs();
        }

        this.selectedTabPosition = -1;
    }

    /**
     * Height of the bar container, which is 0 until it has been laid out.
     */
    public int getHeight() {
        return this.actionBarContainer.getHeight();
    }

    public int getNavigationMode() {
        return this.decorToolbar.getNavigationMode();
    }

    @Override
    public void hide() {
        // Changes state only on the first call; show clears hiddenByRequest
        // again. The visibility update is not animated.
        if (!this.hiddenByRequest) {
            this.hiddenByRequest = true;
            this.updateBarVisibility(false);
        }
    }

    /**
     * Also tells the overlay layout, then re-evaluates visibility. Passing false means it animates
     * only if show/hide animation is enabled.
     */
    public final void showForActionMode() {
        if (!this.showingForActionMode) {
            this.showingForActionMode = true;
            if (this.overlayLayout != null) {
                this.overlayLayout.setShowingForActionMode(true);
            }

            this.updateBarVisibility(false);
        }
    }

    /**
     * The reverse of showForActionMode: clears the flag on this bar and the overlay layout, then
     * re-evaluates visibility without forcing an animation.
     */
    public final void hideForActionMode() {
        if (this.showingForActionMode) {
            this.showingForActionMode = false;
            if (this.overlayLayout != null) {
                this.overlayLayout.setShowingForActionMode(false);
            }

            this.updateBarVisibility(false);
        }
    }

    @Override
    public void removeAllTabs() {
        this.resetTabs();
    }

    @Override
    public void show() {
        // Acts only when the bar was hidden by request, so calling show on a visible bar does
        // nothing.
        if (this.hiddenByRequest) {
            this.hiddenByRequest = false;
            this.updateBarVisibility(false);
        }
    }

    /**
     * Works out the wanted state from the three flags and starts a show or hide only when it
     * differs from barShown, so repeated calls do not restart animations. A true argument forces
     * animation even when show/hide animation is disabled, as long as systemUiVisibility is 0.
     */
    public final void updateBarVisibility(boolean animate) {
        if (shouldShowBar(hiddenByRequest, shownByRequest, showingForActionMode)) {
            if (!barShown) {
                barShown = true;
                animateShow(animate);
            }
        } else if (barShown) {
            barShown = false;
            animateHide(animate);
        }
    }

    public static boolean shouldShowBarFor(boolean hidden, boolean shown, boolean forActionMode) {
        return shouldShowBar(hidden, shown, forActionMode);
    }

    /**
     * An action mode always wins. Otherwise the bar shows only when neither hidden flag is set.
     * For example, (false, true, false) gives false, while (true, true, true) gives true.
     */
    public static boolean shouldShowBar(boolean hidden, boolean shown, boolean forActionMode) {
        return forActionMode?true:!hidden && !shown;
    }

    /**
     * Static accessor that TabImpl uses to reach its owner's tab container when refreshing a tab.
     */
    public static ScrollingTabContainerView getScrollingTabContainer(WindowDecorActionBar bar) {
        return bar.scrollingTabContainer;
    }

    @Override
    public boolean collapseActionView() {
        // Returns true only when an expanded action view existed and was collapsed.
        DecorToolbar decorToolbar = this.decorToolbar;
        if (decorToolbar != null && decorToolbar.hasExpandedActionView()) {
            this.decorToolbar.collapseActionView();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public ActionMode startActionMode(ActionMode.Callback callback) {
        if (this.actionMode != null) {
            this.actionMode.finish();
        }

        this.overlayLayout.setHideOnContentScrollEnabled(false);
        this.actionModeView.killMode();
        ActionModeImpl mode = new ActionModeImpl(this.actionModeView.getContext(), callback);
        if (mode.createActionMode()) {
            // Assigned before invalidate, because ActionModeImpl.invalidate returns early unless
            // it is the bar's current mode.
            this.actionMode = mode;
            mode.invalidate();
            this.actionModeView.initForMode(mode);
            setActionModeVisible(true);
            // A hidden split bar is made visible for the mode, and insets are reapplied because
            // the visible area changed.
            if (this.splitActionBar != null && this.splitActionBar.getVisibility() != View.VISIBLE) {
                this.splitActionBar.setVisibility(View.VISIBLE);
                if (this.overlayLayout != null) {
                    ViewCompat.requestApplyInsets(this.overlayLayout);
                }
            }

            this.actionModeView.sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
            this.actionMode = mode;
            return mode;
        } else {
            return null;
        }
    }

    @Override
    public ActionMode startSupportActionMode(ActionMode.Callback callback) {
        if (this.actionMode != null) {
            this.actionMode.finish();
        }

        this.overlayLayout.setHideOnContentScrollEnabled(false);
        this.actionModeView.killMode();
        ActionModeImpl mode = new ActionModeImpl(this.actionModeView.getContext(), callback);
        if (mode.createActionMode()) {
            this.actionMode = mode;
            mode.invalidate();
            this.actionModeView.setSplitView(splitActionBar);
            this.actionModeView.initForSplitMode(mode);
            this.animateActionMode(true, mode);
            if (this.splitActionBar != null && this.splitActionBar.getVisibility() != View.VISIBLE) {
                this.splitActionBar.setVisibility(View.VISIBLE);
                if (this.overlayLayout != null) {
                    ViewCompat.requestApplyInsets(this.overlayLayout);
                }
            }

            // 32 is the value of AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED, the same event sent
            // in startActionMode.
            this.actionModeView.sendAccessibilityEvent(32);
            mode.setTitleOptionalState(true);
            this.actionMode = mode;
            return mode;
        } else {
            return null;
        }
    }

    public void animateActionMode(final boolean show, ActionModeImpl mode) {
        // Without a mode the bar follows the requested state; with one it follows the mode's back-press setting.
        boolean showBar = true;
        if (mode != null) {
            if (!mode.isBackPressEnabled()) {
                showBar = false;
            }
        } else if (!show) {
            showBar = false;
        }

        if (showBar) {
            showForActionMode();
        } else {
            hideForActionMode();
        }

        (show?this.decorToolbar.setupAnimatorToVisibility(4, 100L):this.decorToolbar.setupAnimatorToVisibility(0, 200L)).start();
        this.actionModeView.animateToMode(show, mode);
    }

    /**
     * The split bar, when present, gets the same elevation so both containers cast matching
     * shadows.
     */
    public void setContainerElevation(float elevation) {
        ViewCompat.setElevation(this.actionBarContainer, elevation);
        if (this.splitActionBar != null) {
            ViewCompat.setElevation(this.splitActionBar, elevation);
        }

    }

    /**
     * Enabling requires the overlay layout to be in overlay mode, otherwise it throws. Disabling
     * is always accepted.
     */
    public void enableHideOnContentScroll(boolean enabled) {
        if (enabled && !this.overlayLayout.isInOverlayMode()) {
            throw new IllegalStateException("Action bar must be in overlay mode (Window.FEATURE_OVERLAY_ACTION_BAR) to enable hide on content scroll");
        } else {
            this.hideOnContentScroll = enabled;
            this.overlayLayout.setHideOnContentScrollEnabled(enabled);
        }
    }

    public int getHideOffset() {
        return this.overlayLayout.getActionBarHideOffset();
    }

    /**
     * Moves the tab container either into the toolbar (embedded) or into the bar container
     * (stacked), then shows it only in tab navigation mode (mode 2). The toolbar is collapsible,
     * and the overlay layout accounts for separate tabs, only when tabs are stacked and tab mode
     * is on.
     */
    public final void setHasEmbeddedTabs(boolean hasEmbeddedTabs) {
        this.tabContainerEmbedded = hasEmbeddedTabs;
        if (!this.tabContainerEmbedded) {
            this.decorToolbar.setEmbeddedTabView((ScrollingTabContainerView)null);
            this.actionBarContainer.setTabContainer(this.scrollingTabContainer);
        } else {
            this.actionBarContainer.setTabContainer((ScrollingTabContainerView)null);
            this.decorToolbar.setEmbeddedTabView(this.scrollingTabContainer);
        }

        boolean isInTabMode = this.getNavigationMode() == 2;
        View tabContainer = this.getTabContainer();
        if (tabContainer != null) {
            if (isInTabMode) {
                tabContainer.setVisibility(View.VISIBLE);
                // Reapplying insets lets the overlay layout account for the extra height of the
                // now visible tabs.
                if (this.overlayLayout != null) {
                    ViewCompat.requestApplyInsets(this.overlayLayout);
                }
            } else {
                tabContainer.setVisibility(View.GONE);
            }
        }

        this.decorToolbar.setCollapsible(!hasEmbeddedTabs && isInTabMode);
        this.overlayLayout.setHasNonEmbeddedTabs(!hasEmbeddedTabs && isInTabMode);
    }

    public void selectTab(ActionBar.Tab tab) {
        this.dispatchTabSelected(tab, false);
    }

    /**
     * In tab mode, builds a support and a framework transaction (both with no back stack), except
     * in edit mode or without an activity. It then calls reselect on the same tab, or unselect on
     * the old tab and select on the new one. Finally it commits each transaction only if a
     * listener added operations to it.
     */
    public void dispatchTabSelected(ActionBar.Tab tab, boolean animated) {
        if (this.getNavigationMode() != 2) {
            this.selectedTabPosition = tab != null?tab.getTabId():-1;
            return;
        }

        android.app.FragmentTransaction ft = null;
        androidx.fragment.app.FragmentTransaction supportTransaction = null;

        if (activity instanceof FragmentActivity && !decorToolbar.getViewGroup().isInEditMode()) {
            supportTransaction = ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction().disallowAddToBackStack();
        }

        if (activity != null && !decorToolbar.getViewGroup().isInEditMode()) {
            ft = activity.getFragmentManager().beginTransaction().disallowAddToBackStack();
        }

        // Selecting the already selected tab sends a reselect event. The tab strip scrolls to it
        // only when animated is true.
        if (this.selectedTab == tab) {
            if (this.selectedTab != null) {
                // A support TabListener, when set, takes precedence and gets the support
                // transaction. Otherwise the SDK listener gets the framework one. Only one of them
                // is called.
                if (selectedTab.getSupportTabListener() != null) {
                    selectedTab.getSupportTabListener().onTabReselected(this.selectedTab, supportTransaction);
                } else {
                    selectedTab.getTabListenerSdk().onTabReselected(this.selectedTab, ft);
                }

                if (animated) {
                    this.scrollingTabContainer.animateToTab(tab.getTabId());
                }
            }
        } else {
            // The tab strip is updated before the listeners run. A null tab clears the strip's
            // selection with id -1.
            this.scrollingTabContainer.setTabSelected(tab != null?tab.getTabId():-1, animated);
            if (this.selectedTab != null) {
                if (selectedTab.getSupportTabListener() != null) {
                    selectedTab.getSupportTabListener().onTabUnselected(this.selectedTab, supportTransaction);
                } else {
                    selectedTab.getTabListenerSdk().onTabUnselected(this.selectedTab, ft);
                }
            }

            // Every selected tab must be a TabImpl, since the listeners are read from that type.
            this.selectedTab = (WindowDecorActionBar.TabImpl)tab;
            if (this.selectedTab != null) {
                if (selectedTab.getSupportTabListener() != null) {
                    selectedTab.getSupportTabListener().onTabSelected(this.selectedTab, supportTransaction);
                } else {
                    selectedTab.getTabListenerSdk().onTabSelected(selectedTab, ft);
                }
            }
        }

        // Empty transactions are dropped instead of committed, so selection changes that add no
        // operations leave the fragment managers alone.
        if (supportTransaction != null && !supportTransaction.isEmpty()) {
            supportTransaction.commit();
        }

        if (ft != null && !ft.isEmpty()) {
            ft.commit();
        }
    }

    @Override
    public int getDisplayOptions() {
        return this.decorToolbar.getDisplayOptions();
    }

    /**
     * New options are (flags & change) | (~change & current): bits in the mask take their value
     * from flags, and all others keep their current value. For example, current 10, flags 4 and
     * change 4 give 4 | 10 = 14. Any mask containing bit 4 marks homeAsUpSet, even when clearing
     * it.
     */
    public void updateDisplayFlags(int flags, int change) {
        int current = this.decorToolbar.getDisplayOptions();
        if ((change & 4) != 0) {
            this.homeAsUpSet = true;
        }

        this.decorToolbar.setDisplayOptions(flags & change | ~change & current);
    }

    public void animateHide(boolean withAnimation) {
        // Cancelling a running show keeps two sets from driving the same views.
        if (this.currentAnimation != null) {
            this.currentAnimation.cancel();
        }
        // Without animation, the end listener is called directly, so the bar is hidden
        // synchronously.
        if (this.systemUiVisibility == 0 && (animationsEnabled && (this.showHideAnimationEnabled || withAnimation))) {
            ViewCompat.setAlpha(this.actionBarContainer, 1.0F);
            this.actionBarContainer.setTransitioning(true);
            ViewPropertyAnimatorCompatSet haveChildRef = new ViewPropertyAnimatorCompatSet();
            // The slide target is minus the bar height. When forced, the bar's top in the window
            // is subtracted too so it clears the screen fully. For example, height 144 at window y
            // 72 gives -216.
            float duration1 = (float)(-this.actionBarContainer.getHeight());
            if (withAnimation) {
                int[] durationOffset = new int[]{0, 0};
                this.actionBarContainer.getLocationInWindow(durationOffset);
                duration1 -= (float)durationOffset[1];
            }

            ViewPropertyAnimatorCompat b1 = ViewCompat.animate(this.actionBarContainer).translationY(duration1);
            b1.setUpdateListener(this.animationUpdateListener);
            haveChildRef.play(b1);
            if (animateContentView && contentView != null) {
                haveChildRef.play(ViewCompat.animate(this.contentView).translationY(duration1));
            }

            // The split bar slides down by its own height only when it is visible and marked by
            // splitBarAnimating.
            if (this.splitActionBar != null && this.splitActionBar.getVisibility() == View.VISIBLE) {
                if (splitBarAnimating) {
                    ViewCompat.setAlpha(this.splitActionBar, 1.0F);
                    haveChildRef.play(ViewCompat.animate(this.splitActionBar).translationY((float)this.splitActionBar.getHeight()));
                }
            }

            // Cubic Bezier easing with control points (0.29, 0.5) and (0.16, 1.0), used for
            // hiding.
            haveChildRef.setInterpolator(PathInterpolatorCompat.create(0.29F, 0.5F, 0.16F, 1.0F));
            haveChildRef.setDuration((long)this.animationDuration);
            haveChildRef.setListener(this.hideAnimationEndListener);
            this.currentAnimation = haveChildRef;
            haveChildRef.start();
        } else {
            this.hideAnimationEndListener.onAnimationEnd(null);
        }
    }

    /**
     * Makes the container visible first so it can be drawn while sliding in. It then starts it,
     * and the content view, at the same offset animateHide would use and animates both to 0.
     * Without animation, every view is snapped to its rest state and the end listener runs
     * directly. Insets are reapplied in both paths.
     */
    public void animateShow(boolean withAnimation) {
        if (this.currentAnimation != null) {
            this.currentAnimation.cancel();
        }

        this.actionBarContainer.setVisibility(View.VISIBLE);
        if (this.systemUiVisibility == 0 && animationsEnabled && (this.showHideAnimationEnabled || withAnimation)) {
            ViewCompat.setTranslationY(this.actionBarContainer, 0.0F);
            // Same offset rule as animateHide: minus the height, and also minus the window top
            // when forced. For example, height 144 at y 72 starts the bar at -216.
            float duration1 = (float)(-this.actionBarContainer.getHeight());
            if (withAnimation) {
                int[] set = new int[]{0, 0};
                actionBarContainer.getLocationInWindow(set);
                duration1 -= (float)set[1];
            }

            ViewCompat.setTranslationY(this.actionBarContainer, duration1);
            ViewPropertyAnimatorCompatSet haveChildRef = new ViewPropertyAnimatorCompatSet();
            ViewPropertyAnimatorCompat b1 = ViewCompat.animate(this.actionBarContainer).translationY(0.0F);
            b1.setUpdateListener(this.animationUpdateListener);
            haveChildRef.play(b1);
            if (animateContentView && contentView != null) {
                ViewCompat.setTranslationY(this.contentView, duration1);
                haveChildRef.play(ViewCompat.animate(this.contentView).translationY(0.0F));
            }

            // The split bar slides up from its measured height only when splitBarAnimating is
            // false, which is the state a finished hide leaves.
            if (this.splitActionBar != null && !splitBarAnimating) {
                this.splitActionBar.setVisibility(View.VISIBLE);
                ViewCompat.setTranslationY(this.splitActionBar, (float)this.splitActionBar.getMeasuredHeight());
                haveChildRef.play(ViewCompat.animate(this.splitActionBar).translationY(0.0F));
            }

            // Cubic Bezier easing with control points (0.2, 0.5) and (0.05, 1.0), used for
            // showing.
            haveChildRef.setInterpolator(PathInterpolatorCompat.create(0.2F, 0.5F, 0.05F, 1.0F));
            haveChildRef.setDuration((long)this.animationDuration);
            haveChildRef.setListener(this.showAnimationEndListener);
            this.currentAnimation = haveChildRef;
            haveChildRef.start();
        } else {
            ViewCompat.setAlpha(this.actionBarContainer, 1.0F);
            ViewCompat.setTranslationY(this.actionBarContainer, 0.0F);
            if (animateContentView && contentView != null) {
                ViewCompat.setTranslationY(this.contentView, 0.0F);
            }

            if (this.splitActionBar != null) {
                ViewCompat.setAlpha(this.splitActionBar, 1.0F);
                ViewCompat.setTranslationY(this.splitActionBar, 0.0F);
                this.splitActionBar.setVisibility(View.VISIBLE);
            }

            this.showAnimationEndListener.onAnimationEnd(null);
        }

        if (this.overlayLayout != null) {
            ViewCompat.requestApplyInsets(this.overlayLayout);
        }

    }

    @Override
    public Context getThemedContext() {
        if (this.themedContext == null) {
            TypedValue outValue = new TypedValue();
            Resources.Theme currentTheme = this.actionBarContext.getTheme();
            currentTheme.resolveAttribute(R.attr.actionBarWidgetTheme, outValue, true);
            int targetThemeRes = outValue.resourceId;
            if (targetThemeRes != 0) {
                this.themedContext = new ContextThemeWrapper(this.actionBarContext, targetThemeRes);
            } else {
                this.themedContext = this.actionBarContext;
            }
        }

        return this.themedContext;
    }

    public MzActionBarTabContainer getTabContainer() {
        // Reads the tab container from whichever parent setHasEmbeddedTabs last placed it in.
        return !this.tabContainerEmbedded?this.actionBarContainer.getTabContainer():this.decorToolbar.getTabContainer();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Embedded-tab layout is worked out again with the same rule as at startup, since the
        // policy answer can differ for the new configuration.
        this.setHasEmbeddedTabs(this.allowEmbeddedTabs && ActionBarPolicy.get(this.actionBarContext).hasEmbeddedTabs() || this.embeddedTabs);
    }

    @Override
    public void showForSystem() {
        if (this.shownByRequest) {
            this.shownByRequest = false;
            this.updateBarVisibility(true);
        }
    }

    @Override
    public void hideForSystem() {
        if (!this.shownByRequest) {
            this.shownByRequest = true;
            this.updateBarVisibility(true);
        }
    }

    @Override
    public void onContentScrollStarted() {
        if (this.currentAnimation != null) {
            this.currentAnimation.cancel();
            this.currentAnimation = null;
        }

    }

    @Override
    public void onContentScrollStopped() {
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        // A nonzero value makes later show and hide calls skip animation.
        this.systemUiVisibility = visibility;
    }

    @Override
    public void enableContentAnimations(boolean animateContent) {
        // When false, later shows and hides move only the bar and leave the content view in place.
        this.animateContentView = animateContent;
    }

    @Override
    public int getSelectedNavigationIndex() {
        return this.selectedTabPosition;
    }

    @Override
    public void setLogo(int resId) {
        this.decorToolbar.setLogo(resId);
    }

    @Override
    public void setDisplayOptions(int options, int mask) {
        this.updateDisplayFlags(options, mask);
    }

    @Override
    public void setHomeAsUpIndicator(int resId) {
        this.decorToolbar.setNavigationIcon(resId);
    }

    @Override
    public void setTitleTextColor(int color) {
        this.decorToolbar.setTitleTextColor(color);
    }

    /**
     * Passes no mode, so the bar simply follows the visible argument.
     */
    public void setActionModeVisible(boolean visible) {
        animateActionMode(visible, null);
    }

    /**
     * Holds one tab's data for the owning bar. getTabId returns position, and setters that change
     * data refresh the owner's tab strip only when position is zero or more. owner must be set
     * before any of those setters or selection calls run.
     */
    public class TabImpl extends ActionBar.Tab {
        public ActionBar.TabListener tabListener;
        public ActionBar.TabListenerSDK tabListenerSdk;
        public CharSequence text;
        public CharSequence contentDescription;
        public Drawable icon;
        public View customView;
        public int position;
        public int customPadding;
        public int minHeight;
        public int minWidth;
        public ColorStateList tintList;
        public WindowDecorActionBar owner;
        public boolean selectable;

        @Override
        public void setPosition(int position) {
            if (this.customPadding != position) {
                this.customPadding = position;
                if (this.position >= 0) {
                    getScrollingTabContainer(owner).updateTab(this.position);
                }
            }
        }

        @Override
        public void setPadding(int left, int top) {
            if (this.minWidth != left || this.minHeight != top) {
                this.minWidth = left;
                this.minHeight = top;
                if (this.position >= 0) {
                    getScrollingTabContainer(owner).updateTab(this.position);
                }
            }
        }

        @Override
        public CharSequence getText() {
            return this.text;
        }

        @Override
        public View getCustomView() {
            return this.customView;
        }

        @Override
        public Drawable getIcon() {
            return this.icon;
        }

        @Override
        public int getPosition() {
            return customPadding;
        }

        @Override
        public int getTabIndex() {
            return minHeight;
        }

        @Override
        public int getTabGravity() {
            return minWidth;
        }

        @Override
        public ColorStateList getTextColors() {
            if (tintList != null) {
                return tintList;
            }

            return null;
        }

        @Override
        public boolean isSelected() {
            return selectable;
        }

        @Override
        public void select() {
            // Selection goes through setTitleVisible(false), which dispatches this tab to its
            // owner as selected without animation.
            setTitleVisible(false);
        }

        @Override
        public int getTabId() {
            return this.position;
        }

        @Override
        public CharSequence getContentDescription() {
            return this.contentDescription;
        }

        @Override
        public ActionBar.Tab setText(CharSequence text) {
            // Text is stored even for a tab not yet placed (negative position); the strip is
            // refreshed only for placed tabs.
            this.text = text;
            if (this.position >= 0) {
                getScrollingTabContainer(owner).updateTab(this.position);
            }

            return this;
        }

        public ActionBar.TabListener getSupportTabListener() {
            return tabListener;
        }

        public ActionBar.TabListenerSDK getTabListenerSdk() {
            return tabListenerSdk;
        }

        @Override
        public void setTitleVisible(boolean animated) {
            owner.dispatchTabSelected(this, animated);
        }
    }

    /**
     * Backs an action mode with a MenuBuilder whose item callbacks come back here and are passed
     * on to the client callback. Most title and subtitle calls go straight to the bar's context
     * view, and finish restores the bar state that starting the mode changed.
     */
    public class ActionModeImpl extends ActionMode implements MenuBuilder.Callback {
        public final MenuBuilder menu;
        public final Context actionModeContext;
        public ActionMode.Callback callback;
        public WeakReference<View> customViewRef;
        public boolean backPressEnabled;
        public boolean titleOptional;

        /**
         * Reports true for every back press.
         */
        public ActionMode.BackPressedListener backPressedListener = new ActionMode.BackPressedListener() {
            @Override
            public boolean onBackPressed() {
                return true;
            }
        };

        public ActionModeImpl(Context context, ActionMode.Callback callback) {
            this.backPressEnabled = true;
            this.actionModeContext = context;
            this.callback = callback;
            // Items added to the mode menu default to SHOW_AS_ACTION_IF_ROOM unless they say
            // otherwise.
            this.menu = (new MenuBuilder(context)).setDefaultShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
            this.menu.setCallback(this);
            setBackPressedListener(backPressedListener);
        }

        @Override
        public MenuInflater getMenuInflater() {
            // A new inflater is created on each call, bound to the mode's context.
            return new SupportMenuInflater(this.actionModeContext);
        }

        @Override
        public Menu getMenu() {
            return this.menu;
        }

        @Override
        public void finish() {
            if (actionMode == this) {
                // When the bar is hidden the destroy callback waits until the hide animation has finished.
                if (!WindowDecorActionBar.shouldShowBarFor(WindowDecorActionBar.this.hiddenByRequest, WindowDecorActionBar.this.shownByRequest, false) && isBackPressEnabled()) {
                    WindowDecorActionBar.this.deferredActionMode = this;
                    WindowDecorActionBar.this.deferredCallback = this.callback;
                } else {
                    this.callback.onDestroyActionMode(this);
                }
                this.callback = null;
                WindowDecorActionBar.this.setActionModeVisible(false);

                WindowDecorActionBar.this.actionModeView.closeMode();
                WindowDecorActionBar.this.decorToolbar.getViewGroup().sendAccessibilityEvent(32);
                // Restores the hide-on-scroll setting that starting the mode had switched off.
                WindowDecorActionBar.this.overlayLayout.setHideOnContentScrollEnabled(WindowDecorActionBar.this.hideOnContentScroll);
                WindowDecorActionBar.this.actionMode = null;
            }
        }

        @Override
        public void invalidate() {
            // Only the current mode may re-prepare its menu.
            if (actionMode != this) {
                return;
            }
            // Item-change dispatch is paused while the callback prepares the menu, so many changes
            // cause one refresh. The finally block resumes it even if the callback throws.
            this.menu.stopDispatchingItemsChanged();

            try {
                this.callback.onPrepareActionMode(this, this.menu);
            } finally {
                this.menu.startDispatchingItemsChanged();
            }
        }

        /**
         * Pauses dispatch the same way as invalidate. The callback's return value decides whether
         * the bar starts the mode at all.
         */
        public boolean createActionMode() {
            this.menu.stopDispatchingItemsChanged();

            try {
                return this.callback.onCreateActionMode(this, this.menu);
            } finally {
                this.menu.startDispatchingItemsChanged();
            }
        }

        @Override
        public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
            // After finish the callback is null and item clicks report false.
            return this.callback != null?this.callback.onActionItemClicked(this, item):false;
        }

        @Override
        public void onMenuModeChange(MenuBuilder menu) {
            // Re-prepares the menu and opens the overflow, but only before finish has cleared the
            // callback.
            if (this.callback != null) {
                this.invalidate();
                WindowDecorActionBar.this.actionModeView.showOverflowMenu();
            }

        }

        @Override
        public void setSubtitle(CharSequence subtitle) {
            WindowDecorActionBar.this.actionModeView.setSubtitle(subtitle);
        }

        @Override
        public void setSubtitle(int resId) {
            this.setSubtitle(WindowDecorActionBar.this.actionBarContext.getResources().getString(resId));
        }

        @Override
        public CharSequence getTitle() {
            return WindowDecorActionBar.this.actionModeView.getTitle();
        }

        @Override
        public void setCustomView(View view) {
            WindowDecorActionBar.this.actionModeView.setCustomView(view);
            // Held weakly, so getCustomView returns null once the view has been collected.
            this.customViewRef = new WeakReference(view);
        }

        @Override
        public View getCustomView() {
            return this.customViewRef != null?this.customViewRef.get():null;
        }

        @Override
        public void setTitle(CharSequence title) {
            WindowDecorActionBar.this.actionModeView.setTitle(title);
        }

        @Override
        public void setTitle(int resId) {
            this.setTitle(WindowDecorActionBar.this.actionBarContext.getResources().getString(resId));
        }

        @Override
        public void setTitleOptionalHint(boolean titleOptiona) {
            // The hint is recorded by the base class and passed to the context view.
            // isTitleOptional reads it back from the context view.
            super.setTitleOptionalHint(titleOptiona);
            WindowDecorActionBar.this.actionModeView.setTitleOptional(titleOptiona);
        }

        @Override
        public boolean isTitleOptional() {
            return WindowDecorActionBar.this.actionModeView.isTitleOptional();
        }

        @Override
        public CharSequence getSubtitle() {
            return WindowDecorActionBar.this.actionModeView.getSubtitle();
        }

        public boolean isBackPressEnabled() {
            return backPressEnabled;
        }

        public void setTitleOptionalState(boolean titleOptional) {
            this.titleOptional = titleOptional;
        }
    }
}
