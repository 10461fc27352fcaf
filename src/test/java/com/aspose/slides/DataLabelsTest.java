/*
 * Renders flat column charts with value labels switched on for one series only. It counts dark
 * text pixels in pixel rectangles to check that labels appear just for that series: above each
 * clustered column, and around the middle of a stacked segment with no text elsewhere.
 */
package com.aspose.slides;

import static com.aspose.slides.TestCharts.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class DataLabelsTest {

    /** Counts the dark (text) pixels in x0..x1, y0..y1. */
    private static int dark(TestCharts t, int x0, int y0, int x1, int y1) {
        int n = 0;
        for (int x = x0; x <= x1; x++) {
            for (int y = y0; y <= y1; y++) {
                int c = t.rgb(x, y);
                // A pixel is dark only when all three channels are below 100, so white background
                // and any colour with a channel at 100 or more never count.
                if ((c >> 16 & 0xFF) < 100 && (c >> 8 & 0xFF) < 100 && (c & 0xFF) < 100) {
                    n++;
                }
            }
        }
        return n;
    }

    @Test
    void columnLabelsSitAboveShownSeriesOnly() {
        ChartSeries red = series(ChartType.CLUSTERED_COLUMN, RED, 50.0, 30.0);
        red.setShowValue(true);
        TestCharts t = new TestCharts(chart(red, series(ChartType.CLUSTERED_COLUMN, BLUE, 20.0, 60.0)), 0);
        ChartShapeDrawer.drawColumns(300, t.renderer.getValueAxis().getCrossValue(), 2, t.renderer);
        // catWidth 200, slot 57.1: red from 200i + 42.9, blue one slot further
        int[] redTop = {150, 210};
        int[] blueTop = {240, 120};
        for (int i = 0; i < 2; i++) {
            int x = 200 * i + 43;
            // The probe spans the red slot's width and the rows from 17 to 4 px above the column
            // top, where the label text must leave more than 10 dark pixels.
            assertTrue(dark(t, x, redTop[i] - 17, x + 56, redTop[i] - 4) > 10, "label above red column " + i);
            DataLabelFormat box = t.renderer.getSeries().get_Item(0).getPoints().get_Item(i).getDataLabelFormat();
            // After drawing, the point's DataLabelFormat box must end exactly 4 px above the
            // column top: for red 50 with its top at y 150, the box bottom is 146.
            assertEquals(redTop[i] - 4, box.getY() + box.getSize().getHeight(), "label box ends 4 px above red column " + i);
            // The probe 58 px further along covers the blue slot, and no dark pixel may appear in
            // the rows above the blue column.
            assertEquals(0, dark(t, x + 58, blueTop[i] - 30, x + 113, blueTop[i] - 2), "no label above blue column " + i);
        }
    }

    @Test
    void stackedLabelLiesInsideItsSegment() {
        ChartSeries blue = series(ChartType.STACKED_COLUMN, BLUE, 30.0);
        blue.setShowValue(true);
        TestCharts t = new TestCharts(chart(series(ChartType.STACKED_COLUMN, RED, 40.0), blue), 0);
        ChartShapeDrawer.drawStacked(0, 1, t.renderer);
        // one column x 120..280; the blue segment spans y 90..180, its middle at 135
        assertTrue(dark(t, 180, 125, 220, 145) > 10, "label around the segment's middle");
        // The rectangles inset by 2 px avoid the segment outline and leave only text to be
        // counted.
        assertEquals(0, dark(t, 122, 92, 278, 115) + dark(t, 122, 155, 278, 178), "no text elsewhere in the segment");
        assertEquals(0, dark(t, 0, 0, 399, 88) + dark(t, 122, 182, 278, 298), "no text outside the segment");
    }
}
