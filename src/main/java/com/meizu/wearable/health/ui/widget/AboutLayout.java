/*
 * Inflates a fixed layout into this linear layout and fills its title text, content text and icon
 * from the AboutLayout styled attributes set on the view in XML. Both constructors call init,
 * which reads all three attributes first and then pushes them into the child views it finds by id.
 */
package com.meizu.wearable.health.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meizu.wearable.health.R;

public class AboutLayout extends LinearLayout {

    /**
     * The "" defaults are overwritten in init by the attribute values, which are null when an
     * attribute is not set, so these fields can end up null.
     */
    public String title = "";
    public String content = "";
    public Drawable infoIcon;

    public AboutLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public AboutLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public final void init(Context context, AttributeSet attrs) {
        View rootView = inflate(context, R.layout.about_layout, this);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AboutLayout);
        title = typedArray.getString(R.styleable.AboutLayout_title_text);
        content = typedArray.getString(R.styleable.AboutLayout_content_text);
        infoIcon = typedArray.getDrawable(R.styleable.AboutLayout_info_icon);
        // The array is recycled only after all three values are read; it must not be used after
        // this call.
        typedArray.recycle();

        TextView text = rootView.findViewById(R.id.title);
        text.setText(title);

        TextView contentText = rootView.findViewById(R.id.content);
        contentText.setText(content);

        ImageView icon = rootView.findViewById(R.id.info_icon);
        icon.setImageDrawable(infoIcon);
    }
}
