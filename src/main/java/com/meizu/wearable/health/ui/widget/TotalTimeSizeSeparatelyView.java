/*
 * Shows a total duration as separate hour and minute numbers, each followed by its unit label,
 * laid out from item_time_card inside this LinearLayout. The size, color and alpha of each of the
 * four texts come from XML attributes. setText and setTotalTimeText parse an "H:M" string, hide
 * both groups, then reveal only the groups that apply. getText returns the last string accepted.
 * That string starts as "--", or as the inflated layout's own hour and minute texts. setTextColor
 * recolors only the groups visible at that moment, so a group revealed by a later setTotalTimeText
 * keeps its earlier color.
 */
package com.meizu.wearable.health.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meizu.wearable.health.R;

/**
 * Total time text view.
 */
public class TotalTimeSizeSeparatelyView extends LinearLayout {
    public LinearLayout hoursView;
    public TextView hoursTime;
    public TextView hoursTimeUnit;

    public LinearLayout minutesView;
    public TextView minutesTime;
    public TextView minutesTimeUnit;

    public CharSequence timeText = "--";

    /**
     * Init total time text view.
     *
     * @param context  Context
     * @param attrs    AttributeSet
     * @param defStyle The default style
     */
    public TotalTimeSizeSeparatelyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TotalTimeSizeSeparatelyView(Context context, AttributeSet attrs, int defStyle) {
        this(context, attrs, defStyle, 0);
    }

    /**
     * Init total time text view.
     *
     * @param context  Context
     * @param attrs    AttributeSet
     * @param defStyle The default style
     * @param defStyle1 The default style resource
     */
    public TotalTimeSizeSeparatelyView(Context context, AttributeSet attrs, int defStyle, int defStyle1) {
        super(context, attrs, defStyle, defStyle1);
        initView(context, attrs);
    }

    public final void initView(Context context, AttributeSet attrs) {
        // Inflating with this as root attaches the layout as children of this view and returns
        // this view, so the lookups below search those children.
        View view = LinearLayout.inflate(context, R.layout.item_time_card, this);

        hoursView = view.findViewById(R.id.hours_view);
        hoursTime = (TextView) view.findViewById(R.id.hours_time);
        hoursTimeUnit = (TextView) view.findViewById(R.id.hours_time_unit);

        minutesView = view.findViewById(R.id.minutes_view);
        minutesTime = (TextView) view.findViewById(R.id.minutes_time);
        minutesTimeUnit = (TextView) view.findViewById(R.id.minutes_time_unit);

        // getDimension returns pixels, hence COMPLEX_UNIT_PX. When an attribute is absent, numbers
        // get 10px, units get 5px, colors default to black and alpha to 1.
        TypedArray a = context.obtainStyledAttributes(attrs,
            R.styleable.TotalTimeSizeSeparatelyView);
        hoursTime.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                a.getDimension(R.styleable.TotalTimeSizeSeparatelyView_hoursTimeTextSize, 10));
        hoursTime.setTextColor(a.getColor(R.styleable.TotalTimeSizeSeparatelyView_hoursTimeTextColor, Color.BLACK));
        hoursTime.setAlpha(a.getFloat(R.styleable.TotalTimeSizeSeparatelyView_hoursTimeTextAlpha, 1f));

        hoursTimeUnit.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                a.getDimension(R.styleable.TotalTimeSizeSeparatelyView_hoursTimeUnitTextSize, 5));
        hoursTimeUnit.setTextColor(a.getColor(R.styleable.TotalTimeSizeSeparatelyView_hoursTimeUnitTextColor, Color.BLACK));
        hoursTimeUnit.setAlpha(a.getFloat(R.styleable.TotalTimeSizeSeparatelyView_hoursTimeUnitTextAlpha, 1f));


        minutesTime.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                a.getDimension(R.styleable.TotalTimeSizeSeparatelyView_minutesTimeTextSize, 10));
        minutesTime.setTextColor(a.getColor(R.styleable.TotalTimeSizeSeparatelyView_minutesTimeTextColor, Color.BLACK));
        minutesTime.setAlpha(a.getFloat(R.styleable.TotalTimeSizeSeparatelyView_minutesTimeTextAlpha, 1f));

        minutesTimeUnit.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                a.getDimension(R.styleable.TotalTimeSizeSeparatelyView_minutesTimeUnitTextSize, 5));
        minutesTimeUnit.setTextColor(a.getColor(R.styleable.TotalTimeSizeSeparatelyView_minutesTimeUnitTextColor, Color.BLACK));
        minutesTimeUnit.setAlpha(a.getFloat(R.styleable.TotalTimeSizeSeparatelyView_minutesTimeUnitTextAlpha, 1f));
        // Every read from the TypedArray must come before this recycle.
        a.recycle();

        // Seeds timeText from the layout's initial texts, for example "1" and "30" give "1:30".
        if (hoursTime.getText() != null && hoursTimeUnit.getText() != null
                && minutesTime.getText() != null && minutesTimeUnit.getText() != null) {
            timeText = hoursTime.getText().toString() + ":" + minutesTime.getText().toString();
        }
        // Debug text, built but not output.
        new StringBuilder().append("Text :").append(timeText).append(", mHoursTime:").append(hoursTime.getText())
                .append(", mMinutesTime:").append(minutesTime.getText().toString());
    }



    public CharSequence getText() {
        // Debug text, built but not output.
        new StringBuilder().append("getText :").append(timeText).append(", mHoursTime:").append(hoursTime.getText())
                .append(", mMinutesTime:").append(minutesTime.getText().toString());
        return timeText;
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Set the time text color.
     *
     * @param color color
     */
    public void setTextColor(int color) {
        // A hidden group keeps its previous color.
        if (hoursView.getVisibility() == View.VISIBLE) {
            hoursTime.setTextColor(color);
            hoursTimeUnit.setTextColor(color);
        }

        if (minutesView.getVisibility() == View.VISIBLE) {
            minutesTime.setTextColor(color);
            minutesTimeUnit.setTextColor(color);
        }
        invalidate();
    }

    /**
     * Set the time text.
     *
     * @param text the total time
     */
    public void setText(String text) {
        setTotalTimeText(text);
    }

    /**
     * @param text Time text
     */
    public void setTotalTimeText(String text) {
        // Null or empty input is ignored, leaving the previous text and visibility untouched.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // timeText is stored before parsing, so getText returns the raw string even when it does
        // not split into two parts, in which case both groups stay hidden.
        timeText = text;
        hoursView.setVisibility(View.GONE);
        minutesView.setVisibility(View.GONE);


        // "1:30" splits into two parts, while "1:30:00" gives three and "5:" gives one (split
        // drops trailing empty strings), so both of those show nothing.
        String[] textItem = text.split(":");
        if (textItem != null && textItem.length == 2) {
            // Placeholder case: only the minute group is shown, holding the second part. "--:--"
            // and "3:--" both show "--" minutes, and "--:20" shows "20" minutes with no hours.
            if ("--".equals(textItem[0]) || "--".equals(textItem[1])) {
                minutesView.setVisibility(View.VISIBLE);
                minutesTime.setVisibility(View.VISIBLE);
                minutesTime.setText(textItem[1]);
                minutesTimeUnit.setVisibility(View.VISIBLE);
            } else {

                // A part that is not a plain integer, such as "1.5", throws NumberFormatException
                // here.
                int hoursValue = Integer.valueOf(textItem[0]);
                int minutesValue = Integer.valueOf(textItem[1]);

                // Zero hours hide the hour group, so "0:45" shows only "45". "2:05" shows "2" and
                // "5", because String.valueOf drops the leading zero.
                if (hoursValue > 0) {
                    hoursView.setVisibility(View.VISIBLE);
                    hoursTime.setVisibility(View.VISIBLE);
                    hoursTime.setText(String.valueOf(hoursValue));
                    hoursTimeUnit.setVisibility(View.VISIBLE);
                }

                // Zero minutes still show, so "0:0" shows "0" minutes. Negative minutes hide the
                // group, so "0:-1" shows neither group.
                if (minutesValue >= 0) {
                    minutesView.setVisibility(View.VISIBLE);
                    minutesTime.setVisibility(View.VISIBLE);
                    minutesTime.setText(String.valueOf(minutesValue));
                    minutesTimeUnit.setVisibility(View.VISIBLE);
                }

            }
        }
    }
}
