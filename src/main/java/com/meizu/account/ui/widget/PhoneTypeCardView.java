/*
 * Shows a card with a title and a content line, whose rounded background color is chosen by a
 * phone type index. The constructor inflates the card layout, sets the content text to black and
 * gives the inner card its own mutated copy of the background drawable. setBackgroundColor later
 * recolors that copy in place. setTitleText(int) builds the title from the same kind of index,
 * using a string array.
 */
package com.meizu.account.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.meizu.account.R;

public class PhoneTypeCardView extends LinearLayout {

    public LinearLayout cardLayout;
    public TextView titleView;

    public TextView contentView;

    public PhoneTypeCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        final View view = View.inflate(context, R.layout.phone_type_card, this);
        cardLayout = (LinearLayout) view.findViewById(R.id.phone_card_layout);
        titleView = (TextView) view.findViewById(R.id.phone_type_title);
        contentView = (TextView) view.findViewById(R.id.phone_type_content);

        contentView.setTextColor(Color.BLACK);
        // mutate() gives this card its own drawable state, so setColor recolors only this card and
        // not other views that use the same resource.
        cardLayout.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.phone_type_background, null).mutate());
    }

    public PhoneTypeCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setContentText(CharSequence content){
        contentView.setText(content);
    }

    public void setTitleText(String title){
        titleView.setText(title);
    }

    public void setTitleText(int defaultPhoneType){
        // The index must lie within the phone_type_items array, or the lookup throws
        // ArrayIndexOutOfBoundsException. For example, index 2 yields array item 2 followed by the
        // title_phone_type string.
        setTitleText( getResources().getStringArray(R.array.phone_type_items)[defaultPhoneType] +
                getResources().getString(R.string.title_phone_type));
    }

    @Override
    public void setBackgroundColor(int color) {
        // The cast assumes the background set in the constructor is a GradientDrawable.
        GradientDrawable drawable = (GradientDrawable) cardLayout.getBackground();
        // The argument is treated as a type index, not a color. The values 0 through 7 each pick a
        // color resource, with 0 and 7 sharing one. Any other value, such as an ARGB value like
        // 0xFF000000, matches no branch and leaves the background unchanged.
        if (color == 0 || color == 7){
            drawable.setColor(ResourcesCompat.getColor(getResources(), R.color.color_phone_type_meizu, null));
        }
        // Xiaomi（小米）
        if (color == 1){
            drawable.setColor(ResourcesCompat.getColor(getResources(), R.color.color_phone_type_xiaomi, null));
        }
        // Huawei（华为）
        if (color == 2){
            drawable.setColor(ResourcesCompat.getColor(getResources(), R.color.color_phone_type_huawei, null));
        }
        // Oppo
        if (color == 3){
            drawable.setColor(ResourcesCompat.getColor(getResources(), R.color.color_phone_type_oppo, null));
        }
        // Vivo
        if (color == 4){
            drawable.setColor(ResourcesCompat.getColor(getResources(), R.color.color_phone_type_vivo, null));
        }
        // Oneplus（一加）
        if (color == 5){
            drawable.setColor(ResourcesCompat.getColor(getResources(), R.color.color_phone_type_oneplus, null));
        }
        // Samsung（三星）
        if (color == 6){
            drawable.setColor(ResourcesCompat.getColor(getResources(), R.color.color_phone_type_samsung, null));
        }
    }
}
