/*
 * Wraps a ChartSeries for drawing; the constructor makes one point per value, keeping nulls as
 * missing points, so point i belongs to category i.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;

/**
 * One series being drawn, with a DataPointRenderer for each of its values.
 */
class SeriesRenderer {
    private final ChartRenderer renderer;
    private final int index;
    private final ChartSeries series;
    private final List<DataPointRenderer> points = new List<DataPointRenderer>();

    SeriesRenderer(ChartRenderer renderer, int index, ChartSeries series) {
        this.renderer = renderer;
        this.index = index;
        this.series = series;
        Double[] values = series.getValues();
        for (int i = 0; i < values.length; i++) {
            // Each point keeps the Double read here, so later writes into the series' values array
            // do not reach it.
            this.points.addItem(new DataPointRenderer(this, i, values[i]));
        }
    }

    /**
     * Its index in ChartRenderer.getSeries().
     */
    int getIndex() {
        return this.index;
    }

    List<DataPointRenderer> getPoints() {
        return this.points;
    }

    ChartSeries getSeries() {
        return this.series;
    }

    ChartRenderer getChartRenderer() {
        return this.renderer;
    }
}
