package com.aspose.slides;

/**
 * An axis as the caller lays it out. On a date category axis min and max are day serials.
 */
public class Axis {
    /**
     * Defaults to 0, so a new axis is a text axis until this is set to 1.
     */
    private int categoryAxisType;
    private boolean plotOrderReversed;
    /**
     * Defaults to 0, so a date axis counts in days unless told otherwise.
     */
    private int baseUnitScale;
    private boolean logarithmic;
    /**
     * Until setRange is called, the axis spans 0 to 100.
     */
    private double minValue = 0.0;
    private double maxValue = 100.0;
    private boolean crossBetween;

    /**
     * 1 for a date axis, anything else for a text axis.
     */
    public int getCategoryAxisType() {
        return this.categoryAxisType;
    }

    public void setCategoryAxisType(int categoryAxisType) {
        this.categoryAxisType = categoryAxisType;
    }

    public boolean isPlotOrderReversed() {
        return this.plotOrderReversed;
    }

    public void setPlotOrderReversed(boolean plotOrderReversed) {
        this.plotOrderReversed = plotOrderReversed;
    }

    /**
     * The base unit of a date axis: 0 days, 1 months, 2 years.
     */
    public int getBaseUnitScale() {
        return this.baseUnitScale;
    }

    public void setBaseUnitScale(int baseUnitScale) {
        this.baseUnitScale = baseUnitScale;
    }

    /**
     * Whether the axis is logarithmic, base 10.
     */
    public boolean isLogarithmic() {
        return this.logarithmic;
    }

    public void setLogarithmic(boolean logarithmic) {
        this.logarithmic = logarithmic;
    }

    public double getMinValue() {
        return this.minValue;
    }

    public double getMaxValue() {
        return this.maxValue;
    }

    /**
     * Both ends are stored as given. On a date axis AxisRenderer truncates them to whole day
     * serials when it counts slots.
     */
    public void setRange(double minValue, double maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    /**
     * Whether the axis crosses between categories rather than on them.
     */
    public boolean isCrossBetween() {
        return this.crossBetween;
    }

    public void setCrossBetween(boolean crossBetween) {
        this.crossBetween = crossBetween;
    }
}
