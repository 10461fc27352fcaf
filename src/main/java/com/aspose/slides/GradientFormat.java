package com.aspose.slides;

public class GradientFormat {
    private final GradientStopCollection gradientStops = new GradientStopCollection();
    private byte gradientShape;
    /**
     * Defaults to 0, left to right. Since y grows downward, 90 runs top to bottom.
     */
    private float linearGradientAngle;

    /**
     * 0 is linear, the one shape that is drawn.
     */
    public void setGradientShape(byte gradientShape) {
        this.gradientShape = gradientShape;
    }

    /**
     * The direction of a linear gradient in degrees, clockwise from left to right.
     */
    public float getLinearGradientAngle() {
        return this.linearGradientAngle;
    }

    public void setLinearGradientAngle(float linearGradientAngle) {
        this.linearGradientAngle = linearGradientAngle;
    }

    public GradientStopCollection getGradientStops() {
        return this.gradientStops;
    }
}
