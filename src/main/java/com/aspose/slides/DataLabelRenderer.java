package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.fs.SizeF;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Data labels: a point's value as text, measured, placed and drawn.
 */
final class DataLabelRenderer {

    private DataLabelRenderer() {
    }

    /**
     * The size of the point's label text, at most maxWidth wide; empty when its label is off.
     */
    static SizeF measure(List<SeriesRenderer> groups, int ser, int point, int maxWidth, ChartRenderer renderer, AxisRenderer catAx) {
        DataPointRenderer dataPoint = groups.get_Item(ser).getPoints().get_Item(point);
        DataLabelFormat formatting = dataPoint.getDataLabelFormat();
        // A hidden label measures as empty, so no space is kept for it.
        if (!formatting.isShowValue()) {
            return new SizeF(0.0F, 0.0F);
        }
        // Measured at the label's own font height. draw takes its height from the caller; a larger
        // one gets cut by this box.
        FontMetrics metrics = renderer.getGraphics().getFontMetrics(font(formatting.textFormat.font.getFontHeight()));
        // The width is capped, not wrapped; text past maxWidth is clipped when drawn. The height
        // is the full line height of the font.
        return new SizeF(Math.min(metrics.stringWidth(text(dataPoint)), maxWidth), metrics.getHeight());
    }

    /**
     * Places the label box at x, y in the label format.
     */
    static void place(float x, float y, DataLabelFormat formatting, SizeF size, ChartRenderer renderer) {
        // Only records the box. x and y are its top left corner, which draw uses as the clip
        // origin.
        formatting.setBox(x, y, size);
    }

    /**
     * Draws the point's label text into its placed box; nothing when its label is off.
     */
    static void draw(List<SeriesRenderer> groups, int ser, int point, float fontHeight, ChartRenderer renderer, AxisRenderer catAx) {
        DataPointRenderer dataPoint = groups.get_Item(ser).getPoints().get_Item(point);
        DataLabelFormat formatting = dataPoint.getDataLabelFormat();
        if (!formatting.isShowValue()) {
            return;
        }
        Graphics2D graphics = renderer.getGraphics();
        // The old clip is saved so the label box limits only this string.
        Shape clip = graphics.getClip();
        // clip intersects with any clip already set, so the label can only shrink the visible
        // area.
        graphics.clip(new java.awt.geom.Rectangle2D.Float(formatting.getX(), formatting.getY(),
                formatting.getSize().getWidth(), formatting.getSize().getHeight()));
        graphics.setFont(font(fontHeight));
        graphics.setColor(Color.BLACK);
        // drawString takes the baseline, so adding the ascent puts the top of the text at the
        // box's y.
        graphics.drawString(text(dataPoint), formatting.getX(), formatting.getY() + graphics.getFontMetrics().getAscent());
        graphics.setClip(clip);
    }

    private static Font font(float height) {
        // deriveFont with a float sets the size directly, so fractional heights are kept.
        return new Font(Font.SANS_SERIF, Font.PLAIN, 1).deriveFont(height);
    }

    private static String text(DataPointRenderer dataPoint) {
        // Locale.ROOT makes the decimal separator "." whatever the default locale. For example,
        // 42.0 shows as "42" and 3.14159 as "3.14". A missing value shows "0".
        return new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.ROOT)).format(dataPoint.getValue());
    }
}
