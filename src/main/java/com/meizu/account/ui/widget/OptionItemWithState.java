/*
 * Extends the option row with a state text shown in the widget area. Overriding the default
 * layouts makes the base constructor inflate a state content layout and a state widget layout.
 * This constructor then reads StateText, finds the state view inside the widget container and
 * routes the text through setStateText.
 */
package com.meizu.account.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.meizu.account.R;

/**
 * 带状态文本的OptionItem,状态文本显示在widget布局中
 */
public class OptionItemWithState extends OptionItem {
    public CharSequence stateText;
    public TextView stateView;

    @Override
    public int getDefaultContentLayout() {
        return R.layout.option_item_with_state;
    }

    @Override
    public int getDefaultWidgetLayout() {
        return R.layout.option_item_widget_state;
    }

    @Override
    public boolean defaultEnterEnabled() {
        return true;
    }


    public OptionItemWithState(Context context, AttributeSet attrs, int defStyleAttr) {
        // Delegates to the two-argument base constructor, so defStyleAttr goes unused here.
        super(context, attrs);
        // 获取属性列表的值
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.OptionItem);
        String state = a.getString(R.styleable.OptionItem_StateText);
        stateText = state;
        a.recycle();

        // widgetView is set because getDefaultWidgetLayout returns a real layout. Since it is the
        // widget container, findViewById searches the inflated state layout inside it.
        stateView = (TextView) widgetView.findViewById(R.id.state);
        setStateText(stateText);
    }

    // 同步状态文本的可用状态
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // The null check covers a widget layout that has no state id.
        if (stateView != null){
            stateView.setEnabled(enabled);
        }
    }

    public void setStateColor(int color){
        if (stateView != null){
            stateView.setTextColor(color);
        }
    }

    public void setStateText(int stateId) {
        // Resolves the string and reuses the CharSequence overload, so both share its rule: a null
        // or empty value clears and hides the state view.
        setStateText((getResources().getString(stateId)));
    }

    public final void setStateText(CharSequence state) {
        if (stateView != null){
            stateText = state;
            if (TextUtils.isEmpty(stateText)){
                stateView.setText("");
                stateView.setVisibility(GONE);
            } else {
                stateView.setVisibility(VISIBLE);
                stateView.setText(stateText);
            }
        }
    }
}
