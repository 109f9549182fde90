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
        if (window != null) {
            window.setGravity(gravity);
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public static class Builder extends AlertDialog.Builder {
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
            ShowAtBottomAlertDialog dialog = new ShowAtBottomAlertDialog(context, theme);
            dialog.width = width;
            dialog.gravity = gravity;
            return dialog;
        }

        @Override
        public ShowAtBottomAlertDialog create() {
            return (ShowAtBottomAlertDialog) super.create();
        }

        @Override
        public ShowAtBottomAlertDialog show() {
            return (ShowAtBottomAlertDialog) super.show();
        }

        @Override
        protected ArrayAdapter<CharSequence> createItemsAdapter() {
            return new ArrayAdapter<CharSequence>(context, android.R.layout.simple_list_item_1, items) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    View v = super.getView(position, convertView, parent);
                    if (itemColors != null && position < itemColors.length && itemColors[position] != null) {
                        ((TextView) v).setTextColor(itemColors[position]);
                    }
                    ((TextView) v).setGravity(Gravity.CENTER);
                    return v;
                }
            };
        }

        // The members below are the names this library's callers use.

        @Override
        public ShowAtBottomAlertDialog c() {
            return create();
        }

        @Override
        public ShowAtBottomAlertDialog B() {
            return show();
        }

        @Override
        public Builder k(int attrId) {
            setIconAttribute(attrId);
            return this;
        }

        /** The items, their colours, and whether a cancel button is shown. */
        public Builder l(CharSequence[] items, DialogInterface.OnClickListener listener, boolean showCancel,
                ColorStateList[] itemColors) {
            return setItems(items, listener, showCancel, itemColors);
        }

        /** The dialog window's width. */
        public Builder E(int width) {
            return setWidth(width);
        }

        /** Where the dialog window sits. */
        public Builder i(int gravity) {
            return setGravity(gravity);
        }

        @Override
        public Builder g(boolean cancelable) {
            super.g(cancelable);
            return this;
        }

        @Override
        public Builder m(int messageId) {
            super.m(messageId);
            return this;
        }

        @Override
        public Builder n(CharSequence message) {
            super.n(message);
            return this;
        }

        @Override
        public Builder o(int textId, DialogInterface.OnClickListener listener) {
            super.o(textId, listener);
            return this;
        }

        @Override
        public Builder p(CharSequence text, DialogInterface.OnClickListener listener) {
            super.p(text, listener);
            return this;
        }

        @Override
        public Builder u(int textId, DialogInterface.OnClickListener listener) {
            super.u(textId, listener);
            return this;
        }

        @Override
        public Builder v(CharSequence text, DialogInterface.OnClickListener listener) {
            super.v(text, listener);
            return this;
        }

        @Override
        public Builder y(int titleId) {
            super.y(titleId);
            return this;
        }

        @Override
        public Builder z(CharSequence title) {
            super.z(title);
            return this;
        }
    }
}
