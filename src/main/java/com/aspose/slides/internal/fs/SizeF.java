/*
 * An immutable float width and height; copy returns a new instance holding the same two values.
 */
package com.aspose.slides.internal.fs;

/**
 * A size of two floats.
 */
public class SizeF {
    private final float width;
    private final float height;

    public SizeF(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public float getWidth() {
        return this.width;
    }

    public float getHeight() {
        return this.height;
    }

    public SizeF copy() {
        return new SizeF(this.width, this.height);
    }
}
