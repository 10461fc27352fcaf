package com.aspose.slides.internal.fs;

/**
 * A size of two floats.
 */
public class extends_ {
    private final float width;
    private final float height;

    public extends_(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public float if__4() {
        return this.width;
    }

    public float for__4() {
        return this.height;
    }

    public extends_ new__3() {
        return new extends_(this.width, this.height);
    }
}
