/*
 * Deprecated base for a client bound to one preference name. It exposes that name and a path built
 * from it, and adapts boolean listeners onto the untyped change callback.
 */
package com.meizu.mwear;

import android.content.Context;

import com.meizu.mwear.internal.Client;

@Deprecated
public abstract class PreferenceClient extends Client {
    public String prefName;

    public PreferenceClient(Context context, String prefName) {
        super(context);
        this.prefName = prefName;
    }

    public String getPreferenceName() {
        return prefName;
    }

    public String getPreferencePath() {
        // For the name "settings" this returns "/_pref_/settings".
        return "/_pref_/" + prefName;
    }

    public abstract void registerBooleanListener(String key,
                                                 OnBooleanValueChangedListener listener);

    public abstract static class OnBooleanValueChangedListener implements OnValueChangedListener {
        public abstract void onBooleanValueChanged(String key, Boolean value);

        @Override
        public void onValueChanged(String key, Object value) {
            // The cast throws ClassCastException for a non-Boolean value, while null passes
            // through as null.
            onBooleanValueChanged(key, (Boolean) value);
        }
    }
}
