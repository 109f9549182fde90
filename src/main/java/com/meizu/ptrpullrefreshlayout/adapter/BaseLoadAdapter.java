package com.meizu.ptrpullrefreshlayout.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import flyme.support.v7.widget.RecyclerView;

/** An adapter whose list ends with a "loading more" footer, hidden until more is loaded. */
public abstract class BaseLoadAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected final Context context;
    private RelativeLayout footerView;

    public BaseLoadAdapter(Context context) {
        this.context = context;
    }

    /** The footer: a spinner, centred; GONE until loading more. */
    public View getFooterView() {
        if (footerView == null) {
            footerView = new RelativeLayout(context);
            ProgressBar progress = new ProgressBar(context);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
            footerView.addView(progress, lp);
            footerView.setVisibility(View.GONE);
        }
        return footerView;
    }
}
