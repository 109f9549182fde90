/*
 * Static helpers that change a view's left/right, top, or top/bottom margins, skip any argument
 * below zero, and then reassign the layout params so the change takes effect.
 */
package com.meizu.mznfcpay.cardlist;

import android.view.View;
import android.view.ViewGroup;

public class MarginLayoutUtils {

    /**
     * 设置控件在父控件的水平方向的边距，负值表示不修改
     */
    public static void setHorizontalMargins(View view, int leftMargin, int rightMargin) {
        // The cast throws ClassCastException unless the parent gave the view MarginLayoutParams.
        // For example, setHorizontalMargins(v, 16, -1) sets only leftMargin to 16, and a 0 is
        // applied as a real margin.
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        if (leftMargin >= 0) {
            marginLayoutParams.leftMargin = leftMargin;
        }
        if (rightMargin >= 0) {
            marginLayoutParams.rightMargin = rightMargin;
        }
        // Setting the same params object back makes the view pick up the new margins; editing the
        // fields alone does not request a new layout.
        view.setLayoutParams(marginLayoutParams);
    }

    /**
     * 设置控件在父控件中的上外边距，负值表示不修改
     */
    public static void setTopMargin(View view, int margin) {
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        if (margin >= 0) {
            marginLayoutParams.topMargin = margin;
        }
        view.setLayoutParams(marginLayoutParams);
    }

    /**
     * 设置控件在父控件中的垂直方向边距，负值表示不修改
     */
    public static void setVerticalMargins(View view, int topMargin, int bottomMargin) {
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        if (topMargin >= 0) {
            marginLayoutParams.topMargin = topMargin;
        }
        if (bottomMargin >= 0) {
            marginLayoutParams.bottomMargin = bottomMargin;
        }
        view.setLayoutParams(marginLayoutParams);
    }
}
