/*
 * Paints a chart shape's path on the renderer's graphics: the paint is chosen, the path filled,
 * then stroked when an outline colour is given. Solid colours and every gradient stop are scaled
 * by k on red, green and blue with alpha kept, so k below 1 darkens a face.
 */
package com.aspose.slides;

import com.aspose.slides.internal.fs.ArgbColor;
import com.aspose.slides.internal.ft.GraphicsPath;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.LinearGradientPaint;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.Map;

final class PathFiller {

    private PathFiller() {
    }

    /**
     * Fills the path with the fill, or with the colour where fill is null, red, green and blue
     * times k; strokes it in the outline colour where that is not null.
     */
    static void fill(ArgbColor color, ChartRenderer renderer, GraphicsPath path, FillFormat fill, float k, ArgbColor outline) {
        Graphics2D graphics = renderer.getGraphics();
        // A null fill means the colour argument is used; DataPointRenderer passes a null fill and
        // a null outline, so its paths are filled and not stroked.
        if (fill == null) {
            graphics.setColor(scale(color, k));
        } else if (fill.getFillType() == 2) {
            graphics.setPaint(gradient(fill.getGradientFormat(), path.getBounds2D(), k));
        } else {
            graphics.setColor(scale(fill.getFormat().getFillColor(), k));
        }
        graphics.fill(path);
        if (outline != null) {
            graphics.setColor(outline.toColor());
            graphics.draw(path);
        }
    }

    private static Color scale(ArgbColor color, float k) {
        // Each channel times k must stay within 0..255 or the Color constructor throws; k 0.8
        // turns 200 into 160.
        return new Color(Math.round(color.getRed() * k), Math.round(color.getGreen() * k), Math.round(color.getBlue() * k),
                color.toColor().getAlpha());
    }

    /**
     * A linear gradient through the stops across the bounds, at the format's angle.
     */
    private static LinearGradientPaint gradient(GradientFormat format, Rectangle2D bounds, float k) {
        GradientStopCollection stops = format.getGradientStops();
        float[] fractions = new float[stops.size()];
        Color[] colors = new Color[stops.size()];
        int i = 0;
        for (Map.Entry<Float, ArgbColor> stop : stops.entrySet()) {
            fractions[i] = stop.getKey();
            colors[i] = scale(stop.getValue(), k);
            i++;
        }
        double angle = Math.toRadians(format.getLinearGradientAngle());
        double dx = Math.cos(angle);
        double dy = Math.sin(angle);
        // Half the bounds' extent along the angle: at 0 degrees on a 100 by 40 box it is 50, so
        // the ramp runs from the left edge to the right; at 90 degrees it is 20, running top to
        // bottom.
        double half = (Math.abs(dx) * bounds.getWidth() + Math.abs(dy) * bounds.getHeight()) / 2.0;
        return new LinearGradientPaint(new Point2D.Double(bounds.getCenterX() - dx * half, bounds.getCenterY() - dy * half),
                new Point2D.Double(bounds.getCenterX() + dx * half, bounds.getCenterY() + dy * half), fractions, colors);
    }
}
