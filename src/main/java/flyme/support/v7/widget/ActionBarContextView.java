/*
 * A horizontal bar shown while an action mode runs, built in code: a weighted title column on the
 * left, with the title over the subtitle, and a menu row on the right. initForMode or
 * initForSplitMode records the mode and has an ActionMenuPresenter fill either the local menu row
 * or an attached split view with the mode's menu buttons. animateToMode only shows or hides the
 * bar. killMode drops the custom view, every menu button and the mode, so initForMode must run
 * again before showOverflowMenu can rebuild anything.
 */
package flyme.support.v7.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import flyme.support.v7.view.ActionMode;
import flyme.support.v7.view.menu.MenuBuilder;

/** The bar shown in the toolbar's place while an action mode runs: its title or custom view, and its menu. */
public class ActionBarContextView extends LinearLayout {
    private final TextView titleView;
    private final TextView subtitleView;
    private final LinearLayout menuView;
    private View customView;
    private ViewGroup splitView;
    private boolean titleOptional;
    private ActionMode mode;
    private final ActionMenuPresenter presenter;

    public ActionBarContextView(Context context) {
        this(context, null);
    }

    public ActionBarContextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // The title column has zero width and weight 1, so it takes all the leftover width and
        // pushes the menu row to the right edge.
        LinearLayout titles = new LinearLayout(context);
        titles.setOrientation(VERTICAL);
        titleView = new TextView(context);
        titleView.setTextSize(18);
        titleView.setTextColor(0xff000000);
        subtitleView = new TextView(context);
        titles.addView(titleView);
        titles.addView(subtitleView);
        addView(titles, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        menuView = new LinearLayout(context);
        addView(menuView);
        presenter = new ActionMenuPresenter(context);
    }

    public CharSequence getTitle() {
        return titleView.getText();
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
        // Null or empty text hides the title so that it takes no space in the column.
        titleView.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
    }

    public CharSequence getSubtitle() {
        return subtitleView.getText();
    }

    public void setSubtitle(CharSequence subtitle) {
        subtitleView.setText(subtitle);
        subtitleView.setVisibility(TextUtils.isEmpty(subtitle) ? GONE : VISIBLE);
    }

    public void setTitleOptional(boolean titleOptional) {
        this.titleOptional = titleOptional;
    }

    public boolean isTitleOptional() {
        return titleOptional;
    }

    /** A custom view takes the title's place. */
    public void setCustomView(View view) {
        // The child indexes below assume the constructor's order, with the title column at 0 and
        // the menu row after it. A new custom view is detached from any old parent and inserted at
        // index 0 with the column's weight. The title column, now at index 1, is then hidden.
        // Clearing the custom view removes it, which brings the column back to index 0, where it
        // is shown again.
        if (customView != null) {
            removeView(customView);
        }
        customView = view;
        if (view != null) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            addView(view, 0, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            getChildAt(1).setVisibility(GONE);
        } else {
            getChildAt(0).setVisibility(VISIBLE);
        }
    }

    public void setSplitView(ViewGroup splitView) {
        this.splitView = splitView;
    }

    public void initForMode(ActionMode mode) {
        this.mode = mode;
        // The cast requires the mode's menu to be this library's MenuBuilder; any other Menu
        // throws ClassCastException.
        presenter.updateMenuView((MenuBuilder) mode.getMenu(), menuView);
    }

    /** The mode's menu goes to the split bar when there is one. */
    public void initForSplitMode(ActionMode mode) {
        this.mode = mode;
        // When no split view has been set, this behaves like initForMode and fills the local menu
        // row.
        presenter.updateMenuView((MenuBuilder) mode.getMenu(), splitView != null ? splitView : menuView);
    }

    public void animateToMode(boolean toActionMode, ActionMode mode) {
        setVisibility(toActionMode ? VISIBLE : GONE);
    }

    public void animateToVisibility(boolean toActionMode, ActionMode mode) {
        animateToMode(toActionMode, mode);
    }

    /**
     * Rebuilds the local menu row from the current mode's menu. With no mode it does nothing, and
     * in either case it returns false.
     */
    public boolean showOverflowMenu() {
        if (mode != null) {
            presenter.updateMenuView((MenuBuilder) mode.getMenu(), menuView);
        }
        return false;
    }

    public void closeMode() {
        setVisibility(GONE);
    }

    /**
     * Clearing the custom view restores the titles, and both menu containers are emptied so that a
     * later mode starts with no buttons.
     */
    public void killMode() {
        setCustomView(null);
        menuView.removeAllViews();
        if (splitView != null) {
            splitView.removeAllViews();
        }
        mode = null;
    }
}
