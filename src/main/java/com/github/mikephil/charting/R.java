package com.github.mikephil.charting;

public final class R {
    private R() {}

    public static final class color {
        private color() {}

        public static final int linechart_gray_line = 2131099919;
    }

    public static final class drawable {
        private drawable() {}

        public static final int linechart_gray_fill = 2131231000;
    }
}
