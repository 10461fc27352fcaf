package com.aspose.slides;

/**
 * A fill over a Format: type 1 is solid in the format's fill colour, 2 a gradient.
 */
public class FillFormat {
    private final Format format;
    private final GradientFormat gradientFormat = new GradientFormat();
    /**
     * Defaults to 0. PathFiller fills every type other than 2 solid in the format's fill colour.
     */
    private byte fillType;

    public FillFormat(Format format) {
        this.format = format;
    }

    public Format getFormat() {
        return this.format;
    }

    public byte getFillType() {
        return this.fillType;
    }

    public void setFillType(byte fillType) {
        this.fillType = fillType;
    }

    public GradientFormat getGradientFormat() {
        return this.gradientFormat;
    }
}
