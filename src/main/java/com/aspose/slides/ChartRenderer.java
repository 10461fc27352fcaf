package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;

import java.awt.Graphics2D;

/**
 * One chart being drawn: a SeriesRenderer for each series in order and an AxisRenderer for each
 * axis, drawn on the graphics within the plot frame that the caller lays out.
 */
class ChartRenderer {
    private final Chart chart;
    private final Graphics2D graphics;
    private final PlotFrame frame;
    /**
     * In series order, so each SeriesRenderer's getIndex equals its position here.
     */
    private final List<SeriesRenderer> groups = new List<SeriesRenderer>();
    private final AxisRenderer categoryAxis;
    private final AxisRenderer valueAxis;
    private final AxisRenderer seriesAxis;

    /**
     * left, top, width and height place the plot; depth is its extent in pixels along the series
     * axis, 0 for a flat chart.
     */
    ChartRenderer(Chart chart, Graphics2D graphics, float left, float top, float width, float height, float depth) {
        this.chart = chart;
        this.graphics = graphics;
        // Graphics2D y grows downward, so the bottom edge is top + height. For example, top 30 and
        // height 340 put the bottom at 370.
        this.frame = new PlotFrame(left, top + height, width, height, depth);
        List<ChartSeries> series = chart.getChartData().getSeries();
        // The index i passed in is the series' position, which keeps getIndex and list order in
        // step.
        for (int i = 0; i < series.size(); i++) {
            this.groups.addItem(new SeriesRenderer(this, i, series.get_Item(i)));
        }
        this.categoryAxis = new AxisRenderer(this, chart.getCategoryAxis());
        this.valueAxis = new AxisRenderer(this, chart.getValueAxis());
        this.seriesAxis = new AxisRenderer(this, chart.getSeriesAxis());
    }

    List<SeriesRenderer> getSeries() {
        return this.groups;
    }

    AxisRenderer getCategoryAxis() {
        return this.categoryAxis;
    }

    AxisRenderer getValueAxis() {
        return this.valueAxis;
    }

    AxisRenderer getSeriesAxis() {
        return this.seriesAxis;
    }

    PlotFrame getPlotFrame() {
        return this.frame;
    }

    /**
     * Rotation X in degrees, 0..360.
     */
    int getRotationX() {
        return this.chart.getRotationX();
    }

    /**
     * Rotation Y (the tilt) in degrees.
     */
    int getRotationY() {
        return this.chart.getRotationY();
    }

    int getDepthPercent() {
        return this.chart.getDepthPercent();
    }

    Chart getChart() {
        return this.chart;
    }

    ChartData getChartData() {
        return this.chart.getChartData();
    }

    Graphics2D getGraphics() {
        return this.graphics;
    }

    /**
     * The category count: the length of the longest series.
     */
    static int getCategoryCount(List<SeriesRenderer> groups) {
        // Returns 0 when there are no series. Shorter series simply have no points past their end.
        int count = 0;
        for (int i = 0; i < groups.size(); i++) {
            count = Math.max(count, groups.get_Item(i).getPoints().size());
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

        float getLeft() {
            return this.left;
        }

        /**
         * The bottom y, where the value axis minimum lies.
         */
        float getBottom() {
            return this.bottom;
        }

        float getWidth() {
            return this.width;
        }

        float getHeight() {
            return this.height;
        }

        float getCenterX() {
            return this.left + this.width / 2.0F;
        }

        /**
         * The depth along the series axis.
         */
        float getDepth() {
            return this.depth;
        }

        /**
         * The depth of a column where there is no series axis: its one row fills the depth.
         */
        float getColumnDepth() {
            // Equals getDepth: with no series axis, one row takes the whole depth.
            return this.depth;
        }

        /**
         * One series' slot width: serNum slots and the gap (gap width % of a slot) fill a
         * category.
         */
        float getSeriesWidth(boolean flag, int catNum, int serNum) {
            // Needs at least one series, because get_Item(0) throws on an empty list. The mask
            // keeps the low 16 bits, so 0..65535 passes unchanged.
            int gapWidth = chart.getChartData().getSeries().get_Item(0).getParentSeriesGroup().getGapWidth() & 0xFFFF;
            // For example, width 560, 4 categories, 3 series and gap 150 give 560 / 4 = 140, then
            // 140 / 4.5 = 31.11 pixels. A catNum of 0 gives infinity.
            return this.width / catNum / (serNum + gapWidth / 100.0F);
        }
    }
}
