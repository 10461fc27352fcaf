package com.aspose.slides;

import static com.aspose.slides.TestCharts.*;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class ColumnsTest {

    private static TestCharts draw(Chart chart, float depth, int catNum) {
        TestCharts t = new TestCharts(chart, depth);
        // The value axis's cross value is passed as the base of the columns.
        ChartShapeDrawer.drawColumns(300, t.renderer.getValueAxis().getCrossValue(), catNum, t.renderer);
        return t;
    }

    /** Asserts a column of the given colour at x whose top is at y: coloured just below, white just above. */
    private static void assertColumn(TestCharts t, int x, int top, int rgb) {
        // The checks sit 3 px either side of the top edge.
        assertEquals(rgb, t.rgb(x, top + 3), "inside the column at x " + x);
        assertEquals(WHITE, t.rgb(x, top - 3), "above the column at x " + x);
    }

    @Test
    void drawsEachSeriesInItsSlotAtItsHeight() {
        TestCharts t = draw(chart(
                series(ChartType.CLUSTERED_COLUMN, RED, 50.0, null, 30.0),
                series(ChartType.CLUSTERED_COLUMN, BLUE, 20.0, 60.0, 40.0)), 0, 3);
        // catWidth 133.3, slot 38.1: red from 133.3i + 28.6, blue one slot further
        int[] red = {150, -1, 210};
        // Tops are at 300 - 3v, so blue 20, 60 and 40 give 240, 120 and 180.
        int[] blue = {240, 120, 180};
        for (int i = 0; i < 3; i++) {
            // x 47 falls in red's slot, about 28.6 to 66.7, and x + 38 falls in blue's slot. Using
            // 133 instead of 133.3 drifts less than 1 px.
            int x = 133 * i + 47;
            if (red[i] < 0) {
                // A null value draws nothing in its slot.
                assertEquals(WHITE, t.rgb(x, 295), "missing value leaves its slot empty");
            } else {
                assertColumn(t, x, red[i], RED);
            }
            assertColumn(t, x + 38, blue[i], BLUE);
        }
    }

    @Test
    void reversedCategoryAxisPutsLastPointFirst() {
        Chart chart = chart(series(ChartType.CLUSTERED_COLUMN, RED, 10.0, 20.0, 30.0));
        chart.getCategoryAxis().setPlotOrderReversed(true);
        TestCharts t = draw(chart, 0, 3);
        // With the order reversed, 30 (top 210) comes first and 10 (top 270) comes last.
        assertColumn(t, 66, 210, RED);
        assertColumn(t, 333, 270, RED);
    }

    @Test
    void rotatedColumnIsBoxWithShadedSideAndTop() {
        Chart chart = chart(series(ChartType.CLUSTERED_COLUMN, 0x3C78B4, 50.0, 20.0));
        chart.setRotation(20, 15);
        TestCharts t = draw(chart, 40, 2);
        // front face x 53..133, top edge near y 155; side face to its right, top face above it
        assertEquals(0x3C78B4, t.rgb(90, 220), "front face");
        // 0x1E3C5A is each channel of 0x3C78B4 halved.
        assertEquals(0x1E3C5A, t.rgb(140, 220), "side face at k 0.5");
        // Two thirds of 0x3C, 0x78 and 0xB4 give 0x28, 0x50 and 0x78.
        assertEquals(0x285078, t.rgb(95, 150), "top face at k 2/3");
    }
}
