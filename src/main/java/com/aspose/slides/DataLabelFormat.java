package com.aspose.slides;

import com.aspose.slides.internal.fs.SizeF;

/**
 * A point's data-label format: whether the value shows, its text format, and the box that
 * DataLabelRenderer.place placed.
 */
class DataLabelFormat {
    /**
     * DataLabelRenderer reaches this field directly for the font height.
     */
    final TextFormat textFormat = new TextFormat();
    /**
     * Fixed when the point is built, from the series' setting at that time.
     */
    private final boolean showValue;
    private float x;
    private float y;
    /**
     * Empty until place is called. draw clips to this box, so an unplaced label shows nothing.
     */
    private SizeF size = new SizeF(0.0F, 0.0F);

    DataLabelFormat(boolean showValue) {
        this.showValue = showValue;
    }

    boolean isShowValue() {
        return this.showValue;
    }

    void setBox(float x, float y, SizeF size) {
        this.x = x;
        this.y = y;
        this.size = size;
    }

    float getX() {
        return this.x;
    }

    float getY() {
        return this.y;
    }

    SizeF getSize() {
        return this.size;
    }

    /**
     * The label's text format.
     */
    static final class TextFormat {
        final LabelFont font = new LabelFont();
    }

    static final class LabelFont {
        /**
         * Fixed at 10 with no setter.
         */
        private final float height = 10.0F;

        /**
         * The font height in points.
         */
        float getFontHeight() {
            return this.height;
        }
    }
}
