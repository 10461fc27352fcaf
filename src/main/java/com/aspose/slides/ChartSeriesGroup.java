package com.aspose.slides;

/**
 * The series that share gaps: both are percent of a bar.
 */
public class ChartSeriesGroup {
    /**
     * Both default to 150, a gap of 1.5 bar widths. No setters exist.
     */
    private int gapWidth = 150;
    private int gapDepth = 150;

    public int getGapWidth() {
        return this.gapWidth;
    }

    public int getGapDepth() {
        return this.gapDepth;
    }
}
