package com.aspose.slides.ms.System;

import java.lang.reflect.Array;

/**
 * Array creation.
 */
public final class int_ {

    private int_() {
    }

    /**
     * A new array of count slots of the given type, each holding a fresh instance made by the
     * type's no-argument constructor.
     */
    public static Object do__53(Class<?> type, int count) {
        Object array = Array.newInstance(type, count);
        try {
            for (int i = 0; i < count; i++) {
                Array.set(array, i, type.getDeclaredConstructor().newInstance());
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot create " + type.getName(), e);
        }
        return array;
    }

    /**
     * The array itself, ready for the caller's cast.
     */
    public static Object do__9(Object array) {
        return array;
    }
}
