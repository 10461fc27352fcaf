package com.aspose.slides.internal.ft;

import com.aspose.slides.internal.fs.double_;

import java.awt.geom.Path2D;

/**
 * A figure path. Every addition opens a figure of its own.
 */
public class else_ extends Path2D.Float {

    /**
     * Adds a closed polygon through the points.
     */
    public void for__6(double_[] points) {
        int__4(points);
        closePath();
    }

    /**
     * Adds an open polyline through the points.
     */
    public void int__4(double_[] points) {
        moveTo(points[0].if__4(), points[0].for__3());
        for (int i = 1; i < points.length; i++) {
            lineTo(points[i].if__4(), points[i].for__3());
        }
    }

    public void if__4(float x1, float y1, float x2, float y2) {
        moveTo(x1, y1);
        lineTo(x2, y2);
    }

    /**
     * Starts a new figure. Each addition already starts one, so nothing is left open to end here.
     */
    public void break__2() {
    }

    /**
     * Closes the current figure.
     */
    public void goto__2() {
        closePath();
    }
}
