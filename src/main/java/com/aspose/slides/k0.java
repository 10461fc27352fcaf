package com.aspose.slides;

import com.aspose.slides.internal.fs.double_;

/**
 * One data label to draw: its series and point, and where it goes.
 */
class k0 {
    private final int series;
    private final int point;
    private final double_ anchor;
    private final boolean negative;
    private final boolean barEnd;

    /**
     * A label at a bar's end.
     */
    k0(int series, int point, double_ anchor, boolean isNegative) {
        this.series = series;
        this.point = point;
        this.anchor = anchor;
        this.negative = isNegative;
        this.barEnd = true;
    }

    /**
     * A label centred on a stacked segment.
     */
    k0(int series, int point, double_ anchor) {
        this.series = series;
        this.point = point;
        this.anchor = anchor;
        this.negative = false;
        this.barEnd = false;
    }

    int do__4() {
        return this.series;
    }

    int if__3() {
        return this.point;
    }

    double_ for__3() {
        return this.anchor;
    }

    boolean new__3() {
        return this.negative;
    }

    /**
     * True for a label at a bar's end.
     */
    boolean int__3() {
        return this.barEnd;
    }
}
