package flyme.support.v7.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A title bar with a button on each side of the title, as shown in place of the toolbar's own. */
public class ControlTitleBar extends LinearLayout {
    public final Button leftButton;
    public final Button rightButton;
    public final TextView titleView;

    public ControlTitleBar(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        leftButton = new Button(context);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(18);
        titleView.setTextColor(0xff000000);
        rightButton = new Button(context);
        addView(leftButton);
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(rightButton);
    }
}
