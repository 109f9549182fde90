/*
 * Inflation supplies the title, grid and check box views; setTargets fills the list behind the
 * grid's adapter, and a grid tap passes the shared intent, the tapped target and the check box
 * state to the OnResolveClickListener. The host sets the title, check box, listener and targets
 * after inflation, as ShareActivity does.
 */
package com.meizu.sharewidget.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meizu.sharewidget.OnResolveClickListener;
import com.meizu.sharewidget.R;
import com.meizu.sharewidget.utils.DisplayResolveInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The share panel: a title, a grid of the targets that take the content, and an optional check
 * box. A tap on a target goes to the click listener with the check box's state.
 */
public class ShareViewGroup extends LinearLayout {

    /** Takes over starting the chosen target. */
    public interface OnShareClickListener {
        void onShareClick(Intent intent, ResolveInfo resolveInfo, Bundle options, int requestCode, int flags);
    }

    /**
     * The view's own copy of the targets; the adapter reads it and a tap position indexes into it,
     * so it changes only through setTargets, which also notifies the grid.
     */
    private final List<DisplayResolveInfo> targets = new ArrayList<>();
    private TextView titleView;
    private GridView gridView;
    private CheckBox checkBox;
    private Intent originIntent;
    private OnResolveClickListener resolveClickListener;

    public ShareViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        titleView = findViewById(R.id.share_view_title);
        gridView = findViewById(R.id.share_view_grid);
        checkBox = findViewById(R.id.share_view_checkbox);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener((parent, view, position, id) -> {
            if (resolveClickListener != null) {
                // The context is cast to Activity, so this view must be inflated with an activity
                // context; with no listener set, a tap does nothing.
                resolveClickListener.onResolveClick((Activity) getContext(), originIntent,
                        targets.get(position), false, true, isCheckBoxChecked());
            }
        });
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setCheckBox(boolean visible, boolean checked, CharSequence summary) {
        checkBox.setVisibility(visible ? VISIBLE : GONE);
        checkBox.setChecked(checked);
        // A null summary keeps whatever text the box already has.
        if (summary != null) {
            checkBox.setText(summary);
        }
    }

    /**
     * A hidden box counts as unchecked even when setCheckBox set it checked, so callers never act
     * on a state the user could not see.
     */
    public boolean isCheckBoxChecked() {
        return checkBox.getVisibility() == VISIBLE && checkBox.isChecked();
    }

    public void setTargets(Intent originIntent, List<DisplayResolveInfo> list) {
        this.originIntent = originIntent;
        targets.clear();
        targets.addAll(list);
        adapter.notifyDataSetChanged();
    }

    public void setOnResolveClickListener(OnResolveClickListener listener) {
        resolveClickListener = listener;
    }

    private final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return targets.size();
        }

        @Override
        public Object getItem(int position) {
            return targets.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses convertView when the grid offers one, so each row's icon and label are set on
            // every call, not only when a row is inflated.
            View view = convertView != null ? convertView
                    : LayoutInflater.from(parent.getContext()).inflate(R.layout.share_grid_item, parent, false);
            DisplayResolveInfo target = targets.get(position);
            ((ImageView) view.findViewById(R.id.share_item_icon)).setImageDrawable(target.icon);
            ((TextView) view.findViewById(R.id.share_item_label)).setText(target.label);
            return view;
        }
    };
}
