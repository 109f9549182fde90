/*
 * Manages an activity's dialogs: a single reusable FeedbackLoadingDialog and a pair of stored
 * button listeners that each showDialog variant wires into a new AlertDialog. Callers set the
 * positive or negative listener first and then call showDialog; the listeners stay until replaced.
 * showFeedbackLoadingDialog reuses an existing loading dialog when there is one, and
 * hideFeedbackLoadingDialog dismisses it and clears the reference so the next show creates a fresh
 * one.
 */
package com.meizu.feedback.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;

import com.meizu.feedback.R;

import flyme.support.v7.app.AlertDialog;
import flyme.support.v7.app.AppCompatDialog;
import flyme.support.v7.app.ShowAtBottomAlertDialog;

public class FeedbackDialogUtils {
    /**
     * Timeouts are in milliseconds, as FeedbackLoadingDialog schedules them with
     * TimeUnit.MILLISECONDS.
     */
    public static final long TIME_OUT_LONG = 10000;
    public static final long TIME_OUT_NORMAL = 7000;
    public static final long TIME_OUT_SHORT = 5000;
    private Context mContext;
    private static final String SUB_TAG = "FeedbackDialogUtils";
    /**
     * At most one loading dialog at a time; null between a hide and the next show.
     */
    private FeedbackLoadingDialog mLoadingDialog;
    /**
     * Read each time a dialog is built, so a listener set later affects only dialogs shown
     * afterwards.
     */
    private DialogInterface.OnClickListener mPositiveListener;
    private DialogInterface.OnClickListener mNegativeListener;


    public FeedbackDialogUtils(Context context) {
        mContext = context;
    }


    public void hideFeedbackLoadingDialog() {
        if (null != mLoadingDialog) {
            mLoadingDialog.dismiss();
        }
        // Cleared even if no dialog existed, so the next show builds a new instance.
        mLoadingDialog = null;
    }

    public  AppCompatDialog showBottomDialog(String[] items, DialogInterface.OnClickListener clickListener){
        // Every item gets the delete colour, and with two or more items the last one gets the
        // cancel colour: three items give delete, delete, cancel. A single item keeps the delete
        // colour.
        ColorStateList[] itemColorList=new ColorStateList[items.length];
        for (int i=0;i<itemColorList.length;i++){
            itemColorList[i]=mContext.getResources().getColorStateList(R.color.bottom_delete_color);
        }
        if (itemColorList.length>1){
            itemColorList[items.length-1]=mContext.getResources().getColorStateList(R.color.bottom_cancel_color);
        }
        return  new ShowAtBottomAlertDialog.Builder(mContext).setIconAttribute(android.R.attr.alertDialogIcon)
                .setItems(items, clickListener, true, itemColorList).show();
    }

    public void showDeleteFailedDialog() {
        showDialog(mContext.getString(R.string.delete_fail), mContext.getString(R.string.confirm));
    }

    public void showDeletingDialog() {
        showFeedbackLoadingDialog(R.string.deleting, new FeedbackLoadingDialog.OnTimeOutListener() {
            @Override
            public void onTimeOut(FeedbackLoadingDialog loadingDialog, int style) {
                // Clears the reference only if it still points at the dialog that timed out, so a
                // newer loading dialog is not lost, then reports the failure.
                if (mLoadingDialog == loadingDialog) {
                    mLoadingDialog = null;
                }
                showDeleteFailedDialog();
            }
        });

    }

    public void hideDeletingDialog() {
        hideFeedbackLoadingDialog();
    }

    public void showDialog(String title, String content) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(title)
                .setPositiveButton(content, mPositiveListener);
        builder.create().show();
    }

    public void showDialog(String title, String negative, String positive) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);

        builder.setTitle(title).setPositiveButton(positive, mPositiveListener).setNegativeButton(negative, mNegativeListener);
        builder.create().show();
    }

    public void setNegativeListener(DialogInterface.OnClickListener mNegativeListener) {
        this.mNegativeListener = mNegativeListener;
    }

    public void setPositiveListener(DialogInterface.OnClickListener mPositiveListener) {
        this.mPositiveListener = mPositiveListener;
    }

    public void showFeedbackLoadingDialog(int resId) {
        if (null == mLoadingDialog) {
            mLoadingDialog = new FeedbackLoadingDialog(mContext, FeedbackLoadingDialog.STYLE_BLACK);
        }
        mLoadingDialog.setMessage(resId);
        // Passing a null listener keeps any listener a reused dialog already had, since setTimeOut
        // ignores null.
        mLoadingDialog.setTimeOut(TIME_OUT_NORMAL, null);
        mLoadingDialog.show();
    }

    public void showFeedbackLoadingDialog(int resId, long time) {
        if (null == mLoadingDialog) {
            mLoadingDialog = new FeedbackLoadingDialog(mContext, FeedbackLoadingDialog.STYLE_BLACK);
        }
        mLoadingDialog.setMessage(resId);
        mLoadingDialog.setTimeOut(time, null);
        mLoadingDialog.show();
    }

    public void showFeedbackLoadingDialog(int resId, long time, FeedbackLoadingDialog.OnTimeOutListener timeOutListener) {
        if (null == mLoadingDialog) {
            mLoadingDialog = new FeedbackLoadingDialog(mContext, FeedbackLoadingDialog.STYLE_BLACK);
        }
        mLoadingDialog.setMessage(resId);
        mLoadingDialog.setTimeOut(time, timeOutListener);
        mLoadingDialog.show();
    }

    public void showFeedbackLoadingDialog(int resId, FeedbackLoadingDialog.OnTimeOutListener listener) {
        // Unlike the other overloads, this one does nothing while a loading dialog exists, leaving
        // its message, timeout and listener unchanged.
        if (null == mLoadingDialog) {
            mLoadingDialog = new FeedbackLoadingDialog(mContext, FeedbackLoadingDialog.STYLE_BLACK);
            mLoadingDialog.setMessage(resId);
            mLoadingDialog.setTimeOut(TIME_OUT_NORMAL, listener);
            mLoadingDialog.show();
        }
    }

    /**
     * The second resource labels the positive button and the third the negative one.
     */
    public void showDialog(int title, int negative, int neutral) {
        String titleStr = mContext.getResources().getString(title);
        String positiveStr = mContext.getResources().getString(negative);
        String neutralStr = mContext.getResources().getString(neutral);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(titleStr)
                .setPositiveButton(positiveStr, mPositiveListener)
                .setNegativeButton(neutralStr, mNegativeListener);
        builder.create().show();
    }

    /**
     * isCancelable decides whether back dismisses the dialog; the positive button is its only
     * button.
     */
    public void showDialog(String title, String content, boolean isCancelable) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(title)
                .setPositiveButton(content, mPositiveListener)
                .setCancelable(isCancelable);
        builder.create().show();
    }
}
