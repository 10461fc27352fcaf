package com.aspose.slides.internal.ft;

import com.aspose.slides.internal.fs.PointF;

import java.awt.geom.Path2D;

/**
 * A figure path. Every addition opens a figure of its own.
 */
public class GraphicsPath extends Path2D.Float {

    /**
     * Adds a closed polygon through the points.
     */
    public void addPolygon(PointF[] points) {
        // closePath joins the last point back to points[0].
        addLines(points);
        closePath();
    }

    /**
     * Adds an open polyline through the points.
     */
    public void addLines(PointF[] points) {
        // An empty array throws here. A single point adds only a moveTo.
        moveTo(points[0].getX(), points[0].getY());
        for (int i = 1; i < points.length; i++) {
            lineTo(points[i].getX(), points[i].getY());
        }
    }

    public void addLine(float x1, float y1, float x2, float y2) {
        // The moveTo starts a subpath of its own, so this line never joins earlier geometry.
        moveTo(x1, y1);
        lineTo(x2, y2);
    }

    /**
     * Starts a new figure. Each addition already starts one, so nothing is left open to end here.
     */
    public void startFigure() {
    }

    public void closeFigure() {
        // This closes the current subpath back to its last moveTo.
        closePath();
    }
}
