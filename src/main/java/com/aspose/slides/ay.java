package com.aspose.slides;

/**
 * One axis of a chart being drawn.
 */
class ay {
    private final gs renderer;
    private final Axis axis;

    ay(gs renderer, Axis axis) {
        this.renderer = renderer;
        this.axis = axis;
    }

    Axis case__3() {
        return this.axis;
    }

    gs switch__2() {
        return this.renderer;
    }

    /**
     * The minimum; a day serial on a date axis.
     */
    double const__2() {
        return this.axis.getMinValue();
    }

    /**
     * The maximum; a day serial on a date axis.
     */
    double final__2() {
        return this.axis.getMaxValue();
    }

    /**
     * The value in axis units.
     */
    double for__5(double value) {
        return this.axis.isLogarithmic() ? do__8(value) : value;
    }

    double do__8(double value) {
        return Math.log10(value);
    }

    /**
     * The minimum in axis units.
     */
    double break__2() {
        return for__5(const__2());
    }

    /**
     * The maximum in axis units.
     */
    double void__2() {
        return for__5(final__2());
    }

    /**
     * The value where the other axis crosses: 0, held within the minimum and the maximum.
     */
    double catch__2() {
        return Math.max(const__2(), Math.min(final__2(), 0.0));
    }

    /**
     * The category slots: on a date axis the base units from the minimum to the maximum, plus
     * one; else the category count.
     */
    int throws__2() {
        if (this.axis.getCategoryAxisType() == 1) {
            return au_2.do__30(this.axis.getBaseUnitScale(), (int) final__2(), (int) const__2(), false) + 1;
        }
        return gs.int__4(this.renderer.this__2());
    }

    /**
     * Whether the axis crosses between categories.
     */
    boolean static__2() {
        return this.axis.isCrossBetween();
    }
}
