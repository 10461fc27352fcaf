package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;

/**
 * One series being drawn, with an ll for each of its values.
 */
class g1 {
    private final gs renderer;
    private final int index;
    private final ChartSeries series;
    private final List<ll> points = new List<ll>();

    g1(gs renderer, int index, ChartSeries series) {
        this.renderer = renderer;
        this.index = index;
        this.series = series;
        Double[] values = series.getValues();
        for (int i = 0; i < values.length; i++) {
            this.points.addItem(new ll(this, i, values[i]));
        }
    }

    /**
     * Its index in gs.this__2().
     */
    int if__3() {
        return this.index;
    }

    List<ll> case__3() {
        return this.points;
    }

    ChartSeries try__2() {
        return this.series;
    }

    gs char__2() {
        return this.renderer;
    }
}
