package com.aspose.slides.ms.System;

/**
 * Array creation.
 */
public final class Array {

    private Array() {
    }

    /**
     * A new array of count slots of the given type, each holding a fresh instance made by the
     * type's no-argument constructor.
     */
    @SuppressWarnings("unchecked")
    public static <T> T[] createInstance(Class<T> type, int count) {
        // The array is created by reflection because a generic T[] cannot be made with new.
        T[] array = (T[]) java.lang.reflect.Array.newInstance(type, count);
        try {
            for (int i = 0; i < count; i++) {
                // Every slot gets a distinct instance. A count of 0 yields an empty array.
                array[i] = type.getDeclaredConstructor().newInstance();
            }
        } catch (ReflectiveOperationException e) {
            // A missing or inaccessible no-argument constructor ends up here, wrapped with its
            // cause.
            throw new IllegalArgumentException("Cannot create " + type.getName(), e);
        }
        return array;
    }
}
