/*
 * Sets up three clustered-column series in one series group, a value axis of 0 to 80, and a white
 * antialiased 640 by 400 image, then hands the drawing to ChartShapeDrawer. The series and their
 * label setting must be complete before ChartRenderer is built, because its constructor makes the
 * series and point renderers from them at that moment.
 */
package com.aspose.slides;

import com.aspose.slides.internal.fs.ArgbColor;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import javax.imageio.ImageIO;

/**
 * Draws three series of clustered columns over four categories, with value labels, and writes
 * them to the PNG file named by the first argument.
 */
public final class ColumnChartExample {

    private ColumnChartExample() {
    }

    public static void main(String[] args) throws IOException {
        ChartSeriesGroup group = new ChartSeriesGroup();
        ChartData data = new ChartData();
        data.getSeries().addItem(series(group, ArgbColor.fromArgb(255, 68, 114, 196), 42.0, 58.0, 35.0, 70.0));
        data.getSeries().addItem(series(group, ArgbColor.fromArgb(255, 237, 125, 49), 30.0, 45.0, 62.0, 50.0));
        data.getSeries().addItem(series(group, ArgbColor.fromArgb(255, 112, 173, 71), 55.0, 28.0, 40.0, 66.0));
        Chart chart = new Chart(data);
        chart.getValueAxis().setRange(0.0, 80.0);

        BufferedImage image = new BufferedImage(640, 400, BufferedImage.TYPE_INT_ARGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        graphics.setColor(Color.WHITE);
        graphics.fillRect(0, 0, image.getWidth(), image.getHeight());
        // The plot spans x 40 to 600 and y 30 to 370; depth 0 gives a flat chart.
        ChartRenderer renderer = new ChartRenderer(chart, graphics, 40.0F, 30.0F, 560.0F, 340.0F, 0.0F);

        // The category axis lies where the value axis crosses it.
        double cross = renderer.getValueAxis().getCrossValue();
        // With cross 0 on a 0..80 axis this is 370 - (0 - 0) / 80 * 340 = 370, so the category
        // axis lies on the plot's bottom.
        float horzAxis = renderer.getPlotFrame().getBottom() - (float) ((cross - renderer.getValueAxis().getMinValue())
                / (renderer.getValueAxis().getMaxValue() - renderer.getValueAxis().getMinValue())) * renderer.getPlotFrame().getHeight();
        // The longest series has four values, so four categories are drawn.
        ChartShapeDrawer.drawColumns(horzAxis, cross, ChartRenderer.getCategoryCount(renderer.getSeries()), renderer);
        graphics.dispose();
        ImageIO.write(image, "png", new File(args[0]));
    }

    private static ChartSeries series(ChartSeriesGroup group, ArgbColor color, Double... values) {
        ChartSeries series = new ChartSeries(group, ChartType.CLUSTERED_COLUMN, new Format(color, ArgbColor.fromArgb(255, 0, 0, 0)), values);
        // Must come before ChartRenderer is built: each point copies this flag into its label
        // format when it is made.
        series.setShowValue(true);
        return series;
    }
}
