/*
 * Draws a 4-row by 3-column keypad of icon or text cells and turns touches, hover events under
 * touch exploration, and number keys into an ordered list of entered cells. A press goes through
 * detectCell or getCellAt, is appended by addCell, and start, cell-added, cleared and detected
 * events go to an OnPatternListener alongside accessibility announcements. The fields drawing,
 * patternInProgress, currentCell, highlightPending and animating carry state between the input
 * handlers and onDraw. A new press requests a one-shot highlight circle, and a release starts a
 * 350 ms fade of that circle driven by ShapeHolder's alpha. Per-cell CellInfo entries override the
 * lazily loaded default icons.
 */
package com.meizu.wear.watchsettings.widgets;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.provider.Settings;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.view.animation.AnimationUtils;

import com.meizu.wear.watchsettings.R;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

public class LockDigitView
extends View
implements ValueAnimator.AnimatorUpdateListener, Animator.AnimatorListener {
    public Paint paint = new Paint();
    public int textSize = 72;
    /**
     * Cells in the order they were entered; a cell can appear more than once, since only an
     * immediate repeat during a drag is rejected.
     */
    public ArrayList<Cell> pattern = new ArrayList<>(12);
    public Drawable[] defaultIcons;
    /**
     * Last pointer position; set on down, and during moves only once the pointer has travelled
     * more than 1% of a cell width.
     */
    public float lastX = -1.0f;
    public float lastY = -1.0f;
    /**
     * Created on the first text draw and refilled in place afterwards, so later text draws reuse
     * the same object.
     */
    public Paint.FontMetricsInt fontMetrics;
    public Drawable cellBackground;
    /**
     * Separate from View.isEnabled(); onTouchEvent needs both to be true.
     */
    public boolean enabled = true;
    public boolean inStealthMode = false;
    public boolean tactileFeedbackEnabled = false;
    /**
     * True between the first accepted cell of a gesture and the release; onDraw passes the last
     * cell as pressed only while it is set.
     */
    public boolean patternInProgress = false;
    /**
     * Set on ACTION_DOWN and cleared on release, cancel or reset; handleMove ignores move points
     * while it is false.
     */
    public boolean drawing = false;
    /**
     * Fraction of half a cell width used as the hit radius in detectCell.
     */
    public float hitFactor = 0.8f;
    public Paint textPaint;
    public float cellWidth;
    public float cellHeight;
    public OnPatternListener patternListener;
    public Paint circlePaint = new Paint();
    public ShapeHolder shapeHolder;
    public AnimatorSet animatorSet;
    /**
     * True while the release fade runs; cleared by onAnimationEnd, which also drops currentCell.
     */
    public boolean animating = false;
    /**
     * Most recently accepted cell, which is the target of both the press circle and the release
     * fade.
     */
    public Cell currentCell = null;
    public AudioManager audioManager;
    /**
     * One-shot request to draw the press circle; drawCell clears it after drawing once.
     */
    public boolean highlightPending = false;
    /**
     * When true, presses are shown by the highlight and fade circle; when false, drawables get
     * pressed or empty state sets instead.
     */
    public boolean pressedAnimation = true;
    public boolean highContrast = false;
    public int circleRadius = 81;
    public int iconWidth = 170;
    public int iconHeight = 170;
    /**
     * Per-cell overrides keyed by Cell.indexOf (row * 3 + column); cells without an entry use the
     * default icon.
     */
    public SparseArray<CellInfo> cellInfos = new SparseArray<>();

    /**
     * Sizes come from dimension resources and replace the field defaults; icons are square because
     * iconHeight copies iconWidth.
     */
    public LockDigitView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.setClickable(true);
        this.textPaint = new TextPaint();
        this.textPaint.setAntiAlias(true);
        this.textPaint.setTextSize(24.0f);
        this.textPaint.setColor(-1275068417);
        this.textPaint.setFakeBoldText(true);
        this.cellBackground = this.getResources().getDrawable(R.drawable.lock_digit_background_light);
        this.circleRadius = this.getResources().getDimensionPixelOffset(R.dimen.mz_draw_radio);
        this.iconWidth = this.getResources().getDimensionPixelOffset(R.dimen.mz_circle_icon_radio);
        this.textSize = this.getResources().getDimensionPixelOffset(R.dimen.mz_lock_digit_textsize);
        this.iconHeight = this.iconWidth;
        this.audioManager = (AudioManager)this.getContext().getSystemService("audio");
    }

    /**
     * Appends the cell and notifies the listener; the digit is spoken only when shouldAnnounce
     * allows it.
     */
    public final void addCell(Cell cell) {
        if (this.shouldAnnounce()) {
            // Digit from the keypad position: (0,0) gives 1 and (2,2) gives 9, while (3,1) gives
            // 3*3+1+1 = 11, which is spoken as 0.
            int digit = cell.getRow() * 3 + cell.getColumn() + 1;
            this.announceForAccessibility(String.valueOf(digit == 11 ? 0 : digit));
        }
        this.pattern.add(cell);
        this.notifyCellAdded();
    }

    /**
     * Draws one cell, and returns false without drawing when the cell has neither icon nor text or
     * is disabled. A CellInfo with its own icon replaces the shared background; otherwise the
     * background is drawn first, with the icon or text on top.
     */
    public final boolean drawCell(Canvas canvas, int row, int column, Cell cell) {
        float x = this.getCellX(column);
        float y = this.getCellY(row);
        int index = Cell.indexOf(row, column);
        CellInfo cellInfo = this.cellInfos.get(index);
        Drawable icon;
        String text;
        boolean cellEnabled;
        if (cellInfo != null) {
            icon = cellInfo.icon;
            text = cellInfo.text;
            cellEnabled = cellInfo.enabled;
        } else {
            icon = this.getIcon(index);
            text = null;
            cellEnabled = true;
        }
        if (icon == null && TextUtils.isEmpty(text) || !cellEnabled) {
            return false;
        }
        // The passed cell is the last pattern cell while a pattern is in progress, so only that
        // cell counts as pressed.
        boolean pressed = cell != null && cell.getRow() == row && cell.getColumn() == column;
        if (cellInfo != null && cellInfo.icon != null) {
            // Drawable pressed state is used only when the circle highlight is off.
            if (!this.pressedAnimation) {
                cellInfo.icon.setState(pressed ? PRESSED_STATE_SET : EMPTY_STATE_SET);
            }
        } else {
            Drawable background = this.cellBackground;
            if (background != null && !this.pressedAnimation) {
                background.setState(pressed ? PRESSED_STATE_SET : EMPTY_STATE_SET);
            }
            this.drawIcon(canvas, this.cellBackground, row, column);
        }
        if (icon != null) {
            this.drawIcon(canvas, icon, row, column);
        } else {
            // Single characters use the full text size and longer labels use half, e.g. 72 becomes
            // 36.
            int size = text.length() == 1 ? this.textSize : this.textSize / 2;
            this.textPaint.setColor(-1275068417);
            this.textPaint.setTextSize(size);
            Paint.FontMetricsInt metrics = this.fontMetrics;
            if (metrics == null) {
                this.fontMetrics = this.textPaint.getFontMetricsInt();
            } else {
                this.textPaint.getFontMetricsInt(metrics);
            }
            // Centers horizontally by shifting left by half the measured text width.
            float textX = x - this.textPaint.measureText(text) / 2.0f;
            metrics = this.fontMetrics;
            // Ascent is negative, so subtracting half of descent plus ascent moves the baseline
            // down and centers the glyphs vertically on y.
            canvas.drawText(text, textX, y - (metrics.descent + metrics.ascent) / 2, this.textPaint);
        }
        // Draws the press circle once for the current cell and clears the flag, so later redraws
        // show it only after a new press sets it again.
        if (this.highlightPending && this.currentCell != null && this.currentCell.getColumn() == column && this.currentCell.getRow() == row && this.pressedAnimation) {
            if (this.highContrast) {
                this.circlePaint.setColor(-1);
                this.circlePaint.setAlpha(153);
            } else {
                this.circlePaint.setColor(Color.rgb(166, 170, 175));
                this.circlePaint.setAlpha(80);
            }
            canvas.drawCircle(x, y, (float)this.circleRadius, this.circlePaint);
            this.highlightPending = false;
        }
        return true;
    }

    /**
     * Draws the drawable as an iconWidth by iconHeight square centered on the cell at alpha 204 of
     * 255. While the release fade runs, the current cell also gets a circle whose alpha follows
     * ShapeHolder's alpha as it falls from 1 to 0, at most 75 in high contrast mode and 40
     * otherwise; at 0.5 these give 38 and 20.
     */
    public final void drawIcon(Canvas canvas, Drawable drawable, int row, int column) {
        float x = this.getCellX(column);
        float y = this.getCellY(row);
        if (drawable != null) {
            boolean fading = this.animating && this.pressedAnimation;
            if (!fading) {
                int width = this.iconWidth;
                int height = this.iconHeight;
                int left = (int)(this.getCellX(column) - width / 2);
                int top = (int)(this.getCellY(row) - height / 2);
                drawable.setBounds(left, top, width + left, height + top);
                drawable.setAlpha(204);
                drawable.draw(canvas);
                return;
            }
            ShapeHolder holder = this.shapeHolder;
            int width = this.iconWidth;
            int height = this.iconHeight;
            int left = (int)(this.getCellX(column) - width / 2);
            int top = (int)(this.getCellY(row) - height / 2);
            drawable.setAlpha(204);
            if (this.currentCell != null && this.currentCell.getColumn() == column && this.currentCell.getRow() == row) {
                if (this.highContrast) {
                    this.circlePaint.setColor(-1);
                    this.circlePaint.setAlpha(Math.round(holder.getAlpha() * 75.0f));
                } else {
                    this.circlePaint.setColor(Color.rgb(166, 170, 175));
                    this.circlePaint.setAlpha(Math.round(holder.getAlpha() * 40.0f));
                }
                canvas.drawCircle(x, y, (float)this.circleRadius, this.circlePaint);
            }
            drawable.setBounds(left, top, width + left, height + top);
            drawable.draw(canvas);
        }
    }

    // Maps KEYCODE_0..KEYCODE_9 onto the keypad cells
    public final Cell getCellAt(int keyCode) {
        // KEYCODE_0 is 7, so digit equals the key's number; e.g. KEYCODE_5 (12) gives digit 5,
        // position 4, cell (1,1), and any non-digit key gives null.
        int digit = keyCode - 7;
        if (digit == 0) {
            return Cell.of(3, 1);
        }
        if (digit > 0 && digit < 10) {
            int position = digit - 1;
            return Cell.of(position / 3, position % 3);
        }
        return null;
    }

    /**
     * Center of the column in pixels, e.g. padding 10 and cellWidth 100 put column 2 at 10 + 200 +
     * 50 = 260.
     */
    public final float getCellX(int column) {
        float left = this.getPaddingLeft();
        float width = this.cellWidth;
        return left + (float)column * width + width / 2.0f;
    }

    /**
     * Same for rows using cellHeight; both need onSizeChanged to have set the cell size first.
     */
    public final float getCellY(int row) {
        float top = this.getPaddingTop();
        float height = this.cellHeight;
        return top + (float)row * height + height / 2.0f;
    }

    /**
     * Mirrors the visibility test in drawCell: a CellInfo entry needs an icon or non-empty text
     * and must be enabled, and without an entry the default icon must exist.
     */
    public final boolean hasCellContent(int row, int column) {
        int index = Cell.indexOf(row, column);
        CellInfo cellInfo = this.cellInfos.get(index);
        if (cellInfo != null) {
            if (cellInfo.icon == null && TextUtils.isEmpty(cellInfo.text)) {
                return false;
            }
            return cellInfo.enabled;
        }
        if (this.getIcon(index) != null) {
            return true;
        }
        return false;
    }

    /**
     * Each notify method calls the listener if one is set, then announces a framework status
     * string looked up by name.
     */
    public final void notifyCellAdded() {
        OnPatternListener onPatternListener = this.patternListener;
        if (onPatternListener != null) {
            onPatternListener.onPatternCellAdded(this.pattern);
        }
        this.announceStatus("lockscreen_access_pattern_cell_added");
    }

    public final void notifyCleared() {
        OnPatternListener onPatternListener = this.patternListener;
        if (onPatternListener != null) {
            onPatternListener.onPatternCleared();
        }
        this.announceStatus("lockscreen_access_pattern_cleared");
    }

    public final void notifyDetected() {
        OnPatternListener onPatternListener = this.patternListener;
        if (onPatternListener != null) {
            onPatternListener.onPatternDetected(this.pattern);
        }
        this.announceStatus("lockscreen_access_pattern_detected");
    }

    public final void notifyStarted() {
        OnPatternListener onPatternListener = this.patternListener;
        if (onPatternListener != null) {
            onPatternListener.onPatternStarted();
        }
        this.announceStatus("lockscreen_access_pattern_start");
    }

    /**
     * Adds the hit cell to the pattern and, when enabled, gives virtual-key haptic feedback that
     * ignores view and global haptic settings; a miss returns null and changes nothing.
     */
    public final Cell checkCellAt(float x, float y, boolean skipLast) {
        Cell cell = this.detectCell(x, y, skipLast);
        if (cell != null) {
            this.addCell(cell);
            if (this.tactileFeedbackEnabled) {
                this.performHapticFeedback(1, 3);
            }
            return cell;
        }
        return null;
    }

    /**
     * Key counterpart of checkCellAt; unlike touch it does not consult hasCellContent, so any
     * digit key adds its cell.
     */
    public final Cell checkCellByKey(int keyCode) {
        Cell cell = this.getCellAt(keyCode);
        if (cell != null) {
            this.addCell(cell);
            if (this.tactileFeedbackEnabled) {
                this.performHapticFeedback(1, 3);
            }
            return cell;
        }
        return null;
    }

    // Finds the cell whose hit circle contains the point; with skipLast, the last added cell is ignored
    public final Cell detectCell(float x, float y, boolean skipLast) {
        float width = this.cellWidth;
        // A squared radius avoids a square root; with hitFactor 0.8 and cellWidth 100 the radius
        // is 40, so a point must be under 40 px from a cell center.
        float hitRadiusSquared = (float)Math.pow(this.hitFactor * width / 2.0f, 2.0);
        int row = -1;
        int column = -1;
        // i walks columns and j walks rows; if hit circles overlap, the last match in this order
        // wins.
        for (int i = 0; i < 3; ++i) {
            for (int j = 0; j < 4; ++j) {
                float dx = x - this.getCellX(i);
                float dy = y - this.getCellY(j);
                if (dx * dx + dy * dy < hitRadiusSquared) {
                    column = i;
                    row = j;
                }
            }
        }
        Cell cell = null;
        if (row != -1 && column != -1) {
            // Rejects staying on the same cell during a drag, so consecutive move points do not
            // add one cell repeatedly.
            if (skipLast && !this.pattern.isEmpty()) {
                Cell last = this.pattern.get(this.pattern.size() - 1);
                if (last.row == row && last.column == column) {
                    return null;
                }
            }
            // Empty or disabled cells are never returned.
            if (this.hasCellContent(row, column)) {
                cell = Cell.of(row, column);
            }
        }
        return cell;
    }

    /**
     * Drops the last entered cell without notifying the listener or redrawing; an empty pattern is
     * left as is.
     */
    public void removeLastCell() {
        int size = this.pattern.size();
        if (size > 0) {
            this.pattern.remove(size - 1);
        }
    }

    /**
     * Loads all 12 default icons from the resource array on first use and keeps them; index is row
     * * 3 + column, from 0 to 11.
     */
    public final Drawable getIcon(int index) {
        if (this.defaultIcons == null) {
            this.defaultIcons = new Drawable[12];
            TypedArray typedArray = this.getResources().obtainTypedArray(R.array.lock_digit_icons_light);
            for (int i = 0; i < 12; ++i) {
                this.defaultIcons[i] = typedArray.getDrawable(i);
            }
            typedArray.recycle();
        }
        return this.defaultIcons[index];
    }

    /**
     * Minimum size in a 3:4 ratio, the same shape onMeasure produces.
     */
    @Override
    public int getSuggestedMinimumHeight() {
        return 640;
    }

    @Override
    public int getSuggestedMinimumWidth() {
        return 480;
    }

    /**
     * Starts a gesture: a hit cell starts the pattern and requests the press circle, while a miss
     * marks the pattern as not in progress and reports it cleared. The pointer position is stored
     * either way.
     */
    public final void handleDown(MotionEvent motionEvent) {
        float x = motionEvent.getX();
        float y = motionEvent.getY();
        Cell cell = this.checkCellAt(x, y, false);
        if (cell != null) {
            this.patternInProgress = true;
            this.notifyStarted();
            // Ending a running fade must come first, because onAnimationEnd clears currentCell and
            // would otherwise drop the new cell.
            if (this.animating) {
                this.animatorSet.end();
            }
            this.currentCell = cell;
            this.highlightPending = true;
            this.invalidate();
        } else {
            this.patternInProgress = false;
            this.notifyCleared();
        }
        this.lastX = x;
        this.lastY = y;
    }

    /**
     * Key counterpart of handleDown; a non-digit key reports a clear instead, and an accepted key
     * also plays the click sound effect.
     */
    public final void handleKeyPress(int keyCode) {
        Cell cell = this.checkCellByKey(keyCode);
        if (cell != null) {
            this.patternInProgress = true;
            this.notifyStarted();
            if (this.animating) {
                this.animatorSet.end();
            }
            this.currentCell = cell;
            this.highlightPending = true;
            this.playSoundEffect(0);
            this.invalidate();
        } else {
            this.patternInProgress = false;
            this.notifyCleared();
        }
    }

    /**
     * Processes each batched historical point and then the current point in order, so fast drags
     * still reach the cells in between. A cell that brings the pattern size to 1 starts the
     * pattern, which covers a drag that began outside any cell.
     */
    public final void handleMove(MotionEvent motionEvent) {
        if (this.drawing) {
            int historySize = motionEvent.getHistorySize();
            for (int i = 0; i < historySize + 1; ++i) {
                // If drawing was turned off during this loop, the remaining points are skipped and
                // the view is redrawn.
                if (!this.drawing) {
                    this.invalidate();
                    return;
                }
                float x = i < historySize ? motionEvent.getHistoricalX(i) : motionEvent.getX();
                float y = i < historySize ? motionEvent.getHistoricalY(i) : motionEvent.getY();
                Cell cell = this.checkCellAt(x, y, true);
                int size = this.pattern.size();
                if (cell != null && size == 1) {
                    this.patternInProgress = true;
                    this.notifyStarted();
                }
                if (cell != null) {
                    if (this.animating) {
                        this.animatorSet.end();
                    }
                    this.currentCell = cell;
                    this.highlightPending = true;
                    this.invalidate();
                }
                // Manhattan distance; e.g. with cellWidth 100, the stored position moves only once
                // the pointer has gone more than 1 px.
                float distance = Math.abs(x - this.lastX) + Math.abs(y - this.lastY);
                if (!(distance > this.cellWidth * 0.01f)) continue;
                this.lastX = x;
                this.lastY = y;
            }
            return;
        }
        this.invalidate();
    }

    /**
     * Ends the gesture and, when any cell was entered, reports the full pattern and starts the
     * fade on the last accepted cell. The event argument is not read, which lets onKeyUp pass
     * null.
     */
    public final void handleUp(MotionEvent motionEvent) {
        this.drawing = false;
        this.highlightPending = false;
        if (!this.pattern.isEmpty()) {
            this.patternInProgress = false;
            this.notifyDetected();
            if (this.animating) {
                this.animatorSet.end();
            }
            if (this.currentCell != null) {
                // A fresh animator and ShapeHolder are built per release, so each fade starts from
                // alpha 1.
                this.prepareAnimator();
                AnimatorSet set = this.animatorSet;
                if (set != null) {
                    this.animating = true;
                    set.start();
                }
            }
        }
    }

    /**
     * Animates ShapeHolder's alpha property from 1 to 0 over 350 ms with accelerate-decelerate
     * easing; each frame invalidates through onAnimationUpdate, and the set's end callback resets
     * animating and currentCell.
     */
    public final void prepareAnimator() {
        this.shapeHolder = new ShapeHolder();
        PropertyValuesHolder propertyValuesHolder = PropertyValuesHolder.ofFloat("alpha", 1.0f, 0.0f);
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(this.shapeHolder, propertyValuesHolder);
        objectAnimator.setDuration(350L);
        objectAnimator.setRepeatCount(0);
        objectAnimator.setInterpolator(AnimationUtils.loadInterpolator(this.getContext(), android.R.interpolator.accelerate_decelerate));
        objectAnimator.addUpdateListener(this);
        this.animatorSet = new AnimatorSet();
        this.animatorSet.addListener(this);
        this.animatorSet.play(objectAnimator);
    }

    /**
     * Integer.MIN_VALUE is MeasureSpec.AT_MOST and 0 is UNSPECIFIED. UNSPECIFIED gives the
     * minimum, EXACTLY gives the spec size, and AT_MOST gives the larger of the two, e.g. AT_MOST
     * 400 with minimum 480 yields 480.
     */
    public final int resolveMeasuredSize(int measureSpec, int minimumSize) {
        int size = MeasureSpec.getSize(measureSpec);
        int mode = MeasureSpec.getMode(measureSpec);
        if (mode != Integer.MIN_VALUE) {
            if (mode == 0) {
                return minimumSize;
            }
            return size;
        }
        return Math.max(size, minimumSize);
    }

    /**
     * Sets the framework string as content description just long enough to send a
     * TYPE_VIEW_SELECTED accessibility event, then clears it.
     */
    public final void announceStatus(String name) {
        int id = -1;
        Resources resources = Resources.getSystem();
        if (resources != null) {
            id = resources.getIdentifier(name, "string", "android");
        }
        this.setContentDescription(this.getContext().getString(id));
        this.sendAccessibilityEvent(4);
        this.setContentDescription(null);
    }

    /**
     * Digits are spoken only when the secure speak_password setting is on or audio goes to a wired
     * headset or a Bluetooth A2DP device.
     */
    public final boolean shouldAnnounce() {
        boolean speakPassword = Settings.Secure.getInt(this.getContext().getContentResolver(), "speak_password", 0) != 0;
        AudioManager audioManager = this.audioManager;
        boolean headsetOn = audioManager != null && (audioManager.isWiredHeadsetOn() || this.audioManager.isBluetoothA2dpOn());
        return speakPassword || headsetOn;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    /**
     * Also runs when the input handlers call end(), so those calls reset the fade state before the
     * new cell is assigned.
     */
    @Override
    public void onAnimationEnd(Animator animator) {
        this.animating = false;
        this.currentCell = null;
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }

    /**
     * Redraws on each fade frame so drawIcon picks up the new alpha.
     */
    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        this.invalidate();
    }

    /**
     * Draws all 12 cells row by row; the last pattern cell is passed as pressed only while a
     * pattern is in progress.
     */
    @Override
    public void onDraw(Canvas canvas) {
        int size = this.pattern.size();
        Cell cell = null;
        if (size > 0 && this.patternInProgress) {
            cell = this.pattern.get(size - 1);
        }
        for (int i = 0; i < 4; ++i) {
            for (int j = 0; j < 3; ++j) {
                this.drawCell(canvas, i, j, cell);
            }
        }
    }

    /**
     * Under touch exploration, hover enter, move and exit (9, 7, 10) are replayed through
     * onTouchEvent as down, move and up, and the original action is restored before normal hover
     * handling.
     */
    @Override
    public boolean onHoverEvent(MotionEvent motionEvent) {
        AccessibilityManager accessibilityManager = (AccessibilityManager)this.getContext().getSystemService("accessibility");
        if (accessibilityManager != null && accessibilityManager.isTouchExplorationEnabled()) {
            int action = motionEvent.getAction();
            if (action != 7) {
                if (action != 9) {
                    if (action == 10) {
                        motionEvent.setAction(1);
                    }
                } else {
                    motionEvent.setAction(0);
                }
            } else {
                motionEvent.setAction(2);
            }
            this.onTouchEvent(motionEvent);
            motionEvent.setAction(action);
        }
        return super.onHoverEvent(motionEvent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Every key goes to handleKeyPress, so non-digit keys report a cleared pattern.
        this.handleKeyPress(keyCode);
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent keyEvent) {
        // Any key release ends the pattern as a touch release would.
        this.handleUp(null);
        return super.onKeyUp(keyCode, keyEvent);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int minimumWidth = this.getSuggestedMinimumWidth();
        int minimumHeight = this.getSuggestedMinimumHeight();
        int width = this.resolveMeasuredSize(widthMeasureSpec, minimumWidth);
        int height = this.resolveMeasuredSize(heightMeasureSpec, minimumHeight);
        // Fits a 3:4 width-to-height box in the resolved size, e.g. width 480 and height 700 give
        // min(640, 700) = 640 high and 480 wide.
        int size = Math.min(width * 4 / 3, height);
        this.setMeasuredDimension(size * 3 / 4, size);
    }

    @Override
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        // Splits the padded content area into 3 columns and 4 rows; every cell position and hit
        // test depends on these values.
        this.cellWidth = (float)(width - this.getPaddingLeft() - this.getPaddingRight()) / 3.0f;
        this.cellHeight = (float)(height - this.getPaddingTop() - this.getPaddingBottom()) / 4.0f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        if (this.enabled) {
            if (!this.isEnabled()) {
                return false;
            }
            // Action 0 (down) falls through the switch to start drawing; 1 is up, 2 is move, and 3
            // is cancel, which also empties the pattern and reports it cleared. Other actions are
            // not consumed.
            switch (motionEvent.getAction()) {
                default: {
                    return false;
                }
                case 3: {
                    this.handleUp(motionEvent);
                    this.reset();
                    this.patternInProgress = false;
                    this.notifyCleared();
                    return true;
                }
                case 2: {
                    this.handleMove(motionEvent);
                    return true;
                }
                case 1: {
                    this.handleUp(motionEvent);
                    return true;
                }
                case 0: 
            }
            this.drawing = true;
            this.handleDown(motionEvent);
            return true;
        }
        return false;
    }

    /**
     * Empties the pattern without notifying the listener.
     */
    public void reset() {
        this.drawing = false;
        this.pattern.clear();
        this.invalidate();
    }

    public void setCellBackgroundDrawable(Drawable drawable) {
        this.cellBackground = drawable;
        this.invalidate();
    }

    public void setCellInfo(int row, int column, String text, Drawable icon, boolean cellEnabled) {
        int index = Cell.indexOf(row, column);
        // Null text, null icon and enabled match the default, so the entry is removed rather than
        // stored.
        if (text == null && icon == null && cellEnabled) {
            this.cellInfos.remove(index);
        } else {
            this.cellInfos.put(index, new CellInfo(text, icon, cellEnabled));
        }
        // Only this cell's rectangle is invalidated, using the current cell size.
        int left = (int)((float)this.getPaddingLeft() + (float)column * this.cellWidth);
        int top = (int)((float)this.getPaddingTop() + (float)row * this.cellHeight);
        this.invalidate(left, top, (int)((float)left + this.cellWidth), (int)((float)top + this.cellHeight));
    }

    public void setDefIcons(Drawable[] icons) {
        // Replacement icons are accepted only as a full set of 12; anything else keeps the current
        // icons but still redraws.
        if (icons != null && icons.length == 12) {
            this.defaultIcons = icons;
        }
        this.invalidate();
    }

    public void setInStealthMode(boolean inStealthMode) {
        this.inStealthMode = inStealthMode;
    }

    public void setOnPatternListener(OnPatternListener onPatternListener) {
        this.patternListener = onPatternListener;
    }

    /**
     * Replaces the pattern with the given cells without notifying the listener.
     */
    public void setPattern(List<Cell> list) {
        this.pattern.clear();
        this.pattern.addAll(list);
        this.invalidate();
    }

    public void setPressedAnimation(boolean pressedAnimation) {
        this.pressedAnimation = pressedAnimation;
    }

    public void setTactileFeedbackEnabled(boolean tactileFeedbackEnabled) {
        this.tactileFeedbackEnabled = tactileFeedbackEnabled;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public interface OnPatternListener {
        void onPatternCellAdded(List<Cell> pattern);

        void onPatternCleared();

        void onPatternDetected(List<Cell> pattern);

        void onPatternStarted();
    }

    /**
     * Grid position; of returns the one shared instance for each position from the 4 by 3 table,
     * so cells from of can be compared by identity.
     */
    public static class Cell {
        public static Cell[][] cells = (Cell[][])Array.newInstance(Cell.class, 4, 3);
        public int column;
        public int row;

        static {
            for (int i = 0; i < 4; ++i) {
                for (int j = 0; j < 3; ++j) {
                    Cell.cells[i][j] = new Cell(i, j);
                }
            }
        }

        public Cell(int row, int column) {
            Cell.checkRange(row, column);
            this.row = row;
            this.column = column;
        }

        /**
         * Throws IllegalArgumentException for a row outside 0-3 or a column outside 0-2; the row
         * is checked first.
         */
        public static void checkRange(int row, int column) {
            if (row >= 0 && row <= 3) {
                if (column >= 0 && column <= 2) {
                    return;
                }
                throw new IllegalArgumentException("column must be in range 0-2");
            }
            throw new IllegalArgumentException("row must be in range 0-3");
        }

        /**
         * Flat index, e.g. (3,1) gives 10.
         */
        public static int indexOf(int row, int column) {
            Cell.checkRange(row, column);
            return row * 3 + column;
        }

        public static synchronized Cell of(int row, int column) {
            Cell.checkRange(row, column);
            return cells[row][column];
        }

        public int getColumn() {
            return this.column;
        }

        public int getRow() {
            return this.row;
        }

        @Override
        public String toString() {
            return "(row=" + this.row + ",clmn=" + this.column + ")";
        }
    }

    /**
     * Per-cell override of icon, text and enabled flag, stored in cellInfos.
     */
    public static class CellInfo {
        public final Drawable icon;
        public final String text;
        public final boolean enabled;

        public CellInfo(String text, Drawable icon, boolean enabled) {
            this.text = text;
            this.icon = icon;
            this.enabled = enabled;
        }
    }

    /**
     * Target of the fade animator, which sets alpha by property name through setAlpha; drawIcon
     * reads it back with getAlpha.
     */
    public class ShapeHolder {
        public float alpha = 0.0f;
        public float offsetX = 0.0f;

        public float getAlpha() {
            return this.alpha;
        }

        public void setAlpha(float alpha) {
            this.alpha = alpha;
        }
    }
}
