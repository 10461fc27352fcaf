package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;

/**
 * Series helpers.
 */
final class e4 {

    private e4() {
    }

    /**
     * 1 when no value is negative, else 2 when none is positive, else 0.
     */
    static int do__8(List<g1> groups) {
        boolean negative = false;
        boolean positive = false;
        for (int i = 0; i < groups.size(); i++) {
            List<ll> points = groups.get_Item(i).case__3();
            for (int j = 0; j < points.size(); j++) {
                negative |= points.get_Item(j).do__5() < 0.0;
                positive |= points.get_Item(j).do__5() > 0.0;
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
    static List<Integer> do__28(ChartData chartData, boolean flag) {
        List<Integer> dates = new List<Integer>();
        for (Object category : chartData.getCategories()) {
            dates.addItem(((Number) category).intValue());
        }
        return dates;
    }
}
