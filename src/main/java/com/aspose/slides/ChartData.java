package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;

import java.util.ArrayList;

/**
 * The series of a chart and its categories: text, or day serials (Integer, days since 1899-12-30)
 * on a date axis.
 */
public class ChartData {
    /**
     * Series order is drawing order. ChartRenderer gives each series its position here as its
     * index.
     */
    private final List<ChartSeries> series = new List<ChartSeries>();
    /**
     * Held as plain objects. SeriesHelper.getCategoryDates casts each one to Number.
     */
    private final java.util.List<Object> categories = new ArrayList<Object>();

    public List<ChartSeries> getSeries() {
        return this.series;
    }

    public java.util.List<Object> getCategories() {
        return this.categories;
    }
}
