package com.aspose.slides;

import com.aspose.slides.internal.fs.case_;

import java.util.TreeMap;

/**
 * Gradient stops by position 0..1, kept in position order whatever order they come in.
 */
public class GradientStopCollection extends TreeMap<Float, case_> {

    /**
     * Adds a stop of the colour at the position.
     */
    public void add(float position, case_ color) {
        put(position, color);
    }
}
