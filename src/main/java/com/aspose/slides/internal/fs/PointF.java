/*
 * A mutable point of two floats that can be copied into a new instance or into an existing target,
 * and compared field by field.
 */
package com.aspose.slides.internal.fs;

/**
 * A point of two floats.
 */
public class PointF {
    /**
     * The empty point (0, 0). No caller changes it.
     */
    public static final PointF EMPTY = new PointF();

    private float x;
    private float y;

    public PointF() {
    }

    public PointF(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return this.x;
    }

    public float getY() {
        return this.y;
    }

    public void setX(float x) {
        this.x = x;
    }

    public void setY(float y) {
        this.y = y;
    }

    public PointF copy() {
        return new PointF(this.x, this.y);
    }

    public void copyTo(PointF target) {
        target.x = this.x;
        target.y = this.y;
    }

    /**
     * Uses == on floats, so a NaN coordinate never matches and 0.0 equals -0.0; a null argument
     * throws NullPointerException.
     */
    public static boolean areEqual(PointF a, PointF b) {
        return a.x == b.x && a.y == b.y;
    }
}
