package com.aspose.slides;

import com.aspose.slides.internal.fs.ArgbColor;

/**
 * A series' colours: its fill, and the line that outlines take.
 */
public class Format {
    /**
     * Both colours are fixed when the format is built; no setters exist.
     */
    private final ArgbColor fillColor;
    private final ArgbColor lineColor;

    public Format(ArgbColor fillColor, ArgbColor lineColor) {
        this.fillColor = fillColor;
        this.lineColor = lineColor;
    }

    public ArgbColor getFillColor() {
        return this.fillColor;
    }

    public ArgbColor getLineColor() {
        return this.lineColor;
    }
}
