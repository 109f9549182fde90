/*
 * Caches the child views of one inflated list row and offers chainable setters that find a view by
 * id and apply a value to it. The static get method either reuses the holder stored in a recycled
 * row's tag or inflates a new row. Each setter goes through retrieveView, which looks an id up
 * with findViewById once and then serves it from the SparseArray. The setters cast the found view
 * to the type they need, so an id naming a view of another type throws ClassCastException.
 */
package com.meizu.feedback.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.TypefaceSpan;
import android.text.util.Linkify;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.meizu.common.widget.AdapterView;
import com.meizu.common.widget.AnimCheckBox;
import com.meizu.common.widget.ProgressBar;
import com.meizu.feedback.ui.widget.CornerView;
import com.meizu.feedback.ui.widget.RoundedBackgroundSpan;
import com.meizu.feedback.utils.ViewUtils;

/**
 * <pre>
 *      desc      : 给listview用的viewholder
 * </pre>
 */

public class BaseListViewHolder {

    private static final String SUB_TAG = "BaseViewHolder";
    /**
     * Cache from view id to the view found under the row root, filled lazily by retrieveView.
     */
    private final SparseArray<View> mViews;
    /**
     * Updated on every reuse by get, so it is the position of the row currently being bound.
     */
    private int mPosition;
    public int mLayoutId;
    private View mConvertView;
    private final Context mContext;

    /**
     * Not read by this class apart from its getter. The caller stores whatever it needs here.
     */
    public Object mAssociatedObject;// User provides this !


    public BaseListViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
        this.mContext = context;
        this.mPosition = position;
        this.mLayoutId = layoutId;
        this.mViews = new SparseArray<View>();
        // attachToRoot is false so the ListView, not the inflater, adds the row to the parent
        // while the parent's layout params still apply.
        mConvertView = LayoutInflater.from(context).inflate(layoutId,
                parent, false);
        // The tag is how get recovers this holder when the list hands the row back as convertView.
        mConvertView.setTag(this);
    }

    public static BaseListViewHolder get(Context context, View convertView,
                                         ViewGroup parent, int layoutId, int position) {
        // With no recycled row, a fresh one is inflated.
        if (convertView == null) {
            return new BaseListViewHolder(context, parent, layoutId, position);
        }
        // This cast assumes every recycled row was created by this class. Any other tag makes it
        // throw ClassCastException.
        BaseListViewHolder holder = (BaseListViewHolder) convertView.getTag();
        // A recycled row of another layout has none of the expected ids, so a new row is inflated
        // instead of reusing it. For example, a holder built with layout A is passed over when
        // layout B is asked for.
        if (holder.mLayoutId != layoutId) {
            return new BaseListViewHolder(context, parent, layoutId, position);
        }
        holder.mPosition = position;
        return holder;
    }

    public int getPosition() {
        // A holder created with position -1 has no usable position, and asking for it fails
        // loudly.
        if (mPosition == -1) {
            throw new IllegalStateException(
                    "Use BaseViewHolder constructor "
                            + "with position if you need to retrieve the position.");
        }
        return mPosition;
    }

    public <T extends View> T getView(int viewId) {
        return retrieveView(viewId);
    }

    public BaseListViewHolder linkify(int viewId) {
        TextView view = retrieveView(viewId);
        Linkify.addLinks(view, Linkify.ALL);
        return this;
    }

    public <T extends View> T retrieveView(int viewId) {
        // A miss stores whatever findViewById returned. A stored null reads back as a miss, so an
        // absent id is searched for again on each call.
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // The cast is unchecked and happens at the caller's assignment. A wrong target type fails
        // there, not here.
        return (T) view;
    }

    /**
     * Set the adapter of a view.
     *
     * @param viewId The view id.
     * @param adapter The adapter to set.
     * @return The BaseViewHolder for chaining.
     */
    public BaseListViewHolder setAdapter(int viewId, Adapter adapter) {
        AdapterView view = retrieveView(viewId);
        view.setAdapter(adapter);
        return this;
    }

    /**
     * Sets the background color of the view.
     *
     * @param viewId The view id.
     * @param color The background color.
     * @return The BaseViewHolder for chaining.
     */
    public BaseListViewHolder setBackgroundColor(int viewId, int color) {
        View view = retrieveView(viewId);
        view.setBackgroundColor(color);
        return this;
    }

    /**
     * Sets the background of the view.
     *
     * @param viewId The view id.
     * @param resId The resource id.
     * @return The BaseViewHolder for chaining.
     */
    public BaseListViewHolder setBackgroundRes(int viewId, int resId) {
        View view = retrieveView(viewId);
        view.setBackgroundResource(resId);
        return this;
    }

    /**
     * Sets the checked status of a checkable.
     *
     * @param viewId The view id.
     * @param checked The checked status;
     * @return The BaseViewHolder for chaining.
     */
    public BaseListViewHolder setChecked(int viewId, boolean checked) {
        // Only CompoundButton and CheckedTextView are handled. Any other view is left as it is.
        View view =getView(viewId);
        // View unable cast to Checkable
        if (view instanceof CompoundButton) {
            ((CompoundButton) view).setChecked(checked);
        } else if (view instanceof CheckedTextView) {
            ((CheckedTextView) view).setChecked(checked);
        }
        return this;
    }

    public BaseListViewHolder setCornerText(int viewId, String text) {
        CornerView cornerView = retrieveView(viewId);
        cornerView.setText(text);
        return this;
    }

    /**
     * Sets the enabled state of the view.
     *
     * @param viewId The view id.
     * @return The BaseViewHolder for chaining.
     */
    public BaseListViewHolder setEnabled(int viewId, boolean enabled) {
        View view = retrieveView(viewId);
        view.setEnabled(enabled);
        return this;
    }

    public BaseListViewHolder setFormatText(int viewId, String format,
                                            String text) {
        TextView tv = retrieveView(viewId);
        // Unlike the other setters, a missing view is tolerated here and nothing is set.
        if (tv == null) {
            return this;
        }
        // With no label, the text is shown plain, without any spans.
        if(TextUtils.isEmpty(format)) {
            tv.setText(text);
            return this;
        }
        // The label is padded with two spaces on each side and followed by two more spaces and the
        // text. For format "A" and text "hi", the result is "  A    hi", and the spans cover
        // characters 0 to 5, the padded label only.
        format = "  " + format + "  ";
        SpannableStringBuilder builder = new SpannableStringBuilder(format);

        builder.append("  ").append(text);
        RoundedBackgroundSpan hongSpan = new RoundedBackgroundSpan(tv.getContext());

        // The rounded background, the fixed 30 px size and the default typeface all apply to the
        // label range only, so the text keeps the TextView's own style.
        builder.setSpan(hongSpan, 0, format.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        builder.setSpan(new AbsoluteSizeSpan(30), 0, format.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new TypefaceSpan("default"), 0,format.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(builder);
        return this;
    }
    public BaseListViewHolder setImageBitmap(int viewId, Bitmap bitmap) {
        View view = retrieveView(viewId);
        // A view that is not an ImageView is left unchanged.
        if (view instanceof ImageView) {
            ((ImageView) view).setImageBitmap(bitmap);
        }
        if (view instanceof ImageButton) {
            ((ImageButton) view).setImageBitmap(bitmap);
        }
        return this;
    }

    public BaseListViewHolder setImageDrawable(int viewId, Drawable drawable) {
        ImageView view = retrieveView(viewId);
        view.setImageDrawable(drawable);
        return this;
    }

    public BaseListViewHolder setImageResource(int viewId, int resId) {
        ImageView view = retrieveView(viewId);
        view.setImageResource(resId);
        return this;
    }

    public BaseListViewHolder setMax(int viewId, int max) {
        ProgressBar view = retrieveView(viewId);
        view.setMax(max);
        return this;
    }

    public BaseListViewHolder setNetImageForceRefreshed(int viewId, String url) {
        SimpleDraweeView simpleDraweeView = retrieveView(viewId);
        ViewUtils.setNetImageForceRefreshed(simpleDraweeView, url);
        return this;
    }

    public BaseListViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        View view = retrieveView(viewId);
        view.setOnClickListener(listener);
        return this;
    }

    public BaseListViewHolder setOnLongClickListener(int viewId, View.OnLongClickListener listener) {
        View view = retrieveView(viewId);
        view.setOnLongClickListener(listener);
        return this;
    }

    public BaseListViewHolder setOnTouchListener(int viewId, View.OnTouchListener listener) {
        View view = retrieveView(viewId);
        view.setOnTouchListener(listener);
        return this;
    }

    public BaseListViewHolder setProgress(int viewId, int progress) {
        ProgressBar view = retrieveView(viewId);
        view.setProgress(progress);
        return this;
    }

    public BaseListViewHolder setRating(int viewId, float rating) {
        RatingBar view = retrieveView(viewId);
        view.setRating(rating);
        return this;
    }

    public BaseListViewHolder setSelected(int viewId, boolean selected) {
        View view = retrieveView(viewId);
        view.setSelected(selected);
        return this;
    }

    public BaseListViewHolder setSimpleDraweeImage(int viewId, String url) {
        SimpleDraweeView simpleDraweeView = retrieveView(viewId);
        ViewUtils.setSimpleDraweeImage(simpleDraweeView, url);
        return this;
    }

    public BaseListViewHolder setTag(int viewId, Object tag) {
        View view = retrieveView(viewId);
        view.setTag(tag);
        return this;
    }

    public BaseListViewHolder setText(int viewId, String text) {
        TextView view = retrieveView(viewId);
        view.setText(text);
        return this;
    }

    public BaseListViewHolder setTextColor(int viewId, int textColor) {
        TextView view = retrieveView(viewId);
        view.setTextColor(textColor);
        return this;
    }

    public BaseListViewHolder setTextColorRes(int viewId, int textColorRes) {
        TextView view = retrieveView(viewId);
        // The colour resource is resolved through the holder's context before it is applied.
        view.setTextColor(mContext.getResources().getColor(textColorRes));
        return this;
    }

    public BaseListViewHolder setTypeface(int viewId, Typeface typeface) {
        TextView view = retrieveView(viewId);
        view.setTypeface(typeface);
        // The existing paint flags are kept, and subpixel text rendering is added to them.
        view.setPaintFlags(view.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        return this;
    }

    public BaseListViewHolder setUpdateListener(int viewId, AnimCheckBox.UpdateListener updateListener) {
        AnimCheckBox view = retrieveView(viewId);
        view.setUpdateListner(updateListener);
        return this;
    }

    public BaseListViewHolder setVisible(int viewId, boolean visible) {
        View view = retrieveView(viewId);
        // false hides the view with GONE, so it also gives up its layout space rather than staying
        // INVISIBLE.
        int visibility = visible ? View.VISIBLE : View.GONE;
        // setVisibility is skipped when the state is already right.
        if (view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
        return this;
    }

    /**
     * Returns the row root that the adapter hands back to the list.
     */
    public View getView() {
        return mConvertView;
    }

    public BaseListViewHolder setProgress(int viewId, int progress, int max) {
        ProgressBar view = retrieveView(viewId);
        // The new maximum is set before the progress, so the progress is applied against the new
        // range.
        view.setMax(max);
        view.setProgress(progress);
        return this;
    }

    public BaseListViewHolder setRating(int viewId, float rating, int max) {
        RatingBar view = retrieveView(viewId);
        view.setMax(max);
        view.setRating(rating);
        return this;
    }

    public BaseListViewHolder setTag(int viewId, int key, Object tag) {
        View view = retrieveView(viewId);
        // Android requires the key to be an application resource id, and it throws
        // IllegalArgumentException otherwise.
        view.setTag(key, tag);
        return this;
    }

    public BaseListViewHolder setText(int viewId, CharSequence text) {
        TextView view = retrieveView(viewId);
        view.setText(text);
        return this;
    }

    public BaseListViewHolder setTypeface(Typeface typeface, int... viewIds) {
        // Applies the same typeface and subpixel flag to each listed id. With no ids given,
        // nothing changes.
        for (int viewId : viewIds) {
            TextView view = retrieveView(viewId);
            view.setTypeface(typeface);
            view.setPaintFlags(view.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        }
        return this;
    }

    public BaseListViewHolder setVisible(int viewId, int visibility) {
        View view = retrieveView(viewId);
        // Takes a raw View visibility constant, so INVISIBLE can be chosen here, unlike the
        // boolean form.
        if (view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
        return this;
    }

    public BaseListViewHolder setText(int viewId, SpannableString styledString) {
        TextView view = retrieveView(viewId);
        view.setText(styledString);
        return this;
    }

    public Object getAssociatedObject() {
        return mAssociatedObject;
    }

    /**
     * View.setAlpha exists only from API 11, which the lint suppression covers.
     */
    @SuppressLint("NewApi")
    public BaseListViewHolder setAlpha(int viewId, float value) {
        retrieveView(viewId).setAlpha(value);
        return this;
    }

    public void setAssociatedObject(Object associatedObject) {
        this.mAssociatedObject = associatedObject;
    }
}
