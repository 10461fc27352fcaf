package com.aspose.slides;

import com.aspose.slides.internal.fs.PointF;

/**
 * One data label to draw: its series and point, and where it goes.
 */
class PointLabelInfo {
    private final int series;
    private final int point;
    private final PointF anchor;
    /**
     * Only a bar-end label can carry this flag; segment labels are always false.
     */
    private final boolean negative;
    private final boolean barEnd;

    /**
     * A label at a bar's end.
     */
    PointLabelInfo(int series, int point, PointF anchor, boolean isNegative) {
        this.series = series;
        this.point = point;
        this.anchor = anchor;
        this.negative = isNegative;
        // This form always marks a bar-end label, with the sign given by the caller.
        this.barEnd = true;
    }

    /**
     * A label centred on a stacked segment.
     */
    PointLabelInfo(int series, int point, PointF anchor) {
        this.series = series;
        this.point = point;
        this.anchor = anchor;
        // A segment label is never marked negative, whatever its value.
        this.negative = false;
        this.barEnd = false;
    }

    int getSeriesIndex() {
        return this.series;
    }

    int getPointIndex() {
        return this.point;
    }

    PointF getAnchor() {
        return this.anchor;
    }

    boolean isNegative() {
        return this.negative;
    }

    boolean isBarEnd() {
        return this.barEnd;
    }
}
