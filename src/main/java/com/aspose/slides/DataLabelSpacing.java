package com.aspose.slides;

/**
 * Holds constants only; the private constructor keeps it from being created.
 */
final class DataLabelSpacing {
    /**
     * The gap in pixels between a bar's end and its label.
     */
    static final float BAR_END_GAP = 4.0F;

    private DataLabelSpacing() {
    }
}
