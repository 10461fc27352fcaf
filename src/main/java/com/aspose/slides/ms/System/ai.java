package com.aspose.slides.ms.System;

/**
 * Math: absolute values, sine and cosine (angles in radians).
 */
public final class ai {

    private ai() {
    }

    public static double do__4(double value) {
        return Math.abs(value);
    }

    public static int do__6(int value) {
        return Math.abs(value);
    }

    public static double byte__3(double radians) {
        return Math.sin(radians);
    }

    public static double case__3(double radians) {
        return Math.cos(radians);
    }
}
