package flyme.support.v7.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.google.android.material.appbar.AppBarLayout;

/** The app bar of a nested-scroll action bar. */
public class MzAppBarLayout extends AppBarLayout {
    private boolean transitioning;

    public MzAppBarLayout(Context context) {
        super(context);
    }

    public MzAppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPrimaryBackground(Drawable background) {
        setBackground(background);
    }

    /** While the bar moves in or out, touches don't reach its children. */
    public void setTransitioning(boolean transitioning) {
        this.transitioning = transitioning;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return transitioning || super.onInterceptTouchEvent(ev);
    }
}
