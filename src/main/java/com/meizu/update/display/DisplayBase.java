package com.meizu.update.display;

import android.content.Context;

import com.meizu.update.UcDisplayDialog;
import com.meizu.update.UpdateInfo;

import flyme.support.v7.app.AlertDialog;

/**
 * An update dialog: a subclass builds what it shows, display shows it and reports the button
 * chosen, or CANCELED when it is dismissed. A forced dialog has no negative button and can't be
 * dismissed. A title or message set here replaces the subclass's own.
 */
public abstract class DisplayBase {
    public final Context context;
    public final UpdateInfo info;
    private boolean forced;
    private String title;
    private String message;

    public DisplayBase(Context context, UpdateInfo info) {
        this.context = context;
        this.info = info;
    }

    public abstract DisplayInfo buildDisplayInfo();

    public void setForced(boolean forced) {
        this.forced = forced;
    }

    public boolean isForced() {
        return forced;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String customTitle() {
        return getTitle();
    }

    public String customDesc() {
        return getMessage();
    }

    public UcDisplayDialog display() {
        final DisplayInfo d = buildDisplayInfo();
        final boolean cancelable = !isForced();
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(d.title)
                .setMessage(d.message)
                .setCancelable(cancelable)
                .setOnCancelListener(dialog -> d.listener.onSelected(SelectedCode.CANCELED));
        if (d.positive != null) {
            builder.setPositiveButton(d.positive, (dialog, which) -> d.listener.onSelected(SelectedCode.POSITIVE));
        }
        if (d.negative != null && cancelable) {
            builder.setNegativeButton(d.negative, (dialog, which) -> d.listener.onSelected(SelectedCode.NEGATIVE));
        }
        if (d.neutral != null) {
            builder.setNeutralButton(d.neutral, (dialog, which) -> d.listener.onSelected(SelectedCode.NEUTRAL));
        }
        AlertDialog dialog = builder.create();
        dialog.show();
        return new UcDisplayDialogImpl(dialog, cancelable, false);
    }
}
