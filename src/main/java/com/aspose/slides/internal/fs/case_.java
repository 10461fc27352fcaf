package com.aspose.slides.internal.fs;

import java.awt.Color;

/**
 * An ARGB colour.
 */
public class case_ {
    /**
     * The empty colour: fully transparent black.
     */
    public static final case_ int__3 = new case_(0);

    private final int argb;

    private case_(int argb) {
        this.argb = argb;
    }

    public static case_ do__8(int alpha, int red, int green, int blue) {
        return new case_((alpha & 0xFF) << 24 | (red & 0xFF) << 16 | (green & 0xFF) << 8 | blue & 0xFF);
    }

    public int goto__2() {
        return this.argb >> 16 & 0xFF;
    }

    public int long__2() {
        return this.argb >> 8 & 0xFF;
    }

    public int this__2() {
        return this.argb & 0xFF;
    }

    public case_ ci() {
        return new case_(this.argb);
    }

    public Color toColor() {
        return new Color(this.argb, true);
    }
}
