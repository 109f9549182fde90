/*
 * Builds a horizontal toolbar row from views it creates and owns: an optional navigation button
 * and logo at the start, a weighted title column, and a strip of menu buttons that stays last.
 * Views added from outside are inserted before that strip by the addView override, while the
 * navigation button and logo go in through super.addView at fixed indexes. Menus are shown by
 * handing them to an ActionMenuPresenter, which fills the strip or, for the bottom menu, the split
 * view. getWrapper presents the row to the action bar as a DecorToolbar.
 */
package flyme.support.v7.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import flyme.support.v7.view.menu.MenuBuilder;
import flyme.support.v7.view.menu.MenuPresenter;

/**
 * A plain toolbar: navigation button, logo, title and subtitle, the views added to it (custom
 * view, tabs, control title bar) and the action menu's buttons, in one row.
 */
public class Toolbar extends LinearLayout {
    private ImageButton navButton;
    private ImageView logoView;
    private final LinearLayout titleColumn;
    private final TextView titleView;
    private final TextView subtitleView;
    private final LinearLayout menuView;
    private View.OnClickListener navListener;
    private CharSequence navContentDescription;
    private MenuBuilder menu;
    private ActionMenuPresenter menuPresenter;
    private MenuBuilder bottomMenu;
    private ActionMenuPresenter bottomMenuPresenter;
    private ViewGroup splitView;
    private boolean collapsible;
    private boolean splitToolbar;
    private boolean showBottomMenu;
    private int popupTheme;
    private ToolbarWidgetWrapper wrapper;

    public Toolbar(Context context) {
        this(context, null);
    }

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        titleColumn = new LinearLayout(context);
        titleColumn.setOrientation(VERTICAL);
        titleView = new TextView(context);
        titleView.setSingleLine();
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setTextSize(18);
        titleView.setTextColor(0xff000000);
        subtitleView = new TextView(context);
        subtitleView.setSingleLine();
        subtitleView.setTextSize(13);
        titleColumn.addView(titleView);
        titleColumn.addView(subtitleView);
        // Title and subtitle stay hidden until set to non-empty text, and getTitle and getSubtitle
        // report null while they are hidden, so setTitle("") followed by getTitle gives null.
        titleView.setVisibility(GONE);
        subtitleView.setVisibility(GONE);
        // Width 0 with weight 1 gives the title column all the space the other children leave,
        // which pushes the menu strip to the end of the row.
        addView(titleColumn, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        menuView = new LinearLayout(context);
        menuView.setOrientation(HORIZONTAL);
        menuView.setGravity(Gravity.CENTER_VERTICAL);
        // menuView is assigned before it is added, so this call goes through the addView override
        // with index -1; indexOfChild(menuView) is still -1 there, so the index stays -1 and the
        // strip is appended as the last child.
        addView(menuView);
    }

    /** The action bar's view of this toolbar. */
    public DecorToolbar getWrapper() {
        // Created on the first call and then reused, so every caller gets the same wrapper.
        if (wrapper == null) {
            wrapper = new ToolbarWidgetWrapper(this, true);
        }
        return wrapper;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Added views go before the menu buttons, which stay at the end of the row.
        if (menuView != null && (index < 0 || index > indexOfChild(menuView))) {
            index = indexOfChild(menuView);
        }
        super.addView(child, index, params);
    }

    public CharSequence getTitle() {
        return titleView.getVisibility() == VISIBLE ? titleView.getText() : null;
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
    }

    public void setTitle(int resId) {
        setTitle(getContext().getText(resId));
    }

    public CharSequence getSubtitle() {
        return subtitleView.getVisibility() == VISIBLE ? subtitleView.getText() : null;
    }

    public void setSubtitle(CharSequence subtitle) {
        subtitleView.setText(subtitle);
        subtitleView.setVisibility(TextUtils.isEmpty(subtitle) ? GONE : VISIBLE);
    }

    public void setTitleTextAppearance(Context context, int resId) {
        titleView.setTextAppearance(resId);
    }

    public void setSubtitleTextAppearance(Context context, int resId) {
        subtitleView.setTextAppearance(resId);
    }

    public void setTitleTextColor(int color) {
        titleView.setTextColor(color);
    }

    public Drawable getNavigationIcon() {
        return navButton != null ? navButton.getDrawable() : null;
    }

    public void setNavigationIcon(Drawable icon) {
        // A null icon removes the button and drops the reference, so getNavigationView returns
        // null again; a later icon builds a new button from the stored listener and content
        // description.
        if (icon == null) {
            if (navButton != null) {
                removeView(navButton);
                navButton = null;
            }
            return;
        }
        if (navButton == null) {
            navButton = new ImageButton(getContext());
            navButton.setBackground(null);
            navButton.setOnClickListener(navListener);
            navButton.setContentDescription(navContentDescription);
            // Index 0 puts the button first in the row.
            super.addView(navButton, 0, generateDefaultLayoutParams());
        }
        navButton.setImageDrawable(icon);
    }

    public void setNavigationOnClickListener(View.OnClickListener listener) {
        navListener = listener;
        if (navButton != null) {
            navButton.setOnClickListener(listener);
        }
    }

    /** The navigation button, or null while no navigation icon is set. */
    public View getNavigationView() {
        return navButton;
    }

    public CharSequence getNavigationContentDescription() {
        return navButton != null ? navButton.getContentDescription() : null;
    }

    public void setNavigationContentDescription(CharSequence description) {
        navContentDescription = description;
        if (navButton != null) {
            navButton.setContentDescription(description);
        }
    }

    public void setNavigationContentDescription(int resId) {
        // A resource id of 0 clears the description.
        setNavigationContentDescription(resId != 0 ? getContext().getText(resId) : null);
    }

    public void setLogo(Drawable logo) {
        if (logo == null) {
            if (logoView != null) {
                removeView(logoView);
                logoView = null;
            }
            return;
        }
        if (logoView == null) {
            logoView = new ImageView(getContext());
            // The logo goes right after the navigation button when there is one, else first; a
            // navigation button created later takes index 0 and so still comes before it.
            super.addView(logoView, navButton != null ? 1 : 0, generateDefaultLayoutParams());
        }
        logoView.setImageDrawable(logo);
    }

    public boolean hasLogo() {
        return logoView != null;
    }

    public void setContentInsetsRelative(int start, int end) {
        // Content insets are kept as the row's start and end padding, which is why
        // getContentInsetEnd reads back the end padding.
        setPaddingRelative(start, getPaddingTop(), end, getPaddingBottom());
    }

    public int getContentInsetEnd() {
        return getPaddingEnd();
    }

    public void setPopupTheme(int resId) {
        popupTheme = resId;
    }

    public int getPopupTheme() {
        return popupTheme;
    }

    public boolean isCollapsible() {
        return collapsible;
    }

    public void setCollapsible(boolean collapsible) {
        this.collapsible = collapsible;
    }

    public void setSplitToolbar(boolean split) {
        splitToolbar = split;
    }

    public void setShowBottomMenu(boolean show) {
        showBottomMenu = show;
    }

    public void setSplitView(ViewGroup splitView) {
        this.splitView = splitView;
    }

    public Menu getMenu() {
        // Created on first call and kept until setMenu replaces it.
        if (menu == null) {
            menu = new MenuBuilder(getContext());
        }
        return menu;
    }

    /** Shows the menu's items as buttons at the end of the row. */
    public void setMenu(MenuBuilder menu, ActionMenuPresenter presenter) {
        this.menu = menu;
        this.menuPresenter = presenter;
        // The presenter builds the buttons into menuView; with a null presenter the menu is stored
        // but nothing is shown.
        if (presenter != null) {
            presenter.updateMenuView(menu, menuView);
        }
    }

    /** Shows the bottom menu's items in the split view, when there is one. */
    public void setBottomMenu(MenuBuilder menu, ActionMenuPresenter presenter) {
        this.bottomMenu = menu;
        this.bottomMenuPresenter = presenter;
        // setSplitView must come first: without a split view the bottom menu is stored but not
        // shown, and setting the split view later does not show it.
        if (presenter != null && splitView != null) {
            presenter.updateMenuView(menu, splitView);
        }
    }

    public void setMenuCallbacks(MenuPresenter.Callback cb, MenuBuilder.Callback builderCb) {
        // Reaches only the presenter and menu present at the time of the call, so it takes effect
        // after setMenu or getMenu.
        if (menuPresenter != null) {
            menuPresenter.setCallback(cb);
        }
        if (menu != null) {
            menu.setCallback(builderCb);
        }
    }

    /** Refreshes the menu buttons from the menu's items. */
    public void updateMenuView() {
        // Does nothing until setMenu has supplied both a menu and a presenter.
        if (menuPresenter != null && menu != null) {
            menuPresenter.updateMenuView(menu, menuView);
        }
    }

    public boolean hasExpandedActionView() {
        return false;
    }

    public void collapseActionView() {
    }

    public boolean hasOverflowMenu() {
        return false;
    }

    public boolean canShowOverflowMenu() {
        return false;
    }

    public boolean isOverflowMenuOpen() {
        return false;
    }

    public void dismissPopupMenus() {
    }

    /** The menu buttons follow the toolbar into and out of an action mode. */
    public void animateToVisibility(int visibility, long duration) {
        setMenuVisibility(visibility);
    }

    public void setMenuVisibility(int visibility) {
        menuView.setVisibility(visibility);
    }

    @Override
    protected LinearLayout.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LinearLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LinearLayout.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Only this class's LayoutParams pass, so children added with any other kind are converted
        // through generateLayoutParams(p) and get center-vertical gravity.
        return p instanceof LayoutParams;
    }

    public static class LayoutParams extends LinearLayout.LayoutParams {
        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            // -1 is LinearLayout's gravity when no layout_gravity attribute is given, so only an
            // unset gravity becomes center vertical; one set in the layout is kept.
            if (gravity == -1) {
                gravity = Gravity.CENTER_VERTICAL;
            }
        }

        public LayoutParams(int width, int height) {
            super(width, height);
            gravity = Gravity.CENTER_VERTICAL;
        }

        public LayoutParams(int width, int height, float weight) {
            super(width, height, weight);
            gravity = Gravity.CENTER_VERTICAL;
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
            // Whatever gravity the source carried, the copy is centered vertically.
            gravity = Gravity.CENTER_VERTICAL;
        }
    }
}
