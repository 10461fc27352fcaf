package com.aspose.slides;

import com.aspose.slides.internal.fs.case_;

/**
 * A series' colours: its fill, and the line that outlines take.
 */
public class Format {
    private final case_ fillColor;
    private final case_ lineColor;

    public Format(case_ fillColor, case_ lineColor) {
        this.fillColor = fillColor;
        this.lineColor = lineColor;
    }

    /**
     * The fill colour.
     */
    public case_ getFillColor() {
        return this.fillColor;
    }

    public case_ getLineColor() {
        return this.lineColor;
    }
}
