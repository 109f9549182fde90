/*
 * Draws a column of letters, each in an equal slice of the view's height, and turns a touch into a
 * list selection. The touched slice's index picks a start position from positions, the offset
 * callback may change it, and the list view is moved there. setLetters gives the two parallel
 * arrays; overlay and navigation letters are only stored.
 */
package com.meizu.common.fastscrollletter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A column of letters beside a list: touching a letter moves the list to the position where that
 * letter's items start.
 */
public class FastScrollLetter extends View {
    private IFastScrollLetterListView listView;
    private String[] letters = new String[0];
    /**
     * Parallel to letters: positions[i] is where the items of letters[i] start; a shorter array
     * leaves the later letters without effect on touch.
     */
    private int[] positions = new int[0];
    private String[] overlayLetters;
    private String[] navigationLetters;
    private FastScrollLetterCallBack offsetCallBack;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public FastScrollLetter(Context context) {
        this(context, null);
    }

    public FastScrollLetter(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * getResources().getDisplayMetrics().density);
        paint.setColor(0xff666666);
    }

    public void setListView(IFastScrollLetterListView listView) {
        this.listView = listView;
    }

    /** The letters shown, and for each the list position where its items start. */
    public void setLetters(String[] letters, int[] positions) {
        // Null becomes an empty array, so drawing and touch handling need no null checks.
        this.letters = letters != null ? letters : new String[0];
        this.positions = positions != null ? positions : new int[0];
        invalidate();
    }

    public void setOverlayLetters(String[] overlayLetters) {
        this.overlayLetters = overlayLetters;
    }

    public void setNavigationLetters(String[] navigationLetters) {
        this.navigationLetters = navigationLetters;
    }

    /** Maps a letter's start position to the list position to move to. */
    public void setOffsetCallBack(FastScrollLetterCallBack callBack) {
        this.offsetCallBack = callBack;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (letters.length == 0) {
            return;
        }
        // Each letter gets an equal slice: 26 letters in a 520 px view give 20 px each.
        float cell = getHeight() / (float) letters.length;
        for (int i = 0; i < letters.length; i++) {
            // ascent is negative, so subtracting half of descent plus ascent lowers the baseline
            // until the text is centred vertically in its slice.
            canvas.drawText(letters[i], getWidth() / 2f, cell * i + cell / 2 - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) && letters.length > 0) {
            // Touch y to slice: y 250 in a 520 px view with 26 letters gives 250 / 520 * 26 =
            // 12.5, cut to 12; the clamp keeps touches above or below the view on the first or
            // last letter.
            int index = (int) (event.getY() / getHeight() * letters.length);
            index = Math.max(0, Math.min(letters.length - 1, index));
            if (listView != null && index < positions.length) {
                int position = positions[index];
                if (offsetCallBack != null) {
                    position = offsetCallBack.offsetPosition(index, position);
                }
                listView.setSelection(position);
            }
            // DOWN and MOVE are consumed even without a list, so the rest of the drag keeps coming
            // to this view.
            return true;
        }
        return super.onTouchEvent(event);
    }

    public interface FastScrollLetterCallBack {
        /** The list position for the letter at index whose items start at position. */
        int offsetPosition(int index, int position);
    }
}
