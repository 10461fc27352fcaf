/*
 * Draws one-category column charts with 3D bar shapes on a rotated canvas of depth 40, then checks
 * each shape by counting strongly red or blue pixels along pixel rows. Rows 80 and 280 sample near
 * the top and the base of a column that rises from the 300 baseline to y 60. The class also calls
 * the relative-ratio and per-sign sum helpers directly on the same kind of canvas.
 */
package com.aspose.slides;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ColumnShapesTest {
    /**
     * Every value of the series shares the one shape code set here.
     */
    private static ChartSeries series(int type, int rgb, int shape, Double... values) {
        ChartSeries s = TestCharts.series(type, rgb, values);
        s.setBar3DShape((byte) shape);
        return s;
    }

    private static TestCharts canvas(ChartSeries... series) {
        Chart chart = TestCharts.chart(series);
        // Every canvas here uses rotation 20, 15 and depth 40, so the pixel rows and widths below
        // hold only for that view.
        chart.setRotation(20, 15);
        return new TestCharts(chart, 40);
    }

    /** One 80 column from x 120 to 280, its top at y 60. */
    private static TestCharts column(int shape) {
        TestCharts t = canvas(series(ChartType.CLUSTERED_COLUMN, TestCharts.RED, shape, 80.0));
        // Uses baseline y 300, crossing value 0 and one category, so the single column sits
        // centred across the width.
        ChartShapeDrawer.drawColumns(300, 0, 1, t.renderer);
        return t;
    }

    /** Pixels in row y whose colour is mainly red (or mainly blue). */
    private static int width(TestCharts t, int y, boolean red) {
        int n = 0;
        for (int x = 0; x < TestCharts.WIDTH; x++) {
            int c = t.rgb(x, y);
            int r = c >> 16;
            int g = c >> 8 & 0xFF;
            int b = c & 0xFF;
            // A pixel counts only when its chosen channel beats both other channels by more than
            // 64. Shaded or antialiased edges drop out: 0xB30000 counts as red, while 0x808080
            // counts as neither.
            if (red ? r > g + 64 && r > b + 64 : b > r + 64 && b > g + 64) {
                n++;
            }
        }
        return n;
    }

    @Test
    void coneAndPyramidNarrowToTheTop() {
        for (int shape : new int[] {1, 4}) {
            TestCharts t = column(shape);
            int top = width(t, 80, true);
            int base = width(t, 280, true);
            // Both shapes must show some red near the top, but less than a quarter of the base
            // width; a 160 px base allows a top of at most 39.
            assertTrue(top > 0 && top * 4 < base, "shape " + shape + ": top " + top + ", base " + base);
        }
    }

    @Test
    void cylinderSideCarriesALinearGradient() {
        TestCharts t = column(3);
        int left = t.rgb(135, 200);
        int right = t.rgb(250, 200);
        for (int c : new int[] {left, right}) {
            // On the cylinder side, green must equal blue and red must exceed blue by more than
            // 0x60, so both samples are shades of the red fill and not outline or background.
            assertTrue((c >> 8 & 0xFF) == (c & 0xFF) && (c >> 16) > (c & 0xFF) + 0x60, Integer.toHexString(c));
        }
        // The left sample's red must be over 0x40 below the right sample's, which a flat fill
        // could not give.
        assertTrue((left >> 16) + 0x40 < (right >> 16), Integer.toHexString(left) + " not darker than " + Integer.toHexString(right));
        // Equal widths at rows 80 and 280 show that the side does not taper, unlike the cone and
        // pyramid shapes above.
        assertEquals(width(t, 280, true), width(t, 80, true), "the side's edges stand upright");
    }

    /**
     * Two stacked 40s form one cone from the 160 px base at y 300 to its apex at y 60, which is
     * 2/3 (y - 60) wide at row y.
     */
    @Test
    void stackedConesAreSlicesOfOneCone() {
        TestCharts t = canvas(series(ChartType.STACKED_COLUMN, TestCharts.RED, 1, 40.0),
                series(ChartType.STACKED_COLUMN, TestCharts.BLUE, 1, 40.0));
        ChartShapeDrawer.drawStacked(0, 1, t.renderer);
        // Rows just below and above the joint at y 180.
        assertEquals(87, width(t, 190, true), 5, "top of the lower segment");
        assertEquals(73, width(t, 170, false), 5, "bottom of the upper segment");
    }

    @Test
    void relativeRatioMeasuresAgainstTheLargestValueOnItsSide() {
        TestCharts t = canvas(series(ChartType.CLUSTERED_COLUMN, TestCharts.RED, 2, 80.0, -40.0),
                series(ChartType.CLUSTERED_COLUMN, TestCharts.BLUE, 2, 20.0, -10.0));
        // The lambda fetches the renderer's point for a series and a category through the small
        // Points interface.
        Points p = (s, c) -> t.renderer.getSeries().get_Item(s).getPoints().get_Item(c);
        // Each expected ratio is 1 - value / largest value of the same sign: 1 - 20/80 = 0.75, 1 -
        // 80/80 = 0, and 1 - (-10)/(-40) = 0.75.
        assertEquals(0.75, ChartShapeDrawer.computeRelativeRatio(p.get(1, 0), t.renderer), 1e-9, "20 of 80");
        assertEquals(0.0, ChartShapeDrawer.computeRelativeRatio(p.get(0, 0), t.renderer), 1e-9, "the largest");
        assertEquals(0.75, ChartShapeDrawer.computeRelativeRatio(p.get(1, 1), t.renderer), 1e-9, "-10 of -40");
    }

    private interface Points {
        DataPointRenderer get(int series, int category);
    }

    @Test
    void sumsSplitBySign() {
        // Category 0 holds 3, -2, 5, 0 and category 1 holds 5, -6, 0, 0, so the zeros test that
        // they join neither sign.
        TestCharts t = canvas(series(ChartType.STACKED_COLUMN, TestCharts.RED, 0, 3.0, 5.0),
                series(ChartType.STACKED_COLUMN, TestCharts.RED, 0, -2.0, -6.0),
                series(ChartType.STACKED_COLUMN, TestCharts.RED, 0, 5.0, 0.0),
                series(ChartType.STACKED_COLUMN, TestCharts.RED, 0, 0.0, 0.0));
        double[] pos = {0};
        double[] neg = {0};
        ChartShapeDrawer.sumPositiveNegative(t.renderer.getSeries(), 0, pos, neg);
        // In category 0 the positives sum to 3 + 5 = 8 and the negatives to -2.
        assertArrayEquals(new double[] {8, -2}, new double[] {pos[0], neg[0]}, "category 0");
        // maxMinSums overwrites pos and neg with the largest positive sum across categories (8
        // beats 5) and the most negative one (-6 beats -2).
        ChartShapeDrawer.maxMinSums(t.renderer.getSeries(), 0, pos, neg, t.renderer);
        assertArrayEquals(new double[] {8, -6}, new double[] {pos[0], neg[0]}, "largest and smallest sums");
    }
}
