package com.aspose.slides;

import com.aspose.slides.internal.fs.PointF;
import com.aspose.slides.internal.ft.GraphicsPath;

import java.awt.Graphics2D;
import java.awt.geom.Line2D;

/**
 * One data point, and its drawing on the chart's graphics in its series' colours.
 */
class DataPointRenderer {
    private final SeriesRenderer group;
    private final int categoryIndex;
    private final Double value;
    private final DataLabelFormat labelFormat;

    DataPointRenderer(SeriesRenderer group, int categoryIndex, Double value) {
        this.group = group;
        this.categoryIndex = categoryIndex;
        this.value = value;
        // Read once here; later changes to the series' showValue do not reach this point.
        this.labelFormat = new DataLabelFormat(group.getSeries().isShowValue());
    }

    /**
     * The value, 0 when it is missing.
     */
    double getValue() {
        // A missing value counts as 0 both in sums and in label text; only isMissing tells them
        // apart.
        return this.value == null ? 0.0 : this.value;
    }

    boolean isMissing() {
        return this.value == null;
    }

    int getCategoryIndex() {
        return this.categoryIndex;
    }

    SeriesRenderer getSeriesRenderer() {
        return this.group;
    }

    DataLabelFormat getDataLabelFormat() {
        return this.labelFormat;
    }

    Format getFormat() {
        return this.group.getSeries().getFormat();
    }

    /**
     * Draws a line in the line colour.
     */
    void drawLine(PointF a, PointF b) {
        Graphics2D graphics = this.group.getChartRenderer().getGraphics();
        // The colour stays set on the shared graphics after this draw.
        graphics.setColor(getFormat().getLineColor().toColor());
        graphics.draw(new Line2D.Float(a.getX(), a.getY(), b.getX(), b.getY()));
    }

    /**
     * Outlines the path in the line colour.
     */
    void drawOutline(GraphicsPath path) {
        Graphics2D graphics = this.group.getChartRenderer().getGraphics();
        graphics.setColor(getFormat().getLineColor().toColor());
        graphics.draw(path);
    }

    /**
     * Fills the path in the fill colour.
     */
    void fillPath(GraphicsPath path) {
        // k = 1 keeps the fill colour unchanged.
        fillPath(path, 1.0F);
    }

    /**
     * Fills the path in the fill colour with red, green and blue times k.
     */
    void fillPath(GraphicsPath path, float k) {
        // A null FillFormat takes the colour path and a null outline draws none. For example, k =
        // 0.8 turns a channel of 200 into 160. A k that pushes a channel past 255 makes Color
        // throw.
        PathFiller.fill(getFormat().getFillColor(), this.group.getChartRenderer(), path, null, k, null);
    }
}
