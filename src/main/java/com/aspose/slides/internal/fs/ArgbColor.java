/*
 * Packs alpha, red, green and blue into one int, eight bits each with alpha highest. It reads the
 * channels back by shift and mask, or passes the int to java.awt.Color with alpha kept.
 */
package com.aspose.slides.internal.fs;

import java.awt.Color;

/**
 * An ARGB colour.
 */
public class ArgbColor {
    /**
     * The empty colour: fully transparent black.
     */
    public static final ArgbColor EMPTY = new ArgbColor(0);

    private final int argb;

    private ArgbColor(int argb) {
        this.argb = argb;
    }

    public static ArgbColor fromArgb(int alpha, int red, int green, int blue) {
        // Each channel is masked to its low eight bits before shifting, so an out-of-range
        // argument wraps instead of spilling into its neighbour: red 256 becomes 0.
        return new ArgbColor((alpha & 0xFF) << 24 | (red & 0xFF) << 16 | (green & 0xFF) << 8 | blue & 0xFF);
    }

    public int getRed() {
        return this.argb >> 16 & 0xFF;
    }

    public int getGreen() {
        return this.argb >> 8 & 0xFF;
    }

    public int getBlue() {
        return this.argb & 0xFF;
    }

    public ArgbColor copy() {
        return new ArgbColor(this.argb);
    }

    public Color toColor() {
        return new Color(this.argb, true);
    }
}
