/*
 * Builds, once and on demand, a view tree made of an optional toolbar over a content frame,
 * reading the theme to decide whether the toolbar is needed. The installer passed in places that
 * tree in the window. The content frame then takes the android.R.id.content id, and every
 * setContentView or addContentView call puts its views there. When an action bar exists, the
 * options menu is rebuilt on a later frame through the activity's panel callbacks, and the result
 * goes to the toolbar.
 */
package flyme.support.v7.app;

import android.app.Activity;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import java.util.function.Consumer;

import flyme.support.v7.appcompat.R;
import flyme.support.v7.view.menu.MenuBuilder;
import flyme.support.v7.widget.DecorToolbar;

/**
 * Puts this library's action bar into an activity's window: when the theme asks for an action
 * bar, the content goes below a {@link WindowDecorActionBar}, which shows the activity's title
 * and its options menu.
 */
public class AppCompatDelegate {
    private final Activity activity;
    private final Consumer<View> installer;
    /**
     * Stays null until ensureSubDecor runs; once it is set, the decor is considered built. Every
     * content method calls ensureSubDecor before using it.
     */
    private ViewGroup contentParent;
    private WindowDecorActionBar actionBar;
    private MenuBuilder menu;
    /**
     * True from the moment a rebuild is posted until it runs, so several invalidations in the same
     * frame lead to one rebuild.
     */
    private boolean menuPending;
    private final Runnable prepareMenu = new Runnable() {
        @Override
        public void run() {
            preparePanel();
        }
    };

    AppCompatDelegate(Activity activity, Consumer<View> installer) {
        this.activity = activity;
        this.installer = installer;
    }

    public static AppCompatDelegate create(Activity activity) {
        // Default installer: the decor goes directly into the window.
        return create(activity, view -> activity.getWindow().setContentView(view));
    }

    /** The installer puts the decor into the window, as the activity's own setContentView does. */
    public static AppCompatDelegate create(Activity activity, Consumer<View> installer) {
        return new AppCompatDelegate(activity, installer);
    }

    /** Builds the decor once: the action bar (if the theme's windowActionBar is set) above the content. */
    public final void ensureSubDecor() {
        // Makes repeated calls free; the decor and the action bar are built only once.
        if (contentParent != null) {
            return;
        }
        TypedArray a = activity.obtainStyledAttributes(R.styleable.AppCompatTheme);
        // Both attributes default to false, so a theme that defines neither gets no action bar.
        // windowNoTitle overrides windowActionBar.
        boolean hasActionBar = a.getBoolean(R.styleable.AppCompatTheme_windowActionBar, false)
                && !a.getBoolean(R.styleable.AppCompatTheme_windowNoTitle, false);
        // Hands the TypedArray back once both values have been read.
        a.recycle();
        Window window = activity.getWindow();
        ViewGroup subDecor;
        if (hasActionBar) {
            subDecor = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.mz_abc_screen_toolbar, null);
            contentParent = subDecor.findViewById(R.id.action_bar_activity_content);
        } else {
            subDecor = new FrameLayout(activity);
            contentParent = subDecor;
        }
        // contentParent is set before this line, so if the installer leads back into
        // ensureSubDecor, that call returns at once.
        installer.accept(subDecor);
        // The content frame takes over android.R.id.content, so the activity's views and the
        // action bar find it under that id.
        View windowContent = window.findViewById(android.R.id.content);
        // The old content view may be absent; the swap then only gives the new frame the id.
        if (windowContent != null) {
            windowContent.setId(View.NO_ID);
        }
        contentParent.setId(android.R.id.content);
        if (hasActionBar) {
            actionBar = new WindowDecorActionBar(activity, false);
            DecorToolbar toolbar = actionBar.decorToolbar;
            // The toolbar receives the window callback and the title that is current when the
            // decor is built.
            toolbar.setWindowCallback(window.getCallback());
            toolbar.setWindowTitle(activity.getTitle());
            // Schedules the first menu build.
            invalidateOptionsMenu();
        }
    }

    public ActionBar getSupportActionBar() {
        ensureSubDecor();
        return actionBar;
    }

    public void setContentView(int layoutResId) {
        ensureSubDecor();
        // The setContentView variants replace the previous content; addContentView below adds to
        // it.
        contentParent.removeAllViews();
        LayoutInflater.from(activity).inflate(layoutResId, contentParent);
    }

    public void setContentView(View view) {
        ensureSubDecor();
        contentParent.removeAllViews();
        contentParent.addView(view);
    }

    public void setContentView(View view, ViewGroup.LayoutParams params) {
        ensureSubDecor();
        contentParent.removeAllViews();
        contentParent.addView(view, params);
    }

    public void addContentView(View view, ViewGroup.LayoutParams params) {
        ensureSubDecor();
        contentParent.addView(view, params);
    }

    public void setTitle(CharSequence title) {
        if (actionBar != null) {
            actionBar.decorToolbar.setWindowTitle(title);
        }
    }

    /** The options menu is built again (onCreateOptionsMenu, onPrepareOptionsMenu) on the next frame. */
    public void invalidateOptionsMenu() {
        // Does nothing without an action bar, and while a rebuild is already waiting.
        if (actionBar == null || menuPending) {
            return;
        }
        menuPending = true;
        // Posting to the decor view runs the rebuild on the UI thread after the current work is
        // done.
        activity.getWindow().getDecorView().post(prepareMenu);
    }

    final void preparePanel() {
        // The flag is cleared first, so an invalidation raised inside the callbacks below
        // schedules one more pass.
        menuPending = false;
        if (actionBar == null || activity.isFinishing()) {
            return;
        }
        DecorToolbar toolbar = actionBar.decorToolbar;
        // Each pass builds a new menu; the previous one is dropped.
        menu = new MenuBuilder(actionBar.getThemedContext());
        menu.setCallback(new MenuBuilder.Callback() {
            @Override
            public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
                // Item clicks go back to the activity as options-panel selections, where
                // AppCompatActivity also handles the up button.
                return activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item);
            }
        });
        // Change notifications are held back while the callbacks add items, then sent together
        // once they finish.
        menu.stopDispatchingItemsChanged();
        // onPreparePanel runs only when onCreatePanelMenu returned true. If either returns false,
        // the menu is emptied and the toolbar shows no items.
        if (!activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu)
                || !activity.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu)) {
            menu.clear();
        }
        menu.startDispatchingItemsChanged();
        toolbar.initActionMenu(menu, null);
        toolbar.setMenuPrepared();
    }
}
