/*
 * Selects or checks child views by comparing their start and end positions with the parent's, all
 * supplied through a Callback. The flag int has four 4-bit fields, one for each pairing of child
 * start or end with parent start or end. In each field the GT, EQ and LT bits list the comparison
 * results that count as acceptable. A single BoundFlags instance is overwritten on every check.
 */
package flyme.support.v7.widget;

import android.view.View;

class ViewBoundsCheck {

    /**
     * For example, "child fully inside parent" is (GT|EQ) in the child-start/parent-start field,
     * which is 0x3, plus (LT|EQ) shifted by 12, which is 0x6000; together 0x6003.
     */
    static final int GT = 1 << 0;
    static final int EQ = 1 << 1;
    static final int LT = 1 << 2;
    static final int CVS_PVS_POS = 0;
    static final int CVS_PVE_POS = 4;
    static final int CVE_PVS_POS = 8;
    static final int CVE_PVE_POS = 12;
    static final int MASK = GT | EQ | LT;

    public final Callback callback;

    public BoundFlags boundFlags;

    public ViewBoundsCheck(Callback callback) {
        this.callback = callback;
        boundFlags = new BoundFlags();
    }

    public static class BoundFlags {
        public int flags = 0;
        public int parentStart;
        public int parentEnd;
        public int childStart;
        public int childEnd;

        /**
         * Fields with no bits set are skipped, so flags of 0 match anything. For each other field,
         * the actual comparison bit is shifted into place, and the match fails if that bit is not
         * among the allowed ones.
         */
        public boolean matchesFlags() {
            if ((flags & (MASK << CVS_PVS_POS)) != 0
                    && (flags & (compareBounds(childStart, parentStart) << CVS_PVS_POS)) == 0) {
                return false;
            }

            if ((flags & (MASK << CVS_PVE_POS)) != 0
                    && (flags & (compareBounds(childStart, parentEnd) << CVS_PVE_POS)) == 0) {
                return false;
            }

            if ((flags & (MASK << CVE_PVS_POS)) != 0
                    && (flags & (compareBounds(childEnd, parentStart) << CVE_PVS_POS)) == 0) {
                return false;
            }

            if ((flags & (MASK << CVE_PVE_POS)) != 0
                    && (flags & (compareBounds(childEnd, parentEnd) << CVE_PVE_POS)) == 0) {
                return false;
            }
            return true;
        }

        public void setBounds(int parentStart, int parentEnd, int childStart, int childEnd) {
            this.parentStart = parentStart;
            this.parentEnd = parentEnd;
            this.childStart = childStart;
            this.childEnd = childEnd;
        }

        public void addFlags(int flags) {
            this.flags |= flags;
        }

        /**
         * Returns exactly one of GT, EQ or LT, ready to be shifted into a field position.
         */
        public int compareBounds(int frameStart, int boundStart) {
            if (frameStart > boundStart) {
                return GT;
            } else if (frameStart == boundStart) {
                return EQ;
            } else {
                return LT;
            }
        }

        public void resetFlags() {
            flags = 0;
        }
    }

    /**
     * Walks from fromIndex toward toIndex, excluding toIndex, stepping by +1 or -1, and stops at a
     * null child. The first child matching the preferred flags is returned at once. Otherwise the
     * last child matching the acceptable flags is returned, since each match overwrites the
     * earlier one. Equal indices or no match return null.
     */
    public View findViewInBounds(int fromIndex, int toIndex, int preferredBoundsFlag,
            int acceptableBoundsFlag) {
        final int start = callback.getParentStart();
        final int end = callback.getParentEnd();
        final int next = toIndex > fromIndex ? 1 : -1;
        View acceptableView = null;
        for (int i = fromIndex; i != toIndex; i += next) {
            final View child = callback.getChildAt(i);
            if (child == null) {
                break;
            }
            final int childStart = callback.getChildStart(child);
            final int childEnd = callback.getChildEnd(child);
            boundFlags.setBounds(start, end, childStart, childEnd);
            if (preferredBoundsFlag != 0) {
                boundFlags.resetFlags();
                boundFlags.addFlags(preferredBoundsFlag);
                if (boundFlags.matchesFlags()) {
                    return child;
                }
            }
            if (acceptableBoundsFlag != 0) {
                boundFlags.resetFlags();
                boundFlags.addFlags(acceptableBoundsFlag);
                if (boundFlags.matchesFlags()) {
                    acceptableView = child;
                }
            }
        }
        return acceptableView;
    }

    /**
     * Unlike matchesFlags, a flag value of 0 yields false here rather than a match.
     */
    public boolean isViewInBounds(View view, int acceptableBoundsFlag) {
        boundFlags.setBounds(callback.getParentStart(), callback.getParentEnd(),
                callback.getChildStart(view), callback.getChildEnd(view));
        if (acceptableBoundsFlag != 0) {
            boundFlags.resetFlags();
            boundFlags.addFlags(acceptableBoundsFlag);
            return boundFlags.matchesFlags();
        }
        return false;
    }

    /**
     * All positions must be on the same axis and in the same coordinate space for the comparisons
     * to be meaningful.
     */
    public interface Callback {

        View getChildAt(int index);

        int getParentStart();

        int getParentEnd();

        int getChildStart(View view);

        int getChildEnd(View view);
    }
}
