/*
 * Row of label choices for an entrance card, one child view per label; the last label opens a
 * dialog for a custom name. Clicking a child makes it the only activated child, stores its index
 * as entranceCardType and its label as entranceCardLabel, and notifies the listener. The custom
 * name is kept in its own field, so a typed value survives switching to other labels and back.
 * setNameEditorHelper must be called before the custom label is clicked.
 */
package com.meizu.wear.meizupay.ui.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meizu.mznfcpay.common.ICallback;
import com.meizu.mznfcpay.common.Result;
import com.meizu.mznfcpay.model.TsmCardInfo;
import com.meizu.wear.meizupay.R;
import com.meizu.wear.meizupay.ui.entrance.detail.NameEditorHelper;
import com.mzpay.log.MPLog;

public class CardLabelEditLayout extends LinearLayout
        implements View.OnClickListener {
    private static final String TAG = "NameEditLayout";
    public NameEditorHelper nameEditorHelper;

    public EntranceCardLabelChangeListener labelChangeListener;
    public int entranceCardType;
    public String entranceCardLabel;

    public TextView customLabelView;
    /**
     * 自定义类型，另外保存自定义标签
     */
    public String customLabel;

    public CardLabelEditLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * For the custom view the stored customLabel is used, not the view's shown text.
     */
    public final void selectLabel(View v) {
        if (v == customLabelView) {
            updateSelectedLabel(customLabel);
        } else {
            updateSelectedLabel(((TextView) v).getText().toString());
        }
        v.setActivated(true);
    }

    public void updateSelectedLabel(String label) {
        MPLog.debugTagged(TAG, "updateSelectedLabel: " + label + ", type: " + entranceCardType);
        entranceCardLabel = label;

        if (labelChangeListener != null) {
            labelChangeListener.onLabelChanged(label, entranceCardType);
        }
    }

    @Override
    public void onClick(View v) {
        // The loop records the clicked child's position, so entranceCardType becomes its index,
        // e.g. 2 for the third child.
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (c != v) {
                if (c.isActivated()) {
                    c.setActivated(false);
                }
                continue;
            }
            entranceCardType = i;
        }

        // On the first click of the custom label, a unique default name is built from the entrance
        // card string.
        if (v == customLabelView && customLabel == null) {
            customLabel = nameEditorHelper.getUniqueName(getContext().getString(R.string.entranceCard));
        }

        selectLabel(v);
        if (v == customLabelView) {
            nameEditorHelper.showNameEditDialog(getContext().getString(R.string.entranceCard_creating_finish_label), null, customLabel, entranceCardType, new ICallback() {
                @Override
                public void onResult(Result result) {
                    // The dialog result replaces the label, the shown text and the type, so the
                    // type can differ from the child index set above.
                    TsmCardInfo.ExtraInfo extraInfo = (TsmCardInfo.ExtraInfo) result.getData();
                    customLabel = extraInfo.cardLabel;
                    customLabelView.setText(extraInfo.cardLabel);
                    entranceCardType = extraInfo.cardType;
                    updateSelectedLabel(extraInfo.cardLabel);
                }
            });
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        if (getChildCount() > 0) {
            // The label array needs at least as many entries as there are children, or labels[i]
            // throws.
            String[] labels = getContext().getResources().getStringArray(R.array.entranceCard_labels);

            for (int i = 0; i < getChildCount(); i++) {
                View view = getChildAt(i);
                view.setOnClickListener(this);
                if (view instanceof TextView) {
                    ((TextView) view).setText(labels[i]);
                }
                // Child 0 starts selected; the child at the last label index becomes
                // customLabelView, unless that index is also 0.
                if (i == 0) {
                    entranceCardType = 0;
                    selectLabel(view);
                } else if (i == labels.length - 1) {
                    customLabelView = (TextView) view;
                }
            }
        }
    }

    public static TextView getCustomLabelView(CardLabelEditLayout layout) {
        return layout.customLabelView;
    }

    public static void setEntranceCardType(CardLabelEditLayout layout, int type) {
        layout.entranceCardType = type;
    }

    public static void setCustomLabel(CardLabelEditLayout layout, String label) {
        layout.customLabel = label;
    }

    public String getEntranceCardLabel() {
        return entranceCardLabel;
    }

    public int getEntranceCardType() {
        return entranceCardType;
    }

    public void setCardLabelEditListener(EntranceCardLabelChangeListener listener) {
        this.labelChangeListener = listener;
    }

    public void setNameEditorHelper(NameEditorHelper nameEditorHelper) {
        this.nameEditorHelper = nameEditorHelper;
    }

    public interface EntranceCardLabelChangeListener {
        public void onLabelChanged(String label, int type);
    }
}
