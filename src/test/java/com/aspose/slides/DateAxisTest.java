/*
 * Puts one red series on a month-based date category axis from JAN_2024 to APR_2024, with points
 * only for January, February and April. It checks that the clustered, stacked, percent-stacked, 3D
 * bar and 3D ribbon drawers leave March's slot empty rather than packing April next to February.
 * DateUnits counting and snapping are checked with unit codes whose meaning the assertion messages
 * give.
 */
package com.aspose.slides;

import static com.aspose.slides.TestCharts.RED;
import static com.aspose.slides.TestCharts.WHITE;
import static com.aspose.slides.TestCharts.chart;
import static com.aspose.slides.TestCharts.series;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * Month axis Jan..Apr 2024 with points on Jan, Feb and Apr: 4 slots 100 wide, March empty.
 */
class DateAxisTest {
    /**
     * The constants are serial day numbers, one per day, so FEB_2024 - JAN_2024 = 31 and APR_2024
     * - JAN_2024 = 91, the day count asserted below.
     */
    private static final int NOV_15_2023 = 45245;
    private static final int DEC_31_2023 = 45291;
    private static final int JAN_2024 = 45292;
    private static final int JAN_15_2024 = 45306;
    private static final int FEB_2024 = 45323;
    private static final int APR_2024 = 45383;

    @Test
    void columnsSkipTheSlotOfAMissingMonth() {
        TestCharts t = new TestCharts(dateChart(ChartType.CLUSTERED_COLUMN), 0);
        // Passes three categories, yet the date range still yields four 100 px slots, so the
        // position of each point follows its date.
        ChartShapeDrawer.drawColumns(300, 0, 3, t.renderer);

        assertEquals(RED, t.rgb(50, 250), "January in slot 0");
        assertEquals(RED, t.rgb(150, 250), "February in slot 1");
        // y 290 lies just above the baseline, inside any drawn column, so white there means March
        // has no bar.
        assertEquals(WHITE, t.rgb(250, 290), "March slot empty");
        assertEquals(RED, t.rgb(350, 250), "April in slot 3");
    }

    @Test
    void stackedColumnsOnDateAxis() {
        TestCharts t = new TestCharts(dateChart(ChartType.STACKED_COLUMN), 0);
        ChartShapeDrawer.drawStacked(0, 3, t.renderer);
        assertAprilInSlot3(t);
    }

    @Test
    void percentStackedColumnsOnDateAxis() {
        TestCharts t = new TestCharts(dateChart(ChartType.PERCENT_STACKED_COLUMN), 0);
        ChartShapeDrawer.drawPercentStacked(0, 3, t.renderer);
        assertAprilInSlot3(t);
    }

    @Test
    void bars3DOnDateAxis() {
        Chart chart = dateChart(ChartType.CLUSTERED_COLUMN);
        chart.setRotation(20, 15);
        TestCharts t = new TestCharts(chart, 120);
        ChartShapeDrawer.drawBars3D(300, 0, 3, t.renderer);
        assertAprilInSlot3(t);
    }

    @Test
    void series3DOnDateAxis() {
        Chart chart = dateChart(ChartType.CLUSTERED_COLUMN);
        chart.setRotation(20, 15);
        TestCharts t = new TestCharts(chart, 120);
        ChartShapeDrawer.drawSeries3D(300, 0, 3, t.renderer);
        // The ribbon runs from February (x 100, y 90) to April (x 300, y 210) and ends there.
        assertEquals(RED, t.rgb(290, 200));
        // Just right of April's point at x 300 and near its height, the pixel must be white,
        // because the ribbon ends at the last point.
        assertEquals(WHITE, t.rgb(320, 215));
    }

    @Test
    void series3DOnDateAxisBreaksAtAMissingPointFromTheSide() {
        // February is missing, so April stands alone after the gap. Drawing with or without its 30
        // must give identical pixels.
        assertArrayEquals(sideRibbon(50.0, null, null), sideRibbon(50.0, null, 30.0), "the lone last point adds no ribbon");
    }

    private static int[] sideRibbon(Double... values) {
        Chart chart = dateChart(ChartType.CLUSTERED_COLUMN, values);
        // Rotation 100 gives the side-on view.
        chart.setRotation(100, 15);
        TestCharts t = new TestCharts(chart, 120);
        ChartShapeDrawer.drawSeries3D(300, 0, 3, t.renderer);
        return t.image.getRGB(0, 0, TestCharts.WIDTH, TestCharts.HEIGHT, null, 0, TestCharts.WIDTH);
    }

    @Test
    void unitsBetweenDatesCountFromTheStartOfEachUnit() {
        // Mid-November to February counts 3 months, because the earlier date is taken from the
        // start of its unit. Likewise, Dec 31 to Jan 1 counts one whole year.
        assertEquals(3, DateUnits.unitsBetween(1, FEB_2024, NOV_15_2023, false), "Nov 2023 to Feb 2024");
        assertEquals(91, DateUnits.unitsBetween(0, APR_2024, JAN_2024, false), "days Jan 1 to Apr 1 2024");
        assertEquals(1, DateUnits.unitsBetween(2, JAN_2024, DEC_31_2023, false), "years across one day");
        // startOfUnit snaps down: JAN_15_2024 goes to JAN_2024 by month, APR_2024 goes to JAN_2024
        // by year, and by day the date is unchanged.
        assertEquals(JAN_2024, DateUnits.startOfUnit(1, JAN_15_2024, false));
        assertEquals(JAN_2024, DateUnits.startOfUnit(2, APR_2024, false));
        assertEquals(JAN_15_2024, DateUnits.startOfUnit(0, JAN_15_2024, false));
    }

    private static Chart dateChart(int type) {
        return dateChart(type, 50.0, 70.0, 30.0);
    }

    private static Chart dateChart(int type, Double... values) {
        Chart chart = chart(series(type, RED, values));
        // These two settings make the category axis the month-based date axis described in the
        // class comment.
        chart.getCategoryAxis().setCategoryAxisType(1);
        chart.getCategoryAxis().setBaseUnitScale(1);
        // The range spans four months, which gives four slots. The categories list only three
        // dates, so points are placed by date and not by index.
        chart.getCategoryAxis().setRange(JAN_2024, APR_2024);
        chart.getChartData().getCategories().addAll(java.util.List.of(JAN_2024, FEB_2024, APR_2024));
        return chart;
    }

    /**
     * April's bar (x 330..370) lies in slot 3, with the gap before it empty.
     */
    private static void assertAprilInSlot3(TestCharts t) {
        // x 350 is the middle of April's bar at x 330..370. x 320 lies between the empty March
        // slot and the bar's left edge, so it must stay white.
        assertEquals(RED, t.rgb(350, 280), "April in slot 3");
        assertEquals(WHITE, t.rgb(320, 280), "nothing left of April's bar");
    }
}
