package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;

import java.awt.Graphics2D;

/**
 * One chart being drawn: a g1 for each series in order and an ay for each axis, drawn on the
 * graphics within the plot frame that the caller lays out.
 */
class gs {
    private final Chart chart;
    private final Graphics2D graphics;
    private final PlotFrame frame;
    private final List<g1> groups = new List<g1>();
    private final ay categoryAxis;
    private final ay valueAxis;
    private final ay seriesAxis;

    /**
     * left, top, width and height place the plot; depth is its extent in pixels along the series
     * axis, 0 for a flat chart.
     */
    gs(Chart chart, Graphics2D graphics, float left, float top, float width, float height, float depth) {
        this.chart = chart;
        this.graphics = graphics;
        this.frame = new PlotFrame(left, top + height, width, height, depth);
        List<ChartSeries> series = chart.getChartData().getSeries();
        for (int i = 0; i < series.size(); i++) {
            this.groups.addItem(new g1(this, i, series.get_Item(i)));
        }
        this.categoryAxis = new ay(this, chart.getCategoryAxis());
        this.valueAxis = new ay(this, chart.getValueAxis());
        this.seriesAxis = new ay(this, chart.getSeriesAxis());
    }

    List<g1> this__2() {
        return this.groups;
    }

    ay const__2() {
        return this.categoryAxis;
    }

    ay float__2() {
        return this.valueAxis;
    }

    ay super__2() {
        return this.seriesAxis;
    }

    PlotFrame package__2() {
        return this.frame;
    }

    /**
     * Rotation X in degrees, 0..360.
     */
    int default__2() {
        return this.chart.getRotationX();
    }

    /**
     * Rotation Y (the tilt) in degrees.
     */
    int boolean__2() {
        return this.chart.getRotationY();
    }

    /**
     * Depth percent.
     */
    int while__2() {
        return this.chart.getDepthPercent();
    }

    Chart long__2() {
        return this.chart;
    }

    ChartData if__3() {
        return this.chart.getChartData();
    }

    Graphics2D getGraphics() {
        return this.graphics;
    }

    /**
     * The category count: the length of the longest series.
     */
    static int int__4(List<g1> groups) {
        int count = 0;
        for (int i = 0; i < groups.size(); i++) {
            count = Math.max(count, groups.get_Item(i).case__3().size());
        }
        return count;
    }

    /**
     * The plot's layout in pixels.
     */
    final class PlotFrame {
        private final float left;
        private final float bottom;
        private final float width;
        private final float height;
        private final float depth;

        private PlotFrame(float left, float bottom, float width, float height, float depth) {
            this.left = left;
            this.bottom = bottom;
            this.width = width;
            this.height = height;
            this.depth = depth;
        }

        float if__3() {
            return this.left;
        }

        /**
         * The bottom y, where the value axis minimum lies.
         */
        float for__3() {
            return this.bottom;
        }

        float int__3() {
            return this.width;
        }

        float new__3() {
            return this.height;
        }

        /**
         * The horizontal centre.
         */
        float try__2() {
            return this.left + this.width / 2.0F;
        }

        /**
         * The depth along the series axis.
         */
        float byte__3() {
            return this.depth;
        }

        /**
         * The depth of a column where there is no series axis: its one row fills the depth.
         */
        float case__3() {
            return this.depth;
        }

        /**
         * One series' slot width: serNum slots and the gap (gap width % of a slot) fill a category.
         */
        float do__5(boolean flag, int catNum, int serNum) {
            int gapWidth = chart.getChartData().getSeries().get_Item(0).getParentSeriesGroup().getGapWidth() & 0xFFFF;
            return this.width / catNum / (serNum + gapWidth / 100.0F);
        }
    }
}
