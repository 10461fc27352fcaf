package com.aspose.slides;

import com.aspose.slides.internal.fs.ArgbColor;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

/**
 * A chart drawn on a white 400 x 300 image whose plot fills the image: the plot's bottom is
 * y 300, and with the default value axis 0..100 the value v lies at y 300 - 3v.
 */
final class TestCharts {
    static final int WIDTH = 400;
    static final int HEIGHT = 300;
    static final int RED = 0xFF0000;
    static final int BLUE = 0x0000FF;
    static final int GREEN = 0x00FF00;
    static final int WHITE = 0xFFFFFF;

    final BufferedImage image = new BufferedImage(WIDTH, HEIGHT, BufferedImage.TYPE_INT_RGB);
    final ChartRenderer renderer;

    /**
     * depth is the plot's depth in pixels, 0 for a flat chart.
     */
    TestCharts(Chart chart, float depth) {
        Graphics2D graphics = this.image.createGraphics();
        graphics.setColor(Color.WHITE);
        // A new TYPE_INT_RGB image starts black, so painting it white makes undrawn pixels read as
        // WHITE.
        graphics.fillRect(0, 0, WIDTH, HEIGHT);
        this.renderer = new ChartRenderer(chart, graphics, 0.0F, 0.0F, WIDTH, HEIGHT, depth);
    }

    int rgb(int x, int y) {
        // getRGB reports these pixels with alpha 0xFF, so the mask drops alpha and lets results
        // equal RED, BLUE, GREEN or WHITE.
        return this.image.getRGB(x, y) & 0xFFFFFF;
    }

    static ChartSeries series(int type, int rgb, Double... values) {
        // Splits 0xRRGGBB into opaque channels, e.g. GREEN 0x00FF00 gives 0, 255, 0.
        ArgbColor fill = ArgbColor.fromArgb(255, rgb >> 16 & 0xFF, rgb >> 8 & 0xFF, rgb & 0xFF);
        return new ChartSeries(new ChartSeriesGroup(), type, new Format(fill, ArgbColor.fromArgb(255, 0, 0, 0)), values);
    }

    static Chart chart(ChartSeries... series) {
        ChartData data = new ChartData();
        for (ChartSeries s : series) {
            data.getSeries().addItem(s);
        }
        return new Chart(data);
    }
}
