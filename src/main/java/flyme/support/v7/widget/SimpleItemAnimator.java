package flyme.support.v7.widget;

/** Item animations that start from each item's old and new bounds. */
public abstract class SimpleItemAnimator extends androidx.recyclerview.widget.SimpleItemAnimator {
}
