/*
 * Holds the title and two button states, index 0 for the left button and 1 for the right, and
 * copies them onto the ControlTitleBar made by createTitleBar. onButtonChanged alone pushes button
 * state to the views. It does nothing while a prepareButtons batch is open or before a title bar
 * exists, and applyButtons closes the batch and pushes once.
 */
package flyme.support.v7.widget;

import android.content.Context;
import android.view.View;
import android.widget.Button;

/** Keeps a control title bar's title and buttons in step with their button states. */
public class ControlTitleBarController {
    private ControlTitleBar titleBar;
    private final ToolbarWidgetWrapper.ControlButtonImpl[] buttons = new ToolbarWidgetWrapper.ControlButtonImpl[2];
    private final View.OnClickListener[] listeners = new View.OnClickListener[2];
    private CharSequence title;
    private boolean prepared;

    public ControlTitleBar createTitleBar(Context context) {
        // Each call replaces the bar this controller writes to. The stored title is not copied
        // onto the new bar, so call setTitle afterwards to show it.
        titleBar = new ControlTitleBar(context);
        return titleBar;
    }

    public void setTitle(CharSequence title) {
        this.title = title;
        if (titleBar != null) {
            titleBar.titleView.setText(title);
        }
    }

    /** Button changes made from now until applyButtons are applied together. */
    public void prepareButtons() {
        prepared = true;
    }

    /**
     * which must be 0 or 1; any other value throws ArrayIndexOutOfBoundsException. Storing a
     * button does not touch the views until onButtonChanged or applyButtons runs.
     */
    public void setButton(int which, ToolbarWidgetWrapper.ControlButtonImpl button, View.OnClickListener listener) {
        buttons[which] = button;
        listeners[which] = listener;
    }

    public void applyButtons() {
        prepared = false;
        onButtonChanged();
    }

    public void onButtonChanged() {
        if (prepared || titleBar == null) {
            return;
        }
        apply(titleBar.leftButton, 0);
        apply(titleBar.rightButton, 1);
    }

    private void apply(Button view, int which) {
        ToolbarWidgetWrapper.ControlButtonImpl button = buttons[which];
        // A missing button is set to GONE and gives up its space. A button marked not visible is
        // set to INVISIBLE and keeps its space.
        if (button == null) {
            view.setVisibility(View.GONE);
            return;
        }
        view.setId(button.getId());
        view.setText(button.getButtonText());
        view.setEnabled(button.isEnabled());
        view.setVisibility(button.isVisible() ? View.VISIBLE : View.INVISIBLE);
        view.setOnClickListener(listeners[which]);
    }
}
