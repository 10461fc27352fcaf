package com.aspose.slides.internal.od;

/**
 * Conversions and type checks.
 */
public final class for_ {

    private for_() {
    }

    /**
     * The value as an int, truncated toward zero. typeCode names the source type (13 float, 14
     * double); both convert the same way.
     */
    public static int int__3(double value, int typeCode) {
        return (int) value;
    }

    /**
     * The type token that ms.System.int_.do__53 takes.
     */
    public static Class<?> do__15(Class<?> type) {
        return type;
    }

    public static boolean do__5(Object obj, Class<?> type) {
        return type.isInstance(obj);
    }
}
