package com.meizu.update.display;

/**
 * What an update dialog shows: title, subtitle, message, the button texts (null for no button)
 * and who is told of the choice.
 */
public class DisplayInfo {
    public final String title;
    public final String subtitle;
    public final String message;
    public final String positive;
    public final String negative;
    public final String neutral;
    public final SelectedListener listener;

    public DisplayInfo(String title, String subtitle, String message, String positive, String negative,
                       String neutral, SelectedListener listener) {
        this.title = title;
        this.subtitle = subtitle;
        this.message = message;
        this.positive = positive;
        this.negative = negative;
        this.neutral = neutral;
        this.listener = listener;
    }

    public interface SelectedListener {
        void onSelected(SelectedCode code);
    }
}
