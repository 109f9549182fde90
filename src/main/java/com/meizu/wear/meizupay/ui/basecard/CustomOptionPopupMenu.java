package com.meizu.wear.meizupay.ui.basecard;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.ListPopupWindow;

import com.meizu.wear.meizupay.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A list popup that shows the visible items of a CustomMenu, each row with its title and left and
 * right drawables. setMenu copies the visible items and creates the adapter on the first call or
 * refreshes it on later ones. It then measures the widest row, capped at popupWidth, and applies
 * that as the content width. popupWidth is fixed in the constructor.
 */
class CustomOptionPopupMenu extends ListPopupWindow {

    /**
     * A snapshot made in setMenu; visibility changes on items appear only after setMenu is called
     * again. The adapter is null until the first setMenu call.
     */
    public List<CustomMenuItem> visibleItems;
    public InnerAdapter adapter;
    /**
     * Upper bound for the measured content width.
     */
    public int popupWidth = 0;
    public int contentWidth = 0;
    public Context context;

    public void setMenu(CustomMenu menu) {
        visibleItems = new ArrayList<>(menu.items.size());
        for (CustomMenuItem item : menu.items) {
            if (item.visible) {
                visibleItems.add(item);
            }
        }

        // The first call installs the adapter; later calls reuse it and notify it so the list
        // redraws from the new snapshot.
        if(adapter == null) {
            setAdapter(adapter = new InnerAdapter());
        } else {
            adapter.notifyDataSetChanged();
        }
        // Measured after the adapter update so the new rows count; a null parent makes
        // measureContentWidth use a temporary FrameLayout.
        contentWidth = measureContentWidth(adapter, null, context, popupWidth);
        setContentWidth(contentWidth);
    }

    public class InnerAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return visibleItems.size();
        }

        @Override
        public Object getItem(int position) {
            return visibleItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return visibleItems.get(position).id;
        }

        @Override
        public android.view.View getView(int position, android.view.View convertView, ViewGroup parent) {
            // Inflate only when no recycled row is offered.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_option_popup_menu_item_layout, parent, false);
            }
            TextView titleTv = (TextView) convertView.findViewById(R.id.title);
            CustomMenuItem menuItem = visibleItems.get(position);
            titleTv.setText(menuItem.title);
            // setCompoundDrawables uses each drawable's current bounds, so drawables need bounds
            // set before they are assigned to an item.
            titleTv.setCompoundDrawables(menuItem.leftDrawable,null,menuItem.rightDrawable,null);
            return convertView;
        }
    }

    public CustomOptionPopupMenu(Context context) {
        this(context, null);
    }

    public CustomOptionPopupMenu(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.listPopupWindowStyle);
    }

    public CustomOptionPopupMenu(Context context, AttributeSet attrs,
            int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * Every constructor ends here. For example, on a 1080 px wide screen popupWidth is the larger
     * of 540 and the prefDialogWidth dimension.
     */
    public CustomOptionPopupMenu(Context context, AttributeSet attrs,
            int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        final Resources resources = context.getResources();

        popupWidth = Math.max(
               resources.getDisplayMetrics().widthPixels / 2,
               resources.getDimensionPixelSize(R.dimen.abc_config_prefDialogWidth)
        );

    }

    /**
     * Measures each row with unspecified specs to get its natural width and returns the widest, or
     * maxWidth as soon as one row reaches it. For example, widths 200, 350 and 300 with a max of
     * 540 give 350, while a 600 row gives 540 and stops. An empty adapter gives 0.
     */
    public static int measureContentWidth(
            ListAdapter adapter,
            ViewGroup parent,
            Context context,
            int maxWidth) {
        View itemView = null;
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int contentWidth = 0;

        int viewType = 0;
        final int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            final int positionType = adapter.getItemViewType(i);
            // A new view type drops the reused view so getView is never handed a row of another
            // type.
            if (positionType != viewType) {
                viewType = positionType;
                itemView = null;
            }
            // Created only once there is a row, so inflation has a parent for layout params.
            if (parent == null) {
                parent = new FrameLayout(context);
            }
            itemView = adapter.getView(i, itemView, parent);
            itemView.measure(widthMeasureSpec, heightMeasureSpec);

            final int itemWidth = itemView.getMeasuredWidth();
            if (itemWidth >= maxWidth) {
                contentWidth = maxWidth;
                break;
            }

            if (itemWidth > contentWidth) {
                contentWidth = itemWidth;
            }
        }
        return contentWidth;
    }

}
