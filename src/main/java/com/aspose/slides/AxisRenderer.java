package com.aspose.slides;

/**
 * One axis of a chart being drawn.
 */
class AxisRenderer {
    private final ChartRenderer renderer;
    private final Axis axis;

    AxisRenderer(ChartRenderer renderer, Axis axis) {
        this.renderer = renderer;
        this.axis = axis;
    }

    Axis getAxis() {
        return this.axis;
    }

    ChartRenderer getChartRenderer() {
        return this.renderer;
    }

    /**
     * The minimum; a day serial on a date axis.
     */
    double getMinValue() {
        return this.axis.getMinValue();
    }

    /**
     * The maximum; a day serial on a date axis.
     */
    double getMaxValue() {
        return this.axis.getMaxValue();
    }

    /**
     * On a logarithmic axis 100 becomes 2 and 0.1 becomes -1. Math.log10 gives -Infinity for 0 and
     * NaN below 0.
     */
    double toAxisUnits(double value) {
        return this.axis.isLogarithmic() ? log10(value) : value;
    }

    double log10(double value) {
        return Math.log10(value);
    }

    double getMinInAxisUnits() {
        return toAxisUnits(getMinValue());
    }

    double getMaxInAxisUnits() {
        return toAxisUnits(getMaxValue());
    }

    /**
     * The value where the other axis crosses: 0, held within the minimum and the maximum.
     */
    double getCrossValue() {
        // Clamps 0 into the range. For example, 0..80 gives 0, 20..80 gives 20, and -50..-10 gives
        // -10.
        return Math.max(getMinValue(), Math.min(getMaxValue(), 0.0));
    }

    /**
     * The category slots: on a date axis the base units from the minimum to the maximum, plus
     * one; else the category count.
     */
    int getCategorySlotCount() {
        if (this.axis.getCategoryAxisType() == 1) {
            // The maximum is passed first. Fractional serials are truncated to whole days. With
            // months, a minimum in January and a maximum in March of the same year give 2 + 1 = 3
            // slots.
            return DateUnits.unitsBetween(this.axis.getBaseUnitScale(), (int) getMaxValue(), (int) getMinValue(), false) + 1;
        }
        // On a text axis this is the length of the longest series, not the size of the category
        // list.
        return ChartRenderer.getCategoryCount(this.renderer.getSeries());
    }

    boolean isCrossBetween() {
        return this.axis.isCrossBetween();
    }
}
