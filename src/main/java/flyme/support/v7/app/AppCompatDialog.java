package flyme.support.v7.app;

import android.content.Context;

/** A dialog themed by this library (an AppCompat dialog theme). */
public class AppCompatDialog extends androidx.appcompat.app.AppCompatDialog {
    public AppCompatDialog(Context context) {
        super(context);
    }

    public AppCompatDialog(Context context, int theme) {
        super(context, theme);
    }
}
