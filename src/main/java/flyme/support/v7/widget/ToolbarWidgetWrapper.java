/*
 * Adapts a Toolbar to the DecorToolbar interface. It keeps its own copy of the title, subtitle,
 * icon, logo, navigation icon and navigation description, and pushes each to the toolbar only
 * while the matching display-option bit is set. setDisplayOptions is the hub: it XORs old and new
 * bits and re-applies only the features whose bits flipped, attaching or detaching the custom, tab
 * and control-title-bar views. The constructor either reads ActionBar style attributes or takes
 * default options, then installs a navigation click listener. Like the control title bar buttons,
 * that listener reports a menu item to the window callback only after setWindowCallback and
 * setMenuPrepared have both been called.
 */
package flyme.support.v7.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;

import androidx.appcompat.widget.AppCompatDrawableManager;
import androidx.appcompat.widget.TintTypedArray;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.ViewPropertyAnimatorListenerAdapter;

import com.meizu.common.util.CommonUtils;

import flyme.support.v7.app.ActionBar;
import flyme.support.v7.appcompat.R;
import flyme.support.v7.view.ActionBarPolicy;
import flyme.support.v7.view.menu.ActionMenuItem;
import flyme.support.v7.view.menu.MenuBuilder;
import flyme.support.v7.view.menu.MenuPresenter;

public class ToolbarWidgetWrapper implements DecorToolbar {
    private static final String TAG = "ToolbarWidgetWrapper";

    /**
     * Display-option bits. They are compared bitwise against the value given to setDisplayOptions,
     * so callers must use the same bit values.
     */
    private static final int DISPLAY_USE_LOGO = 0x1;
    private static final int DISPLAY_SHOW_HOME = 0x2;
    private static final int DISPLAY_HOME_AS_UP = 0x4;
    private static final int DISPLAY_SHOW_TITLE = 0x8;
    private static final int DISPLAY_SHOW_CUSTOM = 0x10;
    private static final int DISPLAY_SHOW_TABS = 0x20;
    private static final int DISPLAY_SHOW_CONTROL_TITLE_BAR = 0x40;

    /**
     * Bits whose change forces updateLogo to recompute what the toolbar's logo slot shows.
     */
    private static final int AFFECTS_LOGO_MASK = DISPLAY_SHOW_HOME |
            DISPLAY_USE_LOGO;

    /**
     * navigationMode value for which the embedded tab container is attached to the toolbar.
     */
    private static final int NAVIGATION_MODE_TABS = 2;

    /**
     * Slot indices passed to the controller and to the control title bar callback.
     */
    private static final int BUTTON_LEFT = 0;
    private static final int BUTTON_RIGHT = 1;

    /**
     * Id a ControlButtonImpl starts with; initControlTitleBar replaces it with the default ok or
     * cancel id.
     */
    private static final int NO_BUTTON_ID = -1;
    /**
     * Bits in ControlButtonImpl.flags. The hidden bit is stored inverted, so a button is visible
     * while that bit is 0.
     */
    private static final int BUTTON_FLAG_HIDDEN = 0x8;
    private static final int BUTTON_FLAG_ENABLED = 0x10;

    public Toolbar toolbar;
    public int displayOpts;
    public View customNavView;
    public MzActionBarTabContainer tabContainer;
    public Drawable icon;
    public Drawable logo;
    public Drawable navIcon;
    public Drawable defaultNavIcon;
    /**
     * True once a title was set explicitly or the toolbar already had one at construction; while
     * true, setWindowTitle is ignored.
     */
    public boolean titleSet;
    public CharSequence title;
    public CharSequence subtitle;
    public CharSequence homeDescription;
    public Window.Callback windowCallback;
    /**
     * One-way gate: the navigation and control-button clicks are forwarded only after this becomes
     * true.
     */
    public boolean menuPrepared;

    public ActionMenuPresenter actionMenuPresenter;
    public int navigationMode = 0;
    /**
     * 0 means no default description; updateNavigationContentDescription then passes 0 to the
     * toolbar.
     */
    public int defaultNavDescriptionRes = 0;
    public final AppCompatDrawableManager drawableManager;
    public boolean splitToolbar;
    public boolean fullScreen;
    public ControlTitleBar controlTitleBar;
    public ControlTitleBarController controlTitleBarController;
    public ActionBar.ControlTitleBarCallback controlTitleBarCallback;
    public ActionMenuPresenter bottomActionMenuPresenter;

    /**
     * Delegates with the default up-description string and back drawable resources.
     */
    public ToolbarWidgetWrapper(Toolbar toolbar, boolean style) {
        this(toolbar, style, R.string.abc_action_bar_up_description,
                R.drawable.mz_titlebar_ic_back_light);
    }

    @Override
    public void setSplitToolbar(boolean split) {
        // No-op when the value is unchanged. When split is turned on, an existing presenter gets a
        // width limit of screen width minus a side margin on each side (e.g. 1080 px with a 24 px
        // margin gives 1032) and an unlimited item count. A presenter created later gets the same
        // settings in initActionMenu.
        if (splitToolbar != split) {
            splitToolbar = split;
            toolbar.setSplitToolbar(split);
            if (actionMenuPresenter != null) {
                if (!split) {
                    actionMenuPresenter.setSplitMode(false);
                } else {
                    actionMenuPresenter.setSplitMode(true);
                    int widthlimit = ActionBarPolicy.get(getContext()).getSideMargin();
                    actionMenuPresenter.setWidthLimit(getContext().getResources().getDisplayMetrics().widthPixels - widthlimit * 2, true);
                    actionMenuPresenter.setItemLimit(Integer.MAX_VALUE);
                }
                actionMenuPresenter.setSplitToolbar(split);
            }
        }
    }

    @Override
    public boolean isSplitToolbar() {
        return splitToolbar;
    }

    @Override
    public void setShowBottomMenu(boolean enable) {
        toolbar.setShowBottomMenu(enable);
    }

    /**
     * Sets whether full screen mode is enabled or not.
     *
     * @param fullScreen whether full screen mode is enabled or not.
     */
    @Override
    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    /**
     * The title is snapshotted before the style is read, so titleSet already reflects a title the
     * toolbar had.
     */
    public ToolbarWidgetWrapper(Toolbar toolbar, boolean style, int defaultNavigationContentDescription,
            int defaultDrawableIndex) {
        this.toolbar = toolbar;
        title = toolbar.getTitle();
        subtitle = toolbar.getSubtitle();
        titleSet = title != null;
        navIcon = toolbar.getNavigationIcon();
        // With style, values come from the ActionBar styleable, using the full-screen style
        // attribute when CommonUtils reports full-screen style; without style, only default option
        // bits are stored.
        if (style) {
            final int mzActionBarStyleId = CommonUtils.isFullScreenStyle()
                    ? R.attr.mzActionBarStyleFullScreen : R.attr.actionBarStyle;
            final TintTypedArray a = TintTypedArray.obtainStyledAttributes(toolbar.getContext(), null,
                    R.styleable.ActionBar, mzActionBarStyleId, 0);
            // Stored here while displayOpts is still 0, so nothing reaches the toolbar until
            // setDisplayOptions below turns the title bit on.
            CharSequence title = a.getText(R.styleable.ActionBar_title);
            if (!TextUtils.isEmpty(title)) {
                setTitle(title);
            }
            CharSequence subTitle = a.getText(R.styleable.ActionBar_subtitle);
            if (!TextUtils.isEmpty(subTitle)) {
                setSubtitle(subTitle);
            }
            final Drawable logo = a.getDrawable(R.styleable.ActionBar_logo);
            if (logo != null) {
                setLogo(logo);
            }
            final Drawable icon = a.getDrawable(R.styleable.ActionBar_icon);
            // The style icon is used only when the toolbar had no navigation icon of its own.
            if (navIcon == null && icon != null) {
                setIcon(icon);
            }
            final Drawable upIndicator = a.getDrawable(R.styleable.ActionBar_homeAsUpIndicator);
            if (upIndicator != null) {
                setNavigationIcon(upIndicator);
            }
            // displayOpts is still 0, so every bit set here counts as changed and its feature is
            // applied immediately.
            setDisplayOptions(a.getInt(R.styleable.ActionBar_displayOptions, 0));
            // The view is inflated against the toolbar for layout params but not attached. Turning
            // on the custom bit in the next step attaches it; if the style already set that bit,
            // setCustomView attached it directly.
            final int customNavId = a.getResourceId(R.styleable.ActionBar_customNavigationLayout, 0);
            if (customNavId != 0) {
                final LayoutInflater inflater = LayoutInflater.from(this.toolbar.getContext());
                final View customView = inflater.inflate(customNavId, this.toolbar, false);
                setCustomView(customView);
                setDisplayOptions(displayOpts | (DISPLAY_SHOW_CUSTOM));
            }
            // getLayoutDimension returns negative values for match_parent and wrap_content, so
            // only an explicit positive height is applied.
            final int height = a.getLayoutDimension(R.styleable.ActionBar_height, 0);
            if (height > 0) {
                final ViewGroup.LayoutParams lp = this.toolbar.getLayoutParams();
                lp.height = height;
                this.toolbar.setLayoutParams(lp);
            }
            // -1 marks an inset as absent. If either is present, the absent one becomes 0; e.g.
            // start 16 with no end gives (16, 0).
            final int contentInsetStart = a.getDimensionPixelOffset(R.styleable.ActionBar_contentInsetStart, -1);
            final int contentInsetEnd = a.getDimensionPixelOffset(R.styleable.ActionBar_contentInsetEnd, -1);
            if (contentInsetStart >= 0 || contentInsetEnd >= 0) {
                this.toolbar.setContentInsetsRelative(Math.max(contentInsetStart, 0),
                        Math.max(contentInsetEnd, 0));
            }
            final int titleTextStyle = a.getResourceId(R.styleable.ActionBar_titleTextStyle, 0);
            if (titleTextStyle != 0) {
                this.toolbar.setTitleTextAppearance(this.toolbar.getContext(), titleTextStyle);
            }
            final int subtitleTextStyle = a.getResourceId(R.styleable.ActionBar_subtitleTextStyle, 0);
            if (subtitleTextStyle != 0) {
                this.toolbar.setSubtitleTextAppearance(this.toolbar.getContext(), subtitleTextStyle);
            }
            final int popupTheme = a.getResourceId(R.styleable.ActionBar_popupTheme, 0);
            if (popupTheme != 0) {
                this.toolbar.setPopupTheme(popupTheme);
            }
            a.recycle();
        } else {
            // Assigned directly rather than through setDisplayOptions, so nothing is pushed to the
            // toolbar by this branch.
            displayOpts = getDefaultDisplayOptions();
        }

        drawableManager = AppCompatDrawableManager.get();
        // Run after displayOpts is final, because the default description and icon only reach the
        // toolbar while the home-as-up bit is set.
        setDefaultNavigationContentDescription(defaultNavigationContentDescription);
        // Re-read from the toolbar so the stored description matches what the toolbar now holds
        // after the default was applied.
        homeDescription = this.toolbar.getNavigationContentDescription();
        setDefaultNavigationIcon(drawableManager.getDrawable(
                getContext(), defaultDrawableIndex));

        this.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            // Built once, with the id android.R.id.home and the title current when the listener is
            // created; later title changes do not update it.
            final ActionMenuItem homeMenuItem = new ActionMenuItem(toolbar.getContext(), 0,
                    android.R.id.home, 0, 0, title);
            @Override
            public void onClick(View v) {
                if (windowCallback != null && menuPrepared) {
                    windowCallback.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, homeMenuItem);
                }
            }
        });
    }

    /**
     * Home-as-up is included only when the toolbar already has a navigation icon: without one the
     * result is 0xB, with one 0xF.
     */
    public final int getDefaultDisplayOptions() {
        return toolbar.getNavigationIcon() != null
                ? DISPLAY_HOME_AS_UP | DISPLAY_SHOW_TITLE |
                DISPLAY_SHOW_HOME | DISPLAY_USE_LOGO
                : DISPLAY_SHOW_TITLE | DISPLAY_SHOW_HOME |
                        DISPLAY_USE_LOGO;
    }

    /**
     * Compared by reference; the toolbar is only updated when a different drawable object is
     * passed.
     */
    public void setDefaultNavigationIcon(Drawable defaultNavigationIcon) {
        if (defaultNavIcon != defaultNavigationIcon) {
            defaultNavIcon = defaultNavigationIcon;
            updateNavigationIcon();
        }
    }

    /**
     * The default is applied only while the toolbar has no description, so an explicit description
     * is not overwritten.
     */
    public void setDefaultNavigationContentDescription(int defaultNavigationContentDescription) {
        if (defaultNavigationContentDescription == defaultNavDescriptionRes) {
            return;
        }
        defaultNavDescriptionRes = defaultNavigationContentDescription;
        if (TextUtils.isEmpty(toolbar.getNavigationContentDescription())) {
            setNavigationContentDescription(defaultNavDescriptionRes);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        titleSet = true;
        setTitleInternal(title);
    }

    /**
     * The title is always stored but reaches the toolbar only with the title bit set;
     * setDisplayOptions pushes the stored value when the bit turns on. Once created, the control
     * title bar is kept in step as well.
     */
    public final void setTitleInternal(CharSequence title) {
        this.title = title;
        if ((displayOpts & DISPLAY_SHOW_TITLE) != 0) {
            toolbar.setTitle(title);
        }
        if (controlTitleBarController != null) {
            controlTitleBarController.setTitle(this.title);
        }
    }

    /**
     * Like setTitleInternal, but the control title bar does not receive the subtitle.
     */
    public void setSubtitle(CharSequence subtitle) {
        this.subtitle = subtitle;
        if ((displayOpts & DISPLAY_SHOW_TITLE) != 0) {
            toolbar.setSubtitle(subtitle);
        }
    }

    @Override
    public void initProgress() {
        Log.i(TAG, "Progress display unsupported");
    }

    @Override
    public void initIndeterminateProgress() {
        Log.i(TAG, "Progress display unsupported");
    }

    /**
     * Set the Drawable for this Toolbar's logo.
     * This drawable will be displayed only if the flags {@link #DISPLAY_SHOW_HOME}
     * and {@link #DISPLAY_USE_LOGO} are set.
     *
     * @param logo Drawable to set as the logo
     */
    public void setLogo(Drawable logo) {
        this.logo = logo;
        updateLogo();
    }

    /**
     * Nothing is shown unless the show-home bit is set. With the use-logo bit, the logo is
     * preferred and the icon is the fallback; without it, the icon alone is used. For example,
     * show-home without use-logo and a null icon clears the slot even if a logo is stored.
     */
    public final void updateLogo() {
        Drawable logo = null;
        if ((displayOpts & DISPLAY_SHOW_HOME) != 0) {
            if ((displayOpts & DISPLAY_USE_LOGO) != 0) {
                logo = this.logo != null ? this.logo : icon;
            } else {
                logo = icon;
            }
        }
        toolbar.setLogo(logo);
    }

    @Override
    public void setLogo(int logo) {
        // A resource id of 0 clears the logo.
        setLogo(logo != 0 ? drawableManager.getDrawable(getContext(), logo) : null);
    }

    /**
     * Set the icon to use in the default logo slot of the toolbar.
     *
     * @param icon Drawable to set as the icon
     */
    @Override
    public void setIcon(Drawable icon) {
        this.icon = icon;
        updateLogo();
    }

    @Override
    public void setIcon(int resId) {
        setIcon(resId != 0 ? drawableManager.getDrawable(getContext(), resId) : null);
    }

    @Override
    public boolean hasLogo() {
        return toolbar.hasLogo();
    }

    @Override
    public boolean isCollapsible() {
        return toolbar.isCollapsible();
    }

    /**
     * Set the icon to display on the navigation button.
     *
     * @param navigationIcon The icon drawable to set or null to clear
     */
    @Override
    public void setNavigationIcon(Drawable navigationIcon) {
        // A null icon makes updateNavigationIcon fall back to the default navigation icon.
        navIcon = navigationIcon;
        updateNavigationIcon();
    }

    @Override
    public void setNavigationIcon(int resId) {
        setNavigationIcon(resId != 0 ? AppCompatDrawableManager.get().getDrawable(getContext(), resId) : null);
    }

    /**
     * Does nothing while home-as-up is off; clearing the icon when the bit turns off is done in
     * setDisplayOptions.
     */
    public final void updateNavigationIcon() {
        if ((displayOpts & DISPLAY_HOME_AS_UP) != 0) {
            toolbar.setNavigationIcon(navIcon != null ? navIcon : defaultNavIcon);
        }
    }

    /**
     * Set content description for toolbar navigation.
     * @param description new content description for navigation button
     */
    public void setNavigationContentDescription(CharSequence description) {
        homeDescription = description;
        updateNavigationContentDescription();
    }

    @Override
    public void setNavigationContentDescription(int resId) {
        // 0 maps to null, which updateNavigationContentDescription replaces with the default
        // resource.
        setNavigationContentDescription(resId == 0 ? null : getContext().getString(resId));
    }

    public final void updateNavigationContentDescription() {
        if ((displayOpts & DISPLAY_HOME_AS_UP) != 0) {
            // An empty or null stored description falls back to the default resource id.
            if (TextUtils.isEmpty(homeDescription)) {
                toolbar.setNavigationContentDescription(defaultNavDescriptionRes);
            } else {
                toolbar.setNavigationContentDescription(homeDescription);
            }
        }
    }

    @Override
    public void setDisplayOptions(int newOptions) {
        final int oldOptions = displayOpts;
        // XOR leaves only the flipped bits. For example, old 0xB and new 0xF give 0x4, so only the
        // navigation icon and description are re-applied.
        final int changed = oldOptions ^ newOptions;
        displayOpts = newOptions;
        if (changed != 0) {
            if ((changed & DISPLAY_HOME_AS_UP) != 0) {
                if ((newOptions & DISPLAY_HOME_AS_UP) != 0) {
                    updateNavigationIcon();
                    updateNavigationContentDescription();
                } else {
                    // Only the icon is cleared; the toolbar keeps its last navigation description.
                    toolbar.setNavigationIcon(null);
                }
            }
            if ((changed & AFFECTS_LOGO_MASK) != 0) {
                updateLogo();
            }
            if ((changed & DISPLAY_SHOW_TITLE) != 0) {
                if ((newOptions & DISPLAY_SHOW_TITLE) != 0) {
                    toolbar.setTitle(title);
                    toolbar.setSubtitle(subtitle);
                    // Showing the title also resets the start inset to the title dimension,
                    // keeping the current end inset.
                    toolbar.setContentInsetsRelative(getContext().getResources().getDimensionPixelSize(R.dimen.mz_toolbar_content_inset_start),
                            toolbar.getContentInsetEnd());
                } else {
                    toolbar.setTitle(null);
                    toolbar.setSubtitle(null);
                }
            }
            // Skipped when no custom view exists yet; setCustomView attaches one assigned later if
            // the bit is on.
            if ((changed & DISPLAY_SHOW_CUSTOM) != 0 && customNavView != null) {
                if ((newOptions & DISPLAY_SHOW_CUSTOM) != 0) {
                    toolbar.addView(customNavView);
                } else {
                    toolbar.removeView(customNavView);
                }
            }

            if ((changed & DISPLAY_SHOW_TABS) != 0) {
                if (tabContainer != null) {
                    if ((newOptions & DISPLAY_SHOW_TABS) != 0) {
                        // Attached at index 0 only in tab navigation mode. The layout params
                        // generated by addView are changed in place.
                        if (tabContainer != null && navigationMode == NAVIGATION_MODE_TABS) {
                            toolbar.addView(tabContainer, 0);
                            Toolbar.LayoutParams lp = (Toolbar.LayoutParams) tabContainer.getLayoutParams();
                            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                            lp.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
                            tabContainer.setAllowCollapse(true);
                        }
                    } else if (tabContainer != null) {
                        final ViewParent parent = tabContainer.getParent();
                        // Removed only if the toolbar is its parent, since setEmbeddedTabView may
                        // have detached it already.
                        if (parent == toolbar) {
                            toolbar.removeView(tabContainer);
                        }
                    }
                }
            }

            if ((changed & DISPLAY_SHOW_CONTROL_TITLE_BAR) != 0) {
                // The control title bar is built on the first change of this bit, in either
                // direction. Showing it zeroes both insets, and hiding it does not restore them.
                initControlTitleBar();
                if ((newOptions & DISPLAY_SHOW_CONTROL_TITLE_BAR) != 0) {
                    toolbar.addView(controlTitleBar);
                    toolbar.setContentInsetsRelative(0, 0);
                } else {
                    toolbar.removeView(controlTitleBar);
                }
            }
        }
    }

    /**
     * Runs its body only once. The callback must be set beforehand to customise the buttons,
     * because they are built only here. prepareButtons runs before the callback or the defaults
     * fill the buttons, and missing ids are then replaced. Menu items are built after text and id
     * are final and attached afterwards, so later text changes retitle them. Click listeners
     * forward those items through the same window-callback gate. applyButtons is called last, once
     * both buttons are registered.
     */
    public final void initControlTitleBar() {
        if (controlTitleBar == null) {
            controlTitleBarController = new ControlTitleBarController();
            controlTitleBar = controlTitleBarController.createTitleBar(getContext());
            controlTitleBarController.setTitle(title); // set title

            // create control buttons
            final int okButtonId = R.id.mz_control_title_bar_btn_ok;
            final int cancelButtonId = R.id.mz_control_title_bar_btn_cancel;

            final String okText = getContext().getString(android.R.string.ok);
            final String cancelText = getContext().getString(android.R.string.cancel);

            final ControlButtonImpl rightBtn = new ControlButtonImpl(controlTitleBarController);
            final ControlButtonImpl leftBtn = new ControlButtonImpl(controlTitleBarController);

            controlTitleBarController.prepareButtons();
            if (controlTitleBarCallback != null) {
                // The callback receives the right button first, then the left; without a callback
                // they default to OK and Cancel.
                controlTitleBarCallback.onControlButtonClicked(BUTTON_RIGHT, rightBtn);
                controlTitleBarCallback.onControlButtonClicked(BUTTON_LEFT, leftBtn);
            } else { // set default content
                rightBtn.setButtonText(okText);
                leftBtn.setButtonText(cancelText);
            }
            if (rightBtn.getId() == NO_BUTTON_ID) {
                rightBtn.setId(okButtonId);
            }
            if (leftBtn.getId() == NO_BUTTON_ID) {
                leftBtn.setId(cancelButtonId);
            }
            final ActionMenuItem leftMenuItem = new ActionMenuItem(toolbar.getContext(), 0,
                    leftBtn.getId(), 0, 0, leftBtn.getButtonText());
            final ActionMenuItem rightMenuItem = new ActionMenuItem(toolbar.getContext(), 0,
                    rightBtn.getId(), 0, 0, rightBtn.getButtonText());

            leftBtn.setMenuItem(leftMenuItem);
            rightBtn.setMenuItem(rightMenuItem);

            // btn listeners
            controlTitleBarController.setButton(BUTTON_LEFT, leftBtn, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (windowCallback != null && menuPrepared) {
                        windowCallback.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, leftMenuItem);
                    }
                }
            });

            controlTitleBarController.setButton(BUTTON_RIGHT, rightBtn, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (windowCallback != null && menuPrepared) {
                        windowCallback.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, rightMenuItem);
                    }
                }
            });
            controlTitleBarController.applyButtons();
        }
    }


    /**
     * Besides the toolbar's own animateToVisibility, the toolbar's alpha is animated to 1 for
     * VISIBLE and to 0 otherwise.
     */
    @Override
    public ViewPropertyAnimatorCompat setupAnimatorToVisibility(final int visibility, long duration) {
        if (toolbar != null) {
            toolbar.animateToVisibility(visibility, duration);
        }
        return ViewCompat.animate(toolbar)
                .alpha(visibility == View.VISIBLE ? 1f : 0f)
                .setDuration(duration)
                .setListener(new ViewPropertyAnimatorListenerAdapter() {
                    // One flag per returned animator. A cancelled animation skips the final
                    // visibility change.
                    public boolean canceled = false;

                    @Override
                    public void onAnimationStart(View view) {
                        // Made visible at the start so a fade-in can be seen.
                        toolbar.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(View view) {
                        if (!canceled) {
                            toolbar.setVisibility(visibility);
                            toolbar.setMenuVisibility(visibility);
                            // After becoming INVISIBLE, a relayout is requested.
                            if (visibility == View.INVISIBLE) {
                                toolbar.requestLayout();
                            }
                        }
                    }

                    @Override
                    public void onAnimationCancel(View view) {
                        canceled = true;
                    }
                });
    }

    @Override
    public void setCustomView(View view) {
        // The old view is removed only if it was attached, i.e. while the custom bit is on; the
        // new one is attached under the same condition.
        if (customNavView != null && (displayOpts & DISPLAY_SHOW_CUSTOM) != 0) {
            toolbar.removeView(customNavView);
        }
        customNavView = view;
        if (customNavView != null && (displayOpts & DISPLAY_SHOW_CUSTOM) != 0) {
            toolbar.addView(customNavView);
        }
    }

    @Override
    public ViewGroup getViewGroup() {
        return toolbar;
    }

    @Override
    public Context getContext() {
        return toolbar.getContext();
    }

    @Override
    public boolean hasExpandedActionView() {
        return toolbar.hasExpandedActionView();
    }

    @Override
    public void collapseActionView() {
        toolbar.collapseActionView();
    }

    @Override
    public void setWindowCallback(Window.Callback cb) {
        windowCallback = cb;
    }

    @Override
    public void setWindowTitle(CharSequence title) {
        // Ignored once a title was set explicitly or the toolbar started with one.
        if (!titleSet) {
            setTitleInternal(title);
        }
    }

    @Override
    public CharSequence getTitle() {
        // Reads the toolbar, so it returns null while the title bit is off even when a title is
        // stored.
        return toolbar.getTitle();
    }

    @Override
    public int getNavigationMode() {
        return navigationMode;
    }

    @Override
    public void setNavigationMode(int mode) {
        // Only stored; setDisplayOptions and setEmbeddedTabView read it when attaching tabs.
        navigationMode = mode;
    }

    @Override
    public int getDisplayOptions() {
        return displayOpts;
    }

    @Override
    public void setVisibility(int visibility) {
        toolbar.setVisibility(visibility);
    }

    @Override
    public Menu getMenu() {
        return toolbar.getMenu();
    }

    @Override
    public void setMenuPrepared() {
        menuPrepared = true;
    }

    @Override
    public boolean hasOverflowMenu() {
        return toolbar.hasOverflowMenu();
    }

    @Override
    public boolean isOverflowMenuSupported() {
        return true;
    }

    @Override
    public boolean canShowOverflowMenu() {
        return toolbar.canShowOverflowMenu();
    }

    @Override
    public boolean isOverflowMenuOpen() {
        return toolbar.isOverflowMenuOpen();
    }

    @Override
    public void dismissPopupMenus() {
        toolbar.dismissPopupMenus();
    }

    @Override
    public void setBackgroundDrawable(Drawable d) {
        toolbar.setBackgroundDrawable(d);
    }

    @Override
    public void setHomeButtonEnabled(boolean enable) {
        // Intentionally left empty.
    }

    @Override
    public void setEmbeddedTabView(ScrollingTabContainerView tabView) {
        if (tabContainer != null) {
            final ViewParent parent = tabContainer.getParent();
            if (parent == toolbar) {
                toolbar.removeView(tabContainer);
            }
        }
        if (tabContainer == null && tabView != null) {
            // create mz tabs
            tabContainer = new MzActionBarTabContainer(getContext());
        }
        if (tabView != null) {
            tabContainer.setTabView(tabView);
            tabContainer.setAllowCollapse(true);
            if (navigationMode == NAVIGATION_MODE_TABS) {
                toolbar.addView(tabContainer);
                toolbar.setContentInsetsRelative(getContext().getResources().getDimensionPixelSize(R.dimen.mz_toolbar_content_inset_start_with_tab),
                        toolbar.getContentInsetEnd());
                Toolbar.LayoutParams lp = (Toolbar.LayoutParams) tabContainer.getLayoutParams();
                lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                lp.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
            }
        } else if (tabContainer != null) {
            tabContainer.setTabView(null);
            tabContainer = null;
        }
    }

    @Override
    public MzActionBarTabContainer getEmbeddedTabView() {
        return tabContainer;
    }

    @Override
    public void setSplitView(ViewGroup splitView) {
        toolbar.setSplitView(splitView);
    }

    @Override
    public void setCollapsible(boolean collapsible) {
        toolbar.setCollapsible(collapsible);
    }

    @Override
    public void setTitleTextColor(int color) {
        toolbar.setTitleTextColor(color);
    }

    @Override
    public void initActionMenu(Menu menu, MenuPresenter.Callback cb) {
        // The presenter is created once, and split settings are applied only at creation;
        // setSplitToolbar handles later changes. The callback is replaced on every call.
        if (actionMenuPresenter == null) {
            actionMenuPresenter = new ActionMenuPresenter(toolbar.getContext());
            actionMenuPresenter.setId(R.id.action_menu_presenter);
            if (splitToolbar) {
                actionMenuPresenter.setSplitMode(true);
                int widthlimit = ActionBarPolicy.get(getContext()).getSideMargin();
                actionMenuPresenter.setWidthLimit(getContext().getResources().getDisplayMetrics().widthPixels
                        - widthlimit * 2, true);
                actionMenuPresenter.setItemLimit(Integer.MAX_VALUE);
                actionMenuPresenter.setSplitToolbar(true);
            }
        }
        actionMenuPresenter.setCallback(cb);
        toolbar.setMenu((MenuBuilder)menu, actionMenuPresenter);
    }

    @Override
    public void initBottomActionMenu(Menu menu, MenuPresenter.Callback cb) {
        // The bottom presenter is created once and is always in split mode, with the same
        // screen-width limit as the top presenter.
        if (bottomActionMenuPresenter == null) {
            bottomActionMenuPresenter = new ActionMenuPresenter(toolbar.getContext());
            bottomActionMenuPresenter.setId(R.id.bottom_action_menu_presenter);
            bottomActionMenuPresenter.setSplitMode(true);
            int widthlimit = ActionBarPolicy.get(getContext()).getSideMargin();
            bottomActionMenuPresenter.setWidthLimit(getContext().getResources().getDisplayMetrics().widthPixels
                    - widthlimit * 2, true);
            bottomActionMenuPresenter.setItemLimit(Integer.MAX_VALUE);
            bottomActionMenuPresenter.setSplitToolbar(true);
        }
        bottomActionMenuPresenter.setCallback(cb);
        toolbar.setBottomMenu((MenuBuilder)menu, bottomActionMenuPresenter);
    }

    @Override
    public void setMenuCallbacks(MenuPresenter.Callback cb,
            MenuBuilder.Callback builderCb) {
        toolbar.setMenuCallbacks(cb, builderCb);
    }

    @Override
    public void setControlTitleBarCallback(ActionBar.ControlTitleBarCallback cb) {
        // Read only by initControlTitleBar, when the control title bar is first built.
        controlTitleBarCallback = cb;
    }

    /**
     * Holds one control button's text, id and flags; every effective change calls the controller's
     * onButtonChanged.
     */
    public class ControlButtonImpl implements ActionBar.ControlButton {
        public String text;
        public int id = NO_BUTTON_ID;
        public Drawable icon;
        public int flags = BUTTON_FLAG_ENABLED;
        public ControlTitleBarController controller;
        public ActionMenuItem menuItem;

        public ControlButtonImpl(ControlTitleBarController controller) {
            this.controller = controller;
        }


        public void setMenuItem(ActionMenuItem menuItem) {
            this.menuItem = menuItem;
        }

        public void setController(ControlTitleBarController controller) {
            this.controller = controller;
        }

        public void setId(int id) {
            this.id = id;
        }

        @Override
        public void setButtonText(String btnText) {
            // Strings are compared by reference, so equal text in a different String object still
            // notifies the controller and retitles the menu item.
            if (this.text != btnText) {
                this.text = btnText;
                if (controller != null) {
                    controller.onButtonChanged();
                }
                if (menuItem != null) {
                    menuItem.setTitle(btnText);
                }
            }
        }

        public Drawable getIcon() {
            return icon;
        }

        public int getId() {
            return id;
        }

        public String getButtonText() {
            return text;
        }

        @Override
        public void setEnabled(boolean enable)  {
            if (isEnabled() != enable) {
                // Replaces only the enabled bit and keeps the hidden bit; e.g. flags 0x18 disabled
                // becomes 0x8.
                flags = (enable ? BUTTON_FLAG_ENABLED : 0) | (flags & ~BUTTON_FLAG_ENABLED);
                if (controller != null) {
                    controller.onButtonChanged();
                }
            }
        }

        public boolean isEnabled() {
            return (flags & BUTTON_FLAG_ENABLED) != 0;
        }

        @Override
        public void setVisible(boolean visible) {
            if (isVisible() != visible) {
                // Hiding sets bit 0x8 and showing clears it; e.g. flags 0x10 hidden becomes 0x18.
                flags = (visible ? 0 : BUTTON_FLAG_HIDDEN) | (flags & ~BUTTON_FLAG_HIDDEN);
                if (controller != null) {
                    controller.onButtonChanged();
                }
            }
        }

        public boolean isVisible() {
            return  (flags & BUTTON_FLAG_HIDDEN) == 0;
        }
    }
}
