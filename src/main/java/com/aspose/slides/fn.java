package com.aspose.slides;

final class fn {
    /**
     * The gap in pixels between a bar's end and its label.
     */
    static final float for__3 = 4.0F;

    private fn() {
    }
}
