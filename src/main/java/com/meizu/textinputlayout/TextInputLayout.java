/*
 * The layout adopts an EditText, moves its hint into a CollapsingTextHelper and draws that text
 * itself over the children. Text and focus changes call updateLabelState, which sets the helper's
 * expansion fraction to 0 or 1; onLayout gives the helper its two boxes, one inside the field and
 * one in the margin above it. The error view is created on demand and added below the field.
 */
package com.meizu.textinputlayout;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Wraps an EditText: its hint becomes a label that sits in the field while it is empty and moves
 * above it once the field has focus or text; an error message can be shown below.
 */
public class TextInputLayout extends LinearLayout {
    private EditText editText;
    private CharSequence hint;
    private final CollapsingTextHelper hintHelper;
    private boolean errorEnabled;
    private TextView errorView;
    private CharSequence error;

    public TextInputLayout(Context context) {
        this(context, null);
    }

    public TextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // A ViewGroup skips its own draw pass by default; without this the draw override below
        // would not run and the label would never appear.
        setWillNotDraw(false);
        hintHelper = new CollapsingTextHelper(this);
        // The collapsed label is 12sp; at a density of 3 that is 36px, and setEditText sizes the
        // room above the field from it.
        float size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics());
        hintHelper.collapsedTextSize = size;
        hintHelper.setCollapsedColor(0xff888888);
        hintHelper.setExpandedColor(0xff888888);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // Only the first EditText child is adopted; later ones are laid out as plain children.
        if (child instanceof EditText && editText == null) {
            setEditText((EditText) child);
        }
    }

    /** Takes the field whose hint this layout shows; it becomes a child when it is not one yet. */
    public void setEditText(EditText editText) {
        if (this.editText == editText) {
            return;
        }
        // Stored before addView, so the addView override finds a field already set and does not
        // adopt it a second time.
        this.editText = editText;
        if (editText.getParent() == null) {
            addView(editText, 0);
        }
        MarginLayoutParams lp = (MarginLayoutParams) editText.getLayoutParams();
        // Room for the collapsed label: a 36px label gives ceil(36 * 1.3) = 47px of top margin.
        // The cast holds for a child of this layout, as LinearLayout gives its children margin
        // layout params.
        lp.topMargin = (int) Math.ceil(hintHelper.collapsedTextSize * 1.3f);
        editText.setLayoutParams(lp);
        hintHelper.setExpandedTextSize(editText.getTextSize());
        // The field's own hint is cleared so it is not drawn twice; a hint already set on the
        // layout wins, and the field's hint is then left as it is.
        if (hint == null && !TextUtils.isEmpty(editText.getHint())) {
            setHint(editText.getHint());
            editText.setHint(null);
        }
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateLabelState();
            }
        });
        // This replaces any focus listener set on the field before.
        editText.setOnFocusChangeListener((v, hasFocus) -> updateLabelState());
        // Sets the label for the field's current state, so a field that already has text starts
        // collapsed.
        updateLabelState();
    }

    public EditText getEditText() {
        return editText;
    }

    public void setHint(CharSequence hint) {
        this.hint = hint;
        hintHelper.setText(hint);
        invalidate();
    }

    public CharSequence getHint() {
        return hint;
    }

    /** The colour of the label once it sits above the field. */
    public void setCollapsedTextColor(int color) {
        hintHelper.setCollapsedColor(color);
        invalidate();
    }

    /** Whether the label is above the field (collapsed) rather than in it. */
    public boolean isHintCollapsed() {
        // True only at exactly 1; updateLabelState sets nothing but 0 or 1.
        return hintHelper.getExpansionFraction() == 1f;
    }

    private void updateLabelState() {
        boolean collapsed = editText != null && (editText.length() > 0 || editText.hasFocus());
        hintHelper.setExpansionFraction(collapsed ? 1f : 0f);
        invalidate();
    }

    public void setErrorEnabled(boolean enabled) {
        if (errorEnabled == enabled) {
            return;
        }
        errorEnabled = enabled;
        if (enabled) {
            errorView = new TextView(getContext());
            errorView.setTextColor(0xffe53935);
            errorView.setVisibility(GONE);
            // Added after the field, so the message sits below it in the vertical layout; it stays
            // hidden until setError gives it text.
            addView(errorView);
        } else {
            removeView(errorView);
            errorView = null;
        }
    }

    public boolean isErrorEnabled() {
        return errorEnabled;
    }

    /** Shows the message below the field (enabling errors); null or empty hides it. */
    public void setError(CharSequence error) {
        this.error = error;
        // Empty or null text does not turn errors off: the view stays, hidden, and getError
        // returns null.
        if (!TextUtils.isEmpty(error)) {
            setErrorEnabled(true);
        }
        if (errorView != null) {
            errorView.setText(error);
            errorView.setVisibility(TextUtils.isEmpty(error) ? GONE : VISIBLE);
        }
    }

    public CharSequence getError() {
        return errorEnabled && errorView != null && errorView.getVisibility() == VISIBLE ? error : null;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (editText != null) {
            int left = editText.getLeft() + editText.getCompoundPaddingLeft();
            int right = editText.getRight() - editText.getCompoundPaddingRight();
            hintHelper.setExpandedBounds(left, editText.getTop() + editText.getCompoundPaddingTop(), right,
                    editText.getBottom() - editText.getCompoundPaddingBottom());
            // The collapsed box runs from the layout's top padding down to the field's top edge,
            // which is the margin set in setEditText.
            hintHelper.setCollapsedBounds(left, getPaddingTop(), right, editText.getTop());
            hintHelper.recalculate();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // Drawn after super, so the label lies over the children.
        hintHelper.draw(canvas);
    }
}
