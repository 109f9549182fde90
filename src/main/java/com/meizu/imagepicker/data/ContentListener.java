package com.meizu.imagepicker.data;

/** Hears that a media set's content changed and has to be loaded again. */
public interface ContentListener {
    void onContentInvalidated();
}
