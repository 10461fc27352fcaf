/*
 * Integer codes for column chart types, read through ChartSeries.getType and
 * ChartTypeCharacterizer.
 */
package com.aspose.slides;

public final class ChartType {
    public static final int CLUSTERED_COLUMN = 0;
    public static final int STACKED_COLUMN = 1;
    public static final int PERCENT_STACKED_COLUMN = 2;

    private ChartType() {
    }
}
