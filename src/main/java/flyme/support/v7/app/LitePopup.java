package flyme.support.v7.app;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/** Lays an activity's window out as a panel at the bottom of the screen, in one of three heights. */
public class LitePopup {
    /** The panel takes half the screen. */
    public static final int MODE_HALF = 0;
    /** The panel is as tall as its content. */
    public static final int MODE_WRAP = 1;
    /** The panel takes the whole screen. */
    public static final int MODE_FULL = 2;

    private final Activity activity;
    private int mode = MODE_HALF;

    public LitePopup(Activity activity) {
        this.activity = activity;
    }

    public void setMode(int mode) {
        this.mode = mode;
        apply();
    }

    public int getMode() {
        return mode;
    }

    void apply() {
        Window window = activity.getWindow();
        window.setGravity(Gravity.BOTTOM);
        int height;
        if (mode == MODE_FULL) {
            height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else if (mode == MODE_WRAP) {
            height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            height = activity.getResources().getDisplayMetrics().heightPixels / 2;
        }
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }
}
