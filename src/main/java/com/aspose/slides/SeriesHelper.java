/*
 * Reads chart data for layout: the mix of signs across every point, and the categories as day
 * serials.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;

final class SeriesHelper {

    private SeriesHelper() {
    }

    /**
     * 1 when no value is negative, else 2 when none is positive, else 0.
     */
    static int classifySigns(List<SeriesRenderer> groups) {
        boolean negative = false;
        boolean positive = false;
        for (int i = 0; i < groups.size(); i++) {
            List<DataPointRenderer> points = groups.get_Item(i).getPoints();
            for (int j = 0; j < points.size(); j++) {
                // Missing values read as 0 and count as neither sign, so empty or all-zero data
                // gives 1.
                negative |= points.get_Item(j).getValue() < 0.0;
                positive |= points.get_Item(j).getValue() > 0.0;
            }
        }
        if (!negative) {
            return 1;
        }
        return positive ? 0 : 2;
    }

    /**
     * The categories as day serials, in data order.
     */
    static List<Integer> getCategoryDates(ChartData chartData, boolean flag) {
        List<Integer> dates = new List<Integer>();
        for (Object category : chartData.getCategories()) {
            // Each category must be a Number or the cast throws; a fractional serial is truncated
            // toward zero.
            dates.addItem(((Number) category).intValue());
        }
        return dates;
    }
}
