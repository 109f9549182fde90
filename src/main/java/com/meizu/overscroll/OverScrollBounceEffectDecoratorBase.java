/*
 * Adds a bounce over-scroll effect to a scrolling view that an adapter supplies, by moving the
 * view itself instead of its content. Touch events reach onTouch, which feeds a shared
 * VelocityTracker and hands moves to the current state: IdleState waits for a drag out of the
 * start or end edge, and OverScrollingState then shifts the view with growing resistance. On
 * release the measured velocity picks a content fling, a fling into the over-scroll or a
 * springback, and OverFlingRunnable animates the offset frame by frame. The adapter's scroll-state
 * callbacks let a settling content fling carry on into an over-scroll at an edge. touchMode,
 * currentState, the velocities and startAttributes are shared by all of these paths, and
 * subclasses supply the axis and the offset accessors.
 */
package com.meizu.overscroll;

import android.content.Context;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Interpolator;
import android.widget.OverScroller;

import com.meizu.overscroll.adapters.IOverScrollDecoratorAdapter;

public abstract class OverScrollBounceEffectDecoratorBase implements IOverScrollDecor, View.OnTouchListener {
    private final static String TAG = "OverScrollDecor";
    public static final Interpolator overScrollInterpolator = new Interpolator() {
        @Override
        public float getInterpolation(float t) {
            // Quintic ease-out, (t-1)^5 + 1: it maps 0 to 0 and 1 to 1, and at t = 0.5 it already
            // gives 1 - 0.03125 = 0.96875, so motion slows sharply near the end.
            return (t = t - 1.0f) * t * t * t * t + 1.0f;
        }
    };
    public static boolean debugEnabled = false;
    /**
     * 生命周期
     */
    public final IdleState idleState;
    /**
     * Both states are built once in the constructor, and currentState always points at one of
     * them.
     */
    public final OverScrollingState overScrollingState;
    /**
     * adapter
     */
    public final IOverScrollDecoratorAdapter adapter;
    /**
     * over-scroll start attributes
     */
    public final OverScrollStartAttributes startAttributes = new OverScrollStartAttributes();
    /**
     * 记录当前TouchMode
     */
    public int touchMode;
    /**
     * 速度跟踪类 用于计算fling速度
     */
    public VelocityTracker velocityTracker;
    /**
     * OverScroller
     */
    public OverScroller overScroller;
    /**
     * fling runnable;
     */
    public OverFlingRunnable overFlingRunnable;
    /**
     * State Listener
     */
    public IOverScrollStateListener stateListener = new ListenerStubs$OverScrollStateListenerStub();
    /**
     * Update Listener
     */
    public IOverScrollUpdateListener updateListener = new ListenerStubs$OverScrollUpdateListenerStub();
    /**
     * scroll listener
     */
    public ScrollListener scrollListener = new ScrollListener() {
        // newState 2 is treated as settling, 0 as idle and any other value as dragging. Settling
        // keeps FLING if already set and otherwise marks SETTLING, then runs the runnable so it
        // starts polling for a fling into over-scroll. Idle asks flingCheck whether to fling or
        // spring back. Dragging derives the mode from the current offset and halts any offset
        // animation so the finger takes over.
        @Override
        public void onScrollStateChanged(final View view, final int newState) {
            if (debugEnabled) {
                Log.i(TAG, "onScrollStateChanged :" + newState);
            }
            if (newState == 2) {            // settling
                if (touchMode != TOUCH_MODE_FLING) {
                    touchMode = TOUCH_MODE_SETTLING;
                }
                if(overFlingRunnable != null){
                    overFlingRunnable.run();
                }
                releaseVelocityTracker();
            } else if (newState == 0) {     // idle
                releaseVelocityTracker();
                if(overFlingRunnable != null){
                    overFlingRunnable.flingCheck();
                }
            } else {
                if (getViewOffset(getTargetView()) != 0) {
                    touchMode = TOUCH_MODE_OVERSCROLLING;
                } else {
                    touchMode = TOUCH_MODE_NORMAL;
                }
                if (debugEnabled) {
                    Log.i(TAG, "onScrollStateChanged SCROLL_STATE_DRAGGING :" + touchMode);
                }
                if(overFlingRunnable != null){
                    overFlingRunnable.stopFling();
                }
            }
        }

        @Override
        public void onScrolled(View view, int dx, int dy) {
        }
    };
    /**
     * Changed through setState, except in endFling, which assigns it directly without calling
     * onEnter or resetting motion attributes.
     */
    public IDecoratorState currentState;
    /**
     * 默认模式下的触摸事件
     */
    public float downX;
    /**
     * Raw screen coordinates of the last ACTION_DOWN.
     */
    public float downY;
    /**
     * Release velocities in pixels per second, negated from the tracker and capped at the
     * platform's maximum fling velocity; checkNeedFling and isOverScrollFling read them long after
     * the finger lifts.
     */
    public float velocityX;
    public float velocityY;
    public boolean flinging;
    public int flingDistance;
    /**
     * REST: an animation ended or a settle finished without a fling. DOWN: fresh touch. NORMAL:
     * content scrolls. SETTLING: content settles after release. OVERSCROLLING: the view is
     * displaced under the finger. FLING: OverFlingRunnable animates the offset.
     */
    private static final int TOUCH_MODE_REST = -1;
    private static final int TOUCH_MODE_DOWN = 0;
    private static final int TOUCH_MODE_NORMAL = 1;
    private static final int TOUCH_MODE_SETTLING = 2;
    private static final int TOUCH_MODE_OVERSCROLLING = 3;
    private static final int TOUCH_MODE_FLING = 4;
    /**
     * getOrientation() value for the vertical (Y) axis
     */
    private static final int ORIENTATION_VERTICAL = 0;

    /**
     * createMotionAttributes is called from the two state field initializers while this base
     * constructor runs, so a subclass implementation cannot yet rely on its own fields. The touch
     * listener set here replaces any listener already on the target view.
     */
    public OverScrollBounceEffectDecoratorBase(IOverScrollDecoratorAdapter adapter, float maxOffsetRatio, float springbackOffset, float springbackVelocity) {
        // Set fields
        this.adapter = adapter;
        this.overScrollingState = new OverScrollingState(springbackOffset, springbackVelocity);
        this.idleState = new IdleState();
        // Initial state
        this.currentState = this.idleState;
        // Setup event listening (feel)
        getTargetView().setOnTouchListener(this);
        adapter.setScrollListener(scrollListener);
    }

    public abstract int getOrientation();

    public View getTargetView() {
        return adapter.getView();
    }

    public abstract MotionAttributes createMotionAttributes();

    public abstract float getViewOffset(View view);

    public abstract void setViewOffset(View view, float offset);

    public abstract void setViewOffsetForEvent(View view, float offset, MotionEvent event);

    /**
     * Half of the view's height, truncated, which is used in both orientations: a 1000 px tall
     * view gives 500, the cap on the offset in calculateResistance and the over-scroll range of
     * flingOverScroll.
     */
    public final int getHalfHeight() {
        return (int) (0.5F * ((float) getTargetView().getHeight()));
    }

    /**
     * Creates the runnable lazily, because onTouchDown discards it when it catches a fling.
     */
    public final void startSpringback() {
        if(overFlingRunnable==null){
            overFlingRunnable = new OverFlingRunnable(getTargetView().getContext());
        }
        overFlingRunnable.startViewSpringback();
    }

    /**
     * Turns a finger delta into an offset delta. When the delta pushes the offset further from
     * zero, the current offset is mapped back through the inverse of a saturating curve, the delta
     * is added there, and the curve gives the new size, capped at half the height. Example: height
     * 1000, offset 100 and delta 50 give a normalized value of about 0.1386 and a size of about
     * 121.7, so the result is 21. Moving back toward zero only halves the delta, and a zero offset
     * or height passes it through unchanged.
     */
    public final float calculateResistance(float delta) {
        final float viewOffset = -getViewOffset(getTargetView());
        final int halfHeight = getHalfHeight();
        if (viewOffset == 0F || halfHeight == 0) return delta;
        if ((viewOffset * delta) < 0) {
            final float scale = 2 * halfHeight;
            final float absOffset = Math.abs(viewOffset);
            final float scrollNormalized = (scale / 0.55F * (1F / (1F - absOffset / scale) - 1F) + Math.abs(delta)) * 0.55F / scale;
            final float size = Math.min((1F - (1F / (scrollNormalized + 1F))) * scale, halfHeight);
            delta = (int) (Math.signum(delta) * (size - absOffset));
        } else {
            delta = delta / 2.0F;
        }
        return delta;
    }

    /**
     * Precondition: ensureVelocityTracker has run. Shifting the event to raw coordinates keeps the
     * view's own translation out of the measured velocity, and the second offsetLocation undoes
     * the shift before the event goes on to the states.
     */
    public final void addVelocityMovement(MotionEvent event) {
        // Track the velocity in screen (raw) coordinates, then restore the event location
        final float deltaX = event.getRawX() - event.getX();
        final float deltaY = event.getRawY() - event.getY();
        event.offsetLocation(deltaX, deltaY);
        velocityTracker.addMovement(event);
        event.offsetLocation(-deltaX, -deltaY);
    }

    public final void resetMotionAttributes(MotionAttributes moveAttr) {
        moveAttr.offset = 0;
        moveAttr.delta = 0;
        moveAttr.positive = false;
        moveAttr.velocity = 0;
        moveAttr.origin = 0;
    }

    /**
     * OVER_SCROLL_NEVER 时不处理触摸事件
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Every accepted event feeds the tracker before dispatch. getAction is not masked, so
        // secondary-pointer actions fall to default. Only onTouchDown can return true; both state
        // handlers always return false, so the view still scrolls its own content.
        if (getTargetView().getOverScrollMode() == View.OVER_SCROLL_NEVER) return false;
        ensureVelocityTracker();
        addVelocityMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                return onTouchDown(event);
            case MotionEvent.ACTION_MOVE:
                return onTouchMove(event);
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                return onTouchUpOrCancel(event);
            default:
                break;
        }
        return false;
    }

    public final void ensureVelocityTracker() {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
    }

    /**
     * The leaving state's attributes are zeroed before onEnter runs, so every entry starts with
     * offset and delta at 0. Passing the current state again still resets it and calls onEnter.
     */
    public void setState(IDecoratorState newState) {
        IDecoratorState oldState = this.currentState;
        this.currentState = newState;
        if (oldState == this.idleState) {
            resetMotionAttributes(this.idleState.moveAttributes);               // reset mIdleState move attributes
        } else if (oldState == this.overScrollingState) {
            resetMotionAttributes(this.overScrollingState.moveAttributes);     // reset mOverScrollingState move attributes
        }
        this.currentState.onEnter(oldState);                                    // notify about state change
    }

    /**
     * A touch during a fling stops both scrollers and drops the runnable; endFling's REST is then
     * overwritten with OVERSCROLLING, so the release springs back or flings from where the finger
     * caught the view. The down is consumed only if a fling was caught with the offset beyond 10
     * px.
     */
    public final boolean onTouchDown(MotionEvent event) {
        if (debugEnabled) {
            Log.i(TAG, "onTouchDown mTouchMode:" + touchMode);
        }
        final int lastTouchmode = touchMode;
        downX = event.getRawX();
        downY = event.getRawY();
        if (touchMode == TOUCH_MODE_FLING) {
            flinging = false;
            if (overFlingRunnable != null) {
                overFlingRunnable.endFling();
                overFlingRunnable = null;
            }
            if (overScroller != null) {
                overScroller.abortAnimation();
            }
            touchMode = TOUCH_MODE_OVERSCROLLING;
        } else if (touchMode == TOUCH_MODE_SETTLING) {
            touchMode = TOUCH_MODE_NORMAL;
        } else {
            touchMode = TOUCH_MODE_DOWN;
        }
        if (lastTouchmode == TOUCH_MODE_FLING && Math.abs(getViewOffset(getTargetView())) > 10) {
            if (debugEnabled) {
                Log.i(TAG, "onTouchDown event true!");
            }
            return true;
        }
        return false;
    }

    /**
     * A move that begins while the view is already displaced, such as after catching a fling,
     * switches into over-scrolling first so the drag continues from the current offset.
     */
    public final boolean onTouchMove(MotionEvent event) {
        final float viewOffset = getViewOffset(getTargetView());
        if (viewOffset != 0) {    // mInOverScrollMode -> we are already in over-scroll and have drag
            if (currentState != overScrollingState) {
                setState(overScrollingState);
            }
        }
        return currentState.handleTouchEvent(event);
    }

    /**
     * Release action depends on the mode: REST springs back if displaced, NORMAL may fling the
     * content, OVERSCROLLING flings or springs back. DOWN, SETTLING and FLING do nothing here, so
     * a plain tap starts no animation.
     */
    public final boolean onTouchUpOrCancel(MotionEvent event) {
        if (debugEnabled) {
            Log.i(TAG, "onTouchUpOrCancel mTouchMode:" + touchMode + ",view offset:" + getViewOffset(getTargetView()));
        }
        switch (touchMode) {
            case TOUCH_MODE_REST:
                final float vOffset = getViewOffset(getTargetView());
                if (vOffset != 0) {
                    startSpringback();
                }
                break;
            case TOUCH_MODE_NORMAL:
                startFlingScroll(event);
                break;
            case TOUCH_MODE_OVERSCROLLING:
                startFlingOverScroll(event);
                break;
        }
        return false;
    }

    /**
     * Nulling after recycle makes ensureVelocityTracker obtain a fresh tracker on the next event.
     */
    public final void releaseVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.clear();
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /**
     * The OverScroller flung here with unbounded limits is never read for position; checkNeedFling
     * polls its decaying speed to judge whether a content fling is still fast when it reaches an
     * edge.
     */
    public final void startFlingOverScroll(MotionEvent event) {
        velocityTracker.computeCurrentVelocity(1000, ViewConfiguration.get(getTargetView().getContext()).getScaledMaximumFlingVelocity());
        velocityX = -velocityTracker.getXVelocity(event.getPointerId(0));
        velocityY = -velocityTracker.getYVelocity(event.getPointerId(0));
        if(debugEnabled){
            Log.i(TAG,"startFlingOverScroll velocityX: "+velocityX+",velocityY:"+velocityY);
        }
        overScroller = new OverScroller(getTargetView().getContext(), overScrollInterpolator);
        overScroller.fling(
                0, 0,
                (int) velocityX,
                (int) velocityY,
                Integer.MIN_VALUE, Integer.MAX_VALUE,
                Integer.MIN_VALUE, Integer.MAX_VALUE);
        if(overFlingRunnable == null){
            overFlingRunnable = new OverFlingRunnable(getTargetView().getContext());
        }
        final float velocity = getOrientation() == ORIENTATION_VERTICAL ? velocityY : velocityX;
        final int minFlingVelocity = ViewConfiguration.get(getTargetView().getContext()).getScaledMinimumFlingVelocity();
        if (debugEnabled) {
            Log.i(TAG, "startFlingOverScroll minFlingVelocity :" + minFlingVelocity + ",velocity" + velocity);
        }
        // Fling only when fast enough and the offset is zero or has the same sign as the velocity;
        // for example with velocity 3000, an offset of 40 goes to run() while -40 springs back.
        if (Math.abs(velocity) > minFlingVelocity && (getViewOffset(getTargetView()) == 0 || getViewOffset(getTargetView()) * velocity > 0)) {
            overFlingRunnable.run();
        }else{
            overFlingRunnable.startViewSpringback();
        }
    }

    /**
     * Same velocity capture as startFlingOverScroll, but nothing happens when the fling is slow,
     * since the view is not displaced in NORMAL mode.
     */
    public final void startFlingScroll(MotionEvent event) {
        velocityTracker.computeCurrentVelocity(1000, ViewConfiguration.get(getTargetView().getContext()).getScaledMaximumFlingVelocity());
        velocityX = -velocityTracker.getXVelocity(event.getPointerId(0));
        velocityY = -velocityTracker.getYVelocity(event.getPointerId(0));
        if(debugEnabled){
            Log.i(TAG,"startFlingScroll velocityX: "+velocityX+",velocityY:"+velocityY);
        }
        overScroller = new OverScroller(getTargetView().getContext(), overScrollInterpolator);
        overScroller.fling(
                0, 0,
                (int) velocityX,
                (int) velocityY,
                Integer.MIN_VALUE, Integer.MAX_VALUE,
                Integer.MIN_VALUE, Integer.MAX_VALUE);
        if(overFlingRunnable == null){
            overFlingRunnable = new OverFlingRunnable(getTargetView().getContext());
        }
        final float velocity = getOrientation() == ORIENTATION_VERTICAL ? velocityY : velocityX;
        final int minFlingVelocity = ViewConfiguration.get(getTargetView().getContext()).getScaledMinimumFlingVelocity();
        if (debugEnabled) {
            Log.i(TAG, "startFlingScroll minFlingVelocity :" + minFlingVelocity + ",velocity" + velocity);
        }
        if (Math.abs(velocity) > minFlingVelocity ) {
            overFlingRunnable.run();
        }
    }

    /**
     * Animates the view offset with its own scroller, reposting itself through postOnAnimation on
     * each frame while touchMode says to. removeCallbacks before each post keeps at most one copy
     * queued.
     */
    public class OverFlingRunnable implements Runnable {
        public final flyme.support.v7.util.OverScroller scroller;

        public int flingX;
        public int flingY;

        public OverFlingRunnable(Context context) {
            this.scroller = new flyme.support.v7.util.OverScroller(context, overScrollInterpolator);
        }

        /**
         * Called when the content reports idle. After checkNeedFling, touchMode is tested again
         * because a springback inside it switches the mode to FLING, and REST must not overwrite
         * that.
         */
        public void flingCheck() {
            if (debugEnabled) {
                Log.i(TAG, "flingCheck mTouchMode:" + touchMode);
            }
            if(touchMode == TOUCH_MODE_SETTLING){
                if(checkNeedFling()){
                    run();
                }else if (touchMode == TOUCH_MODE_SETTLING) {
                    touchMode = TOUCH_MODE_REST;
                }
            } else if (touchMode == TOUCH_MODE_OVERSCROLLING) {
                startViewSpringback();
            }
        }

        /**
         * Returns true only after starting an offset fling, with touchMode set to FLING.
         * getCurrVelocity is a magnitude, and the sign flip gives it the opposite sign of the
         * release velocity: with velocity 2000 and current speed 1500 the fling uses -1500, and
         * with velocity -2000 it uses 1500. If less than half the release speed remains (say 900
         * of 2000), it springs back. In the idle branch a false result leaves touchMode unchanged,
         * so run() keeps polling.
         */
        public final boolean checkNeedFling(){
            final float viewOffset = getViewOffset(getTargetView());
            if (debugEnabled) {
                Log.i(TAG, "checkNeedFling :" + currentState + ",viewOffset:" + viewOffset);
            }
            if (currentState == overScrollingState) {
                final float velocity = getOrientation() == ORIENTATION_VERTICAL ? velocityY : velocityX;
                final int minFlingVelocity = ViewConfiguration.get(getTargetView().getContext()).getScaledMinimumFlingVelocity();
                if (debugEnabled) {
                    Log.i(TAG, "checkNeedFling minFlingVelocity :" + minFlingVelocity + ",velocity" + velocity);
                }
                if(viewOffset*velocity > 0){
                    if (debugEnabled) {
                        Log.i(TAG, "checkNeedFling mOverScrollingState start");
                    }
                    touchMode = TOUCH_MODE_FLING;
                    overScroller.computeScrollOffset();
                    if (!overScroller.isFinished()) {
                        int curVelocity = (int) overScroller.getCurrVelocity();
                        if ((velocity<0 ? curVelocity <= 0 : curVelocity> 0)) {
                            curVelocity = -curVelocity;
                        }
                        if(Math.abs(curVelocity) < Math.abs(velocity)/2.0F){
                            startViewSpringback();
                            return false;
                        }
                        if (getOrientation() == ORIENTATION_VERTICAL) {
                            flingOverScroll(0, curVelocity);
                        } else {
                            flingOverScroll(curVelocity, 0);
                        }
                        return true;
                    }else{
                        startViewSpringback();
                        return false;
                    }
                }else{
                    startViewSpringback();
                    return false;
                }
            } else  if (currentState == idleState && overScroller != null){
                if(idleState.isOverScrollFling()){
                    if (debugEnabled) {
                        Log.i(TAG, "checkNeedFling start");
                    }
                    touchMode = TOUCH_MODE_FLING;
                    overScroller.computeScrollOffset();
                    if (!overScroller.isFinished()) {
                        int curVelocity = (int) overScroller.getCurrVelocity();
                        final float velocity = getOrientation() == ORIENTATION_VERTICAL ? velocityY : velocityX;
                        if ((velocity<0 ? curVelocity <= 0 : curVelocity> 0)) {
                            curVelocity = -curVelocity;
                        }
                        if (getOrientation() == ORIENTATION_VERTICAL) {
                            flingOverScroll(0, curVelocity);
                        } else {
                            flingOverScroll(curVelocity, 0);
                        }
                        return true;
                    }
                }
            }
            return false;
        }

        /**
         * Flings the offset from 0 with both bounds at 0 and half the height as over-scroll range.
         * It posts nothing, so callers invoke run() afterwards in FLING mode, as flingCheck does
         * and as run() does after checkNeedFling.
         */
        public void flingOverScroll(int velocityX, int velocityY) {
            flingX = velocityX;
            flingY = velocityY;
            if (debugEnabled) {
                Log.i(TAG, "fling Overscroll Distance:" + flingDistance);
            }
            scroller.fling(
                    0, 0, flingX, flingY,
                    0, 0,
                    0, 0,
                    getHalfHeight(), getHalfHeight());
        }

        /**
         * Halts the animation but keeps touchMode and currentState, because the dragging callback
         * sets the mode itself.
         */
        public void stopFling() {
            getTargetView().removeCallbacks(this);
            scroller.abortAnimation();
            if (debugEnabled) {
                Log.i(TAG, "stop fling!");
            }
        }

        /**
         * Besides stopping, resets the mode to REST and picks the state from the offset by direct
         * assignment, so no state listener is told and no attributes are reset.
         */
        public void endFling() {
            getTargetView().removeCallbacks(this);
            scroller.abortAnimation();
            touchMode = TOUCH_MODE_REST;
            if (getViewOffset(getTargetView()) == 0) {
                currentState = idleState;
            } else {
                currentState = overScrollingState;
            }
            if (debugEnabled) {
                Log.i(TAG, "endFling!");
            }
        }

        /**
         * SETTLING polls checkNeedFling once per frame until it changes the mode. FLING applies
         * the scroller's current position as the offset on each frame. When the scroller finishes,
         * a remaining offset starts a springback, and an offset of zero ends the fling.
         */
        @Override
        public void run() {
            final flyme.support.v7.util.OverScroller scroller = this.scroller;
            if (debugEnabled) {
                Log.i(TAG, "run:" + touchMode);
            }
            if (touchMode == TOUCH_MODE_SETTLING) {
                checkNeedFling();
                getTargetView().removeCallbacks(this);
                getTargetView().postOnAnimation(this);
            } else if (touchMode == TOUCH_MODE_FLING) {
                if (scroller.computeScrollOffset()) {
                    int currOffset;
                    if (getOrientation() == ORIENTATION_VERTICAL) {
                        currOffset = scroller.getCurrY();
                    } else {
                        currOffset = scroller.getCurrX();
                    }
                    Log.i("OverScroller", "run TOUCH_MODE_OVERFLING currOffset:" + currOffset);
                    setViewOffset(getTargetView(), currOffset);
                    getTargetView().removeCallbacks(this);
                    getTargetView().postOnAnimation(this);
                } else {
                    final float vOfset = getViewOffset(getTargetView());
                    if (vOfset != 0) {
                        startViewSpringback();
                    } else {
                        endFling();
                    }
                }
            }
        }

        /**
         * Springs back from the current offset, truncated to int, to a range of exactly 0. The
         * frame loop starts only when springBack reports that there is distance to cover.
         */
        public final void startViewSpringback() {
            touchMode = TOUCH_MODE_FLING;
            getTargetView().removeCallbacks(this);
            final int vOfset = (int) getViewOffset(getTargetView());
            if (debugEnabled) {
                Log.i(TAG, "startViewSpringback:" + vOfset);
            }
            if (getOrientation() == ORIENTATION_VERTICAL) {                          // vertical translation
                if (scroller.springBack(0, vOfset, 0, 0, 0, 0)) {
                    getTargetView().invalidate();
                    getTargetView().postOnAnimation(this);
                }
            } else {                                                                    // horizontal translation
                if (scroller.springBack(vOfset, 0, 0, 0, 0, 0)) {
                    getTargetView().invalidate();
                    getTargetView().postOnAnimation(this);
                }
            }
        }
    }

    /**
     * OverScrolling State
     */
    public class OverScrollingState implements IDecoratorState {
        public final float springbackOffset;
        public final float springbackVelocity;
        public final MotionAttributes moveAttributes = createMotionAttributes();
        public int direction;

        /**
         * Both values are only stored; the shown code never reads them.
         */
        public OverScrollingState(float springbackOffsetDp, float springbackVelocityDp) {
            this.springbackOffset = springbackOffsetDp;
            this.springbackVelocity = springbackVelocityDp;
        }

        @Override
        public void onEnter(IDecoratorState prevState) {
            // State id 1 for an over-scroll that started in the positive direction and 2
            // otherwise, distinct from IdleState's 0; listeners receive it both in state changes
            // and in offset updates.
            final boolean offsetDirection = OverScrollBounceEffectDecoratorBase.this.startAttributes.direction;
            direction = offsetDirection ? 1 : 2;
            stateListener.onStateChanged(OverScrollBounceEffectDecoratorBase.this, prevState.getStateId(), getStateId());
        }

        /**
         * A move from a different first pointer than the one that started the over-scroll springs
         * back and is ignored. After acceptEvent passes, the code reads moveAttributes.offset,
         * delta and positive and applies the resisted delta.
         */
        @Override
        public boolean handleTouchEvent(MotionEvent event) {
            if (startAttributes.pointerId != event.getPointerId(0)) {    // original pointer id is different from local -> false
                startSpringback();
                return false;
            }
            final View targetView = adapter.getView();
            if (!this.moveAttributes.acceptEvent(targetView, event)) {   // event start condition not accepted -> false
                return false;
            }
            final float delta = calculateResistance(this.moveAttributes.delta);
            float offset = this.moveAttributes.offset + delta;
            boolean startFlag = false;
            // Dragging back past the offset where the over-scroll began ends it: for example, with
            // a positive start at offset 0, a negative move reaching -5 pins the view to 0,
            // reports 0 and returns to idle.
            if ((startAttributes.direction && !this.moveAttributes.positive && offset < startAttributes.startOffset)   // when scrolling out of start or end offset
                    || (!startAttributes.direction && this.moveAttributes.positive && offset > startAttributes.startOffset)) {
                startFlag = true;
            }
            if (startFlag) {    // close over-scroll (if we scroll out of start offset)
                setViewOffsetForEvent(targetView, startAttributes.startOffset, event);
                updateListener.onOverScrollUpdate(OverScrollBounceEffectDecoratorBase.this, direction, 0);
                setState(idleState);
                touchMode = TOUCH_MODE_NORMAL;
                if (debugEnabled) {
                    Log.i(TAG, "iverscrollstate handleMoveTouchEvent :" + touchMode);
                }
                return false;
            }
            // Keeps the parent from stealing the gesture while the view is displaced.
            if (targetView.getParent() != null) {
                targetView.getParent().requestDisallowInterceptTouchEvent(true);
            }
            touchMode = TOUCH_MODE_OVERSCROLLING;
            // A new offset whose sign is opposite to the current one would jump across zero, so it
            // is clamped to 0 and the state returns to idle.
            if (getViewOffset(targetView) * offset < 0) {
                setState(idleState);
                offset = 0;
                touchMode = TOUCH_MODE_NORMAL;
                if (debugEnabled) {
                    Log.i(TAG, "iverscrollstate handleMoveTouchEvent 2 :" + touchMode);
                }
            }
            setViewOffset(targetView, offset);
            updateListener.onOverScrollUpdate(OverScrollBounceEffectDecoratorBase.this, direction, offset);
            return false;                                                                         // don't react to any touch events here
        }

        @Override
        public int getStateId() {
            return direction;
        }
    }

    public class IdleState implements IDecoratorState {
        public final MotionAttributes moveAttributes = createMotionAttributes();

        @Override
        public void onEnter(IDecoratorState prevState) {
            stateListener.onStateChanged(OverScrollBounceEffectDecoratorBase.this, prevState.getStateId(), getStateId());
        }

        /**
         * Over-scroll starts only when moving outward at an edge: positive at the start, or
         * negative at the end. The pointer, offset and direction are recorded first, and the same
         * event is forwarded so the first move already shifts the view.
         */
        @Override
        public boolean handleTouchEvent(MotionEvent event) {
            if (debugEnabled) {
                Log.i(TAG, "idle handleMoveTouchEvent!");
            }
            final View targetView = adapter.getView();
            if (!moveAttributes.acceptEvent(targetView, event)) {    // event start condition not accepted -> false
                return false;
            }
            if ((adapter.isAtStart() && moveAttributes.positive) || (adapter.isAtEnd() && !moveAttributes.positive)) {
                if (debugEnabled) {
                    Log.i(TAG, "set startAttr!");
                }
                startAttributes.pointerId = event.getPointerId(0);                 // store used event pointer id
                startAttributes.startOffset = moveAttributes.offset;
                startAttributes.direction = moveAttributes.positive;
                setState(overScrollingState);
                return overScrollingState.handleTouchEvent(event);
            } else {
                touchMode = TOUCH_MODE_NORMAL;
                return false;
            }
        }

        @Override
        public int getStateId() {
            return 0;
        }

        /**
         * True when the last move went outward at an edge, or when the release velocity points
         * outward: negative at the start, positive at the end.
         */
        public boolean isOverScrollFling(){
            final float velocity = getOrientation() == ORIENTATION_VERTICAL ? velocityY : velocityX;
            if (debugEnabled) {
                Log.i(TAG, "isOverScrollFling isInAbsoluteStart:" + adapter.isAtStart() + ",end:" + adapter.isAtEnd() + ",mMoveAttr.mDir:" + moveAttributes.positive + ",mVelocity:" + velocity);
            }
            return ((adapter.isAtStart() && moveAttributes.positive) ||     // at start and scrolling out
                    (adapter.isAtEnd() && !moveAttributes.positive) ||    // at end and scrolling out
                    (adapter.isAtStart() && velocity < 0) ||    // at start and fling in
                    (adapter.isAtEnd() && velocity > 0));
        }
    }

    /**
     * onEnter gets the state being left and reports the change; handleTouchEvent handles moves and
     * returns whether the event was consumed; getStateId is the id passed to listeners.
     */
    public interface IDecoratorState {
        void onEnter(IDecoratorState oldState);

        boolean handleTouchEvent(MotionEvent event);

        int getStateId();
    }

    /**
     * Filled by the subclass's acceptEvent and read only after it returns true;
     * resetMotionAttributes zeroes every field on each state change.
     */
    public static abstract class MotionAttributes {
        public float offset;
        public float delta;
        public boolean positive;
        public float velocity;
        public float origin;

        public abstract boolean acceptEvent(View view, MotionEvent event);
    }

    /**
     * One shared instance, written by IdleState when an over-scroll begins and read by
     * OverScrollingState on each move and in onEnter.
     */
    public static class OverScrollStartAttributes {
        public boolean direction;
        public float startOffset;
        public int pointerId;
    }
}
