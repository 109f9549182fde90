/*
 * Defines the abstract action bar contract that concrete bars implement, plus the nested types
 * they exchange with callers. Abstract methods must be supplied by each subclass, while the many
 * concrete methods here do nothing or return false, null or 0, so a subclass overrides only the
 * features it supports. Tabs report selection changes through one of three listener interfaces,
 * which differ only in whether a fragment transaction is passed and of which kind. LayoutParams
 * carries a gravity for custom views, and the control title bar reports button clicks through
 * ControlTitleBarCallback.
 */
package flyme.support.v7.app;

import android.app.FragmentTransaction;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import flyme.support.v7.appcompat.R;
import flyme.support.v7.view.ActionMode;

public abstract class ActionBar
{
    public abstract void setCustomView(View view);

    public abstract int getSelectedNavigationIndex();

    public abstract void setTitle(int resId);

    public abstract void removeAllTabs();

    public abstract void hide();

    public abstract void setDisplayShowTitleEnabled(boolean showTitle);

    public abstract void setDisplayHomeAsUpEnabled(boolean showHomeAsUp);

    public abstract void setEmbeddedTabs(boolean embedTabs);

    public abstract void setDisplayShowCustomEnabled(boolean showCustom);

    public abstract void setDisplayShowHomeEnabled(boolean showHome);

    public abstract void setDisplayShowControlTitleBarEnabled(boolean show);

    public void setPrimaryBackground(Drawable drawable) {}

    public void setShowHideAnimationEnabled(boolean enabled) {}

    public void onConfigurationChanged(Configuration newConfig) {}

    public void dispatchMenuVisibilityChanged(boolean isVisible) {}

    public void setDefaultDisplayHomeAsUpEnabled(boolean showHomeAsUp) {}

    public void setHomeButtonEnabled(boolean enabled) {}

    /**
     * By default there is no expanded action view to collapse, so this reports false (not handled)
     * and leaves the event to other handlers.
     */
    public boolean collapseActionView()
    {
        return false;
    }

    public boolean hasExpandedActionView()
    {
        return false;
    }

    public void dismissPopupMenus() {}

    /**
     * Returns null unless overridden, so callers must handle the case where no action mode was
     * started.
     */
    public ActionMode startSupportActionMode(ActionMode.Callback callback)
    {
        return null;
    }

    public ActionMode startActionMode(ActionMode.Callback callback)
    {
        return null;
    }

    public boolean onKeyShortcut(int keyCode, KeyEvent event)
    {
        return false;
    }

    public void setDisplayOptions(int options) {}

    public abstract void setTitle(CharSequence title);

    public void setNavigationMode(int mode) {}

    public abstract void setLogo(int resId);

    public abstract void setCustomView(int resId);

    public abstract void setBackgroundDrawable(Drawable drawable);

    public abstract void setControlTitleBar(boolean enabled, ControlTitleBarCallback callback);

    public abstract void show();

    /**
     * Null by default; code needing a themed context must fall back to its own context when a
     * subclass does not override this.
     */
    public Context getThemedContext()
    {
        return null;
    }

    public void setWindowTitle(CharSequence title) {}

    public void setUiOptions(int uiOptions) {}

    public void setIcon(int resId) {}

    public void setHideOnContentScrollEnabled(boolean enabled) {}

    public void setHomeActionContentDescription(int resId) {}

    /**
     * Reports no display option bits set unless overridden.
     */
    public int getDisplayOptions() {
        return 0;
    }

    /** Replaces the display option bits in mask with those of options. */
    public void setDisplayOptions(int options, int mask) {}

    public void setHomeAsUpIndicator(int resId) {}

    public void setTitleTextColor(int color) {}

    /** Uses the logo rather than the icon in the home slot. */
    public void setDisplayUseLogoEnabled(boolean useLogo) {
        // Mask 1 limits the change to the lowest bit: true gives setDisplayOptions(1, 1), setting
        // it, and false gives (0, 1), clearing it, with other bits untouched. The two-argument
        // setDisplayOptions is a no-op here, so this has an effect only in a subclass that
        // overrides it.
        setDisplayOptions(useLogo ? 1 : 0, 1);
    }
    
    public abstract static class Tab
    {
    	public abstract void setTitleVisible(boolean visible);

        public void setTextAppearance(int textAppearance) {}
    	
        public abstract int getPosition();

        public abstract int getTabId();

        public abstract Drawable getIcon();

        public abstract CharSequence getText();

        public abstract View getCustomView();

        public abstract void select();

        public abstract Tab setText(CharSequence text);

        public abstract CharSequence getContentDescription();

        public abstract void setPadding(int left, int right);

        public abstract ColorStateList getTextColors();

        public abstract int getTabIndex();

        public abstract int getTabGravity();

        public abstract boolean isSelected();
        
        public abstract void setPosition(int previousPos);

        /**
         * Returns null by default rather than this tab, so chained calls fail with a
         * NullPointerException unless a subclass overrides this.
         */
        public Tab setTabListener(ActionBar.AloneTabListener listener)
        {
            return null;
        }

        public ActionBar.AloneTabListener getTabListener()
        {
            return null;
        }
    }

    /**
     * Tab callbacks that receive no fragment transaction, for tabs not tied to fragments.
     */
    public static abstract interface AloneTabListener
    {
        public abstract void onTabSelected(ActionBar.Tab tab);

        public abstract void onTabUnselected(ActionBar.Tab tab);

        public abstract void onTabReselected(ActionBar.Tab tab);
    }
    
    /**
     * Same callbacks as TabListener but with the platform android.app FragmentTransaction.
     */
    public static abstract interface TabListenerSDK
    {
        public abstract void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft);

        public abstract void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft);

        public abstract void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft);
    }

    /**
     * Variant whose callbacks get an androidx FragmentTransaction.
     */
    public static abstract interface TabListener
    {
        public abstract void onTabSelected(ActionBar.Tab tab,
                                           androidx.fragment.app.FragmentTransaction ft);

        public abstract void onTabUnselected(ActionBar.Tab tab,
                                             androidx.fragment.app.FragmentTransaction ft);

        public abstract void onTabReselected(ActionBar.Tab tab,
                                             androidx.fragment.app.FragmentTransaction ft);
    }

    public static abstract interface OnMenuVisibilityListener
    {
        public abstract void onMenuVisibilityChanged(boolean isVisible);
    }

    public static abstract interface OnOffsetChangedListener
    {
        public abstract void onOffsetChanged(int verticalOffset);
    }

    /**
     * Declares no methods, so it serves only as a type for listeners.
     */
    public static abstract interface OnScrollTabsVisibilityChangeListener
    {
    }

    /**
     * Margin layout params with a gravity field, read from the ActionBarLayout styleable when
     * inflated from XML.
     */
    public static class LayoutParams extends ViewGroup.MarginLayoutParams
    {
        public int gravity = 0;

        public LayoutParams(Context c, AttributeSet attrs)
        {
            super(c, attrs);
            // The TypedArray is recycled right after the gravity is read, so it must not be used
            // after that point.
            TypedArray a = c.obtainStyledAttributes(attrs, R.styleable.ActionBarLayout);
            // When the layout_gravity attribute is absent, gravity is 0.
            this.gravity = a.getInt(R.styleable.ActionBarLayout_android_layout_gravity, 0);
            a.recycle();
        }

        public LayoutParams(int width, int height)
        {
            super(width, height);
            // Unlike the other constructors, this one sets a fixed non-zero gravity instead of
            // leaving 0.
            this.gravity = 8388627;
        }

        public LayoutParams(LayoutParams source)
        {
            super(source);
            this.gravity = source.gravity;
        }

        /**
         * A plain ViewGroup.LayoutParams source has no gravity, so gravity keeps its default of 0
         * and margins come from the superclass copy.
         */
        public LayoutParams(ViewGroup.LayoutParams source)
        {
            super(source);
        }
    }

    public static abstract interface DropDownCallback
    {
        public abstract void onHide();

        public abstract void onShow();

        public abstract void onDropDownOpen();

        public abstract void onDropDownClose();
    }

    /**
     * Receives the clicked button and its position so one callback can serve every button in the
     * control title bar.
     */
    public static abstract interface ControlTitleBarCallback
    {
        public abstract void onControlButtonClicked(int position,
                                                    ActionBar.ControlButton controlButton);
    }

    public static abstract interface ControlButton
    {
        public abstract void setButtonText(String title);

        public abstract void setVisible(boolean isVisible);

        public abstract void setEnabled(boolean isEnabled);
    }
}
