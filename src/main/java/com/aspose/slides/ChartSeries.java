package com.aspose.slides;

/**
 * One series: a value per category (null where it is missing), its type, format and bar shape.
 */
public class ChartSeries {
    private final ChartSeriesGroup parentSeriesGroup;
    private final int type;
    private final Format format;
    private final Double[] values;
    /**
     * Defaults to 0, a box.
     */
    private byte bar3DShape;
    /**
     * Defaults to false. DataPointRenderer reads it when a ChartRenderer is built, so set it
     * before then.
     */
    private boolean showValue;

    public ChartSeries(ChartSeriesGroup parentSeriesGroup, int type, Format format, Double... values) {
        this.parentSeriesGroup = parentSeriesGroup;
        this.type = type;
        this.format = format;
        // The array is kept, not copied. SeriesRenderer reads it once, when it is built.
        this.values = values;
    }

    public ChartSeriesGroup getParentSeriesGroup() {
        return this.parentSeriesGroup;
    }

    /**
     * A ChartType constant.
     */
    public int getType() {
        return this.type;
    }

    public Format getFormat() {
        return this.format;
    }

    public Double[] getValues() {
        return this.values;
    }

    /**
     * 0 box, 1 cone, 2 cone to max, 3 cylinder, 4 pyramid, 5 pyramid to max.
     */
    public byte getBar3DShape() {
        return this.bar3DShape;
    }

    public void setBar3DShape(byte bar3DShape) {
        this.bar3DShape = bar3DShape;
    }

    /**
     * Whether the data labels show the value.
     */
    public boolean isShowValue() {
        return this.showValue;
    }

    public void setShowValue(boolean showValue) {
        this.showValue = showValue;
    }
}
