/*
 * Shows a user info card with an icon, a title and content text, inflated from a fixed layout into
 * this view. The constructor sets black content text and a normal background on the outer view.
 * The setters afterwards change only the inner views, including the inner card's background.
 */
package com.meizu.account.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.meizu.account.R;

public class UserInfoCardView extends LinearLayout {

    public LinearLayout cardLayout;
    public ImageView iconView;
    public TextView titleView;
    public TextView contentView;

    public UserInfoCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        final View view = View.inflate(context, R.layout.user_info_card, this);
        cardLayout = (LinearLayout) view.findViewById(R.id.user_card_layout);
        iconView = (ImageView) view.findViewById(R.id.user_card_icon);
        titleView = (TextView) view.findViewById(R.id.user_card_title);
        contentView = (TextView) view.findViewById(R.id.user_card_content);

        contentView.setTextColor(Color.BLACK);
        // Applies to the outer view itself; setBackground(int) below targets the inner cardLayout
        // instead.
        setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.user_card_normal_background, null));
    }

    public UserInfoCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setContentText(CharSequence content){
        contentView.setText(content);
    }

    /**
     * TextView.setTextSize(float) reads the value in scaled pixels, unlike the pixel sizes
     * OptionItem applies.
     */
    public void setContentTextSize(float size){contentView.setTextSize(size);}

    public void setTitleText(String title){
        titleView.setText(title);
    }

    public CharSequence getContentText(){
        return contentView.getText();
    }

    /**
     * An overload that takes a drawable resource id; it does not override
     * View.setBackground(Drawable).
     */
    public void setBackground(int bgdrawable){
        cardLayout.setBackground(ResourcesCompat.getDrawable(getResources(), bgdrawable, null));
    }

    public void setmIconImageView(Drawable icon){
        iconView.setImageDrawable(icon);
    }

    /**
     * Expects View.VISIBLE, View.INVISIBLE or View.GONE.
     */
    public void setmTitleTextViewVisiable(int viewVisiable){
        titleView.setVisibility(viewVisiable);
    }

}
