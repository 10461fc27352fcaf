/*
 * Draws one red series as a 3D ribbon on a canvas of depth 120, tilted (rotation 20) or side-on
 * (rotation 100), and checks by pixel colour where the ribbon runs. The cases cover joining
 * neighbouring points, breaking at a missing value, a logarithmic axis, and placing points
 * mid-slot when crossing between categories or a data table is on.
 */
package com.aspose.slides;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import org.junit.jupiter.api.Test;

class Series3DTest {
    private static final int RED = TestCharts.RED;
    private static final int WHITE = TestCharts.WHITE;

    private static TestCharts draw(int rotation, boolean log, Double... values) {
        Chart chart = TestCharts.chart(TestCharts.series(ChartType.CLUSTERED_COLUMN, RED, values));
        chart.setRotation(rotation, 15);
        if (log) {
            // On a log scale, 1..1000 spans three decades, each a third of the 300 px height, so
            // 100 lies at y 100.
            chart.getValueAxis().setRange(1, 1000);
            chart.getValueAxis().setLogarithmic(true);
        }
        TestCharts t = new TestCharts(chart, 120);
        // The category count includes null values, so each value keeps its own slot.
        ChartShapeDrawer.drawSeries3D(300, t.renderer.getValueAxis().getCrossValue(), values.length, t.renderer);
        return t;
    }

    private static int[] pixels(TestCharts t) {
        return t.image.getRGB(0, 0, TestCharts.WIDTH, TestCharts.HEIGHT, null, 0, TestCharts.WIDTH);
    }

    /**
     * Points sit at x 0, 133, 267 and 400; the tilt moves the middle of the ribbon 2 px down and
     * 2 px left.
     */
    @Test
    void ribbonJoinsNeighboursAndBreaksAtAMissingPoint() {
        TestCharts t = draw(20, false, 60.0, 30.0, null, 50.0);
        // On the default axis, 60 sits at y 300 - 180, so each unit is 3 px. The midpoint 45 is
        // therefore at y 165, plus 2 px for the tilt.
        assertEquals(RED, t.rgb(64, 300 - 135 + 2), "midway between 60 and 30 lies 45");
        assertEquals(WHITE, t.rgb(64, 148));
        // Rows 148 and 185, above and below that band, must stay white, so the ribbon is a band
        // and is not filled down to the baseline.
        assertEquals(WHITE, t.rgb(64, 185));
        for (int x = 145; x < 400; x++) {
            for (int y = 0; y < 300; y++) {
                // No red anywhere right of x 145 shows that the gap after 30 stops the ribbon and
                // that the lone 50 draws nothing.
                assertNotEquals(RED, t.rgb(x, y), "ribbon past the missing point at " + x + "," + y);
            }
        }
    }

    /**
     * On 1..1000 a value of 100 lies 2/3 up (y 100); the ribbon's depth spans y 100..121.
     */
    @Test
    void ribbonOnALogarithmicAxis() {
        TestCharts t = draw(20, true, 100.0, 100.0, 100.0);
        assertEquals(RED, t.rgb(100, 110));
        assertEquals(WHITE, t.rgb(100, 96));
        // Equal values keep the band flat at y 100..121, so y 110 is red while y 96 and y 124 just
        // outside it stay white.
        assertEquals(WHITE, t.rgb(100, 124));
        // Seen from the side (rotation 100) the three points stand at y 50, 100 and 150.
        TestCharts side = draw(100, true, 100.0, 100.0, 100.0);
        assertEquals(RED, side.rgb(175, 75));
        // These samples lie between the side-on positions at y 50, 100 and 150, so red there shows
        // the three points joined.
        assertEquals(RED, side.rgb(140, 125));
    }

    /**
     * Crossing between categories, or a data table, puts the points mid-slot at x 100 and 300
     * instead of on the plot edges.
     */
    @Test
    void crossingBetweenCategoriesOrADataTableCentresThePoints() {
        for (int centring = 0; centring < 2; centring++) {
            Chart chart = TestCharts.chart(TestCharts.series(ChartType.CLUSTERED_COLUMN, RED, 60.0, 60.0));
            chart.setRotation(20, 15);
            // Run 0 turns on only crossing between categories and run 1 only the data table;
            // either must move the points to x 100 and 300.
            chart.getCategoryAxis().setCrossBetween(centring == 0);
            chart.setDataTable(centring == 1);
            TestCharts t = new TestCharts(chart, 120);
            ChartShapeDrawer.drawSeries3D(300, 0, 2, t.renderer);
            assertEquals(RED, t.rgb(200, 130));
            for (int y = 0; y < 300; y++) {
                // x 40 lies left of the first point at 100, so any red in that column would mean
                // the ribbon still starts at the plot edge.
                assertNotEquals(RED, t.rgb(40, y), "ribbon left of the first point at y " + y);
            }
        }
    }

    @Test
    void ribbonBreaksAtAMissingPointFromTheSide() {
        TestCharts t = draw(100, false, 60.0, 30.0, null, 50.0);
        assertEquals(RED, t.rgb(215, 130));
        // Pixel-identical output with and without the final 50 shows that an isolated point after
        // a gap adds nothing side-on.
        assertArrayEquals(pixels(draw(100, false, 60.0, 30.0, null, null)), pixels(t),
                "the lone last point adds no ribbon");
    }
}
