package com.aspose.slides;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class Bars3DTest {
    private static final int WHITE = TestCharts.WHITE;

    private static TestCharts draw(Chart chart) {
        // Depth 120. The asserts place value v's top at y 300 - 3v, so 60 reaches 180 px up.
        TestCharts t = new TestCharts(chart, 120);
        ChartShapeDrawer.drawBars3D(300, t.renderer.getValueAxis().getCrossValue(), 2, t.renderer);
        return t;
    }

    private static Chart chart() {
        Chart chart = TestCharts.chart(TestCharts.series(ChartType.CLUSTERED_COLUMN, TestCharts.RED, 60.0, 30.0),
                TestCharts.series(ChartType.CLUSTERED_COLUMN, TestCharts.BLUE, 40.0, 50.0));
        chart.setRotation(20, 15);
        return chart;
    }

    /**
     * Bars are 80 px wide at x 60 and 260. The tilt moves the middle of a top face 26 px down
     * (and 34 px left) in series 0's row and 10 px down (14 px left) in series 1's row.
     */
    @Test
    void topFacesLieAtTheValuesAndTheNearRowCoversTheFarOne() {
        TestCharts t = draw(chart());
        // The top faces are shaded 0xAA0000, which is not the front colour, so these points hit
        // top faces.
        assertEquals(0xAA0000, t.rgb(66, 300 - 180 + 26), "top of red 60");
        assertEquals(0xAA0000, t.rgb(266, 300 - 90 + 26), "top of red 30");
        assertEquals(0x0000AA, t.rgb(286, 300 - 150 + 10), "top of blue 50");
        // 14 px above the middle of red 60's top face lies outside the bar.
        assertEquals(WHITE, t.rgb(66, 300 - 180 + 26 - 14), "above red 60");
        // Blue 50 stands behind red 30: only its part above red shows.
        assertEquals(TestCharts.BLUE, t.rgb(250, 200));
        assertEquals(TestCharts.RED, t.rgb(250, 270), "the near red bar covers the blue one");
    }

    @Test
    void cylinderBarHasARoundTop() {
        Chart chart = chart();
        for (int s = 0; s < 2; s++) {
            // Both series get shape 3, the cylinder of the test's name.
            chart.getChartData().getSeries().get_Item(s).setBar3DShape((byte) 3);
        }
        TestCharts t = draw(chart);
        assertEquals(0xB30000, t.rgb(66, 146), "end face of red 60, at 0.7 brightness");
        // A box's top face would fill its far corners, here both white.
        assertEquals(WHITE, t.rgb(42, 137));
        assertEquals(WHITE, t.rgb(110, 137));
    }
}
