/*
 * Builder collects the panel options; build wraps them, and start copies each one into an extra of
 * an explicit intent for ShareActivity under the EXTRA_ keys that the activity reads back.
 */
package com.meizu.share;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;

/**
 * Opens the share panel for an intent: its title, the optional check box with its state and
 * summary, and the sender that gets the chosen target instead of the panel starting it.
 */
public class ShareActivityStarter {
    /**
     * ShareActivity reads its extras through these same constants, so both sides always agree on
     * the key names.
     */
    public static final String EXTRA_TITLE = "share_title";
    public static final String EXTRA_CHECKBOX_VISIBLE = "share_checkbox_visible";
    public static final String EXTRA_CHECKBOX_CHECKED = "share_checkbox_checked";
    public static final String EXTRA_CHECKBOX_SUMMARY = "share_checkbox_summary";
    public static final String EXTRA_CALLBACK = "share_callback";

    /**
     * The builder itself is kept, not a copy of its values, so setters called after build still
     * change what start sends.
     */
    private final Builder builder;

    private ShareActivityStarter(Builder builder) {
        this.builder = builder;
    }

    public void start(Activity activity, Intent target) {
        // Unset options go out as their defaults: a null title and summary, which the panel
        // replaces with its own strings, false for both check box flags, and a null sender, which
        // leaves the panel's callback path off.
        Intent intent = new Intent(activity, ShareActivity.class)
                .putExtra(Intent.EXTRA_INTENT, target)
                .putExtra(EXTRA_TITLE, builder.title)
                .putExtra(EXTRA_CHECKBOX_VISIBLE, builder.checkboxVisible)
                .putExtra(EXTRA_CHECKBOX_CHECKED, builder.checkboxChecked)
                .putExtra(EXTRA_CHECKBOX_SUMMARY, builder.checkboxSummary)
                .putExtra(EXTRA_CALLBACK, builder.callback);
        activity.startActivity(intent);
    }

    public static class Builder {
        private String title;
        private boolean checkboxVisible;
        private boolean checkboxChecked;
        private String checkboxSummary;
        private IntentSender callback;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setCheckboxVisible(boolean visible) {
            this.checkboxVisible = visible;
            return this;
        }

        public Builder setCheckboxChecked(boolean checked) {
            this.checkboxChecked = checked;
            return this;
        }

        public Builder setCheckboxSummary(String summary) {
            this.checkboxSummary = summary;
            return this;
        }

        public Builder setCallbackIntentSender(IntentSender callback) {
            this.callback = callback;
            return this;
        }

        public ShareActivityStarter build() {
            return new ShareActivityStarter(this);
        }
    }
}
