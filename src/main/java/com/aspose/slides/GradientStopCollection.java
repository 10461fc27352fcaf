package com.aspose.slides;

import com.aspose.slides.internal.fs.ArgbColor;

import java.util.TreeMap;

/**
 * Gradient stops by position 0..1, kept in position order whatever order they come in.
 */
public class GradientStopCollection extends TreeMap<Float, ArgbColor> {

    /**
     * Adds a stop of the colour at the position.
     */
    public void add(float position, ArgbColor color) {
        // A stop at a position already present replaces its colour, so each position holds one
        // colour.
        put(position, color);
    }
}
