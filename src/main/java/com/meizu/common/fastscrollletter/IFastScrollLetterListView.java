package com.meizu.common.fastscrollletter;

/** A list that a fast-scroll letter bar can move to a position. */
public interface IFastScrollLetterListView {
    void setSelection(int position);
}
