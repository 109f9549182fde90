package com.meizu.overscroll;

import androidx.recyclerview.widget.RecyclerView;

import com.meizu.overscroll.adapters.MzRecyclerViewOverScrollDecorAdapter;
import com.meizu.overscroll.adapters.RecyclerViewOverScrollDecorAdapter;

import flyme.support.v7.widget.MzRecyclerView;

/***************
 * Helper to create {@link IOverScrollDecor}.
 **************/
public class OverScrollDecoratorHelper {

    /**
     * Creates a bounce back decor for a {@link RecyclerView}.
     *
     * @param view        the recycler view to decorate
     * @param orientation 1 for horizontal, 0 for vertical
     * @return the decor
     */
    public static IOverScrollDecor createForRecyclerView(final RecyclerView view, final int orientation) {
        // 1 means horizontal and 0 means vertical, matching each decorator's getOrientation. Any
        // other value throws. The adapter also throws if the view has no linear or staggered
        // layout manager.
        switch (orientation) {
            case 1:
                return new HorizontalOverScrollBounceEffectDecorator(new RecyclerViewOverScrollDecorAdapter(view));
            case 0:
                return new VerticalOverScrollBounceEffectDecorator(new RecyclerViewOverScrollDecorAdapter(view));
        }
        throw new IllegalArgumentException("orientation");
    }

    /**
     * Uses the same mapping for MzRecyclerView. The adapter reads the layout manager when it is
     * built, so set the manager before calling this.
     */
    public static IOverScrollDecor createForMzRecyclerView(final MzRecyclerView view, final int orientation) {
        switch (orientation) {
            case 1:
                return new HorizontalOverScrollBounceEffectDecorator(new MzRecyclerViewOverScrollDecorAdapter(view));
            case 0:
                return new VerticalOverScrollBounceEffectDecorator(new MzRecyclerViewOverScrollDecorAdapter(view));
        }
        throw new IllegalArgumentException("orientation");
    }

}
