/*
 * A horizontally scrolling row of text tabs, each a TextView in an inner LinearLayout, with a
 * colored indicator painted under the row in dispatchDraw. addTab numbers tabs in insertion order
 * and marks the first one selected without notifying it. selectTab updates every tab view's
 * selected state and then calls the listeners. The indicator is driven by a tab index and a
 * fraction toward the next tab; selectTab resets these to the chosen tab, and setScrollPosition
 * sets them from a pager. Only tabs created by newTab pass the casts in addTab and selectTab.
 */
package flyme.support.v7.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import flyme.support.v7.app.ActionBar;

/**
 * A row of tabs on its own (not in an action bar): selecting a tab tells the tabs' listeners, and
 * an indicator under the row follows a pager's scrolling.
 */
public class AloneTabContainer extends HorizontalScrollView {
    private final LinearLayout tabLayout;
    private final List<TabImpl> tabs = new ArrayList<>();
    private TabImpl selectedTab;
    /**
     * Index of the tab the indicator starts from. dispatchDraw draws nothing when this index is
     * outside 0..tabs.size()-1, which includes the case of no tabs.
     */
    private int indicatorPosition;
    /**
     * How far the indicator has moved from that tab toward the next one, where 0 means directly
     * under the tab.
     */
    private float indicatorOffset;
    private final Paint indicatorPaint = new Paint();

    public AloneTabContainer(Context context) {
        this(context, null);
    }

    public AloneTabContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Fill viewport stretches the row to the scroll view's width when the tabs together are
        // narrower than it.
        setFillViewport(true);
        tabLayout = new LinearLayout(context);
        addView(tabLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        indicatorPaint.setColor(0xff2e7cf6);
    }

    public ActionBar.Tab newTab() {
        return new TabImpl();
    }

    public void addTab(ActionBar.Tab tab) {
        final TabImpl impl = (TabImpl) tab;
        // The position is the list index at the time of adding, and it also serves as the tab id
        // and the tab index.
        impl.position = tabs.size();
        tabs.add(impl);
        impl.view = new TextView(getContext());
        impl.view.setGravity(Gravity.CENTER);
        // Horizontal padding is 16 dp converted to pixels; at density 2.0 that is 32 px on each
        // side.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        impl.view.setPadding(pad, 0, pad, 0);
        impl.view.setText(impl.text);
        // The listener captures the tab, so tapping its view either selects it or, if it is
        // already selected, reports a reselect.
        impl.view.setOnClickListener(v -> selectTab(impl));
        tabLayout.addView(impl.view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        // The first tab shows as selected; its listener hears only of later changes.
        if (selectedTab == null) {
            selectedTab = impl;
            impl.view.setSelected(true);
        }
    }

    public ActionBar.Tab getTabAt(int index) {
        return index >= 0 && index < tabs.size() ? tabs.get(index) : null;
    }

    public int getTabCount() {
        return tabs.size();
    }

    public ActionBar.Tab getSelectedTab() {
        return selectedTab;
    }

    /** Selects the tab: the old tab's listener hears onTabUnselected, the new one's onTabSelected. */
    public void selectTab(ActionBar.Tab tab) {
        TabImpl impl = (TabImpl) tab;
        // Selecting the current tab again only calls onTabReselected, leaving the selection state
        // and the indicator unchanged. Passing null while no tab is selected also returns here.
        if (impl == selectedTab) {
            if (impl != null && impl.listener != null) {
                impl.listener.onTabReselected(impl);
            }
            return;
        }
        TabImpl old = selectedTab;
        selectedTab = impl;
        // Every tab view is updated, so only the new tab shows as selected; with null, none does.
        for (TabImpl t : tabs) {
            t.view.setSelected(t == impl);
        }
        // The old tab's listener hears the change first, after selectedTab has already moved, so
        // isSelected already returns false for that tab.
        if (old != null && old.listener != null) {
            old.listener.onTabUnselected(old);
        }
        if (impl != null) {
            // A selection moves the indicator under the chosen tab and drops any pager offset.
            // With null, the indicator stays where it was.
            indicatorPosition = impl.position;
            indicatorOffset = 0;
            invalidate();
            if (impl.listener != null) {
                impl.listener.onTabSelected(impl);
            }
        }
    }

    /** Moves the indicator with a pager that scrolls from page position by offset (0 to 1). */
    public void setScrollPosition(int position, float offset, int offsetPixels) {
        // The position is not range-checked here; dispatchDraw skips any value that is out of
        // range.
        indicatorPosition = position;
        indicatorOffset = offset;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The indicator is drawn after the children, so it paints over the bottom of the tab
        // views.
        super.dispatchDraw(canvas);
        if (indicatorPosition < 0 || indicatorPosition >= tabs.size()) {
            return;
        }
        View from = tabs.get(indicatorPosition).view;
        // For the last tab the indicator interpolates toward the tab itself, so it cannot slide
        // past the end of the row.
        View to = indicatorPosition + 1 < tabs.size() ? tabs.get(indicatorPosition + 1).view : from;
        // Both edges are interpolated linearly. From a tab at 0..100 toward one at 100..180 with
        // offset 0.5, the bar spans 50 to 140.
        float left = from.getLeft() + (to.getLeft() - from.getLeft()) * indicatorOffset;
        float right = from.getRight() + (to.getRight() - from.getRight()) * indicatorOffset;
        // The bar is 3 dp tall along this view's bottom edge; at density 3.0 that is 9 px.
        float h = 3 * getResources().getDisplayMetrics().density;
        canvas.drawRect(left, getHeight() - h, right, getHeight(), indicatorPaint);
    }


    /**
     * Holds the state of one tab, while the container owns the selection. view stays null until
     * addTab, so the setters that touch the view do nothing before then.
     */
    private class TabImpl extends ActionBar.Tab {
        int position = -1;
        CharSequence text;
        TextView view;
        ActionBar.AloneTabListener listener;

        @Override
        public void setTitleVisible(boolean visible) {
            if (view != null) {
                view.setVisibility(visible ? VISIBLE : GONE);
            }
        }

        @Override
        public int getPosition() {
            return position;
        }

        @Override
        public int getTabId() {
            return position;
        }

        @Override
        public Drawable getIcon() {
            return null;
        }

        @Override
        public CharSequence getText() {
            return text;
        }

        @Override
        public View getCustomView() {
            return null;
        }

        @Override
        public void select() {
            selectTab(this);
        }

        @Override
        public ActionBar.Tab setText(CharSequence text) {
            this.text = text;
            if (view != null) {
                view.setText(text);
            }
            return this;
        }

        @Override
        public CharSequence getContentDescription() {
            return text;
        }

        @Override
        public void setPadding(int left, int right) {
            if (view != null) {
                view.setPaddingRelative(left, 0, right, 0);
            }
        }

        @Override
        public ColorStateList getTextColors() {
            return view != null ? view.getTextColors() : null;
        }

        @Override
        public int getTabIndex() {
            return position;
        }

        @Override
        public int getTabGravity() {
            return Gravity.CENTER;
        }

        @Override
        public boolean isSelected() {
            return selectedTab == this;
        }

        @Override
        public void setPosition(int position) {
            // Changing the position alters the id, the index and where a later selection puts the
            // indicator, but not the tab's place in the list or in the row.
            this.position = position;
        }

        @Override
        public ActionBar.Tab setTabListener(ActionBar.AloneTabListener listener) {
            this.listener = listener;
            return this;
        }

        @Override
        public ActionBar.AloneTabListener getTabListener() {
            return listener;
        }
    }
}
