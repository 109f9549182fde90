/*
 * Builds a list row from a fixed base layout that has two containers, a content area with a title
 * and summary and an optional widget area, plus a progress bar and an enter arrow. The constructor
 * reads styled attributes into the public fields and inflates the base, content and widget
 * layouts. It then pushes those fields into the views through the same setters callers use later.
 * Subclasses change the default layouts and the arrow flag by overriding the getDefault methods,
 * which run inside this constructor before any subclass field initializer runs.
 */
package com.meizu.account.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.meizu.account.R;

/**
 * 列表选项：内容区显示title和summary，右侧可显示widget布局、进度条和进入箭头
 */
public class OptionItem extends LinearLayout {

    /**
     * Looked up by id after inflation. The title and summary setters do nothing when the chosen
     * content layout has no view with that id, which leaves the field null.
     */
    public TextView titleView;
    public TextView summaryView;
    public ProgressBar progressBar;
    public ImageView enterIcon;

    // 整个OptionItem分为两个FrameLayout,content和widget
    public FrameLayout contentContainer;
    public FrameLayout widgetContainer;

    // 由contentLayout和widgetLayout解析出的视图
    public View contentView;
    /**
     * inflate is called with a non-null root, so it returns that root. These fields therefore hold
     * the container itself, not the inflated child, and lookups or visibility changes on them act
     * on the whole container.
     */
    public View widgetView;

    public int contentLayout;
    /**
     * Resource ids from the ContentLayout and WidgetLayout attributes. widgetLayout is -1 when no
     * widget is wanted, and the constructor then skips widget inflation.
     */
    public int widgetLayout;

    // style control
    public int defaultTitleColor = Color.BLACK;
    /**
     * A field initializer, so it runs after the LinearLayout constructor returns and before the
     * constructor body reads attributes; resources are already available at that point.
     */
    public int defaultSummaryColor = getResources().getColor(R.color.subText_color, null);
    public CharSequence title;
    public CharSequence summary;

    // Enter
    public boolean enterEnabled;

    /**
     * Both sizes hold -1 when the attribute is absent. The size setters ignore any value that is
     * not positive, so the layout's own text size stays in effect.
     */
    public float titleTextSize;
    public float summaryTextSize;
    public int titleColor;
    public int summaryColor;

    /**
     * 初始化视图
     * @param context
     * @param attrs
     * @param defStyleAttr
     */
    public OptionItem(Context context, AttributeSet attrs, int defStyleAttr) {
        // 始终应用optionItemStyle样式,传入的defStyleAttr不使用
        super(context, attrs, R.attr.optionItemStyle);

        // 从属性表获取内容并初始化
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.OptionItem);
        // 获取视图
        contentLayout = a.getResourceId(R.styleable.OptionItem_ContentLayout, getDefaultContentLayout());
        // These defaults are overridable, so a subclass's overrides decide the values even though
        // the subclass constructor has not run yet.
        widgetLayout = a.getResourceId(R.styleable.OptionItem_WidgetLayout, getDefaultWidgetLayout());

        // 获取初始值
        title = a.getString(R.styleable.OptionItem_Title);
        summary = a.getString(R.styleable.OptionItem_Summary);
        // enter
        enterEnabled = a.getBoolean(R.styleable.OptionItem_EnableEnter, defaultEnterEnabled());
        // style
        titleTextSize = a.getDimension(R.styleable.OptionItem_TitleTextSize, -1);
        // getDimension returns pixels, which is why the size setters apply
        // TypedValue.COMPLEX_UNIT_PX.
        summaryTextSize = a.getDimension(R.styleable.OptionItem_SummaryTextSize, -1);

        titleColor = a.getColor(R.styleable.OptionItem_TitleColor, defaultTitleColor);
        summaryColor = a.getColor(R.styleable.OptionItem_SummaryColor, defaultSummaryColor);

        a.recycle();

        // 解析内容并赋值
        LayoutInflater inflater = LayoutInflater.from(context);
        // 引入基准视图,这里已经将root依附于其内部了
        inflater.inflate(R.layout.option_item, this);

        // 初始化contentView, 设置初始值
        contentContainer = (FrameLayout) findViewById(R.id.contentContainer);
        // 获取视图
        contentView = inflater.inflate(contentLayout, contentContainer);
        // 初始化titleView
        titleView = (TextView) contentView.findViewById(R.id.title);
        // 赋值和调整
        setTitle(title);
        // Going through the public setters gives construction and later updates the same rules for
        // empty text and non-positive sizes.
        setTitleTextSize(titleTextSize);
        setTittleColor(titleColor);
        // 初始化summaryView
        summaryView = (TextView) contentView.findViewById(R.id.summary);
        setSummary(summary);
        setSummaryTextSize(summaryTextSize);
        setSummaryColor(summaryColor);

        // 解析widgetView
        widgetContainer = (FrameLayout) findViewById(R.id.widgetContainer);
        // -1 is the no-widget marker from getDefaultWidgetLayout. In that case widgetView stays
        // null and setWeigetVisiable does nothing.
        if (widgetLayout != -1){
            widgetView = inflater.inflate(widgetLayout, widgetContainer);
        }

        // 进度条
        progressBar = (ProgressBar) findViewById(R.id.progress);

        // 进入箭头
        enterIcon = (ImageView) findViewById(R.id.enter);
        // Only turns the arrow on. When the flag is false, the arrow keeps whatever visibility the
        // base layout gives it.
        if (enterEnabled){
            enterIcon.setVisibility(VISIBLE);
        }

        // Set last, so it replaces any background the style applied in the super constructor.
        setBackgroundResource(R.drawable.mz_list_selector_background);

    }

    /**
     * Constructor used when inflating from XML. The 0 it passes on has no effect.
     */
    public OptionItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    //设置是否可用，可点击
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // The null checks cover content layouts that lack a title or summary id.
        if (titleView != null) {
            titleView.setEnabled(enabled);
        }
        if (summaryView != null){
            summaryView.setEnabled(enabled);
        }
    }

    // EnableEnter属性的默认值
    public boolean defaultEnterEnabled(){
        return true;
    }

    // 设置是否显示进入箭头
    public void setEnterVisible(boolean isVisible){
        // Compares against the flag, not the icon's current visibility, so the flag must match the
        // icon. For example, calling setEnterVisible(false) twice hides the arrow on the first
        // call, and the second call changes nothing.
        if (enterEnabled != isVisible){
            enterEnabled = isVisible;
            if (isVisible){
                enterIcon.setVisibility(VISIBLE);
            }else {
                enterIcon.setVisibility(GONE);
            }
        }
    }

    // 获取默认的层样式
    public int getDefaultContentLayout(){
        return R.layout.option_item_content_default;
    }

    // 默认没有widget布局
    public int getDefaultWidgetLayout(){
        return -1;
    }

    // 更换按钮的图标,应该为IntResource
    public void setIcon(int iconId){
        // Setting an icon forces the arrow on, so the new image is shown even if the arrow had
        // been turned off.
        if (!enterEnabled){
            enterEnabled = true;
            enterIcon.setVisibility(VISIBLE);
        }
        enterIcon.setImageResource(iconId);
    }

    public void setSummary(int summaryId){
        if (summaryView != null){
            // Resolves the resource and stores it in summary. An empty string hides the summary
            // view without changing its text, whereas the title setters also clear the text.
            summary  = getResources().getString(summaryId);
            if (TextUtils.isEmpty(summary)){
                summaryView.setVisibility(GONE);
            }else {
                summaryView.setVisibility(VISIBLE);
                summaryView.setText(summary);
            }
        }
    }

    public void setSummaryColor(int color){
        if (summaryView != null){
            summaryView.setTextColor(color);
        }
    }

    public void setSummaryTextSize(float size){
        if (summaryView != null && size > 0){
            summaryView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }

    /**
     * Marked final, so the constructor's call cannot be redirected by a subclass. A null or empty
     * value hides the view.
     */
    public final void setSummary(CharSequence aSummary){
        if (summaryView != null){
            summary = aSummary;
            if (TextUtils.isEmpty(summary)){
                summaryView.setVisibility(GONE);
            }else {
                summaryView.setVisibility(VISIBLE);
                summaryView.setText(summary);
            }
        }
    }

    /**
     * Applies one color to both the title and the summary.
     */
    public void setTextColor(int color) {
        setTittleColor(color);
        setSummaryColor(color);
    }

    public void setTitle(int titleId){
        if (titleView != null){
            title = getResources().getString(titleId);
            if (TextUtils.isEmpty(title)){
                // Clears the text as well as hiding the view, so reading titleView's text
                // afterwards gives an empty string.
                titleView.setText("");
                titleView.setVisibility(GONE);
            }else {
                titleView.setVisibility(VISIBLE);
                titleView.setText(title);
            }
        }
    }

    public final void setTitle(CharSequence aTitle){
        if (titleView != null){
            title = aTitle;
            if (TextUtils.isEmpty(title)){
                titleView.setText("");
                titleView.setVisibility(GONE);
            } else {
                titleView.setVisibility(VISIBLE);
                titleView.setText(title);
            }
        }
    }

    public void setTitleTextSize(float size){
        if (titleView != null && size > 0){
            // size is in pixels. For example, a 16dp attribute on a density-2 screen arrives as 32
            // and is applied as 32px.
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }

    public void setTittleColor(int color) {
        if (titleView != null){
            titleView.setTextColor(color);
        }
    }

    /**
     * Toggles the whole widget container, because widgetView holds the container returned by
     * inflate. It has no effect when no widget layout was set.
     */
    public void setWeigetVisiable(boolean visiable) {
        if (widgetView != null) {
            widgetView.setVisibility(visiable ? VISIBLE : GONE);
        }
    }
}
