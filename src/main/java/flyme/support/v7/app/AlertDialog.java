/*
 * Builds and shows an alert dialog whose views are all made in code. AlertDialog.Builder collects
 * title, message, icon, buttons, a list or custom view and listeners; create() makes the dialog
 * through newDialog() and copies the settings in through apply(). Each setter on the dialog stores
 * its value in a field and calls update(), which does nothing until onCreate() has built the views
 * and then writes every stored value into them, so setters work both before and after the dialog
 * is shown. Buttons live in three-slot arrays, and index() translates DialogInterface button
 * constants to slots.
 */
package flyme.support.v7.app;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import flyme.support.v7.appcompat.R;

/**
 * A dialog with a title, a message or a list or a custom view, and up to three buttons; a button
 * or list item calls its listener with the dialog and then closes it.
 */
public class AlertDialog extends AppCompatDialog {
    /**
     * Slot order for every three-slot array here and in Builder: slot 0 is positive, 1 negative, 2
     * neutral.
     */
    private static final int[] WHICH = {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE,
            DialogInterface.BUTTON_NEUTRAL};
    /** The buttons' ids, as in the platform's alert dialog. */
    private static final int[] BUTTON_IDS = {android.R.id.button1, android.R.id.button2, android.R.id.button3};
    /** Button style that marks a destructive action (drawn in red). */
    public static final int BUTTON_STYLE_WARNING = 2;

    /**
     * Kept in fields because the views may not exist yet when a setter runs; update() copies them
     * into the views.
     */
    private CharSequence title;
    private CharSequence message;
    private Drawable icon;
    private View view;
    /**
     * Left, top, right, bottom padding in dp for the custom panel, or null to leave the panel's
     * padding as it is.
     */
    private int[] viewSpacing;
    /**
     * Slot i of these arrays belongs to WHICH[i]; a null text hides that button.
     */
    private final CharSequence[] buttonTexts = new CharSequence[3];
    private final DialogInterface.OnClickListener[] buttonListeners = new DialogInterface.OnClickListener[3];
    private final int[] buttonStyles = new int[3];
    /**
     * Filled by onCreate(); until then every slot is null.
     */
    private final Button[] buttons = new Button[3];
    /**
     * Created in onCreate(); a null titleView tells update() the views are not built yet.
     */
    private TextView titleView;
    private TextView messageView;
    private FrameLayout customPanel;

    public AlertDialog(Context context) {
        this(context, 0);
    }

    public AlertDialog(Context context, int theme) {
        // The theme is resolved before the superclass sees it, so a theme of 0 becomes the
        // context's alert dialog theme.
        super(context, resolveDialogTheme(context, theme));
    }

    /**
     * Returns a non-zero theme unchanged; for 0 it returns the resource id that
     * R.attr.alertDialogTheme resolves to in the context's theme.
     */
    static int resolveDialogTheme(Context context, int theme) {
        if (theme != 0) {
            return theme;
        }
        TypedValue out = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.alertDialogTheme, out, true);
        return out.resourceId;
    }

    /**
     * Linear search over WHICH: BUTTON_NEGATIVE (-2) matches WHICH[1] and gives slot 1. Any other
     * value throws, so setButton, setButtonStyle and getButton reject unknown buttons.
     */
    private static int index(int whichButton) {
        for (int i = 0; i < 3; i++) {
            if (WHICH[i] == whichButton) {
                return i;
            }
        }
        throw new IllegalArgumentException("Button does not exist: " + whichButton);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The title is drawn by titleView, so the window's own title is turned off; the feature
        // has to be requested before the content view is set.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        Context context = getContext();
        // 20 dp in pixels: the outer padding of title and message, halved for the message's top
        // and the button bar.
        int pad = dpToPx(20);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(context);
        titleView.setTextSize(18);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setPadding(pad, pad, pad, 0);
        titleView.setCompoundDrawablePadding(dpToPx(8));
        root.addView(titleView);
        messageView = new TextView(context);
        // Platform ids let callers find the message view and custom panel with findViewById.
        messageView.setId(android.R.id.message);
        messageView.setTextSize(15);
        messageView.setPadding(pad, pad / 2, pad, 0);
        root.addView(messageView);
        customPanel = new FrameLayout(context);
        customPanel.setId(android.R.id.custom);
        root.addView(customPanel);
        LinearLayout buttonBar = new LinearLayout(context);
        buttonBar.setGravity(Gravity.END);
        buttonBar.setPadding(pad / 2, pad / 2, pad / 2, pad / 2);
        // Buttons are added neutral, negative, positive, so with END gravity the positive one sits
        // at the far end, while buttons[i] still holds the button for WHICH[i].
        for (int i : new int[]{2, 1, 0}) {
            final int which = WHICH[i];
            Button button = new Button(context);
            button.setId(BUTTON_IDS[i]);
            button.setAllCaps(false);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is looked up at click time, so a setButton call after the
                    // dialog is shown still takes effect.
                    DialogInterface.OnClickListener listener = buttonListeners[index(which)];
                    if (listener != null) {
                        listener.onClick(AlertDialog.this, which);
                    }
                    // The dialog closes after any button click, whether or not a listener is set.
                    dismiss();
                }
            });
            buttons[i] = button;
            buttonBar.addView(button);
        }
        root.addView(buttonBar);
        setContentView(root);
        // Fills the new views with whatever the setters stored before the dialog was created.
        update();
    }

    private int dpToPx(float value) {
        // Rounds to the nearest pixel: 5 dp at density 1.5 is 7.5, plus 0.5 gives 8.0, which
        // truncates to 8.
        return (int) (value * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Puts the current title, message, view and buttons into the dialog's views. */
    private void update() {
        // Setters can run before onCreate(); their values wait in the fields until onCreate()
        // calls update().
        if (titleView == null) {
            return;
        }
        titleView.setText(title);
        titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null);
        // The title row hides only when there is neither text nor icon, so an icon alone still
        // shows.
        titleView.setVisibility(TextUtils.isEmpty(title) && icon == null ? View.GONE : View.VISIBLE);
        messageView.setText(message);
        messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        // The view is moved in only when it is not already in the panel; a view can have one
        // parent, so it is first taken out of any other ViewGroup, since addView would throw
        // otherwise.
        if (view != null && view.getParent() != customPanel) {
            customPanel.removeAllViews();
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            customPanel.addView(view);
        } else if (view == null) {
            // Clearing the view empties the panel, and the panel is then hidden below.
            customPanel.removeAllViews();
        }
        // With no spacing given, the panel keeps whatever padding it already has.
        if (viewSpacing != null) {
            customPanel.setPadding(dpToPx(viewSpacing[0]), dpToPx(viewSpacing[1]), dpToPx(viewSpacing[2]), dpToPx(viewSpacing[3]));
        }
        customPanel.setVisibility(view == null ? View.GONE : View.VISIBLE);
        for (int i = 0; i < 3; i++) {
            buttons[i].setText(buttonTexts[i]);
            // Only buttons given text through setButton are visible.
            buttons[i].setVisibility(buttonTexts[i] == null ? View.GONE : View.VISIBLE);
            if (buttonStyles[i] == BUTTON_STYLE_WARNING) {
                buttons[i].setTextColor(0xffe53935);
            }
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        // The superclass still gets the title; the text the user sees comes from titleView through
        // update().
        super.setTitle(title);
        this.title = title;
        update();
    }

    @Override
    public void setTitle(int titleId) {
        // Resolves the string resource and goes through the CharSequence overload, which stores it
        // and updates the view.
        setTitle(getContext().getText(titleId));
    }

    public void setMessage(CharSequence message) {
        this.message = message;
        update();
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
        update();
    }

    /** The view shown below the message, in place of a list. */
    public void setView(View view) {
        this.view = view;
        update();
    }

    /** The custom view's padding, in dp. */
    public void setViewSpacing(int left, int top, int right, int bottom) {
        viewSpacing = new int[]{left, top, right, bottom};
        update();
    }

    public void setButton(int whichButton, CharSequence text, DialogInterface.OnClickListener listener) {
        // index() throws for an unknown constant before anything is stored; null text hides the
        // button again.
        int i = index(whichButton);
        buttonTexts[i] = text;
        buttonListeners[i] = listener;
        update();
    }

    /** Sets a button's style, such as {@link #BUTTON_STYLE_WARNING}. */
    public void setButtonStyle(int whichButton, int style) {
        buttonStyles[index(whichButton)] = style;
        update();
    }

    /** The button for DialogInterface.BUTTON_POSITIVE, _NEGATIVE or _NEUTRAL; null before the dialog is first shown. */
    public Button getButton(int whichButton) {
        return buttons[index(whichButton)];
    }

    /**
     * Collects settings without touching any dialog; they are copied into a new dialog each time
     * create() runs.
     */
    public static class Builder {
        protected final Context context;
        protected final int theme;
        protected CharSequence title;
        protected CharSequence message;
        protected Drawable icon;
        protected View view;
        protected CharSequence[] items;
        /**
         * -1 means no item starts checked in a single-choice list.
         */
        protected int checkedItem = -1;
        protected boolean singleChoice;
        protected DialogInterface.OnClickListener itemsListener;
        protected final CharSequence[] buttonTexts = new CharSequence[3];
        protected final DialogInterface.OnClickListener[] buttonListeners = new DialogInterface.OnClickListener[3];
        protected boolean cancelable = true;
        protected DialogInterface.OnCancelListener onCancelListener;
        protected DialogInterface.OnDismissListener onDismissListener;

        public Builder(Context context) {
            this(context, 0);
        }

        public Builder(Context context, int theme) {
            this.context = context;
            // A theme of 0 is resolved later, in AlertDialog's constructor.
            this.theme = theme;
        }

        public Context getContext() {
            return context;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setTitle(int titleId) {
            return setTitle(context.getText(titleId));
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setMessage(int messageId) {
            return setMessage(context.getText(messageId));
        }

        /**
         * Resolves the attribute in the context's theme; when it gives no resource id the icon is
         * cleared to null.
         */
        public Builder setIconAttribute(int attrId) {
            TypedValue out = new TypedValue();
            context.getTheme().resolveAttribute(attrId, out, true);
            icon = out.resourceId != 0 ? context.getDrawable(out.resourceId) : null;
            return this;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            // Slot 0 matches WHICH[0], so apply() passes this button on as BUTTON_POSITIVE;
            // negative and neutral use slots 1 and 2 the same way.
            return setButton(0, text, listener);
        }

        public Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
            return setPositiveButton(context.getText(textId), listener);
        }

        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            return setButton(1, text, listener);
        }

        public Builder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
            return setNegativeButton(context.getText(textId), listener);
        }

        public Builder setNeutralButton(CharSequence text, DialogInterface.OnClickListener listener) {
            return setButton(2, text, listener);
        }

        private Builder setButton(int index, CharSequence text, DialogInterface.OnClickListener listener) {
            buttonTexts[index] = text;
            buttonListeners[index] = listener;
            return this;
        }

        public Builder setItems(CharSequence[] items, DialogInterface.OnClickListener listener) {
            this.items = items;
            this.itemsListener = listener;
            // Resets single choice, so calling setItems after setSingleChoiceItems gives a plain
            // list; checkedItem is kept but is read only for single choice.
            this.singleChoice = false;
            return this;
        }

        public Builder setSingleChoiceItems(CharSequence[] items, int checkedItem, DialogInterface.OnClickListener listener) {
            // setItems resets singleChoice, so it has to run before singleChoice is set to true.
            setItems(items, listener);
            this.singleChoice = true;
            this.checkedItem = checkedItem;
            return this;
        }

        public Builder setSingleChoiceItems(int itemsId, int checkedItem, DialogInterface.OnClickListener listener) {
            return setSingleChoiceItems(context.getResources().getTextArray(itemsId), checkedItem, listener);
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setOnCancelListener(DialogInterface.OnCancelListener listener) {
            this.onCancelListener = listener;
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            this.onDismissListener = listener;
            return this;
        }

        /** Makes a new dialog of this builder's kind; create() then fills it. */
        protected AlertDialog newDialog() {
            return new AlertDialog(context, theme);
        }

        public AlertDialog create() {
            // newDialog() lets a subclass supply its own dialog type while reusing apply().
            final AlertDialog dialog = newDialog();
            apply(dialog);
            return dialog;
        }

        protected void apply(final AlertDialog dialog) {
            // Only non-null title, message and icon are passed on, leaving the dialog's own values
            // otherwise.
            if (title != null) {
                dialog.setTitle(title);
            }
            if (message != null) {
                dialog.setMessage(message);
            }
            if (icon != null) {
                dialog.setIcon(icon);
            }
            // Buttons with null text are skipped, so they stay hidden.
            for (int i = 0; i < 3; i++) {
                if (buttonTexts[i] != null) {
                    dialog.setButton(WHICH[i], buttonTexts[i], buttonListeners[i]);
                }
            }
            // A list takes the custom view's place: when items are set, setView's view is not
            // shown.
            if (items != null) {
                dialog.setView(createList(dialog));
            } else if (view != null) {
                dialog.setView(view);
            }
            // Cancelable and both listeners are always passed, null listeners included.
            dialog.setCancelable(cancelable);
            dialog.setOnCancelListener(onCancelListener);
            dialog.setOnDismissListener(onDismissListener);
        }

        /** The list of items; a click reports the item's index, and closes the dialog unless the list is single choice. */
        protected ListView createList(final DialogInterface dialog) {
            ListView list = new ListView(context);
            // Full width, with height following the items.
            list.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            list.setAdapter(createItemsAdapter());
            if (singleChoice) {
                list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                // A negative checkedItem leaves every item unchecked.
                if (checkedItem >= 0) {
                    list.setItemChecked(checkedItem, true);
                }
            }
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                    if (itemsListener != null) {
                        // Reports the item's position to the listener, together with the dialog
                        // the list was made for.
                        itemsListener.onClick(dialog, position);
                    }
                    // A single-choice list stays open after a pick; the dialog closes through a
                    // button click.
                    if (!singleChoice) {
                        dialog.dismiss();
                    }
                }
            });
            return list;
        }

        protected ArrayAdapter<CharSequence> createItemsAdapter() {
            // Single-choice lists use the platform's checkable row, plain lists a plain text row.
            return new ArrayAdapter<>(context, singleChoice ? android.R.layout.simple_list_item_single_choice
                    : android.R.layout.simple_list_item_1, items);
        }

        public AlertDialog show() {
            // Builds a new dialog through create() and shows it at once; the dialog is returned
            // for later changes.
            AlertDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }
}
