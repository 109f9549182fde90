/*
 * Builds a password entry panel that works in one of two modes: a 12-key digit pad that draws
 * entry dots (keyPadType 0), or a text field typed on the soft keyboard (keyPadType 1). Pad
 * touches reach appendCell through the inner pattern listener, and typed text reaches
 * updatePassword through the text watcher. Both paths keep enteredPassword and cellCount in step,
 * refresh the dots and report to the OnPanelListener. Reaching maxCellLength sends one finish
 * callback, guarded by the finished flag that deleteInput clears. The constructor inflates the
 * panel and looks up the views that every setter uses.
 */
package com.meizu.wear.watchsettings.widgets;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meizu.wear.watchsettings.R;

import java.util.List;

public class SystemLockView extends LinearLayout implements View.OnClickListener, View.OnLongClickListener {
    public boolean hideTheNorInput;
    public boolean inStealthMode;
    public boolean tactileFeedbackEnabled;
    public OnPanelListener panelListener;
    /**
     * Chooses what the text button does in digit mode: 0 clears the entry and lets
     * updateTextButtonVisibility show or hide it, and any other value reports
     * onInputTextButtonClick. It is read from XML.
     */
    public int topButtonStat;
    public TextView tipView;
    public ImageView textButton;
    public RelativeLayout keypadRoot;
    public Button leftButton;
    public Button rightButton;
    public ImageView extraButton;
    public LockDigitView keyPad;
    public LockPasswordView passwordView;
    /**
     * Number of entered characters, kept equal to the length of enteredPassword by appendCell,
     * updatePassword and deleteInput.
     */
    public int cellCount;
    public String enteredPassword;
    /**
     * Entry length that triggers the finish callback, never above 17.
     */
    public int maxCellLength;
    public Rect displayFrame;
    public int bottomLayout;
    public boolean showTextButton;
    public Drawable[] digitIcons;
    /**
     * Set once the finish callback has been sent for the current entry; only deleteInput clears
     * it.
     */
    public boolean finished;
    /**
     * 0 for the digit pad, 1 for text entry with the soft keyboard.
     */
    public int keyPadType;
    public boolean hasLetters;
    public boolean hasInvalidChars;
    public int maxLen;
    public Drawable[] blankIcons;
    public EditText passwordEdit;
    public boolean keypadTypeSet;
    public RelativeLayout textPad;
    public TextView tipView2;
    public TextWatcher textWatcher;
    public View panelView;

    /**
     * Static accessors that the inner listener and the text watcher use to read and change this
     * view's state; each one only forwards to the member it names.
     */
    public static int accessCellCount(SystemLockView systemLockView) {
        return systemLockView.cellCount;
    }

    public static EditText accessPasswordEdit(SystemLockView systemLockView) {
        return systemLockView.passwordEdit;
    }

    public static ImageView accessTextButton(SystemLockView systemLockView) {
        return systemLockView.textButton;
    }

    public static boolean accessFinished(SystemLockView systemLockView) {
        return systemLockView.finished;
    }

    public static int accessMaxCellLength(SystemLockView systemLockView) {
        return systemLockView.maxCellLength;
    }

    public static void accessSetHasLetters(SystemLockView systemLockView, boolean z) {
        systemLockView.hasLetters = z;
    }

    public static void accessSetHasInvalidChars(SystemLockView systemLockView, boolean z) {
        systemLockView.hasInvalidChars = z;
    }

    public static void accessSetFinished(SystemLockView systemLockView, boolean z) {
        systemLockView.finished = z;
    }

    public static void accessAppendCell(SystemLockView systemLockView, String str) {
        systemLockView.appendCell(str);
    }

    public static void accessUpdatePassword(SystemLockView systemLockView, String str) {
        systemLockView.updatePassword(str);
    }

    public static String accessCellToKey(SystemLockView systemLockView, LockDigitView.Cell cell) {
        return systemLockView.cellToKey(cell);
    }

    public static void accessNotifyCellFinish(SystemLockView systemLockView) {
        systemLockView.notifyCellFinish();
    }

    public static void accessNotifyKeyLeftButtonClick(SystemLockView systemLockView) {
        systemLockView.notifyKeyLeftButtonClick();
    }

    public static void accessNotifyKeyRightButtonClick(SystemLockView systemLockView) {
        systemLockView.notifyKeyRightButtonClick();
    }

    public EditText getEditText() {
        return this.passwordEdit;
    }

    public void setDisplaySpace(int i) {
        findViewById(R.id.topDisplayGroup).setPadding(0, 0, 0, i);
    }

    public void setHollowVisible(boolean z) {
        this.passwordView.setHollowVisible(z);
    }

    public void setInStealthMode(boolean z) {
        this.inStealthMode = z;
    }

    public void setPanelListener(OnPanelListener onPanelListener) {
        this.panelListener = onPanelListener;
    }

    /**
     * Acts only when showTextButton is true and topButtonStat is 0, the state in which a click
     * clears the entry. The button is then hidden while nothing is entered and shown once
     * cellCount is above 0. In any other state its visibility is left alone.
     */
    public final void updateTextButtonVisibility() {
        if (this.cellCount == 0) {
            if (this.showTextButton && this.topButtonStat == 0) {
                this.textButton.setVisibility(View.GONE);
                return;
            }
            return;
        }
        if (!this.showTextButton || this.topButtonStat != 0) {
            return;
        }
        this.textButton.setVisibility(View.VISIBLE);
    }

    /**
     * Does nothing if the layout has no bottom_frame view.
     */
    private void setWidgetLayoutVisibility(boolean z) {
        ViewGroup viewGroup = (ViewGroup) findViewById(R.id.bottom_frame);
        if (viewGroup != null) {
            if (z) {
                viewGroup.setVisibility(View.VISIBLE);
            } else {
                viewGroup.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Replaces the whole entry at once, as the text watcher does with the field's content, so
     * cellCount becomes the string length instead of being counted up. The listener then gets
     * onCellAdded, and a single finish callback if the length reached maxCellLength.
     */
    public final void updatePassword(String str) {
        this.enteredPassword = str;
        this.cellCount = str.length();
        refreshPasswordView();
        notifyCellAdded();
    }

    /**
     * Each notify method hands the current entry to one listener callback and does nothing while
     * no listener is set.
     */
    public final void notifyRightButtonClick() {
        if (this.panelListener != null) {
            this.panelListener.onRightButtonClick(this.enteredPassword);
        }
    }

    /**
     * Makes the dot row visible in either mode, but sets the filled count only in digit mode. With
     * hideTheNorInput set, the row also shrinks to the number entered, capped at maxLen: with
     * maxLen 6, cellCount 2 gives 2 dots and cellCount 8 gives 6.
     */
    public final void refreshPasswordView() {
        this.passwordView.setVisibility(View.VISIBLE);
        if (this.keyPadType == 0) {
            if (this.hideTheNorInput) {
                LockPasswordView lockPasswordView = this.passwordView;
                lockPasswordView.setMaxNum(this.maxLen >= this.cellCount ? this.cellCount : this.maxLen);
            }
            this.passwordView.setCurNum(this.cellCount);
            updateTextButtonVisibility();
        }
        invalidate();
    }

    /**
     * Inflates the bottomLayout resource into bottom_frame, or hides the frame when bottomLayout
     * is 0. Only the two-button layout gets its left and right buttons looked up and sent to
     * onClick; with any other layout both stay null.
     */
    public final void inflateBottomLayout() {
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService("layout_inflater");
        ViewGroup viewGroup = (ViewGroup) findViewById(R.id.bottom_frame);
        if (viewGroup != null) {
            if (this.bottomLayout != 0) {
                layoutInflater.inflate(this.bottomLayout, viewGroup);
            } else {
                viewGroup.setVisibility(View.GONE);
            }
        }
        if (this.bottomLayout == R.layout.systemlock_two_buttons_panel_for_lock_digit_panel) {
            this.leftButton = (Button) findViewById(R.id.left_button);
            this.rightButton = (Button) findViewById(R.id.right_button);
            this.leftButton.setOnClickListener(this);
            this.rightButton.setOnClickListener(this);
        }
    }

    /**
     * Adds one key's text to the entry. A digit key adds one character, so cellCount stays equal
     * to the string length.
     */
    public final void appendCell(String str) {
        this.enteredPassword = this.enteredPassword + str;
        this.cellCount++;
        refreshPasswordView();
        notifyCellAdded();
    }

    /**
     * Switches the mode by the keyPadType field and never reads its argument, so setKeyPadType
     * stores the field first. Text mode allows 17 characters, hides the pad with INVISIBLE so it
     * keeps its space, and puts focus and the soft keyboard on the edit field. Any other value
     * means digit mode: a limit of 6, the pad shown with digit icons, the edit field hidden and a
     * new pattern listener attached.
     */
    public final void applyKeyPadType(int i) {
        if (this.keyPadType == 1) {
            this.tipView2.setVisibility(View.VISIBLE);
            setMaxLen(17);
            this.keyPad.setVisibility(View.INVISIBLE);
            this.textPad.setVisibility(View.GONE);
            this.keyPad.setDefIcons(this.blankIcons);
            this.keyPad.setCellBackgroundDrawable(null);
            // This must come after setMaxLen, because its refreshPasswordView call makes the dot
            // row visible again.
            this.passwordView.setVisibility(View.GONE);
            // Removing the watcher before adding it keeps it from being registered twice when text
            // mode is applied again.
            this.passwordEdit.removeTextChangedListener(this.textWatcher);
            this.passwordEdit.addTextChangedListener(this.textWatcher);
            this.passwordEdit.setVisibility(View.VISIBLE);
            this.passwordEdit.requestFocus();
            ((InputMethodManager) this.passwordEdit.getContext().getSystemService("input_method")).showSoftInput(this.passwordEdit, 0);
            return;
        }
        setMaxLen(6);
        this.tipView2.setVisibility(View.GONE);
        // A long-click listener is attached only here, so a long press on the text button acts
        // only after digit mode has been applied.
        this.textButton.setOnLongClickListener(this);
        this.keyPad.setVisibility(View.VISIBLE);
        this.textPad.setVisibility(View.VISIBLE);
        this.keyPad.setDefIcons(this.digitIcons);
        this.passwordEdit.setVisibility(View.GONE);
        this.keyPad.setOnPatternListener(new UnlockPatternListener());
        Drawable drawable = getResources().getDrawable(R.drawable.lock_digit_background_light);
        this.keyPad.setCellBackgroundDrawable(drawable);
    }

    /**
     * Reports every change to onCellAdded, then fires onCellFhish the first time cellCount reaches
     * maxCellLength. Example: with maxCellLength 6, the sixth digit sets finished and sends the
     * finish callback. A seventh digit, if entered, sends only onCellAdded until deleteInput
     * clears finished.
     */
    public final void notifyCellAdded() {
        if (this.panelListener != null) {
            this.panelListener.onCellAdded(this.enteredPassword);
        }
        if (this.cellCount >= this.maxCellLength && !this.finished) {
            this.finished = true;
            notifyCellFinish();
        }
    }

    public final void notifyCellCleared() {
        if (this.panelListener != null) {
            this.panelListener.onCellCleared(this.enteredPassword);
        }
    }

    public final void notifyCellFinish() {
        if (this.panelListener != null) {
            this.panelListener.onCellFhish(this.enteredPassword);
        }
    }

    public final void notifyKeyLeftButtonClick() {
        if (this.panelListener != null) {
            this.panelListener.onKeyLeftButtonClick(this.enteredPassword);
        }
    }

    public final void notifyKeyRightButtonClick() {
        if (this.panelListener != null) {
            this.panelListener.onKeyRightButtonClick(this.enteredPassword);
        }
    }

    // Keys are numbered row by row from 1; 10 and 12 are the bottom corner keys.
    public final String cellToKey(LockDigitView.Cell cell) {
        // Rows and columns count from 0. Row 3, column 0 gives 3*3+0+1 = 10, the left corner key;
        // row 3, column 1 gives 11, returned as "0"; row 1, column 2 gives 6, returned as "6".
        int row = cell.getRow();
        int index = (row * 3) + cell.getColumn() + 1;
        if (index == 10) {
            return "left";
        }
        if (index == 11) {
            return "0";
        }
        if (index == 12) {
            return "right";
        }
        return Integer.toString(index);
    }

    /**
     * Receives touches from the digit pad and turns each new key into a digit or a corner-key
     * callback.
     */
    public class UnlockPatternListener implements LockDigitView.OnPatternListener {
        public UnlockPatternListener() {
        }

        @Override
        public void onPatternStarted() {
        }

        @Override
        public void onPatternCellAdded(List<LockDigitView.Cell> list) {
            // The list holds every cell touched so far, so only its last element is the key just
            // pressed.
            LockDigitView.Cell cell = list.get(list.size() - 1);
            String cellString = SystemLockView.accessCellToKey(SystemLockView.this, cell);
            if (cellString.equals("left")) {
                SystemLockView.accessNotifyKeyLeftButtonClick(SystemLockView.this);
            } else if (cellString.equals("right")) {
                SystemLockView.accessNotifyKeyRightButtonClick(SystemLockView.this);
            } else {
                SystemLockView.accessAppendCell(SystemLockView.this, cellString);
            }
        }

        @Override
        public void onPatternDetected(List<LockDigitView.Cell> list) {
            // Uses the same once-only finish check as notifyCellAdded, run when the pad reports a
            // completed pattern. The finished flag stops a second onCellFhish for the same entry.
            if (SystemLockView.accessCellCount(SystemLockView.this) >= SystemLockView.accessMaxCellLength(SystemLockView.this) && !SystemLockView.accessFinished(SystemLockView.this)) {
                SystemLockView.accessSetFinished(SystemLockView.this, true);
                SystemLockView.accessNotifyCellFinish(SystemLockView.this);
            }
        }

        @Override
        public void onPatternCleared() {
        }
    }

    public SystemLockView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    /**
     * Returns nothing. It sends the current entry to onKeyRightButtonClick and, in text mode,
     * brings the soft keyboard back up.
     */
    public void getEnteredPassword() {
        notifyKeyRightButtonClick();
        if (this.keyPadType == 1) {
            ((InputMethodManager) this.passwordEdit.getContext().getSystemService("input_method")).showSoftInput(this.passwordEdit, 0);
        }
    }

    /**
     * Only stores the flag. It takes effect on the next refreshPasswordView, which in digit mode
     * then limits the dot row to what has been entered.
     */
    public void setHideTheNorInput(boolean z) {
        this.hideTheNorInput = z;
        invalidate();
    }

    /**
     * Hiding uses INVISIBLE, so the button keeps its space. The stored flag also gates
     * updateTextButtonVisibility, so once it is false the entry count no longer brings the button
     * back.
     */
    public void setInputTextButtonVisibility(boolean z) {
        if (z) {
            this.textButton.setVisibility(View.VISIBLE);
        } else {
            this.textButton.setVisibility(View.INVISIBLE);
        }
        this.showTextButton = z;
    }

    /**
     * maxLen keeps the value as given, while maxCellLength, which drives the finish callback and
     * the dot count, is capped at 17. For example, setMaxLen(20) stores 20 and 17, and
     * setMaxLen(6) stores 6 and 6.
     */
    public void setMaxLen(int i) {
        this.maxLen = i;
        int length = this.maxCellLength = Math.min(i, 17);
        this.passwordView.setMaxNum(length);
        refreshPasswordView();
    }

    public void setTip(String str) {
        this.tipView.setText(str);
        invalidate();
    }

    public void setTip2(String str) {
        this.tipView2.setText(str);
        invalidate();
    }

    public void setTip2_Visibility(boolean z) {
        if (z) {
            this.tipView2.setVisibility(View.VISIBLE);
        } else {
            this.tipView2.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * keypadTypeSet records that a mode was chosen; the constructor applies its default mode only
     * while this flag is false.
     */
    public void setKeyPadType(int i) {
        this.keyPadType = i;
        this.keypadTypeSet = true;
        applyKeyPadType(i);
    }

    /**
     * In text mode the text button only reopens the keyboard. In digit mode it clears the whole
     * entry when topButtonStat is 0 and otherwise reports onInputTextButtonClick. The bottom left
     * and right buttons map to their own callbacks, and extraButton, when present, also counts as
     * left.
     */
    @Override
    public void onClick(View view) {
        if (view == this.textButton && this.keyPadType == 1) {
            ((InputMethodManager) this.passwordEdit.getContext().getSystemService("input_method")).showSoftInput(this.passwordEdit, 0);
        } else if (view == this.textButton) {
            int i = this.topButtonStat;
            if (i == 0) {
                deleteInput(true);
            } else if (i == 1) {
                notifyInputTextButtonClick();
            } else {
                notifyInputTextButtonClick();
            }
        } else if (view == this.leftButton) {
            notifyLeftButtonClick();
        } else if (view == this.rightButton) {
            notifyRightButtonClick();
        } else {
            ImageView imageView = this.extraButton;
            if (imageView != null && view == imageView) {
                notifyLeftButtonClick();
            }
        }
    }

    @Override
    public boolean onLongClick(View view) {
        // Does what the text button's digit-mode click does and returns true to consume the long
        // press, so no click follows it. Any other view returns false.
        if (view == this.textButton) {
            int i = this.topButtonStat;
            if (i == 0) {
                deleteInput(true);
                return true;
            } else if (i == 1) {
                notifyInputTextButtonClick();
                return true;
            } else {
                notifyInputTextButtonClick();
                return true;
            }
        }
        return false;
    }

    @Override
    public void onWindowFocusChanged(boolean z) {
        super.onWindowFocusChanged(z);
        refreshPasswordView();
    }

    // Clears the whole input when z is true, otherwise removes the last character.
    public void deleteInput(boolean z) {
        // With nothing entered this does nothing and sends no callback.
        if (this.cellCount > 0) {
            if (z) {
                this.enteredPassword = "";
                this.cellCount = 0;
                if (this.keyPadType == 1) {
                    // This text change runs the text watcher, which calls updatePassword with an
                    // empty string, so onCellAdded arrives before onCellCleared.
                    this.passwordEdit.setText("");
                } else {
                    this.keyPad.reset();
                }
            } else {
                // Drops only the last character; in digit mode the pad also removes its last cell
                // to match.
                this.enteredPassword = this.enteredPassword.subSequence(0, this.enteredPassword.length() - 1).toString();
                this.cellCount--;
                if (this.keyPadType == 0) {
                    this.keyPad.removeLastCell();
                }
            }
            refreshPasswordView();
            notifyCellCleared();
            // Cleared after the callbacks, so reaching maxCellLength again sends another finish
            // callback.
            this.finished = false;
        }
    }

    public final void notifyLeftButtonClick() {
        if (this.panelListener != null) {
            this.panelListener.onLeftButtonClick(this.enteredPassword);
        }
    }

    public void setTactileFeedbackEnabled(boolean z) {
        this.tactileFeedbackEnabled = z;
    }

    /**
     * Every callback receives the entry as it stands at the moment of the call.
     */
    public interface OnPanelListener {
        void onKeyRightButtonClick(String str);

        void onCellFhish(String str);

        void onLeftButtonClick(String str);

        void onKeyLeftButtonClick(String str);

        void onCellAdded(String str);

        void onInputTextButtonClick(String str);

        void onCellCleared(String str);

        void onRightButtonClick(String str);
    }

    /**
     * Field defaults are set first, and XML attributes replace them where present.
     */
    public SystemLockView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.inStealthMode = true;
        this.tactileFeedbackEnabled = true;
        this.panelListener = null;
        this.topButtonStat = 0;
        this.tipView = null;
        this.textButton = null;
        this.keypadRoot = null;
        this.leftButton = null;
        this.rightButton = null;
        this.extraButton = null;
        this.keyPad = null;
        this.passwordView = null;
        this.cellCount = 0;
        this.enteredPassword = "";
        this.maxCellLength = 4;
        this.displayFrame = new Rect();
        this.bottomLayout = R.layout.systemlock_two_buttons_panel_for_lock_digit_panel;
        this.showTextButton = true;
        this.digitIcons = new Drawable[12];
        this.finished = false;
        this.keyPadType = 0;
        this.hasLetters = false;
        this.hasInvalidChars = false;
        this.maxLen = 6;
        this.blankIcons = new Drawable[12];
        this.passwordEdit = null;
        this.keypadTypeSet = false;
        this.textPad = null;
        this.tipView2 = null;
        // Flags non-printable or non-ASCII characters and letters, and keeps the text at most 17 characters long.
        this.textWatcher = new TextWatcher() {
            // Holds the sequence last passed to onTextChanged. afterTextChanged scans it and uses
            // its length for both checks and the 17-character limit.
            private CharSequence previousText;

            private int cursorPosition;

            @Override
            public void afterTextChanged(Editable editable) {
                // The selection end marks where the last typed character ended; the trimming below
                // uses it.
                this.cursorPosition = SystemLockView.accessPasswordEdit(SystemLockView.this).getSelectionEnd();
                int length = this.previousText.length();
                String charSequence = this.previousText.toString();
                int i2 = 0;
                SystemLockView.accessSetHasInvalidChars(SystemLockView.this, false);
                // Each character must lie in the range 32 to 127. The first one outside it sets
                // hasInvalidChars and stops the scan, and the flag is reset beforehand so a
                // corrected entry clears it.
                for (int i3 = 0; i3 < length; i3++) {
                    char charAt = editable.charAt(i3);
                    if (charAt < ' ' || charAt > 127) {
                        SystemLockView.accessSetHasInvalidChars(SystemLockView.this, true);
                        break;
                    }
                }
                SystemLockView.accessSetHasLetters(SystemLockView.this, false);
                while (true) {
                    if (i2 >= this.previousText.length()) {
                        break;
                    }
                    char charAt2 = charSequence.charAt(i2);
                    // Any ASCII letter, upper or lower case, sets hasLetters; digits and symbols
                    // do not.
                    if ((charAt2 < 'A' || charAt2 > 'Z') && (charAt2 < 'a' || charAt2 > 'z')) {
                        i2++;
                    } else {
                        SystemLockView.accessSetHasLetters(SystemLockView.this, true);
                        break;
                    }
                }
                // Past 17 characters, the character just before the cursor, normally the one just
                // typed, is removed. For example, 18 characters with the cursor at 18 give
                // delete(17, 18), leaving 17. The delete runs this watcher again on the shorter
                // text.
                if (this.previousText.length() > 17) {
                    int i4 = this.cursorPosition;
                    editable.delete(i4 - 1, i4);
                }
                // The listener always gets the whole field content, including any trimming done
                // just above.
                SystemLockView.accessUpdatePassword(SystemLockView.this, editable.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i2, int i3, int i4) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i2, int i3, int i4) {
                this.previousText = charSequence;
            }
        };
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.SystemLockView, i, 0);
        this.inStealthMode = obtainStyledAttributes.getBoolean(R.styleable.SystemLockView_isStealthMode, false);
        this.tactileFeedbackEnabled = obtainStyledAttributes.getBoolean(R.styleable.SystemLockView_enableHapticFeedback, false);
        // Capped at 17 as in setMaxLen. The applyKeyPadType call later in this constructor then
        // sets the limit again for the chosen mode.
        this.maxCellLength = Math.min(obtainStyledAttributes.getInt(R.styleable.SystemLockView_maxCellLength, 4), 17);
        this.bottomLayout = obtainStyledAttributes.getResourceId(R.styleable.SystemLockView_bottomLayout, this.bottomLayout);
        this.topButtonStat = obtainStyledAttributes.getInt(R.styleable.SystemLockView_topButtonStat, this.topButtonStat);
        obtainStyledAttributes.recycle();
        // The panel is inflated without a parent and added to this layout; every findViewById
        // below depends on that.
        View inflate = LayoutInflater.from(context).inflate(R.layout.systemlock_lock_digit_panel_meizu, (ViewGroup) null);
        this.panelView = inflate;
        addView(inflate);
        this.keypadRoot = (RelativeLayout) findViewById(R.id.keypadRoot);
        this.tipView = (TextView) findViewById(R.id.inputTips);
        this.textButton = (ImageView) findViewById(R.id.text_button);
        this.keyPad = (LockDigitView) findViewById(R.id.keyPad);
        this.passwordEdit = (EditText) findViewById(R.id.password_edit);
        this.textPad = (RelativeLayout) findViewById(R.id.textPad);
        TextView textView = (TextView) findViewById(R.id.inputTips2);
        this.tipView2 = textView;
        textView.setVisibility(View.GONE);
        // blankIcons stays all null. Text mode puts these on the hidden pad in place of the digit
        // icons.
        for (int i2 = 0; i2 < 12; i2++) {
            this.blankIcons[i2] = null;
        }
        this.passwordEdit.setVisibility(View.GONE);
        ImageView imageView = this.extraButton;
        if (imageView != null) {
            imageView.setOnClickListener(this);
        }
        this.passwordView = (LockPasswordView) findViewById(R.id.special);
        this.passwordView.setMaxNum(this.maxCellLength);
        // displayFrame starts empty, so this fills it with the window's visible area at
        // construction time.
        if (this.displayFrame.height() == 0) {
            getWindowVisibleDisplayFrame(this.displayFrame);
        }
        // The 12 pad icons come from a resource array in key order, and the array is recycled once
        // read.
        TypedArray icons = getResources().obtainTypedArray(R.array.lock_digit_icons_light);
        for (int i3 = 0; i3 < 12; i3++) {
            this.digitIcons[i3] = icons.getDrawable(i3);
        }
        icons.recycle();
        this.passwordView.setCircleSolidDrawable(getResources().getDrawable(R.drawable.ic_password_fill_light));
        this.passwordView.setCircleHollowDrawable(getResources().getDrawable(R.drawable.ic_password_gap_light));
        this.textButton.setImageResource(R.drawable.lock_password_btn_delete_light);
        this.keyPad.setDefIcons(this.digitIcons);
        // Cells (3, 0) and (3, 2) are the bottom corner keys that cellToKey turns into left and
        // right rather than digits; both are set with an empty string.
        this.keyPad.setCellInfo(3, 0, "", null, false);
        this.keyPad.setCellInfo(3, 2, "", null, false);
        // keypadTypeSet is still false at this point, so digit mode is applied here and
        // maxCellLength becomes 6, replacing any XML value.
        if (!this.keypadTypeSet) {
            applyKeyPadType(this.keyPadType);
        }
        // The bottom frame is hidden here, and inflateBottomLayout does not make it visible again.
        setWidgetLayoutVisibility(false);
        this.textButton.setOnClickListener(this);
        inflateBottomLayout();
        refreshPasswordView();
    }

    public final void notifyInputTextButtonClick() {
        if (this.panelListener != null) {
            this.panelListener.onInputTextButtonClick(this.enteredPassword);
        }
    }

    /**
     * Swaps the tip text with a short transition. The tip fades out while the text button fades
     * with it, and the new text is set when the fade-out ends. The tip then fades in while sliding
     * 180 px from the right back into place. Each part lasts 180 ms, about 360 ms in all.
     */
    public void setTipAnim(final String str) {
        this.textButton.setVisibility(View.VISIBLE);
        final TextView textView = this.tipView;
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(textView, "alpha", 1.0f, 0.0f);
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(textView, "alpha", 0.0f, 1.0f);
        ValueAnimator buttonFade = ValueAnimator.ofFloat(1.0f, 0.0f);
        buttonFade.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                SystemLockView.accessTextButton(SystemLockView.this).setAlpha(floatValue);
                // Near the end of the fade, the button's alpha is reset to 1 and the button is
                // hidden through setInputTextButtonVisibility, which also clears showTextButton.
                // The 0.001 threshold catches the final frame at 0.
                if (floatValue < 0.001f) {
                    SystemLockView.accessTextButton(SystemLockView.this).setAlpha(1.0f);
                    SystemLockView.this.setInputTextButtonVisibility(false);
                }
            }
        });
        fadeOut.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(Animator animator) {
                // Setting the text on cancel as well means the new tip still appears if the
                // fade-out is stopped early.
                textView.setText(str);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                textView.setText(str);
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }

            @Override
            public void onAnimationStart(Animator animator) {
            }
        });
        ObjectAnimator slideIn = ObjectAnimator.ofFloat(textView, "translationX", 180.0f, 0.0f);
        animatorSet.setDuration(180L);
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        // fadeOut anchors the set: buttonFade runs alongside it, and fadeIn and slideIn run
        // together after it.
        animatorSet.play(fadeOut).before(fadeIn);
        animatorSet.playTogether(fadeOut, buttonFade);
        animatorSet.playTogether(fadeIn, slideIn);
        animatorSet.start();
    }

    /**
     * Sets the new tip at once, then swings it sideways through evenly spaced keyframes over 417
     * ms. The last value is 0, so the tip comes to rest in place.
     */
    public void setTipAnimShake(String str) {
        ObjectAnimator shake = ObjectAnimator.ofFloat(this.tipView, "translationX",
                0.6f, 2.9f, 8.4f, 14.9f, 20.4f, 22.7f, 20.0f, 13.4f, 4.8f, -3.8f, -10.5f, -13.1f, -11.5f,
                -7.5f, -2.5f, 2.8f, 6.8f, 8.4f, 7.9f, 6.8f, 5.3f, 3.7f, 2.2f, 1.0f, 0.0f).setDuration(417L);
        this.tipView.setText(str);
        shake.start();
    }
}
