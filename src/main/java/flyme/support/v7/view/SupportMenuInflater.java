package flyme.support.v7.view;

import android.content.Context;

/** Inflates menu resources into this library's menus. */
public class SupportMenuInflater extends androidx.appcompat.view.SupportMenuInflater {
    public SupportMenuInflater(Context context) {
        super(context);
    }
}
