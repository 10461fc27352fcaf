package com.aspose.slides;

import com.aspose.slides.internal.fs.double_;
import com.aspose.slides.internal.ft.else_;

import java.awt.Graphics2D;
import java.awt.geom.Line2D;

/**
 * One data point, and its drawing on the chart's graphics in its series' colours.
 */
class ll {
    private final g1 group;
    private final int categoryIndex;
    private final Double value;
    private final la labelFormat;

    ll(g1 group, int categoryIndex, Double value) {
        this.group = group;
        this.categoryIndex = categoryIndex;
        this.value = value;
        this.labelFormat = new la(group.try__2().isShowValue());
    }

    /**
     * The value, 0 when it is missing.
     */
    double do__5() {
        return this.value == null ? 0.0 : this.value;
    }

    /**
     * True when the value is missing.
     */
    boolean case__3() {
        return this.value == null;
    }

    int catch__2() {
        return this.categoryIndex;
    }

    g1 this__2() {
        return this.group;
    }

    la break__2() {
        return this.labelFormat;
    }

    Format else__2() {
        return this.group.try__2().getFormat();
    }

    /**
     * Draws a line in the line colour.
     */
    void do__7(double_ a, double_ b) {
        Graphics2D graphics = this.group.char__2().getGraphics();
        graphics.setColor(else__2().getLineColor().toColor());
        graphics.draw(new Line2D.Float(a.if__4(), a.for__3(), b.if__4(), b.for__3()));
    }

    /**
     * Outlines the path in the line colour.
     */
    void do__9(else_ path) {
        Graphics2D graphics = this.group.char__2().getGraphics();
        graphics.setColor(else__2().getLineColor().toColor());
        graphics.draw(path);
    }

    /**
     * Fills the path in the fill colour.
     */
    void for__6(else_ path) {
        do__10(path, 1.0F);
    }

    /**
     * Fills the path in the fill colour with red, green and blue times k.
     */
    void do__10(else_ path, float k) {
        anr.do__15(else__2().new__3(), this.group.char__2(), path, null, k, null);
    }
}
