/*
 * Checks stacked and 100% stacked column drawing by pixel colour on flat canvases, and calls
 * Stacking.stack directly. Positives and negatives stack separately in series order. A top beyond
 * the axis end is cut there, and a segment that starts at or past that end is skipped.
 */
package com.aspose.slides;

import static com.aspose.slides.TestCharts.BLUE;
import static com.aspose.slides.TestCharts.RED;
import static com.aspose.slides.TestCharts.WHITE;
import static com.aspose.slides.TestCharts.chart;
import static com.aspose.slides.TestCharts.series;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.aspose.slides.Collections.Generic.List;
import org.junit.jupiter.api.Test;

class StackedColumnsTest {

    /**
     * Value axis 0..80, so v lies at y 300 - 3.75v; bars span x 60..140 and 260..340.
     */
    @Test
    void stackedSegmentsFollowSeriesOrderAndAreCutAtAxisMax() {
        int type = ChartType.STACKED_COLUMN;
        Chart chart = chart(series(type, RED, 30.0, 50.0), series(type, BLUE, 40.0, 50.0));
        // Range 0..80 gives 300 / 80 = 3.75 px per unit, so red 30 ends at 300 - 112.5 = 187.5 and
        // the stack top at 70 ends at 37.5.
        chart.getValueAxis().setRange(0, 80);
        TestCharts t = new TestCharts(chart, 0);
        ChartShapeDrawer.drawStacked(0, 2, t.renderer);

        assertEquals(RED, t.rgb(100, 195), "first series at the bottom, up to y 187.5");
        assertEquals(BLUE, t.rgb(100, 180), "second series on top of it");
        assertEquals(BLUE, t.rgb(100, 45), "second series up to y 37.5");
        assertEquals(WHITE, t.rgb(100, 30), "nothing above the stack");
        // 50 + 50 passes the axis max 80: the top segment ends at the plot top, outlined there.
        assertEquals(BLUE, t.rgb(300, 2));
        // The second bar totals 100, past 80, so its blue segment is cut at the plot top and its
        // outline, colour 0, lies on row 0.
        assertEquals(0, t.rgb(300, 0), "outline of the cut top at y 0");
    }

    @Test
    void percentStackedColumnsFillTheAxis() {
        int type = ChartType.PERCENT_STACKED_COLUMN;
        // The third category sums to 0, so it has no total to take percentages of.
        Chart chart = chart(series(type, RED, 10.0, 60.0, 0.0), series(type, BLUE, 30.0, 20.0, 0.0));
        TestCharts t = new TestCharts(chart, 0);
        ChartShapeDrawer.drawPercentStacked(0, 3, t.renderer);

        // Totals 40 and 80: red is 25% (up to y 225) and 75% (up to y 75), blue goes on to 100%.
        assertEquals(RED, t.rgb(67, 230));
        assertEquals(BLUE, t.rgb(67, 220));
        assertEquals(RED, t.rgb(200, 80));
        assertEquals(BLUE, t.rgb(200, 70));
        // Both totals reach y 2 near the top, because each column stacks to 100% whatever its sum.
        assertEquals(BLUE, t.rgb(67, 2), "total 40 reaches the top");
        assertEquals(BLUE, t.rgb(200, 2), "total 80 reaches the top");
        assertEquals(WHITE, t.rgb(333, 150), "a category totalling 0 draws nothing");
    }

    @Test
    void stackingKeepsSignsApartAndCutsAtAxisEnds() {
        Chart chart = chart(series(ChartType.STACKED_COLUMN, RED, 30.0), series(ChartType.STACKED_COLUMN, RED, -20.0),
                series(ChartType.STACKED_COLUMN, RED, 40.0), series(ChartType.STACKED_COLUMN, RED, -10.0),
                series(ChartType.STACKED_COLUMN, RED, 5.0), series(ChartType.STACKED_COLUMN, RED, -3.0));
        // Category 0 holds, by series, 30, -20, 40, -10, 5 and -3.
        List<SeriesRenderer> groups = new TestCharts(chart, 0).renderer.getSeries();

        // Result: "height top", or "skipped" when stack returns false.
        assertEquals("-20.0 -20.0", stack(groups, 1, 100, -100), "a negative ignores the positive below it");
        assertEquals("-10.0 -30.0", stack(groups, 3, 100, -100), "negatives stack on negatives only");
        assertEquals("40.0 70.0", stack(groups, 2, 100, -100), "positives stack on positives only");
        // With max 60, series 2 starts at 30 and would reach 70, so its top is cut to 60 and its
        // height shrinks to 30.
        assertEquals("30.0 60.0", stack(groups, 2, 60, -100), "cut at max");
        // With min -25, series 3 starts at -20 and would reach -30, so its top is cut to -25 and
        // its height to -5.
        assertEquals("-5.0 -25.0", stack(groups, 3, 100, -25), "cut at min");
        // Series 4 starts at 30 + 40 = 70, equal to max 70, so stack returns false and leaves both
        // arrays unchanged.
        assertEquals("skipped", stack(groups, 4, 70, -100), "starts at max");
        // Series 5 starts at -20 - 10 = -30, already below min -25, so it is skipped as well.
        assertEquals("skipped", stack(groups, 5, 100, -25), "starts past min");
    }

    private static String stack(List<SeriesRenderer> groups, int ser, double max, double min) {
        // height starts as the point's own value and top at 0. stack therefore returns top as the
        // sum of earlier same-sign values plus this one: for series 3, -20 - 10 = -30.
        double[] height = {groups.get_Item(ser).getPoints().get_Item(0).getValue()};
        double[] top = {0.0};
        return Stacking.stack(height, top, groups, ser, 0, max, min) ? height[0] + " " + top[0] : "skipped";
    }
}
