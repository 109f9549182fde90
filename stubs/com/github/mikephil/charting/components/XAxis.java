/*
 * Stand-in for the chart library's XAxis (MPAndroidChart, not served by any registry), with the
 * label and grid options that this app's charts set.
 */
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    public enum XAxisPosition {
        TOP, BOTTOM, BOTH_SIDED, TOP_INSIDE, BOTTOM_INSIDE
    }

    private XAxisPosition mPosition = XAxisPosition.TOP;
    private boolean mOnlyDrawGridLineWhenLabelExist;
    private boolean mDrawFullXAxisLine;
    private int mAxisMaxLabels = 25;
    private boolean mAvoidFirstLastClipping;
    private float mLabelRotationAngle;

    public XAxis() {
        mYOffset = 4f;
    }

    public XAxisPosition getPosition() {
        return mPosition;
    }

    public void setPosition(XAxisPosition pos) {
        mPosition = pos;
    }

    /** Grid lines only where a label has text. */
    public void setOnlyDrawGridLineWhenLabelExistEnabled(boolean enabled) {
        mOnlyDrawGridLineWhenLabelExist = enabled;
    }

    public boolean isOnlyDrawGridLineWhenLabelExistEnabled() {
        return mOnlyDrawGridLineWhenLabelExist;
    }

    /** The axis line spans the whole content width, not only the data. */
    public void setDrawFullXAxisLineEnabled(boolean enabled) {
        mDrawFullXAxisLine = enabled;
    }

    public boolean isDrawFullXAxisLineEnabled() {
        return mDrawFullXAxisLine;
    }

    /** Upper bound for setLabelCount. */
    public void setAxisMaxLabels(int max) {
        mAxisMaxLabels = max;
    }

    public int getAxisMaxLabels() {
        return mAxisMaxLabels;
    }

    @Override
    public void setLabelCount(int count) {
        super.setLabelCount(Math.min(count, mAxisMaxLabels));
    }

    public void setAvoidFirstLastClipping(boolean enabled) {
        mAvoidFirstLastClipping = enabled;
    }

    public void setLabelRotationAngle(float angle) {
        mLabelRotationAngle = angle;
    }
}
