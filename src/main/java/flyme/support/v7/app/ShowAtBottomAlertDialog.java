/*
 * Produces an alert dialog whose window is positioned by a gravity, at the bottom by default, with
 * a chosen width and a height that fits its content. The Builder keeps the width and gravity and
 * copies them onto the dialog it creates in newDialog; onStart applies them to the window each
 * time the dialog starts. The Builder's list adapter centres every item and can colour each one
 * separately. The other Builder overrides only narrow the return type.
 */
package flyme.support.v7.app;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/** An alert dialog at the bottom of the screen, usually a list of actions with a cancel button. */
public class ShowAtBottomAlertDialog extends AlertDialog {
    /**
     * Defaults used when the dialog is created without the Builder; newDialog overwrites both
     * fields.
     */
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int gravity = Gravity.BOTTOM;

    public ShowAtBottomAlertDialog(Context context) {
        super(context);
    }

    public ShowAtBottomAlertDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        // getWindow may return null, in which case the layout is left unchanged. The height always
        // wraps the content; a width of -1 (MATCH_PARENT) spans the screen.
        if (window != null) {
            window.setGravity(gravity);
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public static class Builder extends AlertDialog.Builder {
        /**
         * May be null, shorter than the item list, or contain null entries; items with no colour
         * keep the theme's text colour.
         */
        private ColorStateList[] itemColors;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int gravity = Gravity.BOTTOM;

        public Builder(Context context) {
            super(context);
        }

        public Builder(Context context, int theme) {
            super(context, theme);
        }

        /**
         * The items, each drawn in its colour from itemColors (where given); with showCancel a
         * cancel button closes the dialog without choosing.
         */
        public Builder setItems(CharSequence[] items, DialogInterface.OnClickListener listener, boolean showCancel,
                ColorStateList[] itemColors) {
            setItems(items, listener);
            // The colours are read each time an item view is drawn, not copied into the adapter
            // here.
            this.itemColors = itemColors;
            if (showCancel) {
                setNegativeButton(android.R.string.cancel, null);
            }
            return this;
        }

        /** Where the dialog window sits; at the bottom unless set. */
        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        /** The dialog window's width; -1 fills the screen's width. */
        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        @Override
        protected AlertDialog newDialog() {
            // context and theme are inherited Builder fields; the copied width and gravity take
            // effect in onStart.
            ShowAtBottomAlertDialog dialog = new ShowAtBottomAlertDialog(context, theme);
            dialog.width = width;
            dialog.gravity = gravity;
            return dialog;
        }

        @Override
        public ShowAtBottomAlertDialog create() {
            // The cast holds when the base create returns the dialog made by newDialog; show
            // depends on the same thing.
            return (ShowAtBottomAlertDialog) super.create();
        }

        @Override
        public ShowAtBottomAlertDialog show() {
            return (ShowAtBottomAlertDialog) super.show();
        }

        @Override
        protected ArrayAdapter<CharSequence> createItemsAdapter() {
            // simple_list_item_1 has a TextView as its root view, which is why the casts below
            // work.
            return new ArrayAdapter<CharSequence>(context, android.R.layout.simple_list_item_1, items) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    View v = super.getView(position, convertView, parent);
                    // For example, with three items and two colours, item 2 falls outside the
                    // array and keeps the default colour.
                    if (itemColors != null && position < itemColors.length && itemColors[position] != null) {
                        ((TextView) v).setTextColor(itemColors[position]);
                    }
                    ((TextView) v).setGravity(Gravity.CENTER);
                    return v;
                }
            };
        }

        @Override
        public Builder setIconAttribute(int attrId) {
            // Each override returns Builder, so a chain of calls can still reach setGravity and
            // setWidth.
            super.setIconAttribute(attrId);
            return this;
        }

        @Override
        public Builder setCancelable(boolean cancelable) {
            super.setCancelable(cancelable);
            return this;
        }

        @Override
        public Builder setMessage(int messageId) {
            super.setMessage(messageId);
            return this;
        }

        @Override
        public Builder setMessage(CharSequence message) {
            super.setMessage(message);
            return this;
        }

        @Override
        public Builder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
            super.setNegativeButton(textId, listener);
            return this;
        }

        @Override
        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            super.setNegativeButton(text, listener);
            return this;
        }

        @Override
        public Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
            super.setPositiveButton(textId, listener);
            return this;
        }

        @Override
        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            super.setPositiveButton(text, listener);
            return this;
        }

        @Override
        public Builder setTitle(int titleId) {
            super.setTitle(titleId);
            return this;
        }

        @Override
        public Builder setTitle(CharSequence title) {
            super.setTitle(title);
            return this;
        }
    }
}
