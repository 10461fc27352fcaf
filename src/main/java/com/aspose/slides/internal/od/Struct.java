package com.aspose.slides.internal.od;

/**
 * Base of value types that can be copied whole or into another instance.
 */
public abstract class Struct {

    /**
     * Returns a new instance equal to this one.
     */
    public abstract Object Clone();

    /**
     * Copies this state into target, which must be of the same type.
     */
    public abstract void CloneTo(Object target);
}
