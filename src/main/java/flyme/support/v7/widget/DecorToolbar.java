/*
 * Lists what the action bar needs from the toolbar behind a window decor. This covers the title
 * and subtitle, the icon, the logo and navigation icon, display and navigation modes, custom and
 * embedded tab views, a show/hide animator, and progress setup. It also covers the action and
 * bottom menus with their presenter and builder callbacks, the overflow menu, split toolbars,
 * full-screen state and the control title bar callback. Only two methods have bodies, and each is
 * overridable.
 */
package flyme.support.v7.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.ViewGroup;
import android.view.Window;

import androidx.core.view.ViewPropertyAnimatorCompat;

import flyme.support.v7.app.ActionBar;
import flyme.support.v7.view.menu.MenuBuilder;
import flyme.support.v7.view.menu.MenuPresenter;

/** The toolbar of a window decor, as the action bar drives it. */
public interface DecorToolbar {
    ViewGroup getViewGroup();

    Context getContext();

    boolean hasExpandedActionView();

    void collapseActionView();

    void setWindowCallback(Window.Callback cb);

    void setWindowTitle(CharSequence title);

    CharSequence getTitle();

    void setTitle(CharSequence title);

    void setSubtitle(CharSequence subtitle);

    void initProgress();

    void initIndeterminateProgress();

    boolean hasLogo();

    void setLogo(int resId);

    void setLogo(Drawable logo);

    void setIcon(int resId);

    void setIcon(Drawable icon);

    boolean isCollapsible();

    void setCollapsible(boolean collapsible);

    void setNavigationIcon(int resId);

    void setNavigationIcon(Drawable icon);

    void setNavigationContentDescription(int resId);

    void setDisplayOptions(int options);

    int getDisplayOptions();

    int getNavigationMode();

    void setNavigationMode(int mode);

    void setCustomView(android.view.View view);

    void setEmbeddedTabView(ScrollingTabContainerView tabView);

    MzActionBarTabContainer getEmbeddedTabView();

    /**
     * Returns getEmbeddedTabView, so an implementation that supplies only that method answers both
     * calls.
     */
    default MzActionBarTabContainer getTabContainer() {
        return getEmbeddedTabView();
    }

    ViewPropertyAnimatorCompat setupAnimatorToVisibility(int visibility, long duration);

    void setVisibility(int visibility);

    Menu getMenu();

    void setMenuPrepared();

    boolean hasOverflowMenu();

    boolean isOverflowMenuSupported();

    boolean canShowOverflowMenu();

    boolean isOverflowMenuOpen();

    void dismissPopupMenus();

    void setBackgroundDrawable(Drawable d);

    void setHomeButtonEnabled(boolean enable);

    /**
     * Does nothing unless an implementation overrides it.
     */
    default void setHideOnContentScrollEnabled(boolean enabled) {
    }

    void setSplitView(ViewGroup splitView);

    void setSplitToolbar(boolean split);

    boolean isSplitToolbar();

    void setShowBottomMenu(boolean enable);

    void setFullScreen(boolean fullScreen);

    void setTitleTextColor(int color);

    void initActionMenu(Menu menu, MenuPresenter.Callback cb);

    void initBottomActionMenu(Menu menu, MenuPresenter.Callback cb);

    void setMenuCallbacks(MenuPresenter.Callback cb, MenuBuilder.Callback builderCb);

    void setControlTitleBarCallback(ActionBar.ControlTitleBarCallback cb);
}
