package flyme.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

/** This library's RecyclerView: AndroidX's, so its Adapter, ViewHolder and LayoutManager types come through. */
public class RecyclerView extends androidx.recyclerview.widget.RecyclerView {
    public RecyclerView(Context context) {
        super(context);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
