package com.aspose.slides.internal.fs;

/**
 * A point of two floats.
 */
public class double_ {
    /**
     * The empty point (0, 0). No caller changes it.
     */
    public static final double_ do__4 = new double_();

    private float x;
    private float y;

    public double_() {
    }

    public double_(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float if__4() {
        return this.x;
    }

    public float for__3() {
        return this.y;
    }

    public void do__7(float x) {
        this.x = x;
    }

    public void if__5(float y) {
        this.y = y;
    }

    public double_ int__3() {
        return new double_(this.x, this.y);
    }

    public void do__8(double_ target) {
        target.x = this.x;
        target.y = this.y;
    }

    public static boolean do__5(double_ a, double_ b) {
        return a.x == b.x && a.y == b.y;
    }
}
